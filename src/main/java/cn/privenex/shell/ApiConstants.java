/*
 * Holds a lazily created singleton of endpoint strings whose values all depend on one flag. init
 * must run before the fields are read, because until then every string field is null. init sets
 * isOverseas from the country code and then fills TRACE and the six backup update endpoints from
 * that flag.
 */
package cn.privenex.shell;

public class ApiConstants {
  public String DEX_UPDATE_CGI_BACKUP_01;
  public String DEX_UPDATE_CGI_BACKUP_02;
  public String DEX_UPDATE_CGI_BACKUP_03;
  public String DEX_UPDATE_CGI_BACKUP_04;
  public String DEX_UPDATE_CGI_BACKUP_05;
  public String DEX_UPDATE_CGI_BACKUP_06;
  public String TRACE;

  public static ApiConstants getInstance() {
    return ApiConstantsHolder.instance;
  }

  /**
   * Any country other than 0 selects the overseas set; for example, init(1) sets isOverseas to
   * true and leaves backups 04 to 06 as empty strings.
   */
  public void init(int country){
    if(country == 0){
      isOverseas = false;
    }else{
      isOverseas = true;
    }
    this.TRACE = this.isOverseas ? "http://rcv.intl-sdk.example/trace" : "http://rcv.domestic-a.example/trace";
    this.DEX_UPDATE_CGI_BACKUP_01 = this.isOverseas ? "https://hot-update-client-api.intl-sdk.example/nsdk/cgi/" : "https://hot-update-client-api.domestic-b.example/nsdk/cgi/";
    this.DEX_UPDATE_CGI_BACKUP_02 = this.isOverseas ? "https://hot-update-client-api1.intl-sdk.example/nsdk/cgi/" : "https://hot-update-client-api1.domestic-b.example/nsdk/cgi/";
    this.DEX_UPDATE_CGI_BACKUP_03 = this.isOverseas ? "https://hot-update-client-api2.intl-sdk.example/nsdk/cgi/" : "https://hot-update-client-api2.domestic-b.example/nsdk/cgi/";
    this.DEX_UPDATE_CGI_BACKUP_04 = this.isOverseas ? "" : "https://hot-update-client-api.domestic-c.example/nsdk/cgi/";
    this.DEX_UPDATE_CGI_BACKUP_05 = this.isOverseas ? "" : "https://hot-update-client-api.domestic-a.example/nsdk/cgi/";
    this.DEX_UPDATE_CGI_BACKUP_06 = this.isOverseas ? "" : "https://hot-update-client-api.domestic-d.example/nsdk/cgi/";
  }

  private ApiConstants() {
  }

  /**
   * The holder class delays creating the instance until getInstance first touches it, and class
   * initialisation guarantees the creation happens once.
   */
  private static class ApiConstantsHolder {
    private static ApiConstants instance = new ApiConstants();
  }

  /**
   * 下面的属性影响api的值设定
   */
  private boolean isOverseas;
}

// Stand-in for the maker's quick-start base (com.jifen.open.qbase): the signed-in platform account
// that UserInfoManager stores.
package com.jifen.open.qbase.account;

public class UserInfoModel {
    private String memberId = "";
    private String token = "";
    private boolean guestMode;
    private boolean test;

    public UserInfoModel() {
    }

    public UserInfoModel(String memberId, String token, boolean guestMode, boolean test) {
        this.memberId = memberId;
        this.token = token;
        this.guestMode = guestMode;
        this.test = test;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getToken() {
        return token;
    }

    public boolean isGuestMode() {
        return guestMode;
    }

    public boolean isTest() {
        return test;
    }
}

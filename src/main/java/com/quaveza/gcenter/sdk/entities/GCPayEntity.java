/*
 * Carries payment parameters as public fields and turns them into a URL query string. Each
 * instance gets a payment_id when it is constructed; callers fill in the other fields and then
 * call convent2Param. callBack and log are held here but are not part of the query string.
 */
package com.quaveza.gcenter.sdk.entities;

import android.os.SystemClock;

import com.quaveza.gcenter.sdk.interfaces.IPayCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

//支付参数实体类
public class GCPayEntity {

    public int land;
    public int ishidetitle;
    /**
     * The defaults are hidepayid "0", ishidecoin "" and emulator 0; the other string fields start
     * as null and the other int fields start at 0.
     */
    public String hidepayid = "0";
    public String ishidecoin = "";
    public String mid;
    public String app_id;
    public String notice_url;
    public String extra;
    public int amount;
    public String pl;
    public String user_type;
    public String channel_scene_id;
    public String title;
    public String product_name;
    public String open_id;
    public String payment_id;

    public String open_appid;
    public int emulator = 0; // 1模拟器 0真实设备

    public void setEmulator(int emulator) {
        this.emulator = emulator;
    }

    public IPayCallBack callBack;
    public String log;

    public GCPayEntity() {
        // Time since boot is mixed with a random float so that instances made close together are
        // unlikely to share an id. For example, uptime 5000 and data 0.25 give the string
        // "5000.25", whose hashCode is appended to the prefix. The hash is an int and may be
        // negative, which puts a minus sign after "Gc_pid_".
        long uptime = SystemClock.elapsedRealtime();
        Random random = new Random();
        float data = random.nextFloat();
        String tempStr = String.valueOf(uptime + (double) data);
        payment_id = "Gc_pid_" + tempStr.hashCode();
    }


    /**
     * Joins fields as key=value pairs with '&', each value URL-encoded (UTF-8); null fields come out
     * as the text "null".
     */
    public String convent2Param() {
        StringBuilder sb = new StringBuilder();
        sb.append("land");sb.append("=");sb.append(encode(land));sb.append("&");
        sb.append("shidetitle");sb.append("=");sb.append(encode(ishidetitle));sb.append("&");
        sb.append("mid");sb.append("=");sb.append(encode(mid));sb.append("&");
        sb.append("app_id");sb.append("=");sb.append(encode(app_id));sb.append("&");
        sb.append("notice_url");sb.append("=");sb.append(encode(notice_url));sb.append("&");
        sb.append("extra");sb.append("=");sb.append(encode(extra));sb.append("&");
        sb.append("amount");sb.append("=");sb.append(encode(amount));sb.append("&");
        sb.append("pl");sb.append("=");sb.append(encode(pl));sb.append("&");
        sb.append("user_type");sb.append("=");sb.append(encode(user_type));sb.append("&");
        sb.append("channel_scene_id");sb.append("=");sb.append(encode(channel_scene_id));sb.append("&");
        sb.append("title");sb.append("=");sb.append(encode(title));sb.append("&");
        sb.append("product_name");sb.append("=");sb.append(encode(product_name));sb.append("&");
        sb.append("open_id");sb.append("=");sb.append(encode(open_id));sb.append("&");
        sb.append("payment_id");sb.append("=");sb.append(encode(payment_id));sb.append("&");
        sb.append("hidepayid");sb.append("=");sb.append(encode(hidepayid));sb.append("&");
        sb.append("open_appid");sb.append("=");sb.append(encode(open_appid));sb.append("&");
        sb.append("ishidecoin");sb.append("=");sb.append(encode(ishidecoin));sb.append("&");
        // The last pair has no trailing '&'; there are 18 pairs in all, in a fixed order.
        sb.append("emulator");sb.append("=");sb.append(encode(emulator));
        return sb.toString();
    }

    /**
     * Int fields are boxed and turned into decimal text before encoding, and a space becomes "+"
     * under URLEncoder. Java always supports UTF-8, so the catch only converts the checked
     * exception into an unchecked one and is not expected to run.
     */
    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }


}

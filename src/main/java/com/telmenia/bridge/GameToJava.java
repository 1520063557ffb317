/*
 * Routes JSON-encoded commands from the game layer to calls on JNI or Authorize and returns a JSON
 * reply string. doCommand parses the request and picks a private handler by the "module" field.
 * Each handler maps "cmd" and the "args" object to at most one call and wraps any returned value
 * as {"code":..., "result":{"value":...}}. The static sArgs holds the full parsed request only
 * while doCommand runs, so getArgs can expose it to code called during the dispatch. Codes are 200
 * for an accepted command, 300 for an unknown module or command, and 500 when parsing or building
 * JSON throws.
 */
package com.telmenia.bridge;

import android.util.Log;

import com.telmenia.authorize.Authorize;
import com.telmenia.utils.JNI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏层直接调用Java层方法的转发工具
 */
public class GameToJava {
    /**
     * Set at the start of doCommand and reset to null just before it returns, so getArgs sees the
     * current request only during a dispatch and null otherwise.
     */
    private static JSONObject sArgs = null;

    /**
     * Keys read from the top-level request object; the "module" key is read as a literal in
     * doCommand.
     */
    private static final String SDK_NAME = "sdkName";
    private static final String CMD_NAME = "cmd";
    private static final String ARGS = "args";

    /**
     * 分享操作
     *
     * @param sdkName 提供方名字
     * @param cmd     请求操作命令
     * @param args    参数
     * @return 返回结果
     */
    private static JSONObject doShareCommand(String sdkName, String cmd, JSONObject args)
            throws JSONException {
        // Every handler builds the same reply shape: code starts at 200 and becomes 300 only when
        // cmd matches no case.
        JSONObject ret = new JSONObject();
        JSONObject result = new JSONObject();
        int code = 200;


        // cmd is never null here because doCommand reads it with optString, which yields "" for a
        // missing key; "" falls to default and gives 300.
        switch (cmd) {
            //分享微信联盟
            case "shareWXLink":
                String title = args.optString("title");
                String desc = args.optString("desc");
                String link = args.optString("link");
                String iconUrl = args.optString("iconUrl");
                // Missing keys become "" for the strings and false here, so a call with empty args
                // still reaches JNI with a blank title, desc, link and icon.
                Boolean useSysShare = args.optBoolean("useSysShare", false);
                // putOpt skips a null value, so if the JNI call returns null the result stays {}
                // rather than holding "value": null.
                result.putOpt("value", JNI.getInstance().share_thirdSdk(title, desc, iconUrl, link, useSysShare));
                break;
            //喜提分享
            case "shareQttQuick":
                // "count" is read as an int, 0 if absent or not numeric, and "attach" as an
                // object, null if absent or not an object.
                int thirdSdk = args.optInt("count");
                JSONObject share_content = args.optJSONObject("attach");

                result.putOpt("value", JNI.getInstance().share_qtt_quick(thirdSdk, share_content));
                break;
            default:
                code = 300;
                break;
        }

        ret.putOpt("code", code);
        ret.putOpt("result", result);
        return ret;
    }

    /**
     * 设备操作
     *
     * @param sdkName 提供方名字
     * @param cmd     请求操作命令
     * @param args    参数
     * @return 返回结果
     */
    private static JSONObject doDeviceCommand(String sdkName, String cmd, JSONObject args)
            throws JSONException {
        JSONObject ret = new JSONObject();
        JSONObject result = new JSONObject();
        int code = 200;

        // Two-stage dispatch: the first switch turns cmd into an index and the second acts on it;
        // -1 remains for an unknown cmd and reaches default, giving code 300. Adding a command
        // means adding a matching number in both switches.
        int command = -1;
        switch (cmd) {
            case "isApplicationExist":
                command = 0;
                break;
            case "openMarketApp":
                command = 1;
                break;
            case "getVersionName":
                command = 2;
                break;
            case "getVersionCode":
                command = 3;
                break;
            case "getOperator":
                command = 4;
                break;
            case "getApnType":
                command = 5;
                break;
            case "getDeviceName":
                command = 6;
                break;
            case "getDeviceInfo":
                command = 7;
                break;
            case "getUserDataSavePath":
                command = 8;
                break;
            case "getUDID":
                command = 9;
                break;
            case "getIMEI":
                command = 10;
                break;
            case "getIDFA":
                command = 11;
                break;
            case "getChannelId":
                command = 12;
                break;
            case "getAppName":
                command = 13;
                break;
            case "getAppPackageName":
                command = 14;
                break;
            case "setOrientation":
                command = 15;
                break;
            case "callService":
                command = 16;
                break;
            case "toast":
                command = 17;
                break;
            case "copyString":
                command = 18;
                break;
            case "getPasteString":
                command = 19;
                break;
            case "getSharedPreferencesForKey":
                command = 20;
                break;
            case "setSharedPreferencesForKey":
                command = 21;
                break;
            case "camera":
                command = 22;
                break;
            case "vibrate":
                command = 23;
                break;
            case "requestLocation":
                command = 24;
                break;
        }

        switch (command) {
            // These cases, like 24, are accepted with code 200 but do nothing and leave result
            // empty.
            case 0: { // isApplicationExist
            }
            break;
            case 1: { // openMarketApp
                // Both package strings default to "" when missing; nothing is written to result,
                // so the reply is {"code":200,"result":{}}.
                String appPkg = args.optString("appPkg");
                String marketPkg = args.optString("marketPkg");
                JNI.getInstance().rateToMarketApp(appPkg, marketPkg);
            }
            break;
            case 2: { // getVersionName
                // The getter cases below share one pattern: the JNI return value goes under
                // "value", and a null return leaves result empty because putOpt ignores nulls.
                result.putOpt("value", JNI.getInstance().device_getVersion());
            }
            break;
            case 3: { // getVersionCode
                result.putOpt("value", JNI.getInstance().device_getVersionCode());
            }
            break;
            case 4: { // getOperator
                result.putOpt("value", JNI.getInstance().device_getOperator());
            }
            break;
            case 5: { // getApnType
                result.putOpt("value", JNI.getInstance().device_getApnType());
            }
            break;
            case 6: { // getDeviceName
                result.putOpt("value", JNI.getInstance().device_getDeviceName());
            }
            break;
            case 7: { // getDeviceInfo
                result.putOpt("value", JNI.getInstance().device_getDeviceInfo());
            }
            break;
            case 8: { // getUserDataSavePath
                result.putOpt("value", JNI.getInstance().device_getUserDataSavePath());
            }
            break;
            case 9: { // getUDID
                result.putOpt("value", JNI.getInstance().device_getUDID());
            }
            break;
            case 10: { // getIMEI
                result.putOpt("value", JNI.getInstance().device_getIMEI());
            }
            break;
            case 11: { // getIDFA
                result.putOpt("value", JNI.getInstance().device_getIDFA());
            }
            break;
            case 12: { // getChannelId
                result.putOpt("value", JNI.getInstance().device_getChannelId());
            }
            break;
            case 13: { // getAppName
                result.putOpt("value", JNI.getInstance().app_getAppName());
            }
            break;
            case 14: { // getAppPackageName
                result.putOpt("value", JNI.getInstance().app_getPackageName());
            }
            break;
            case 15: { // setOrientation
                // orientation defaults to 0 when absent; the int is passed to JNI unchanged.
                int orientation = args.optInt("orientation");
                JNI.getInstance().device_setOrientation(orientation);
            }
            break;
            case 16: { // callService
                // The first argument comes from the "uid" key, 0 if missing.
                int requestCode = args.optInt("uid");
                String phoneNumber = args.optString("phoneNumber");
                JNI.getInstance().device_callService(requestCode, phoneNumber);
            }
            break;
            case 17: { // toast
                String msg = args.optString("msg");
                JNI.getInstance().device_toast(msg);
            }
            break;
            case 18: { // copyString
                String text = args.optString("text");
                JNI.getInstance().device_copyString(text);
            }
            break;
            case 19: { // getPasteString
                result.putOpt("value", JNI.getInstance().device_getPasteString());
            }
            break;
            case 20: { // getSharedPreferencesForKey
                // Example: args {"key":"k"} gives {"code":200,"result":{"value":<stored value>}};
                // with no "key" the lookup uses "".
                result.putOpt("value", JNI.getInstance().device_getSharedPreferencesForKey(args.optString("key")));
            }
            break;
            case 21: { // setSharedPreferencesForKey
                // The value is read with optString, so a numeric or boolean "value" arrives as its
                // string form and a missing one as "".
                JNI.getInstance().device_setSharedPreferencesForKey(args.optString("key"), args.optString("value"));
            }
            break;
            case 22: { // camera
                int imageType = args.optInt("imageType");
                JNI.getInstance().device_camera(imageType);
            }
            break;
            case 23: { // vibrate
                // dt defaults to 0 when absent.
                int dt = args.optInt("dt");
                JNI.getInstance().device_vibrate(dt);
            }
            break;
            case 24: { // requestLocation
            }
            break;
            default:
                code = 300;
                break;
        }

        ret.putOpt("code", code);
        ret.putOpt("result", result);

        return ret;
    }

    /**
     * 广告操作
     *
     * @param sdkName 提供方名字
     * @param cmd     请求操作命令
     * @param args    参数
     * @return 返回结果
     */
    private static JSONObject doAdCommand(String sdkName, String cmd, JSONObject args)
            throws JSONException {
        JSONObject ret = new JSONObject();
        JSONObject result = new JSONObject();
        int code = 200;
        // Same two-stage pattern as doDeviceCommand; the explicit default keeps command at -1 so
        // the second switch answers 300.
        int command = -1;
        switch (cmd) {
            case "loadAndShowAD":
                command = 0;
                break;
            case "clearAD":
                command = 1;
                break;
            case "clearAllAD":
                command = 2;
                break;
            case "setADVisible":
                command = 3;
                break;
            case "canSeeAd":
                command = 4;
                break;
            default:
                break;
        }
        switch (command) {
            case 0: { // loadAndShowAD
                // positionId is 0 when absent or not numeric; optionIndex and fenqun default to
                // "".
                int adid = args.optInt("positionId");
                String optionIndex = args.optString("optionIndex");
                String fenqun = args.optString("fenqun");
                // The second, third and fourth arguments are fixed constants, not taken from args.
                JNI.getInstance().ad_loadAndShowVideo(adid, 1, 8, "adId", optionIndex, fenqun);
                break;
            }
            // clearAD, clearAllAD, setADVisible and canSeeAd are accepted with code 200 and an
            // empty result; no call is made.
            case 1: { //clearAD
                break;
            }
            case 2: { //clearAllAD
                break;
            }
            case 3: { //setADVisible
                break;
            }
            case 4: { //canSeeAd
                break;
            }
            default:
                code = 300;
                break;
        }

        ret.putOpt("code", code);
        ret.putOpt("result", result);

        return ret;
    }

    /**
     * 授权操作
     *
     * @param sdkName 提供方名字
     * @param cmd     请求操作命令
     * @param args    参数
     * @return 返回结果
     */
    private static JSONObject doAuthCommand(String sdkName, String cmd, JSONObject args)
            throws JSONException {

        JSONObject ret = new JSONObject();
        JSONObject result = new JSONObject();
        int code = 200;

        switch (cmd) {
            case "login":
                // authType defaults to 0 when absent.
                int type = args.optInt("authType");
                JNI.getInstance().app_authorizeLoginWithType(type);
                break;
            // Here and in the other cases that hold only break, the reply is 200 with an empty
            // result and no call is made.
            case "logout":
                break;
            case "isSupportRealName":
                break;
            case "requestRealNameInfo":
                break;
            case "isSupportOpenRealNameAlert":
                break;
            case "showExitAlert":
                // Always answers false, whatever args holds.
                result.putOpt("value", false);
                break;
            case "openRealNameAlert":
                break;
            case "showWithdrawAuth":
                int wdType = args.optInt("wdType");
                int amount = args.optInt("amount");
                // Example: args {"wdType":1,"amount":100} passes 1 and 100; missing keys pass 0.
                result.putOpt("value", JNI.getInstance().cash_quttBind(wdType, amount));
                break;
            case "showQttAuth":
                // Same call as login, but the type is fixed at 1 instead of being read from
                // authType.
                JNI.getInstance().app_authorizeLoginWithType(1);
                break;
            case "reportQttInfo":
                String infoType = args.optString("infoType");
                String openId = args.optString("openId");
                String extStr = args.optString("extStr");

                JNI.getInstance().report_qutt_info(infoType, openId, extStr);
                break;
            case "showFeedback":
                // Calls the same JNI method as the device callService command, with fixed
                // arguments 0 and "", and returns its result as value.
                result.putOpt("value", JNI.getInstance().device_callService(0, ""));
                break;
            case "getAuthInfo":
                // Replaces the whole result object with the one from Authorize, so its fields sit
                // directly under "result" rather than under "value"; if it returns null, putOpt
                // leaves "result" out of the reply.
                result = Authorize.getInstance().getAuthInfo();
                break;
            case "openQttQrGame":
                String gameUrl = args.optString("gameUrl");

                JNI.getInstance().app_openQrGame(gameUrl);
                break;
            case "faceVerify":
                break;
            case "setGameHotFixedVersion":
                break;

            default:
                code = 300;
                break;
        }

        ret.putOpt("code", code);
        ret.putOpt("result", result);

        return ret;
    }

    /**
     * 展示协议界面
     *
     * @param sdkName 提供方名字
     * @param cmd     请求操作命令
     * @param args    参数
     * @return 返回结果
     */
    private static JSONObject doShowProtocolView(String sdkName, String cmd, JSONObject args)
            throws JSONException {
        JSONObject ret = new JSONObject();
        JSONObject result = new JSONObject();
        int code = 200;

        // cmd is ignored, so any command in the "protocol" module opens the view. kword is 0 when
        // absent and is autoboxed to Integer for the call.
        Integer kword = args.optInt("kword");

        JNI.getInstance().open_protocolFromQtt(kword);

        ret.putOpt("code", code);
        ret.putOpt("result", result);

        return ret;
    }

    /**
     * 打开网页界面
     *
     * @param sdkName 提供方名字
     * @param cmd     请求操作命令
     * @param args    参数
     * @return 返回结果
     */
    private static JSONObject doWebViewFromSdk(String sdkName, String cmd, JSONObject args)
            throws JSONException {
        JSONObject ret = new JSONObject();
        JSONObject result = new JSONObject();
        int code = 200;

        // As in doShowProtocolView, cmd is not checked; a missing webUrl is passed as "".
        String webUrl = args.optString("webUrl");
        JNI.getInstance().open_webviewFromSdk(webUrl);
        ret.putOpt("code", code);
        ret.putOpt("result", result);

        return ret;
    }

    /**
     * 处理客户端发来的命令
     *
     * @param jsonString 内部协议字符串。 格式:
     *                   {
     *                   "module" : "ad" | "share" | "device" | "auth" | "webview" | "protocol",
     *                   "sdkName" : "xxx",
     *                   "cmd" : "xxx",
     *                   "args" : "json 参数"
     *                   }
     * @return 发送给客户端处理结果。 格式:
     * {
     * "code" : 200 | 300 | 500,
     * "result" : "json 结果参数"
     * }
     */
    public static String doCommand(String jsonString) {
        // The raw request is logged in full at info level before parsing.
        Log.i("GameToJava", "########doCommand json = " + jsonString);
        JSONObject ret = null;
        int code = 200;
        try {
            // Assigned before any handler runs, so during the handler call getArgs returns the
            // whole request, including module, sdkName and cmd.
            sArgs = new JSONObject(jsonString);
            String module = sArgs.optString("module");
            String sdkName = sArgs.optString(SDK_NAME);
            String cmd = sArgs.optString(CMD_NAME);
            // optJSONObject returns null both when args is missing and when it is not an object,
            // for example a quoted string. Handlers therefore always receive a non-null, possibly
            // empty, object.
            JSONObject args = sArgs.optJSONObject(ARGS);
            if (args == null) {
                args = new JSONObject();
            }

            int command = -1;
            // module comes from optString, so a missing module is "" and, like any unlisted name,
            // leaves command at -1.
            switch (module) {
                case "ad":
                    command = 0;
                    break;
                case "share":
                    command = 1;
                    break;
                case "device":
                    command = 2;
                    break;
                case "auth":
                    command = 3;
                    break;
                case "webview":
                    command = 4;
                    break;
                case "protocol":
                    command = 5;
                    break;
            }

            if (command == 0) { // 广告
                ret = doAdCommand(sdkName, cmd, args);
            } else if (command == 1) { // 分享
                ret = doShareCommand(sdkName, cmd, args);
            } else if (command == 2) { // 设备
                ret = doDeviceCommand(sdkName, cmd, args);
            } else if (command == 3) { // 授权
                ret = doAuthCommand(sdkName, cmd, args);
            } else if (command == 4) { // webview
                ret = doWebViewFromSdk(sdkName, cmd, args);
            } else if (command == 5) { // 协议
                ret = doShowProtocolView(sdkName, cmd, args);
            } else {
                // Only this branch and the catch leave ret null. The outer code is used only then,
                // because a handler's reply carries its own code.
                code = 300;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Catches JSONExceptions from the parse and from any handler's putOpt, since handlers
            // declare them and do not catch them.
            code = 500;
        }

        // The fallback reply has only a code and no result key. Examples: {"module":"map"} gives
        // {"code":300}; the text "abc" gives {"code":500}; {"module":"device","cmd":"getIMEI"}
        // gives the handler's reply with code 200.
        if (null == ret) {
            ret = new JSONObject();
            try {
                ret.putOpt("code", code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Log.i("GameToJava", "ret: " + ret);
        // Cleared after the reply is logged, so getArgs no longer exposes the finished request.
        sArgs = null;

        return ret.toString();
    }

    /**
     * 获取当前命令参数
     *
     * @return 当前命令参数
     */
    public static JSONObject getArgs() {
        // Returns null unless called while doCommand is dispatching.
        return sArgs;
    }

    /**
     * 获取游戏配置
     *
     * @return 游戏配置
     */
    public static String getGameConfig() {
        // Asks JNI for the config on every call and returns its toString form; nothing is cached
        // here.
        return JNI.getGameConfig().toString();
    }
}

/*
 * Decides whether the age questionnaire should appear. It first reads a cached label stored under
 * "sp_student_state". Only when no label is stored does it post session ids and a device
 * description to the questionnaire config endpoint. A successful reply whose user_label is -1 and
 * whose switch is 1 opens AgeQuestionnairesDialog, but only for an Activity context. Any other
 * label is cached so that later calls skip the request. Failed or malformed replies are swallowed,
 * which leaves nothing shown and nothing cached, so the request repeats on the next call.
 */
package cn.privenex.sdk.ageQuestion;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.privenex.sdk.common.CoreConstant;
import cn.privenex.sdk.common.UniBundle;
import cn.privenex.sdk.common.http.lite.HttpLite;
import cn.privenex.sdk.constants.ApiConstants;
import cn.privenex.sdk.utils.FactoryUtils;
import cn.privenex.sdk.utils.MACAddr;

import com.inno.innosdk.pb.InnoMain;
import com.inno.innosdk.pb.InnoValue;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AgeQuestionHelper {

    public static void showAgeDialog(Context context){
        // -1 is the default returned when nothing is stored. Any stored value, including 0, skips
        // the network round trip entirely.
        int State = UniBundle.getInt("sp_student_state", -1);

        if(State == -1){
            InnoValue innoValue = InnoMain.getInnoValue(context);
            String seedId = innoValue.getInnoSeed();
            // The headers carry the seed from InnoMain and the CoreConstant tk/tu ids. The body
            // below names questionnaire 1, the package and the device object.
            Map headParamsMap = new FactoryUtils.MapFactory<>()
                    .append("inno_seed", seedId)
                    .append("id_tkid", CoreConstant.TKID)
                    .append("id_tuid", CoreConstant.TUID)
                    .getMap();
            // If a put throws partway, deviceObj keeps only the keys added before the failure, and
            // the request is still sent with that partial object.
            JSONObject deviceObj = new JSONObject();
            try {
                deviceObj.put("brand", Build.BRAND);
                deviceObj.put("id_androidid", CoreConstant.DEVANDROIDID);
                deviceObj.put("id_imei", CoreConstant.DEVIMEI);
                deviceObj.put("id_imei2", CoreConstant.DEVIMEI2);
                deviceObj.put("id_imsi", CoreConstant.DEVIMSI);
                deviceObj.put("id_mac", MACAddr.getWifiMACAddress());
                deviceObj.put("id_meid", CoreConstant.DEVMEID);
                deviceObj.put("model", Build.MODEL);
                deviceObj.put("os_version", Build.VERSION.RELEASE);
                deviceObj.put("rom_version", Build.MANUFACTURER);//制造商
                deviceObj.put("width", CoreConstant.SCR_WIDTH);
                deviceObj.put("height", CoreConstant.SCR_HEIGHT);
                deviceObj.put("wifi_mac", CoreConstant.DevIdGenerator.getWifiMac(context));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map bodyParamsMap = new FactoryUtils.MapFactory<>()
                    .append("qn_id", 1)
                    .append("package_name", CoreConstant.PKGID)
                    .append("device", deviceObj)
                    .getMap();

            // The callback captures context, so the dialog is built from it later, when the reply
            // arrives rather than when this method returns.
            HttpLite.get().doPost(ApiConstants.getInstance().BASE_HOST + "/v1/qn/config", bodyParamsMap, headParamsMap, new HttpLite.HttpCallback<String>() {
                @Override
                public void onSuccess(String responseJson) {
                    if(!TextUtils.isEmpty(responseJson)){
                        try {
                            final JSONObject oBja = new JSONObject(responseJson);
                            final int mCode = oBja.optInt("code");
                            if (mCode == 0) {
                                JSONObject dataObj = oBja.optJSONObject("data");
                                if(dataObj != null) {
                                    // getInt throws when switch or user_label is absent or not
                                    // numeric. The Throwable catch then turns that into no dialog
                                    // and no cache write.
                                    int aSwitch = dataObj.getInt("switch");
                                    int userLabel = dataObj.getInt("user_label");
                                    if (userLabel == -1) {//没有填
                                        // The dialog needs an Activity window. With any other
                                        // context nothing is shown and nothing is cached, so the
                                        // next call asks the server again.
                                        if(aSwitch == 1 && context instanceof Activity) {
                                            AgeQuestionnairesDialog mAgeDialog = new AgeQuestionnairesDialog(context);
                                            mAgeDialog.show();
                                        }
                                    } else {//填过了
                                        // The label is cached only when the server reports one
                                        // already filled in. Caching it is what stops future calls
                                        // at the -1 check at the top.
                                        UniBundle.putInt("sp_student_state", userLabel);
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFail(Exception e) {
                }
            });
        }
    }
}

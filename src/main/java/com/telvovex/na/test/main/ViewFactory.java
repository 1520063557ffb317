/*
 * Builds the rows of a debug screen that drives the game-center SDK and hands them to a
 * RecyclerView adapter. The constructor creates a title row and two skin-maker buttons, then
 * createViewObjects fills iViewList in display order; the adapter reads rows through size() and
 * get(i) and inflates holders through createViewHolder. Each row carries an anonymous callback
 * that, on click, calls GCenterSDK directly or goes through a helper such as pay, report,
 * openVideoAd, openJobAd, doIndexShare or checkAuth. Results come back as toasts, and the copy
 * helper puts string values on the clipboard. Profile fields for payment and reports are read from
 * UserInfoManager, and the ticket host is written into a DemoInfoHolder that must be injected with
 * setStateInfoHolder.
 */
package com.telvovex.na.test.main;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovex.na.test.activity.ShareActivity;
import com.telvovex.na.test.activity.SkinPackerActivity;
import com.telvovex.na.test.activity.UserInfoActivity;
import com.telvovex.na.test.info.DemoInfoHolder;
import com.telvovex.na.test.info.UserInfoManager;
import com.telvovex.na.test.utils.AppUtil;
import com.telvovex.na.test.utils.GCViewTools;
import com.jifen.framework.core.utils.PreferenceUtil;
import com.quaveza.gcenter.base.helper.GCSkinHelper;
import com.quaveza.gcenter.base.utils.GCThreadUtils;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.quaveza.gcenter.sdk.ads.options.InterActionAdOption;
import com.quaveza.gcenter.sdk.ads.options.PartTimeJobOption;
import com.quaveza.gcenter.sdk.ads.options.RewardVideoOption;
import com.quaveza.gcenter.sdk.ads.options.SmallAmountWithDrawOption;
import com.quaveza.gcenter.sdk.entities.GCGpsEntity;
import com.quaveza.gcenter.sdk.entities.GCPayInfo;
import com.quaveza.gcenter.sdk.entities.GCReportInfo;
import com.quaveza.gcenter.sdk.impl.AdRewardVideoCallBackAdapter;
import com.quaveza.gcenter.sdk.interfaces.IAdBannerCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdInterActionCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAdJobCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAuthCallback;
import com.quaveza.gcenter.sdk.interfaces.ILocationCallback;
import com.quaveza.gcenter.sdk.interfaces.IPayCallBack;
import com.quaveza.gcenter.sdk.interfaces.IShareCallBack;
import com.quaveza.gcenter.sdk.interfaces.IVerifyCallback;
import com.quaveza.gcenter.sdk.interfaces.IWithDrawStateListener;
import com.quaveza.gcenter.sdk.model.WebPageOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewFactory {

    /**
     * Rows in the order they are shown; get(i) and size() expose this list as the adapter's data,
     * and nothing is removed after construction.
     */
    private final ArrayList<IViewObj> iViewList;
    private final Activity activity;

    /**
     * Injected after construction; the ticket-host row dereferences it, so setStateInfoHolder must
     * be called before that row is clicked.
     */
    private DemoInfoHolder stateInfoHolder;
    private ObjTextView title;
    private ObjButton skinMakerSwitch;
    private ObjButton skinMaker;
    /**
     * Used only by the skin-maker switch, which calls notifyDataChange so the adapter redraws the
     * relabelled button.
     */
    private Callback callback;

    /**
     * Both skin-maker buttons must exist before createViewObjects runs, because that method adds
     * the same instances to iViewList; building them afterwards would put nulls in the list.
     */
    public ViewFactory(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        iViewList = new ArrayList<>();
        // The header row is kept out of iViewList and exposed through getTitle; its copy callback
        // goes through copy, so copied text also triggers the confirmation toast.
        title = new ObjTextView(new IViewObj.Callback() {
            @Override
            public void onCopy(String content) {
                copy(content);
            }
        });
        // The initial label is read from the current skin-maker flag, so a switch rebuilt later
        // still shows the persisted on/off state.
        skinMakerSwitch = new ObjButton(GCSkinHelper.get().isSkinPackageMaker() ? "皮肤制作(开)" : "皮肤制作(关)", new IViewObj.Callback() {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Flips the flag, then reads it back instead of reusing the old value, so the
                // label below always matches what GCSkinHelper now reports.
                GCSkinHelper.get().setSkinPackageMaker(!GCSkinHelper.get().isSkinPackageMaker());

                if (GCSkinHelper.get().isSkinPackageMaker()) {
                    skinMakerSwitch.setText("皮肤制作(开)");
                } else {
                    skinMakerSwitch.setText("皮肤制作(关)");
                }
                // The label changed on the row object only; the adapter must be told, or the
                // visible button keeps its old text.
                callback.notifyDataChange();
            }
        });
        skinMaker = new ObjButton("制作皮肤", new IViewObj.Callback() {
            @Override
            public void onClick(View v) {
                // Opening the packer screen is gated on the switch; with the flag off the user
                // only gets a toast asking them to turn it on first.
                if (GCSkinHelper.get().isSkinPackageMaker()) {
                    ViewFactory.this.activity.startActivity(new Intent(ViewFactory.this.activity, SkinPackerActivity.class));
                } else {
                    ViewFactory.this.toast("请先打开皮肤制作开关");
                }
            }
        });
        createViewObjects();
    }

    /**
     * Starts withdraw authorization with the given selection code and a fixed 100 argument;
     * results are shown with GCViewTools.toast directly instead of the UI-thread wrapper. The
     * three no-coin withdraw rows pass -10000, 20000 and 20001.
     */
    private void checkAuth(int selectWay) {
        GCenterSDK.getInstance().authWithdraw(activity, selectWay, 100, new IAuthCallback() {
            @Override
            public void failure(int code, String msg) {
                GCViewTools.toast(activity, "[code] => " + code + "\n[msg] => " + msg);
            }

            @Override
            public void success(int selectWay, String authUserName, HashMap<String, String> userInfo) {
                // The selectWay reported here is the callback's own parameter, which shadows the
                // argument passed in, so the toast shows the value the SDK returns.
                GCViewTools.toast(activity, "[selectWay] => " + selectWay + "\n[authUserName] => " + authUserName);
            }
        });
    }

    /**
     * Puts content on the system clipboard as plain text and confirms it with a toast; the toast
     * is shown even when the clipboard service is unavailable and nothing was copied.
     */
    private void copy(String content) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(
                Context.CLIPBOARD_SERVICE);
        ClipData cData = ClipData.newPlainText("Label", content);
        if (cmb != null) {
            cmb.setPrimaryClip(cData);
        }
        toast("[" + content + "] >> 复制成功");
    }

    /**
     * Each add appends one row, so the order of these calls is the on-screen order and the index
     * the adapter passes to get(i).
     */
    private void createViewObjects() {
        iViewList.add(new ObjEditText("设置Ticket域名", "设置", "请输入ticket域名", 16, new ObjEditText.Callback() {
            @Override
            public void onClick(View v, final String str) {
                // Stores the typed host and echoes it back by reading the holder, so the toast
                // shows what was actually stored.
                stateInfoHolder.setTicketHost(str);
                toast("当前Ticket接口的域名为:" + stateInfoHolder.getTicketHost());
            }
        }));

        iViewList.add(new ObjEditText("设置支付页面地址", "设置", "请输入支付页面地址", 1, new ObjEditText.Callback() {
            @Override
            public void onClick(View v, String str) {
                // The payment page address is only written to preferences under DEMO_GC_PAY_URL;
                // nothing in this class reads it back.
                PreferenceUtil.setParam(activity, "DEMO_GC_PAY_URL", str);
            }
        }));

        iViewList.add(new ObjButton("登录", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                GCenterSDK.getInstance().login();
            }
        }));

        iViewList.add(new ObjButton("微信登录", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                // Both forced-login rows share forceLogin and differ only in the mode string
                // passed to the SDK.
                GCenterSDK.getInstance().forceLogin(activity,"force_wechat_login");
            }
        }));

        iViewList.add(new ObjButton("手机号登录", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                GCenterSDK.getInstance().forceLogin(activity,"force_tel_login");
            }
        }));

        iViewList.add(new ObjButton("TestLogin(慎用)", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                GCenterSDK.getInstance().testLogin();
            }
        }));

        iViewList.add(new ObjButton("登出", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                GCenterSDK.getInstance().logout();
            }
        }));

        iViewList.add(new ObjButton("设置用户信息", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, UserInfoActivity.class));
            }
        }));

        // The four report rows share report() and differ only in the info type string, so a new
        // report type needs only another row here.
        iViewList.add(new ObjButton("上报(info)", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                report("role_info");
            }
        }));

        iViewList.add(new ObjButton("上报(roleLoaded)", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                report("role_loaded");
            }
        }));

        iViewList.add(new ObjButton("上报(sdkLogin)", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                report("sdk_login_success");
            }
        }));

        iViewList.add(new ObjButton("上报(roleLogin)", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                report("role_login");
            }
        }));

        // The typed text goes to pay(), which falls back to an amount of 1 when the text is not an
        // integer.
        iViewList.add(new ObjEditText("支付", "前往支付", "请输入支付金额(默认1分)", 2, new ObjEditText.Callback() {
            @Override
            public void onClick(View v, final String str) {
                pay(str);
            }
        }));

        iViewList.add(new ObjEditText("打开QR小游戏", "打开游戏", "请输入QR小游戏链接", new ObjEditText.Callback() {
            @Override
            public void onClick(View v, String str) {
                GCenterSDK.getInstance().openQrGame(str);
            }
        }));

        iViewList.add(new ObjEditText("打开网页链接", "打开网页", "请输入网页链接地址", new ObjEditText.Callback() {
            @Override
            public void onClick(View v, final String str) {
                // Only url comes from user input; engine 1 and mode 2 are fixed for every page
                // this row opens.
                WebPageOption option = new WebPageOption();
                option.url = str;
                option.engine = 1;
                option.mode = 2;
                GCenterSDK.getInstance().openWebPage(activity, option);
            }
        }));

        iViewList.add(new ObjButton("视频广告", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                // The two video rows differ only in the second argument, which openVideoAd stores
                // as the option's orientation (1 here, 2 for the landscape row).
                openVideoAd("1", 1);
            }
        }));
        iViewList.add(new ObjButton("横版视频广告", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                openVideoAd("1", 2);
            }
        }));

        iViewList.add(new ObjButton("LOT广告弹窗", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                GCenterSDK.getInstance().showLotDialogAd(activity);
            }
        }));

        iViewList.add(new ObjButton("前往分享页", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ShareActivity.class));
            }
        }));

        iViewList.add(new ObjButton("前往提现页", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                GCenterSDK.getInstance().openWithDrawPage();
            }
        }));

        iViewList.add(new ObjButton("打开客服页", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                GCenterSDK.getInstance().openFeedBackPage();
            }
        }));

        iViewList.add(new ObjButton("获取TK", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                // The token rows copy the SDK's current value to the clipboard; copy() toasts
                // whatever string it receives, so the toast shows the copied value.
                copy(GCenterSDK.getInstance().getTk());
            }
        }));

        iViewList.add(new ObjButton("获取T-UID", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                copy(GCenterSDK.getInstance().getTUid());
            }
        }));

        iViewList.add(new ObjButton("获取DTU", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                copy(GCenterSDK.getInstance().getDtu());
            }
        }));

        iViewList.add(new ObjButton("获取MID", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
            }
        }));

        iViewList.add(new ObjButton("获取TOKEN", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                copy(GCenterSDK.getInstance().getToken());
            }
        }));

        iViewList.add(new ObjButton("获取G-TOKEN", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                copy(GCenterSDK.getInstance().getGToken());
            }
        }));

        // Both inputs must be non-empty; doIndexShare checks this and toasts a prompt instead of
        // sharing.
        iViewList.add(new ObjDoubleEditText("快速分享", "分享", "请输入ActionId", "请输入Index", new ObjDoubleEditText.Callback() {
            @Override
            public void onClick(View v, final String actionId, final String index) {
                doIndexShare(actionId, index);
            }
        }));
        iViewList.add(new ObjEditText("七鱼客服", "打开七鱼客服", "请输入客服地址", new ObjEditText.Callback() {
            @Override
            public void onClick(View v, final String str) {
                // The return value of openSevenFishFeedBackPage is passed to copy, so it lands on
                // the clipboard and in a toast.
                copy(GCenterSDK.getInstance().openSevenFishFeedBackPage(str));
            }
        }));
        iViewList.add(new ObjButton("兼职广告", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                openJobAd("10001");
            }
        }));
        iViewList.add(new ObjButton("获取定位", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                // Only a non-null entity counts as success; a success callback carrying null is
                // reported like a failure, but without a code.
                GCenterSDK.getInstance().requestLocation(activity, new ILocationCallback() {
                    @Override
                    public void failure(int code, String msg) {
                        toast("定位失败 :[" + code + "] >>> " + msg);
                    }

                    @Override
                    public void success(GCGpsEntity entity) {
                        if (entity != null) {
                            toast(entity.toString());
                        } else {
                            toast("定位失败");
                        }
                    }
                });
            }
        }));
        iViewList.add(new ObjButton("打开开屏", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                // Shows the splash with no options, then schedules hideSplashAd through
                // GCThreadUtils with a 3000 argument so the splash is dismissed again rather than
                // left up.
                GCenterSDK.getInstance().showSplashAd(activity, null);
                GCThreadUtils.get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GCenterSDK.getInstance().hideSplashAd();
                    }
                }, 3000);
            }
        }));
        iViewList.add(new ObjEditText("设置登录方式", "设置", "请输入登录方式(数字)", 2, new ObjEditText.Callback() {
            @Override
            public void onClick(View v, final String str) {
                GCenterSDK.getInstance().updateGConfigValue("QTT_LOGIN_WAY",str);
            }
        }));
        iViewList.add(new ObjButton("设置热更版本", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                GCenterSDK.getInstance().setGameHotFixedVersion("1.0.1","2.0.0");
            }
        }));
        iViewList.add(new ObjButton("人脸识别状态", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                // Maps the SDK state to one of three messages: -1 means unknown (check login), 0
                // means not yet face-verified, and any other value, for example 1 or 2, counts as
                // verified.
                int state = GCenterSDK.getInstance().getVerifyState();
                String message;
                switch (state){
                    case -1:
                        message = "未知状态，请检查登录状态";
                        break;
                    case 0:
                        message = "未人脸识别";
                        break;
                    default:
                        message = "已人脸识别";
                        break;
                }
                toast(message);
            }
        }));
        iViewList.add(new ObjButton("人脸识别", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                GCenterSDK.getInstance().faceVerify(activity, null, new IVerifyCallback() {
                    @Override
                    public void onFailure(int code, String message) {
                        // Locale.getDefault() only affects how %d renders the code; the result is
                        // a message such as code 1001 followed by the SDK's text.
                        toast(String.format(Locale.getDefault(), "人脸识别失败[%d] : %s", code, message));
                    }

                    @Override
                    public void onSuccess() {
                        toast("人脸识别成功");
                    }
                });
            }
        }));
        iViewList.add(new ObjButton("小额提现", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                SmallAmountWithDrawOption smallAmountWithDrawOption = new SmallAmountWithDrawOption();
                // The withdraw index is fixed, so every click of this row requests the same slot.
                smallAmountWithDrawOption.index = "sqq_test";
                GCenterSDK.getInstance().showSmallAmountWithdrawAd(activity, smallAmountWithDrawOption, new IWithDrawStateListener() {

                    @Override
                    public void onComplete() {
                        Log.d("demo_withdraw", "onComplete");
                        toast("提现任务完成");
                    }

                    @Override
                    public void onFail() {
                        Log.d("demo_withdraw", "onfail");
                        toast("提现失败");
                    }
                });

            }
        }));

        iViewList.add(new ObjButton("退出", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                GCenterSDK.getInstance().exitGame();
            }
        }));

        iViewList.add(new ObjButton("无金币提现(UI版本)", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                // Each no-coin withdraw row differs only in the selection code handed to
                // checkAuth.
                checkAuth(-10000);
            }
        }));

        iViewList.add(new ObjButton("无金币提现(微信)", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                checkAuth(20000);
            }
        }));

        iViewList.add(new ObjButton("无金币提现(支付宝)", new ObjButton.Callback() {
            @Override
            public void onClick(View v) {
                checkAuth(20001);
            }
        }));

        iViewList.add(new ObjAdInter("banner广告", new ObjAdInter.Callback() {
            @Override
            public void onClick(View v) {
                // The view passed in is cast to ViewGroup and used as the banner container;
                // ObjAdInter must hand over a ViewGroup, or the cast throws. The size array asks
                // for full width and content height.
                GCenterSDK.getInstance().showBannerAd((ViewGroup) v, "0", new int[]{ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT}, new IAdBannerCallBack() {

                    @Override
                    public void onADExposed() {
                        toast("ad_show");
                    }

                    @Override
                    public void onAdClick() {
                        toast("ad_click");
                    }

                    @Override
                    public void onAdFailed(String errorMessage) {
                        toast("ad_fail");
                    }

                    @Override
                    public void onAdLoadStart() {
                        toast("load_start");
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        toast("load_success");
                    }

                    @Override
                    public void onAdLoadFailure(String errorMessage) {
                        toast("load_fail");
                    }
                });
            }
        }));

        // The same instances built in the constructor are added here, so label changes made by the
        // switch show up in the list.
        iViewList.add(skinMakerSwitch);
        iViewList.add(skinMaker);

        iViewList.add(new ObjAdInter("插屏广告", new ObjAdInter.Callback() {
            @Override
            public void onClick(View v) {
                InterActionAdOption interActionAdOption = new InterActionAdOption();
                interActionAdOption.index = "111";
                // Like the banner row, the clicked view is cast to ViewGroup and passed as the
                // interstitial's container, with the fixed index 111.
                GCenterSDK.getInstance().showInteractionAd(activity, (ViewGroup) v, interActionAdOption, new IAdInterActionCallBack() {
                    @Override
                    public void onAdLoadStart() {
                        toast("load_start");
                    }

                    @Override
                    public void onAdLoadSuccess() {
                        toast("load_suc");
                    }

                    @Override
                    public void onADExposed() {
                        toast("exposed");
                    }

                    @Override
                    public void onAdClick() {
                        toast("click");
                    }

                    @Override
                    public void onAdLoadFailure(String errorMessage) {
                        toast("load_failure：" + errorMessage);
                    }

                    @Override
                    public void onAdFailed(String errorMessage) {
                        toast("ad_failed：" + errorMessage);
                    }
                });
            }
        }));
    }

    /**
     * Guards against empty input before sharing; on success or failure the SDK's type, status and
     * message are shown by toast.
     */
    private void doIndexShare(String actionId, String index) {
        if (TextUtils.isEmpty(actionId) || TextUtils.isEmpty(index)) {
            GCViewTools.toast(activity, "请输入ActionId 、index");
            return;
        }

        // The extra map is rebuilt on every call with three fixed uid entries, so every share
        // sends the same extras.
        HashMap<String, String> extra = new HashMap<>();
        extra.put("uid0", "11");
        extra.put("uid1", "21");
        extra.put("uid2", "31");
        GCenterSDK.getInstance().share(activity, actionId, index, extra, new IShareCallBack() {
            @Override
            public void shareResult(int type, int status, String errorMessage) {
                toast("分享结果：type >> " + type + " ; status >> " + status + " ; msg >> " + errorMessage);
            }

            @Override
            public void shareError(int type, String errorMessage) {
                toast("分享失败：type >> " + type + " ; msg >> " + errorMessage);
            }
        });
    }

    /**
     * Shows a part-time job ad for the given index; each lifecycle callback only reports its stage
     * by toast, and the click callback adds the job_wx value from the returned bundle.
     */
    private void openJobAd(String index) {
        PartTimeJobOption option = new PartTimeJobOption();
        option.index = index;
        GCenterSDK.getInstance().showPartTimeJobAd(activity, option, new IAdJobCallBack() {
            @Override
            public void onAdClose(Bundle callBack) {
                toast("广告关闭");
            }

            @Override
            public void onAdLoadStart() {
                toast("广告开始加载");
            }

            @Override
            public void onAdLoadFailure(String errorMessage) {
                toast("广告加载失败：" + errorMessage);
            }

            @Override
            public void onAdError(String errorMessage) {
                toast("广告出错");
            }

            @Override
            public void onAdLoadSuccess() {
                toast("广告加载成功");
            }

            @Override
            public void onAdClick(Bundle callBack) {
                toast("广告点击---" + callBack.getString("job_wx"));
            }

            @Override
            public void onAdShow(Bundle callBack) {
                toast("广告开始显示");
            }
        });
    }

    /**
     * Builds a reward-video option from index and orientation, then reports each ad stage by
     * toast; each override except onReward first calls the adapter's own implementation.
     */
    private void openVideoAd(String index, int way) {
        RewardVideoOption videoOption = new RewardVideoOption();
        videoOption.index = index;
        videoOption.orientation = way;
        JSONObject obj = new JSONObject();
        // JSONObject.put throws the checked JSONException, so the block must catch it; the error
        // is printed and execution goes on.
        try {
            obj.put("countdown_award_des", "可领金币");
            obj.put("close_dialog_title", "任务提示");
            obj.put("close_dialog_des", "观看完整广告可获得金币奖励");
            obj.put("close_dialog_exit_des", "文案4");
            obj.put("close_dialog_continue_btn_des", "文案5");
            obj.put("countdown_wait_des", "文案6");
            obj.put("countdown_success_des", "文案7");
            obj.put("countdown_repeat_des", "文案8");
            obj.put("countdown_fail_des", "文案9");
            obj.put("countdown_icon_light_url", "icon_url");
            obj.put("countdown_icon_gray_url", "icon_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Bundle ad_suc_bundle = new Bundle();
        ad_suc_bundle.putInt("countdown_style", 2);
        GCenterSDK.getInstance().showRewardVideoAd(activity, videoOption, new AdRewardVideoCallBackAdapter() {
            @Override
            public void onAdLoadStart() {
                super.onAdLoadStart();
                toast("广告开始加载");
            }

            @Override
            public void onAdLoadFailure(String errorMessage) {
                super.onAdLoadFailure(errorMessage);
                toast("广告加载失败：" + errorMessage);
            }

            @Override
            public void onAdLoadSuccess() {
                super.onAdLoadSuccess();
                toast("广告加载成功");
            }

            @Override
            public void onAdShow() {
                super.onAdShow();
                toast("广告开始显示");
            }

            @Override
            public void onReward() {
                toast("广告奖励");
            }

            @Override
            public void onAdComplete() {
                super.onAdComplete();
                toast("广告播放完成");
            }

            @Override
            public void onAdError(String errorMessage) {
                super.onAdError(errorMessage);
                toast("广告播放出错");
            }

            @Override
            public void onAdClose() {
                super.onAdClose();
                toast("广告关闭");
            }
        });
    }

    /**
     * Reads the amount from the input (unit noted below as fen, hundredths of a yuan), fills a
     * fixed test product, and takes identity fields from UserInfoManager.
     */
    private void pay(String str) {

        GCPayInfo payInfo = new GCPayInfo();

        // Falls back to 1 when parsing fails: "250" gives 250, while "", "abc" or "1.5" all give
        // 1.
        int amount = 1;
        try {
            amount = Integer.parseInt(str);
        } catch (Exception e) {
        }

        payInfo.setProductId("com.jjlm.hw1");
        payInfo.setGoodsName("银鳞胸甲");
        payInfo.setGoodsDesc("银鳞胸甲Desc");
        payInfo.setAmount(amount); // 分
        // Prefixing the current millisecond time gives each click its own order id, unless two
        // clicks fall in the same millisecond.
        payInfo.setOrderId("o_" + System.currentTimeMillis());
        payInfo.setNoticeUrl("http://pre-trading.example/fake/cp/callback");
        // The user id is filled from roleID, the same key as the role id below, so both fields
        // carry the same value.
        payInfo.setOpenId(UserInfoManager.get().getValue("openId"));
        payInfo.setUserId(UserInfoManager.get().getValue("roleID"));
        payInfo.setUserName("张三丰");
        payInfo.setRoleId(UserInfoManager.get().getValue("roleID"));
        payInfo.setRoleName(UserInfoManager.get().getValue("roleName"));

        // A missing or non-numeric serverID leaves the server id unset instead of aborting the
        // payment.
        try {
            payInfo.setServerId(Integer.parseInt(UserInfoManager.get().getValue("serverID")));
        } catch (Exception e) {
        }
        payInfo.setServerName(UserInfoManager.get().getValue("serverName"));
        payInfo.addExtra("extKey1", "extValue1");
        payInfo.addExtra("extKey2", "extValue2");
        payInfo.addExtra("extKey..", "extValue..");

        GCenterSDK.getInstance().pay(activity, payInfo, new IPayCallBack() {
            @Override
            public void payResult(int status, String msg) {
                GCViewTools.toast(activity, status + " >>> " + msg);
            }
        });
    }

    /**
     * Posts the toast through GCThreadUtils to the UI thread, so SDK callbacks can call it from
     * any thread; some paths in this class call GCViewTools.toast directly instead.
     */
    private void toast(final String s) {
        GCThreadUtils.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCViewTools.toast(activity, s);
            }
        });
    }

    /**
     * Maps a view-type code to a holder: 3 is the text row, 2 the single input row, 4 the double
     * input row, 5 the ad container row; any other code, for example 1, falls through to a button
     * holder.
     */
    public RecyclerView.ViewHolder createViewHolder(int type, LayoutInflater inflater, ViewGroup parent) {
        switch (type) {
            case 3:
                return ObjTextView.createViewHolder(inflater, parent);
            case 2:
                return ObjEditText.createViewHolder(inflater, parent);
            case 4:
                return ObjDoubleEditText.createViewHolder(inflater, parent);
            case 5:
                return ObjAdInter.createViewHolder(inflater, parent);
            default:
                return ObjButton.createViewHolder(inflater, parent);
        }
    }

    /**
     * Throws IndexOutOfBoundsException when i is outside 0..size()-1; the title row is not in this
     * list.
     */
    public IViewObj get(int i) {
        return iViewList.get(i);
    }

    public int size() {
        return iViewList.size();
    }

    public ObjTextView getTitle() {
        return title;
    }

    /**
     * Every field except the info type and the fixed "ext" extension is read from UserInfoManager
     * at call time, so edits made on the user-info screen show up in the next report; the toast
     * shows the built info formatted by AppUtil.
     */
    public void report(String type) {
        GCReportInfo reportInfo = new GCReportInfo.Builder()
                .setOpenId(UserInfoManager.get().getValue("openId"))
                .setInfoType(type)
                .setRoleID(UserInfoManager.get().getValue("roleID"))
                .setRoleLevel(UserInfoManager.get().getValue("roleLevel"))
                .setVipLevel(UserInfoManager.get().getValue("vipLevel"))
                .setRoleName(UserInfoManager.get().getValue("roleName"))
                .setSectID(UserInfoManager.get().getValue("sectID"))
                .setSectName(UserInfoManager.get().getValue("sectName"))
                .setServerID(UserInfoManager.get().getValue("serverID"))
                .setServerName(UserInfoManager.get().getValue("serverName"))
                .setRoleLevelUpTime(UserInfoManager.get().getValue("roleLevelUpTime"))
                .setRoleCreateTime(UserInfoManager.get().getValue("roleCreateTime"))
                .setExtension("ext")
                .build();
        GCenterSDK.getInstance().reportInfo(reportInfo);
        GCViewTools.toast(activity, AppUtil.formatString(reportInfo.toString()));
    }

    /**
     * Must be set before the ticket-host row is clicked, because that row calls stateInfoHolder
     * without a null check.
     */
    public void setStateInfoHolder(DemoInfoHolder stateInfoHolder) {
        this.stateInfoHolder = stateInfoHolder;
    }

    /**
     * Implemented by the owner of the list so that row objects changed in place can be redrawn.
     */
    public interface Callback {
        void notifyDataChange();
    }
}

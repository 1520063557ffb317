/*
 * Demo screen that drives the game-center SDK: a grid of action views from ViewFactory, plus a
 * text view showing state collected in DemoInfoHolder. onCreate builds the factory, adapter and
 * state holder and seeds the holder from the SDK. It then sizes grid cells and only at the end
 * registers the verify listener and starts SDK init. A successful login starts a signed ticket
 * check on a background thread, whose JSON reply is handed to the UI thread to store and show the
 * openId. Every lifecycle, result and permission callback is forwarded to the SDK after calling
 * super.
 */
package com.telvovex.na.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.telvovex.na.test.info.DemoInfoHolder;
import com.telvovex.na.test.info.UserInfoManager;
import com.telvovex.na.test.main.IViewObj;
import com.telvovex.na.test.main.MainPageAdapter;
import com.telvovex.na.test.main.ObjButton;
import com.telvovex.na.test.main.ViewFactory;
import com.telvovex.na.test.utils.GCViewTools;
import com.telvovex.na.test.utils.Sign;
import com.telvovex.open.game.R;
import com.jifen.framework.core.utils.ScreenUtil;
import com.quaveza.gcenter.base.utils.GCAppTools;
import com.quaveza.gcenter.base.utils.GCThreadUtils;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.quaveza.gcenter.sdk.entities.GCUserInfo;
import com.quaveza.gcenter.sdk.interfaces.IGCCallBack;
import com.quaveza.gcenter.sdk.interfaces.IVerifyStateListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends Activity {
    /**
     * Holds the view objects by position; the span lookup and the adapter both read from it.
     */
    private ViewFactory viewFactory;
    private MainPageAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Replaced in onCreate with 10 in landscape or 8 in portrait, before the layout manager is
     * built.
     */
    private int gridCount = 5;
    private boolean isLand;
    /**
     * Created in onCreate before any SDK callback can fire, because every callback writes into it.
     */
    private DemoInfoHolder stateInfoHolder;
    /**
     * Created in onCreate with a 12dip text size; charLength throws if called before that.
     */
    TextPaint textPaint;

    /**
     * Width in units of one CJK glyph, rounded up: text measuring 2.4 glyph widths gives 3.0, and
     * empty text gives 0.0.
     */
    private double charLength(String text) {
        return Math.ceil(textPaint.measureText(text) / textPaint.measureText("好"));
    }

    /**
     * One callback object serves init, login, exit and logout results, and each of them shows msg
     * as a toast.
     */
    private void initSdk() {
        GCenterSDK.getInstance().init(this, new IGCCallBack() {
            @Override
            public void initCallBack(int status, String msg) {
                //提供初始化监听回调
                stateInfoHolder.setInitState(status == 2000);
                GCViewTools.toast(MainActivity.this, msg);
            }

            @Override
            public void loginCallBack(final int status, final String msg, final GCUserInfo userInfo) {
                GCViewTools.toast(MainActivity.this, msg);
                // Only status 3000 with a non-null userInfo updates state; any other case just
                // shows the toast.
                switch (status) {
                    case 3000://登录成功
                        if (userInfo != null) {
                            stateInfoHolder.setLoginState(true);
                            stateInfoHolder.setTicket(userInfo.ticket);
                            stateInfoHolder.setUid(userInfo.uid);
                            // The ticket check runs asynchronously, so both role reports are sent
                            // before any openId arrives.
                            checkTicket(userInfo.appId, userInfo.platform, userInfo.ticket);

                            viewFactory.report("role_create");
                            viewFactory.report("role_loaded");
                        }
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void exitCallBack(int status, String msg) {
                // Only status 5000 closes the app; the toast is shown for every status.
                if (status == 5000) {//退出游戏
                    //提供退出游戏回调
                    GCenterSDK.getInstance().closeApp();
                }
                GCViewTools.toast(MainActivity.this, msg);
            }

            @Override
            public void logoutCallBack(int status, String msg) {
                GCViewTools.toast(MainActivity.this, msg);
                if (status == 4000) {
                    stateInfoHolder.setLoginState(false);
                }
            }
        });
    }

    /**
     * Turns verify status -1, 0 and any other value into three labels and stores the label in the
     * state holder.
     */
    private void initView() {
        GCenterSDK.getInstance().registerVerifyStateListener(new IVerifyStateListener() {
            @Override
            public void onStateChange(int status) {
                String state;
                if (status == -1) {
                    state = "未知状态，请检查登录状态";
                } else if (status == 0) {
                    state = "未人脸识别";
                } else {
                    state = "已人脸识别";
                }
                stateInfoHolder.setVerifyState(state);
            }
        });
    }

    /**
     * Builds a signed GET request from the login values and the current time, reads the whole body
     * and passes it on to handleNetLoginMessage. The work runs on a new thread because network I/O
     * must not block the main thread.
     */
    public void checkTicket(final String app_id, final String platform, final String ticket) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                try {
                    // Unix time in whole seconds, not milliseconds.
                    String time = Long.toString(new Date().getTime() / 1000L);
                    Map<String, String> signMap = new HashMap<>();
                    signMap.put("app_id", app_id);
                    signMap.put("platform", platform);
                    signMap.put("ticket", ticket);
                    signMap.put("time", time);
                    // The signature covers app_id, platform, ticket and time; sign is added to the
                    // map afterwards, and the URL below repeats the same values by hand.
                    String sign = Sign.sign(signMap);
                    signMap.put("sign", sign);
                    String urlS = stateInfoHolder.getTicketHost() + "/x/open/user/ticket?app_id=" + app_id + "&platform=" + platform + "&ticket=" + ticket + "&time=" + time + "&sign=" + sign;
                    URL url = new URL(urlS);
                    Log.e("demo", stateInfoHolder.getTicketHost() + "/x/open/user/ticket");
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Connect and read each get 5 seconds; a timeout throws and ends in the catch,
                    // so no openId is set.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    InputStream in = connection.getInputStream();
                    reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder response = new StringBuilder();
                    String line;
                    // Lines are joined with no separator, which is enough to parse a JSON body.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    Log.e("demo", response.toString());
                    handleNetLoginMessage(response.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on both success and failure, so the reader and the connection are
                    // released either way.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * The body must look like {"data":{"open_id":...}}; a missing key or bad JSON throws and is
     * caught. The work is posted to the UI thread because storing the openId changes the visible
     * state text.
     */
    public void handleNetLoginMessage(final String data) {
        GCThreadUtils.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject info = jsonObject.getJSONObject("data");
                    UserInfoManager.get().update("openId", info.getString("open_id"));
                    // Reads the value back through UserInfoManager, so the screen shows what the
                    // manager stored rather than the raw JSON field.
                    stateInfoHolder.setOpenId(UserInfoManager.get().getValue("openId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the SDK handle results from activities it started.
        GCenterSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity; the SDK exit flow decides, and exitCallBack closes
        // the app on status 5000.
        GCenterSDK.getInstance().exitGame();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GCAppTools.immerseActivity(this);
        setContentView(R.layout.gc_demo_layout_activity_main);
        textPaint = new TextPaint();
        textPaint.setTextSize(ScreenUtil.dip2px(12.0F));
        final TextView stateView = findViewById(R.id.stateView);
        stateView.setMovementMethod(LinkMovementMethod.getInstance());
        // The callback reads adapter when it runs, so it depends on adapter being assigned below
        // before the factory sends any notification.
        viewFactory = new ViewFactory(this, new ViewFactory.Callback() {
            @Override
            public void notifyDataChange() {
                adapter.notifyDataSetChanged();
            }
        });
        isLand = GCAppTools.isAppLandScape(this);
        gridCount = isLand ? 10 : 8;
        adapter = new MainPageAdapter(this, viewFactory);
        // Each state change from the holder is written straight into stateView.
        stateInfoHolder = new DemoInfoHolder(new DemoInfoHolder.Callback() {
            @Override
            public void onStateChange(String state) {
                stateView.setText(state);
            }
        });
        // Gives the factory's actions access to the same state holder the screen shows.
        viewFactory.setStateInfoHolder(stateInfoHolder);
        stateInfoHolder.setAppId(GCenterSDK.getInstance().getAppId());
        stateInfoHolder.setTicketHost("");
        stateInfoHolder.setPlatform(GCenterSDK.getInstance().getPlatform());
        stateInfoHolder.setInitState(false);
        stateInfoHolder.setChannel(GCenterSDK.getInstance().getChannelName());
        stateInfoHolder.settUid(GCenterSDK.getInstance().getTUid());
        stateInfoHolder.setTk(GCenterSDK.getInstance().getTk());
        stateInfoHolder.setDtu(GCenterSDK.getInstance().getDtu());
        stateInfoHolder.setAppName(GCAppTools.getAppName(this));
        stateInfoHolder.setAppVersion(String.valueOf(GCAppTools.getVersionCode(this)));
        stateInfoHolder.setAppVersionN(GCAppTools.getVersionName(this));
        recyclerView = findViewById(R.id.viewContainer);
        GridLayoutManager layoutManager = new GridLayoutManager(this, gridCount);
        // Button cells span ceil(charLength / 3) columns, clamped to 1..gridCount; types 2 to 5
        // fill the whole row, and any other type takes one column. For example, 7 glyphs span 3
        // columns, and 30 glyphs (10) are capped at 8 in portrait.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                IViewObj viewObj = viewFactory.get(position);
                int spanSize = 1;
                switch (viewObj.getType()) {
                    case 1:
                        if (viewObj instanceof ObjButton) {
                            ObjButton button = (ObjButton) viewObj;
                            spanSize = (int) Math.ceil(charLength(button.getText()) / (isLand ? 3 : 3));
                            // Empty text gives 0 columns, which is raised to 1.
                            spanSize = spanSize > 0 ? spanSize : 1;
                            spanSize = spanSize > gridCount ? gridCount : spanSize;
                        }
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        spanSize = gridCount;
                        break;
                }
                return spanSize;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // These run last so that the holder, factory and adapter all exist when the first listener
        // or SDK callback fires.
        initView();
        initSdk();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GCenterSDK.getInstance().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GCenterSDK.getInstance().exitGame();
            // Consuming the back key-down sends it to the SDK exit flow and skips default handling
            // of that event.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        GCenterSDK.getInstance().onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GCenterSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushes the current state to the view again when the screen returns, before the SDK
        // resumes.
        stateInfoHolder.notifyDataChange();
        GCenterSDK.getInstance().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GCenterSDK.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GCenterSDK.getInstance().onStop();
    }

}

/*
 * Hosts the Cocos2d-x game. onCreate records the activity as the static instance, then
 * initGameComponents passes channel, version name and udid prefix to JNI, installs a bridge that
 * evaluates JSON from Java in the game's JavaScript on the GL thread, and initializes Authorize
 * and AdUtil with the activity's frame layout. Most lifecycle callbacks forward to the Authorize
 * singleton, after the superclass call where there is one. The back key first closes a shown JNI
 * web view, and JNI.screenOrientation decides which orientation is requested on configuration
 * changes.
 */
package com.telmenia.game;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telmenia.authorize.Authorize;
import com.telmenia.bridge.IJavaToGame;
import com.telmenia.bridge.JavaToGame;
import com.telmenia.utils.AdUtil;
import com.telmenia.utils.JNI;
import com.telmenia.utils.UUID;
import com.telmenia.utils.Util;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GameActivity extends Cocos2dxActivity {
    private final String TAG = GameActivity.class.getName();

    /**
     * When true, the next onResume resets it, removes mFloatLayout through mWindowManager if both
     * are set, and nulls both fields.
     */
    public boolean callout = false;

    private WindowManager mWindowManager;
    private LinearLayout mFloatLayout;

    /**
     * Null until the first onCreate, then the most recently created activity.
     */
    private static GameActivity instance;

    public static GameActivity getInstance() {
        return instance;
    }

    private void initGameComponents() {
        UUID.initMiitSdk(this);
        JNI.init(this);
        try {
            // GET_META_DATA is what fills info.metaData; if the package lookup fails, the
            // exception is only printed and no channel, version or prefix reaches JNI.
            ApplicationInfo info = getPackageManager().getApplicationInfo (getPackageName(), PackageManager.GET_META_DATA);
            String channelStr = Util.getSDKConfigForKey(this, "channel");
            String udidPrex = Util.getSDKConfigForKey(this, "udidPrex");

            String versionName = info.metaData.getString("TELMENIA_VERNAME");
            // The channel config must be a decimal integer: parseInt throws NumberFormatException
            // for null or other text, which this catch does not handle.
            int channel = Integer.parseInt(channelStr);
            JNI.device_setChannelId(channel);
            JNI.device_setAppVerName(versionName);
            JNI.device_setUdidPrex(udidPrex);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Backslashes are doubled before quotes are escaped, so the backslash added in front of
        // each quote is not doubled again; for example it's becomes it\'s inside the quoted
        // argument.
        JavaToGame.setJavaToGame(new IJavaToGame() {
            @Override
            public void sendToGame(String json) {
                // escape for embedding in a single-quoted JS string literal
                final String escaped = json.replace("\\", "\\\\").replace("'", "\\'");
                // evalString is run on the GL thread, where the game's script engine runs, so
                // sendToGame may be called from other threads.
                GameActivity.this.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("G.MiddleMgr.handleEventJson('" + escaped + "')");
                    }
                });
            }
        });

        Authorize.getInstance().init(this);

        // mFrameLayout comes from the Cocos2dxActivity base and is set up during super.onCreate,
        // which onCreate runs before this method; QTTAdUtil keeps it as its main view.
        AdUtil.init(this, mFrameLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Authorize.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Authorize.getInstance().onAttachedToWindow();
    }

    @Override
    public void onBackPressed(){
        // There is no superclass call here, so the default back handling, which would finish the
        // activity, does not run; Authorize alone decides.
        Authorize.getInstance().onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A value of 1 requests sensor landscape and 2 requests portrait; any other value leaves
        // the requested orientation unchanged.
        int screenPortait = JNI.screenOrientation;
        if (screenPortait == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (screenPortait == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.onConfigurationChanged(newConfig);

        Authorize.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before initGameComponents so code it reaches can already use getInstance.
        instance = this;
        initGameComponents();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // The arguments are red, green, blue, alpha, depth and stencil bits: RGB565 color without
        // alpha, a 16-bit depth buffer and an 8-bit stencil.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();

        Authorize.getInstance().onDestroy(this);

        JNI.onDestroy(this);
        AdUtil.onDestroy();
    }

    /**
     * 捕获返回键
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A shown web view is removed and the event consumed, so the back key closes it
            // instead of reaching onBackPressed and Authorize; otherwise default key handling
            // applies.
            if (JNI.webView_show()) {
                JNI.webView_remove();
                return true;
            }
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent");
        super.onNewIntent(intent);
        Authorize.getInstance().onNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Authorize.getInstance().onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Authorize.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Authorize.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume");
        super.onResume();
        if (callout) {
            callout = false;
            if (mFloatLayout != null && mWindowManager != null) {
                // removeView runs only when both fields are set; both are cleared regardless, so a
                // later resume finds nothing to remove.
                mWindowManager.removeView(mFloatLayout);
            }
            mFloatLayout = null;
            mWindowManager = null;
        }
        Authorize.getInstance().onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Authorize.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        Authorize.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Authorize.getInstance().onStop(this);
    }

    public void createFloatView(String title_str, String url) {
    }

}

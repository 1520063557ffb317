package com.telmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmenia.bridge.GameToJava;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Harness;

/**
 * Not a test: starts the game app (com.telmenia.xy11) under Robolectric as a phone would. The name matches
 * none of Surefire's default includes, so plain `mvn test` skips it; run it with
 * `mvn -q test -Dtest=LaunchGame -Dsurefire.failIfNoSpecifiedTests=false`.
 * {@link GameRunner} points Robolectric at the game's manifest and resource apk (game/test_config.properties)
 * in place of the demo's. The local stand-in server runs first; the manifest's Application and launcher
 * Activity (the SDK splash) start, the Activities each one opens follow, up to GameActivity. Then, as the
 * game's script does at its start, the config is read and a login asked for through GameToJava; what the
 * game receives through evalString is printed and the screen saved as target/screenshots/game-main.png.
 */
@RunWith(LaunchGame.GameRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The JDK's own TLS talks to the stand-in (Robolectric's Conscrypt provider breaks the JDK's TLS set-up).
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchGame {

    /** Robolectric reading the game's build output (game/test_config.properties) instead of the demo's. */
    public static class GameRunner extends RobolectricTestRunner {
        public GameRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Properties getBuildSystemApiProperties() {
            Properties properties = new Properties();
            try (InputStream in = GameRunner.class.getResourceAsStream("/game/test_config.properties")) {
                properties.load(in);
            } catch (Exception e) {
                throw new IllegalStateException("game/test_config.properties not on the test class path", e);
            }
            return properties;
        }
    }

    private static final String MAIN = "com.telmenia.game.GameActivity";
    /** Simulated time the start may take before giving up. */
    private static final Duration START_LIMIT = Duration.ofSeconds(60);
    private static final Duration STEP = Duration.ofMillis(100);

    /** Scripts the engine stand-in was given, in order. */
    private final List<String> scripts = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Before the Application is created, so every request of the SDK goes to the stand-in.
        System.out.println("Stand-in server: 127.0.0.1:" + Harness.server().getPort());
    }

    @Test
    public void launch() throws Exception {
        Cocos2dxJavascriptJavaBridge.setScriptListener(new Cocos2dxJavascriptJavaBridge.ScriptListener() {
            @Override
            public void onScript(String script) {
                synchronized (scripts) {
                    scripts.add(script);
                }
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        // The launcher Activity from the manifest, as a home screen finds it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
        Activity activity = start(intent);

        Duration waited = Duration.ZERO;
        while (!MAIN.equals(activity.getClass().getName()) && waited.compareTo(START_LIMIT) < 0) {
            activity = step(app, activity);
            waited = waited.plus(STEP);
        }
        assertEquals("the start did not reach the game", MAIN, activity.getClass().getName());
        // Let the game's own start (SDK init callback, first layout) settle.
        settle(app, activity);

        // What the game's script asks for first: its config, then a login.
        System.out.println("getGameConfig -> " + GameToJava.getGameConfig());
        command("{\"module\":\"device\",\"cmd\":\"getVersionName\"}");
        command("{\"module\":\"auth\",\"sdkName\":\"qtt\",\"cmd\":\"login\",\"args\":{\"authType\":1}}");
        settle(app, activity);

        synchronized (scripts) {
            System.out.println("The game received through evalString (" + scripts.size() + "):");
            for (String script : scripts) {
                System.out.println("  " + script);
            }
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        dump(decor, "  ");
        View top = decor;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            top = dialog.getWindow().getDecorView();
            dump(top, "  ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Latest toast: " + ShadowToast.getTextOfLatestToast());
        }
        File out = screenshot(decor, top, new File("target/screenshots/game-main.png"));
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void command(String json) {
        System.out.println("doCommand " + json + " -> " + GameToJava.doCommand(json));
    }

    private void settle(Application app, Activity activity) throws Exception {
        for (int i = 0; i < 20; i++) {
            Activity next = step(app, activity);
            if (next != activity) {
                System.out.println("(left open: " + next.getClass().getName() + ")");
            }
        }
    }

    /** One step of simulated (and some real) time; returns the Activity the app started meanwhile, if any. */
    private Activity step(Application app, Activity activity) throws Exception {
        // Background work (network, SDK init, the engine's thread) runs on real threads: give it real time too.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(STEP);
        answerPermissionRequest(app, activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null
                && app.getPackageName().equals(next.getComponent().getPackageName())) {
            return start(next);
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        System.out.println("Starting " + intent.getComponent().getClassName());
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private ShadowActivity.PermissionsRequest answered;

    /** The user allows every runtime permission the screen asks for. */
    private void answerPermissionRequest(Application app, Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        System.out.println("Permissions asked and allowed: " + Arrays.toString(request.requestedPermissions));
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (text != null && text.length() > 0) {
                System.out.println(indent + v.getClass().getSimpleName() + ": "
                        + text.toString().replace("\n", "\n" + indent + "    "));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    /** The game's screen with the dialog on top of it (if any), centred as the window manager places it. */
    private static File screenshot(View decor, View top, File out) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (top != decor) {
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}

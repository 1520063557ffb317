package com.telmenia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telmenia.bridge.GameToJava;
import com.telvovex.na.test.DemoApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: starts the game app (com.telmenia.xy11) under Robolectric as a phone would. The name matches
 * none of Surefire's default includes, so plain `mvn test` skips it; run it with
 * `mvn -q test -Dtest=LaunchGame -Dsurefire.failIfNoSpecifiedTests=false`.
 * {@link GameApp.Runner} points Robolectric at the game's manifest and resource apk (game/test_config.properties)
 * in place of the demo's. The local stand-in server runs first; the manifest's Application and launcher
 * Activity (the SDK splash) start, the Activities each one opens follow, up to GameActivity. Then, as the
 * game's script does at its start, the config is read and a login asked for through GameToJava; what the
 * game receives through evalString is printed and the screen saved as target/screenshots/game-main.png.
 */
@RunWith(GameApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchGame {

    @BeforeClass
    public static void startServer() throws Exception {
        // Before the Application is created, so every request of the SDK goes to the stand-in.
        GameApp.serve();
    }

    @Test
    public void launch() throws Exception {
        Activity activity = GameApp.start();
        assertEquals("the start did not reach the game", GameApp.MAIN, activity.getClass().getName());

        // What the game's script asks for first: its config, then a login.
        System.out.println("getGameConfig -> " + GameToJava.getGameConfig());
        command("{\"module\":\"device\",\"cmd\":\"getVersionName\"}");
        command("{\"module\":\"auth\",\"sdkName\":\"qtt\",\"cmd\":\"login\",\"args\":{\"authType\":1}}");
        GameApp.received("auth_login_result", 5000);
        DemoApp.idle(1000);

        System.out.println("The game received through evalString:");
        for (String script : GameApp.scripts()) {
            System.out.println("  " + script);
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

    private static void command(String json) throws Exception {
        System.out.println("doCommand " + json + " -> " + GameApp.command(json));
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

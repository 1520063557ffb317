package com.telvovex.na.test;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Not a test: starts the demo app under Robolectric as a phone would. The name matches none of
 * Surefire's default includes, so plain `mvn test` skips it; run it with
 * `mvn -q test -Dtest=LaunchDemo -Dsurefire.failIfNoSpecifiedTests=false`.
 * The local stand-in server runs first; the manifest's Application and launcher Activity (the SDK
 * splash) start, the Activities each one opens follow, up to MainActivity, whose texts are printed
 * and whose screen is saved as target/screenshots/demo-main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchDemo {

    @BeforeClass
    public static void startServer() throws Exception {
        // Before the Application is created, so every request of the SDK goes to the stand-in.
        DemoApp.serve();
    }

    @Test
    public void launch() throws Exception {
        Activity activity = DemoApp.start();
        show(activity, new File("target/screenshots/demo-main.png"));
        // Asserted after the screenshot, so a start that stops early still leaves its screen.
        assertEquals("the start did not reach the main screen", DemoApp.MAIN, activity.getClass().getName());
    }

    /** Prints the Activity's texts (and the dialog's, toast's on top) and saves its screen as a PNG. */
    public static void show(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen of " + activity.getClass().getName() + ":");
        dump(decor, "  ");
        View top = decor;
        // The latest dialog may already be dismissed, so only a showing one is drawn on top.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            top = dialog.getWindow().getDecorView();
            dump(top, "  ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Latest toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("Screenshot: " + screenshot(decor, top, png).getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field shows its hint instead.
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (text != null && text.length() > 0) {
                // Extra lines of a text are indented under its first.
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

    /** The screen with the dialog on top of it (if any), centred as the window manager places it. */
    private static File screenshot(View decor, View top, File out) throws Exception {
        // Sized by the laid-out decor: 360×640 dp at xhdpi (×2), about 720×1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (top != decor) {
            // 0x99 is alpha 153 of 255, a 60% black dim behind the dialog.
            canvas.drawColor(0x99000000);
            // For example, a 600 px wide dialog on a 720 px screen is moved 60 px right.
            canvas.translate((decor.getWidth() - top.getWidth()) / 2f, (decor.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // Creates target/screenshots when it is missing.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}

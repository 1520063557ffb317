package com.telvovex.na.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.Harness;

/**
 * Test harness of the demo app: starts it as a phone does (the stand-in server first, then the manifest's
 * Application and launcher, the SDK splash, on to MainActivity), lets time pass and clicks its buttons.
 * Test classes call {@link #serve()} in @BeforeClass, so the Application's requests reach the stand-in.
 */
public final class DemoApp {

    public static final String MAIN = "com.telvovex.na.test.MainActivity";

    private DemoApp() {
    }

    public static void serve() throws Exception {
        Harness.server();
    }

    /** Starts the app from its launcher and follows the Activities it opens up to MainActivity. */
    public static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = open(intent);
        ShadowActivity.PermissionsRequest answered = null;
        for (int i = 0; i < 600 && !MAIN.equals(activity.getClass().getName()); i++) {
            idle(100);
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                allow(activity, request);
            }
            activity = follow(activity);
        }
        idle(1000);
        return activity;
    }

    /** The user allows every permission of the request. */
    public static void allow(Activity activity, ShadowActivity.PermissionsRequest request) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The Activity that {@code from} started last (built and resumed), or {@code from} if none. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return from;
        }
        return open(next);
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets {@code ms} of simulated time pass on the main looper, with real time for background threads. */
    public static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** Idles until {@code condition} holds or {@code ms} of simulated time passed; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        for (long t = 0; t < ms && !condition.getAsBoolean(); t += 100) {
            idle(100);
        }
        return condition.getAsBoolean();
    }

    /** The visible view under {@code root} whose text is {@code text}, or null. */
    public static View findByText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the button of the main screen's grid labelled {@code text}, scrolling it into view first. */
    public static void click(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        View button = findByText(root, text);
        if (button == null) {
            android.support.v7.widget.RecyclerView list = findList(root);
            for (int i = 0; button == null && list != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                idle(100);
                button = findByText(root, text);
            }
        }
        if (button == null) {
            throw new AssertionError("no button " + text);
        }
        button.performClick();
        idle(200);
    }

    private static android.support.v7.widget.RecyclerView findList(View v) {
        if (v instanceof android.support.v7.widget.RecyclerView) {
            return (android.support.v7.widget.RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.support.v7.widget.RecyclerView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

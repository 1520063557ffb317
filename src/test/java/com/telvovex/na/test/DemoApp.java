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

    /**
     * Compared with the class name of the Activity reached. open resolves an activity-alias to its
     * target, so this must name the class, not an alias.
     */
    public static final String MAIN = "com.telvovex.na.test.MainActivity";

    private DemoApp() {
    }

    public static void serve() throws Exception {
        Harness.server();
    }

    /** Starts the app from its launcher and follows the Activities it opens up to MainActivity. */
    public static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent of the manifest's launcher Activity, as a home screen sends it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return toMain(open(intent));
    }

    /** Goes on from {@code activity} as {@link #start()} does: allows the permissions asked, follows up to MainActivity. */
    public static Activity toMain(Activity activity) throws Exception {
        return toScreen(activity, MAIN);
    }

    /**
     * Goes on from {@code activity} as a user does at an app's start: agrees to the privacy consent where the app
     * asks it, allows the permissions asked, follows the Activities opened up to the one named {@code screen}.
     */
    public static Activity toScreen(Activity activity, String screen) throws Exception {
        // getLastRequestedPermission returns the same request on every round. Answering only a new
        // one keeps the grant and onRequestPermissionsResult from repeating every 100 ms.
        ShadowActivity.PermissionsRequest answered = null;
        // At most 600 rounds of 100 ms: 60 s of simulated time and about 12 s of real sleep. If
        // the screen is never reached, the last Activity is returned, so callers check its class.
        for (int i = 0; i < 600 && !screen.equals(activity.getClass().getName()); i++) {
            idle(100);
            android.app.Dialog consent = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // The latest dialog may already be dismissed, hence isShowing. The button is pressed
            // only when the dialog holds its text.
            if (consent != null && consent.isShowing() && findByText(consent.getWindow().getDecorView(), "同意") != null) {
                press("同意");
            }
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                allow(activity, request);
            }
            // One started intent is taken per round. An Activity that starts none stays current.
            activity = follow(activity);
        }
        // One more simulated second, so the reached screen's own start-up posts run before the
        // caller looks at it.
        idle(1000);
        return activity;
    }

    /** The user allows every permission of the request. */
    public static void allow(Activity activity, ShadowActivity.PermissionsRequest request) {
        // Granted in the Application first, so a permission check made from the result callback
        // agrees with the results.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // One result per permission asked, each PERMISSION_GRANTED, in the request's order.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The Activity that {@code from} started last (built and resumed), or {@code from} if none. */
    public static Activity follow(Activity from) throws Exception {
        // This consumes the intent. A test that still needs to read it peeks first.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Intents with no component, such as a share chooser, are not opened. The caller stays on
        // from.
        if (next == null || next.getComponent() == null) {
            return from;
        }
        return open(next);
    }

    /** Builds and resumes the Activity that {@code intent} names; an activity-alias opens its target, as on a phone. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        try {
            // For an activity-alias the manifest names its targetActivity. For a plain Activity it
            // is null and the name stays.
            String target = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).targetActivity;
            name = target == null ? name : target;
        } catch (PackageManager.NameNotFoundException e) {
            // not in the manifest: the class itself
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // The intent keeps the alias's component, so getIntent() shows what was sent. setup() runs
        // create, start, post-create and resume, and makes the Activity visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Marks WeChat installed, as on a phone that has it. */
    public static void installWechat() {
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Only the package name is set, which is enough for the package manager to report the
        // package installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /**
     * WeChat's part (a host program this machine lacks): the request that the WeChat SDK of {@code from}'s app sent
     * WeChat, waited for in real time (a share fetches its pictures first).
     */
    public static Intent wechatRequest(Activity from) throws InterruptedException {
        // Waits in real time because the request leaves from a background thread. peek leaves the
        // intent queued for the get below; 10000 ms is up to 100 rounds.
        waitInRealTime(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        Intent request = shadowOf(from).getNextStartedActivity();
        if (request == null || !"com.tencent.mm".equals(request.getComponent().getPackageName())) {
            throw new AssertionError("WeChat got no request: " + request);
        }
        return request;
    }

    /** The WeChat app id that {@code request} was sent for. */
    public static String wechatAppId(Intent request) {
        return android.net.Uri.parse(request.getStringExtra("_mmessage_content")).getQueryParameter("appid");
    }

    /** WeChat answers {@code request} with {@code resp}, as WeChat does, to the asking app's wxapi.WXEntryActivity. */
    public static void wechatAnswers(Activity from, Intent request, com.tencent.mm.opensdk.modelbase.BaseResp resp)
            throws Exception {
        com.tencent.mm.opensdk.channel.MMessageActV2.Args answer = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        // Addressed back to the package the request came from.
        answer.targetPkgName = request.getStringExtra("_mmessage_appPackage");
        answer.content = "weixin://sendresp?appid=" + wechatAppId(request);
        answer.bundle = new android.os.Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Sent from a context of WeChat's package, so the answer goes out as from WeChat, not from
        // the app.
        com.tencent.mm.opensdk.channel.MMessageActV2.send(from.createPackageContext("com.tencent.mm", 0), answer);
        // Opens the entry Activity the answer started. The returned Activity is not needed.
        follow(from);
    }

    /** Lets {@code ms} of simulated time pass on the main looper, with real time for background threads. */
    public static void idle(long ms) throws InterruptedException {
        // Each 100 ms of simulated time gets 20 ms of real sleep, so idle(1000) is 10 rounds and
        // 200 ms real. ms rounds up to a step of 100 (150 runs 2 rounds); ms <= 0 runs none.
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** Idles until {@code condition} holds or {@code ms} of simulated time passed; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        // Checked before each step and once more at the end, so a condition that holds just after
        // the last step still counts. 5000 ms is at most 50 steps.
        for (long t = 0; t < ms && !condition.getAsBoolean(); t += 100) {
            idle(100);
        }
        return condition.getAsBoolean();
    }

    /** The visible view under {@code root} whose text is {@code text}, or null. */
    public static View findByText(View root, String text) {
        // A hidden view hides its whole subtree, so nothing under it is found.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals, since getText() may be a styled CharSequence that String.equals never
        // matches.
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
            // A RecyclerView has views only for rows near its viewport, so an off-screen label is
            // found by scrolling row by row. The idle lets each scroll lay out; 45 rows cost up to
            // 45 rounds.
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
        // Lets the click's posted work run before the caller checks.
        idle(200);
    }

    /**
     * The first RecyclerView found depth first, visible or not.
     */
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

    /**
     * Robolectric's media player is the device here: it plays the stand-in's ad videos (…/imgstatic/video_&lt;id&gt;.mp4)
     * for {@code ms} each and refuses other addresses. Its settings last one test: call it in each test (or @Before).
     */
    public static void playVideos(int ms) {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // The address is read from the data source's dataSource field.
            String url = org.robolectric.util.ReflectionHelpers.getField(source, "dataSource");
            return url != null && url.matches("https?://[^/]+/imgstatic/video_[0-9]+\\.mp4")
                    ? new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(ms, 0) : null;
        });
    }

    /**
     * A phone starts each app in a new process; tests share one JVM. Clears the per-process statics that make a
     * second start in the JVM stop at the splash (SplashActivityProxy's ActivityCode) and take a first tap for a
     * double one (ClickUtil's last tap, at a time of the last test's clock). Call it in @Before.
     */
    public static void newProcess() {
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.quaveza.gcenter.common.activity.SplashActivityProxy.class, "ActivityCode", "");
        org.robolectric.util.ReflectionHelpers.setStaticField(com.jifen.framework.core.utils.ClickUtil.class, "lastTime", 0L);
    }

    /** Types {@code texts} into the inputs of the main screen's row titled {@code title}, in order, and clicks its button. */
    public static void fill(Activity activity, String title, String... texts) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        View label = findByText(root, title);
        android.support.v7.widget.RecyclerView list = findList(root);
        // The same row-by-row scroll as click, here for the row's title.
        for (int i = 0; label == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(100);
            label = findByText(root, title);
        }
        if (label == null) {
            throw new AssertionError("no row " + title);
        }
        java.util.List<View> views = new java.util.ArrayList<>();
        // Inputs and button are taken from the title's parent, so they must sit in the same layout
        // as the title.
        collect((View) label.getParent(), views);
        int next = 0;
        View button = null;
        // texts go to the EditTexts one each in depth-first order, so there must be at least as
        // many texts as inputs. The last Button met is the one clicked.
        for (View v : views) {
            if (v instanceof android.widget.EditText) {
                ((TextView) v).setText(texts[next++]);
            } else if (v instanceof android.widget.Button) {
                button = v;
            }
        }
        button.performClick();
        idle(200);
    }

    /** Every view under {@code v}, depth first. */
    public static void collect(View v, java.util.List<View> out) {
        // Pre-order: the view itself comes before its children.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Logs in as the user does from the login dialog that 登录 opens: types the phone, asks for the code, types the
     * code the stand-in sent, ticks the agreement and clicks 登录; idles until the SDK holds the login.
     */
    public static void loginByPhone(Activity main, String phone) throws Exception {
        click(main, "登录");
        // The dialog that the 登录 click just opened.
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<View> views = new java.util.ArrayList<>();
        collect(dialog, views);
        for (View v : views) {
            // Both fields are EditTexts, told apart by their hints.
            if (v instanceof android.widget.EditText && "请输入手机号".contentEquals(((TextView) v).getHint())) {
                ((TextView) v).setText(phone);
            }
        }
        findByText(dialog, "获取验证码").performClick();
        // Waits until the server has issued a code for this phone.
        waitFor(() -> standin.server.LoginRoutes.codeFor(phone) != null, 5000);
        // Second pass: types the code as the server recorded it, and ticks every CheckBox, the
        // agreement among them.
        for (View v : views) {
            if (v instanceof android.widget.EditText && "请输入验证码".contentEquals(((TextView) v).getHint())) {
                ((TextView) v).setText(standin.server.LoginRoutes.codeFor(phone));
            } else if (v instanceof android.widget.CheckBox) {
                ((android.widget.CheckBox) v).setChecked(true);
            }
        }
        // Searched in the dialog only, not in the main grid, which has a 登录 button too.
        findByText(dialog, "登录").performClick();
        if (!waitFor(() -> com.quaveza.gcenter.common.manager.GCUserInfoManager.get().isLogin(), 10000)) {
            throw new AssertionError("login did not finish");
        }
        idle(1000);
    }

    /** Clicks the button labelled {@code text} of the dialog on top (a title with the same words is no button). */
    public static void press(String text) throws InterruptedException {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<View> views = new java.util.ArrayList<>();
        // A dismissed latest dialog yields no views, and so the AssertionError below.
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), views);
        }
        for (View v : views) {
            // isShown also requires every ancestor to be visible, which getVisibility alone does
            // not.
            if (v instanceof android.widget.Button && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                v.performClick();
                idle(200);
                return;
            }
        }
        throw new AssertionError("no dialog button " + text);
    }

    /**
     * Opens the Activity that {@code from} started last, as {@link #follow} does, but hands back its controller, so a
     * test can do the system's part once the Activity finishes (pause, stop, destroy); null if none was started.
     */
    @SuppressWarnings("unchecked")
    public static org.robolectric.android.controller.ActivityController<Activity> followController(Activity from)
            throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        // Unlike open, no activity-alias is resolved; the component's class is built as named.
        Class<Activity> cls = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    /**
     * What a web screen's WebView and its user do with a page whose form the user submits (Robolectric's WebView
     * loads nothing): loads the page the screen was opened with and posts its form's fields to the form's action.
     */
    public static void submitForm(Activity web) throws Exception {
        java.net.URL page = new java.net.URL(web.getIntent().getStringExtra(com.jifen.bridge.Const.WEBVIEW_URL));
        String html;
        try (java.io.InputStream in = page.openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        // Matches only a form written exactly as method="post" before action. The first such form
        // is used.
        java.util.regex.Matcher action = java.util.regex.Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(html);
        if (!action.find()) {
            throw new AssertionError("no form on the page: " + html);
        }
        StringBuilder form = new StringBuilder();
        // Takes every name/value pair on the page, including ones outside the form. Values are
        // URL-encoded and names, word characters only, need none: name="a" value="x y" becomes
        // a=x+y.
        java.util.regex.Matcher input = java.util.regex.Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(html);
        while (input.find()) {
            form.append(form.length() > 0 ? "&" : "").append(input.group(1)).append('=')
                    .append(java.net.URLEncoder.encode(input.group(2), "UTF-8"));
        }
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(page, action.group(1)).openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST.
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(form.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // getResponseCode sends the request and reads the answer; any code but 200 fails.
        if (post.getResponseCode() != 200) {
            throw new AssertionError("the form's post was refused: " + post.getResponseCode());
        }
    }

    /**
     * As {@link #waitFor}, but simulated time passes no faster than real time: a time-out the code sets on the main
     * looper (e.g. the ad bidding's 1000 ms) then gives background requests the real time it means.
     */
    public static boolean waitInRealTime(BooleanSupplier condition, long ms) throws InterruptedException {
        // Each 100 ms step sleeps 100 ms of real time, so 10000 ms waits up to 10 s.
        for (long t = 0; t < ms && !condition.getAsBoolean(); t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return condition.getAsBoolean();
    }
}

package com.telmenia;

import android.app.Activity;
import android.app.Application;

import com.telmenia.bridge.GameToJava;
import com.telmenia.game.GameActivity;
import com.telvovex.na.test.DemoApp;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.Harness;

/**
 * Test harness of the game app: starts it as a phone does (the stand-in server first, then the manifest's
 * Application and launcher, the SDK splash, on to GameActivity), sends commands as the game's script does and
 * keeps what the game receives through evalString. Time passes with DemoApp's idle/waitFor; a message is awaited
 * in real time, which the requests behind it take.
 */
public final class GameApp {

    /**
     * Compared with an Activity's class name to tell that a start reached the game screen.
     */
    public static final String MAIN = "com.telmenia.game.GameActivity";
    /** Length of the stand-in's ad videos as Robolectric's MediaPlayer plays them. */
    public static final int VIDEO_MS = 3000;

    /**
     * Robolectric reading the game's build output (game/test_config.properties) instead of the demo's, in a class
     * loader of its own as a phone runs each app in its own process (the SDK's R classes look their ids up once per
     * process); the stand-in server is a machine outside the app, loaded outside the sandbox.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // the stand-in harness and server left to the JVM's loader, so the game's tests set the state of the
            // server the game talks to; the class (packages count for no configuration's equality) makes a
            // configuration, and so a loader, of the game's own
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquireClass("standin.Harness").doNotAcquirePackage("standin.").build();
        }

        @Override
        protected Properties getBuildSystemApiProperties() {
            Properties properties = new Properties();
            // A missing resource gives a null stream, which load rejects; the catch turns that
            // into an error naming the file.
            try (InputStream in = Runner.class.getResourceAsStream("/game/test_config.properties")) {
                properties.load(in);
            } catch (Exception e) {
                throw new IllegalStateException("game/test_config.properties not on the test class path", e);
            }
            return properties;
        }
    }

    /** Scripts the engine stand-in was given since the last start, in order. */
    private static final List<String> scripts = new ArrayList<>();

    private GameApp() {
    }

    /** Points the app at the game's stand-in server. */
    public static void serve() throws Exception {
        Harness.server();
    }

    /**
     * Starts the app from its launcher, as in a new process, and follows it as a user does (consent, permissions) up
     * to GameActivity; the ad videos play for {@link #VIDEO_MS}.
     */
    public static Activity start() throws Exception {
        return DemoApp.toScreen(launch(), MAIN);
    }

    /** Opens the app's launcher Activity (the SDK splash), as in a new process, and goes no further. */
    public static Activity launch() throws Exception {
        // The lock is shared with the listener, which adds from the engine's thread while tests
        // read.
        synchronized (scripts) {
            // Cleared before the new listener is set, so received() sees only this start's
            // scripts.
            scripts.clear();
        }
        Cocos2dxJavascriptJavaBridge.setScriptListener(script -> {
            synchronized (scripts) {
                scripts.add(script);
            }
        });
        newProcess();
        // Set before the launcher opens, so the splash's ads already play for VIDEO_MS.
        DemoApp.playVideos(VIDEO_MS);
        Application app = RuntimeEnvironment.getApplication();
        return DemoApp.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * A phone starts the game in a new process; tests share one JVM. Clears, besides DemoApp's, the per-process
     * state of the game's auth bridge (Authorize's status), so the start initialises the SDK as the first one does.
     */
    public static void newProcess() {
        DemoApp.newProcess();
        // Set by name through reflection, so renaming the field breaks this only at run time.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.telmenia.authorize.Authorize.class, "mAuthStatus",
                com.telmenia.authorize.Authorize.AuthStatus.NotInit);
    }

    /** The game's script calls GameToJava.doCommand on the engine's thread; its answer, once the UI caught up. */
    public static JSONObject command(String json) throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        // Runs on the GL thread as the script's call does. A throwable completes the future too,
        // so get() fails at once instead of waiting out the timeout.
        GameActivity.getInstance().runOnGLThread(() -> {
            try {
                answer.complete(GameToJava.doCommand(json));
            } catch (Throwable e) {
                answer.completeExceptionally(e);
            }
        });
        // Throws TimeoutException if the GL thread never runs the task within 10 seconds.
        String ret = answer.get(10, TimeUnit.SECONDS);
        // Lets UI work that the command posted run before the answer is returned.
        DemoApp.idle(100);
        return new JSONObject(ret);
    }

    /** Scripts the game received so far. */
    public static List<String> scripts() {
        synchronized (scripts) {
            return new ArrayList<>(scripts);
        }
    }

    /** The first message with {@code eventKey} that the game received, waiting up to {@code ms}; or null. */
    public static JSONObject received(String eventKey, long ms) throws Exception {
        JSONObject[] found = new JSONObject[1];
        // A one-element array carries the match out of the lambda, which may only capture
        // effectively final locals.
        DemoApp.waitInRealTime(() -> (found[0] = find(eventKey)) != null, ms);
        return found[0];
    }

    private static JSONObject find(String eventKey) {
        for (String script : scripts()) {
            // G.MiddleMgr.handleEventJson('<json>'): the JSON as a single-quoted script literal
            String literal = script.substring(script.indexOf("('") + 2, script.lastIndexOf("')"));
            StringBuilder json = new StringBuilder();
            for (int i = 0; i < literal.length(); i++) {
                char c = literal.charAt(i);
                if (c == '\'') {
                    // An unescaped quote would close the script's string early, so the game got
                    // something other than the JSON.
                    throw new AssertionError("a bare quote ends the script's string: " + script);
                }
                // Removes one level of escaping: a backslash keeps the next char as it is, so \'
                // gives ' and \\ gives \. The JSON's own escapes, doubled in the literal, reach
                // JSONObject single.
                json.append(c == '\\' ? literal.charAt(++i) : c);
            }
            try {
                JSONObject message = new JSONObject(json.toString());
                // Scripts are searched in the order received, so the earliest match wins. A script
                // that is not JSON fails the whole search, even after a match would follow.
                if (eventKey.equals(message.optString("eventKey"))) {
                    return message;
                }
            } catch (Exception e) {
                throw new AssertionError("the game received no JSON: " + script, e);
            }
        }
        return null;
    }
}

package com.telmenia;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.telmenia.bridge.GameToJava;
import com.telvovex.na.test.DemoApp;
import com.telvovex.na.test.LaunchDemo;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the game app (com.telmenia.xy11) under Robolectric as a phone would. The name matches
 * none of Surefire's default includes, so plain `mvn test` skips it; run it with
 * `mvn -q test -Dtest=LaunchGame -Dsurefire.failIfNoSpecifiedTests=false`.
 * {@link GameApp.Runner} points Robolectric at the game's manifest and resource apk (game/test_config.properties)
 * in place of the demo's. The local stand-in server runs first; the manifest's Application and launcher
 * Activity (the SDK splash) start; the privacy consent it asks is printed, saved as target/screenshots/game-consent.png
 * and agreed to; the Activities each one opens follow, up to GameActivity. Then, as the
 * game's script does at its start, the config is read and a login asked for through GameToJava; what the
 * game receives through evalString is printed and the screen saved as target/screenshots/game-main.png.
 */
@RunWith(GameApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchGame {

    /**
     * Runs once for the class, before any Application is created.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // Before the Application is created, so every request of the SDK goes to the stand-in.
        GameApp.serve();
    }

    @Test
    public void launch() throws Exception {
        // The manifest's security model asks the privacy consent at the first start; the user agrees.
        Activity splash = GameApp.launch();
        // Lets the consent dialog lay out before it is drawn to the file.
        DemoApp.idle(500);
        LaunchDemo.show(splash, new File("target/screenshots/game-consent.png"));
        // Agrees to the consent and follows each Activity the start opens; the assert catches a
        // flow that stops short of the game.
        Activity activity = DemoApp.toScreen(splash, GameApp.MAIN);
        assertEquals("the start did not reach the game", GameApp.MAIN, activity.getClass().getName());

        // What the game's script asks for first: its config, then a login.
        System.out.println("getGameConfig -> " + GameToJava.getGameConfig());
        // The script asks for the version first.
        command("{\"module\":\"device\",\"cmd\":\"getVersionName\"}");
        command("{\"module\":\"auth\",\"sdkName\":\"qtt\",\"cmd\":\"login\",\"args\":{\"authType\":1}}");
        // The result is ignored. This only waits, up to 5 real seconds, so that the scripts
        // printed below include the login answer if one came.
        GameApp.received("auth_login_result", 5000);
        DemoApp.idle(1000);

        System.out.println("The game received through evalString:");
        for (String script : GameApp.scripts()) {
            System.out.println("  " + script);
        }
        LaunchDemo.show(activity, new File("target/screenshots/game-main.png"));
    }

    /**
     * Prints each command beside its answer.
     */
    private static void command(String json) throws Exception {
        System.out.println("doCommand " + json + " -> " + GameApp.command(json));
    }
}

/*
 * Stand-in for the cocos2d-x script bridge (a game engine, not rebuilt): evalString hands the script to the
 * listener that a test or start command sets, in place of the engine's script runtime.
 */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

    public interface ScriptListener {
        void onScript(String script);
    }

    private static volatile ScriptListener listener;

    public static void setScriptListener(ScriptListener scriptListener) {
        listener = scriptListener;
    }

    public static void evalString(String script) {
        ScriptListener l = listener;
        if (l != null) {
            l.onScript(script);
        }
    }
}

/*
 * Stand-in for the cocos2d-x engine's surface view (a game engine, not rebuilt): a plain GLSurfaceView with no
 * renderer, so no engine scene is drawn.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }
}

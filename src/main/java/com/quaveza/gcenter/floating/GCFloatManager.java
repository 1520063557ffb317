/*
 * Keeps one floating-window controller per Activity and attaches, replaces or detaches it as that
 * activity is shown, closed, resumed and paused. Every public entry point first calls
 * searchController, which returns the live controller for the activity and drops a stale one it
 * meets on the way. The controller list is the state all these calls share, and the one shared
 * manager comes from get(). init only delegates to GCSkinFloatCommon.
 */
package com.quaveza.gcenter.floating;

import android.app.Activity;

import com.quaveza.gcenter.common.manager.GCmsConfigManager;
import com.quaveza.gcenter.common.utils.GCViewTools;
import com.quaveza.gcenter.floating.common.GCSkinFloatCommon;
import com.quaveza.gcenter.floating.manager.GCFCenterController;

import java.util.ArrayList;

public class GCFloatManager {
    /**
     * Controllers are matched to activities by object identity. show() replaces an existing
     * controller instead of adding a second one for the same activity.
     */
    private final ArrayList<GCFCenterController> fCenterControllers = new ArrayList<>();

    public void show(Activity activity) {
        // Both the config flag and the activity check must pass, or nothing is created or changed.
        if (GCmsConfigManager.get().canFloatShow() && GCViewTools.checkActivityExist(activity)) {
            GCFCenterController controller = searchController(activity);
            // A controller from searchController already matches the activity and is valid, so
            // this early return really depends only on whether it is still attached.
            if (controller != null && controller.getActivity() == activity && controller.isValid() && controller.isAttached()) {
                return;
            }
            // A valid but detached controller is detached again and dropped, and a fresh one takes
            // its place.
            if (controller != null) {
                controller.detachFromActivity();
                fCenterControllers.remove(controller);
            }
            GCFCenterController newController = new GCFCenterController(activity);
            newController.attachToActivity();
            fCenterControllers.add(newController);
        }
    }

    public void close(Activity activity){
        GCFCenterController controller = searchController(activity);
        if (controller != null) {
            controller.detachFromActivity();
            fCenterControllers.remove(controller);
        }
    }

    /**
     * Returns the first valid controller whose activity is the same object, and never an invalid
     * one. Only the last invalid match seen is detached and removed per call. Removal waits until
     * after the loop so the list is not changed while it is iterated.
     */
    private GCFCenterController searchController(Activity activity) {
        GCFCenterController needDeleteController = null;
        for (GCFCenterController controller : fCenterControllers) {
            if (controller == null) {
                continue;
            }
            if (controller.getActivity() == activity) {
                if (controller.isValid()) {
                    return controller;
                } else {
                    needDeleteController = controller;
                }
            }
        }
        if (needDeleteController != null) {
            needDeleteController.detachFromActivity();
            fCenterControllers.remove(needDeleteController);
        }
        return null;
    }

    public void onActivityResume(Activity activity) {
        GCFCenterController targetController = searchController(activity);
        if (targetController != null) {
            targetController.onActivityResume();
        }
    }

    public void onActivityPause(Activity activity) {
        GCFCenterController targetController = searchController(activity);
        if (targetController != null) {
            targetController.onActivityPause();
        }
    }

    /**
     * Holder-class idiom: the instance is built the first time get() touches Inner.
     */
    private static class Inner {
        private static GCFloatManager instance = new GCFloatManager();
    }

    public static GCFloatManager get() {
        return Inner.instance;
    }

    public void init(){
        GCSkinFloatCommon.init();
    }

}

package com.quaveza.gcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.quaveza.gcenter.hotfix.interfaces.IHotfixGCenterSdk;
import com.quaveza.gcenter.hotfix.interfaces.IProviderHelper;
import com.quaveza.gcenter.sdk.GCenterSDK;
import com.quaveza.gcenter.update.LoadRemote;
import com.telvovex.na.test.DemoApp;

import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shell: the app's start loads the SDK's classes by the names in the shell's bridge map. */
@RunWith(RobolectricTestRunner.class)
public class GcBridgeTest {

    @BeforeClass
    public static void serve() throws Exception {
        DemoApp.serve();
    }

    @Before
    public void newProcess() {
        DemoApp.newProcess();
    }

    @Test
    public void startCreatesTheClassesNamedInTheMap() throws Exception {
        DemoApp.start();
        // The map holds class names, so the instances are compared by their class's name.
        Map<Class, String> names = LoadRemote.gcShellConfig.getBridgeClassMap();
        IProviderHelper helper = GCenterSDK.getInstance().getIProviderHelper();
        assertEquals(names.get(IProviderHelper.class), helper.getClass().getName());
        // The bridge hands back the very instance the SDK holds, not a new one.
        assertSame(helper, GcBridge.ins().callProxyObj(IProviderHelper.class));
        assertEquals(names.get(IHotfixGCenterSdk.class),
                GcBridge.ins().callProxyObj(IHotfixGCenterSdk.class).getClass().getName());
        // the demo's init went through the wrapper, which answered
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
    }
}

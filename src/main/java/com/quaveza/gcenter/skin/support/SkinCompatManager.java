package com.quaveza.gcenter.skin.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseArray;

import com.quaveza.gcenter.skin.support.callback.DrawableCallback;
import com.quaveza.gcenter.skin.support.observe.SkinObservable;
import com.quaveza.gcenter.skin.support.utils.Slog;

/**
 * 换肤管理：holds the loading strategies by type; loadSkin runs one in the background.
 */
public class SkinCompatManager extends SkinObservable {

    private static volatile SkinCompatManager instance;

    private final Context appContext;
    private final SparseArray<SkinLoaderStrategy> strategies = new SparseArray<>();
    private boolean skinStatusBarColorEnable;

    private SkinCompatManager(Context context) {
        // Keeps the application context so the singleton never holds a passed Activity. If that
        // context is null, it falls back to the argument.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 不依赖 Activity 的初始化，整个应用共用一个实例
     */
    public static SkinCompatManager withoutActivity(Context context) {
        // Double-checked locking that depends on instance being volatile. The context passed on
        // any later call is ignored.
        if (instance == null) {
            synchronized (SkinCompatManager.class) {
                if (instance == null) {
                    instance = new SkinCompatManager(context);
                }
            }
        }
        return instance;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        // One strategy per type. Adding another strategy with the same type replaces the earlier
        // one.
        strategies.put(strategy.getType(), strategy);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    /**
     * Loads the named skin with the strategy of that type.
     */
    public void loadSkin(final String skinName, int strategyType) {
        final SkinLoaderStrategy strategy = strategies.get(strategyType);
        // An unknown type returns quietly. The message is logged only when Slog.DEBUG is true.
        if (strategy == null) {
            Slog.i("no skin strategy of type " + strategyType + " for " + skinName);
            return;
        }
        // Each call starts its own thread, so two loads can run at the same time. The returned
        // name is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String loaded = strategy.loadSkinInBackground(appContext, skinName);
                Slog.i("skin " + skinName + " loaded with strategy " + strategy.getType() + " as '" + loaded + "'");
            }
        }, "skin-load").start();
    }

    /**
     * 皮肤加载策略：按资源 id 提供皮肤中的颜色与图片
     */
    public interface SkinLoaderStrategy {
        /**
         * @return the loaded skin's name, null or empty when the strategy needs no loading
         */
        String loadSkinInBackground(Context context, String skinName);

        int getType();

        ColorStateList getColor(Context context, String skinName, int resId);

        ColorStateList getColorStateList(Context context, String skinName, int resId);

        String getTargetResourceEntryName(Context context, String skinName, int resId);

        void getDrawable(Context context, String skinName, int resId, DrawableCallback callback);
    }
}

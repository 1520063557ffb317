package com.quaveza.gcenter.source_loader;

/**
 * 用于映射宿主中的R文件中的资源ID
 */
public final class R {

    public static final class id {
        public static final int icon = QR.getValue("icon", "id", "com.quaveza.gcenter.open");
        public static final int title = QR.getValue("title", "id", "com.quaveza.gcenter.open");
    }

    public static final class attr {
        public static final int buttonTint = QR.getValue("buttonTint", "attr", "com.quaveza.gcenter.open");
        public static final int srcCompat = QR.getValue("srcCompat", "attr", "com.quaveza.gcenter.open");
    }
}

package com.quaveza.gcenter.shell;

import com.quaveza.gcenter.source_loader.QR;

public final class R {
    public static final class id {
        public static final int icon;
        public static final int title;

        static {
            icon = QR.getValue("icon", "id", "com.quaveza.gcenter.open");
            title = QR.getValue("title", "id", "com.quaveza.gcenter.open");
        }
    }

    public static final class attr {
        public static final int buttonTint;
        public static final int srcCompat;

        static {
            buttonTint = QR.getValue("buttonTint", "attr", "com.quaveza.gcenter.open");
            srcCompat = QR.getValue("srcCompat", "attr", "com.quaveza.gcenter.open");
        }
    }
}

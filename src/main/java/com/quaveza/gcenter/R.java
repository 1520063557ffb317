package com.quaveza.gcenter;

import com.quaveza.gcenter.source_loader.QR;

public final class R {
    public static final class styleable {
        public static final int[] GCEqualLayout;
        public static final int GCEqualLayout_gc_orientation;

        static {
            GCEqualLayout = QR.getValues("GCEqualLayout", "styleable", "com.quaveza.gcenter.open");
            GCEqualLayout_gc_orientation = QR.getValue("GCEqualLayout_gc_orientation", "styleable", "com.quaveza.gcenter.open");
        }
    }
}

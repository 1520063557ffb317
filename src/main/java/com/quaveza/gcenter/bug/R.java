package com.quaveza.gcenter.bug;

/**
 * 资源id
 */
public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name=0x7f0e0049;
        private string() {
        }
    }
}

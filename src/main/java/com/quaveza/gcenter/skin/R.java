package com.quaveza.gcenter.skin;

import com.quaveza.gcenter.source_loader.QR;

public final class R {
    public static final class xml {
        public static final int gc_file_paths;
        public static final int network_security_config;

        static {
            gc_file_paths = QR.getValue("gc_file_paths", "xml", "com.quaveza.gcenter.open");
            network_security_config = QR.getValue("network_security_config", "xml", "com.quaveza.gcenter.open");
        }
    }

    public static final class styleable {
        public static final int[] GCEqualLayout;
        public static final int GCEqualLayout_gc_orientation;
        public static final int[] GCLimitSizeRecyclerView;
        public static final int GCLimitSizeRecyclerView_maxHeight;
        public static final int GCLimitSizeRecyclerView_maxWidth;
        public static final int[] SkinBackgroundHelper;
        public static final int SkinBackgroundHelper_android_background;
        public static final int[] SkinCompatImageView;
        public static final int SkinCompatImageView_android_src;
        public static final int SkinCompatImageView_srcCompat;
        public static final int[] SkinCompatProgressBar;
        public static final int SkinCompatProgressBar_android_indeterminateDrawable;
        public static final int SkinCompatProgressBar_android_progressDrawable;
        public static final int[] SkinCompatTextHelper;
        public static final int SkinCompatTextHelper_android_drawableBottom;
        public static final int SkinCompatTextHelper_android_drawableEnd;
        public static final int SkinCompatTextHelper_android_drawableLeft;
        public static final int SkinCompatTextHelper_android_drawableRight;
        public static final int SkinCompatTextHelper_android_drawableStart;
        public static final int SkinCompatTextHelper_android_drawableTop;
        public static final int SkinCompatTextHelper_android_textAppearance;
        public static final int[] SkinCompoundButton;
        public static final int SkinCompoundButton_android_button;
        public static final int SkinCompoundButton_buttonTint;
        public static final int[] SkinTextAppearance;
        public static final int SkinTextAppearance_android_shadowColor;
        public static final int SkinTextAppearance_android_shadowDx;
        public static final int SkinTextAppearance_android_shadowDy;
        public static final int SkinTextAppearance_android_shadowRadius;
        public static final int SkinTextAppearance_android_textColor;
        public static final int SkinTextAppearance_android_textColorHint;
        public static final int SkinTextAppearance_android_textSize;
        public static final int SkinTextAppearance_android_textStyle;
        public static final int SkinTextAppearance_android_typeface;

        static {
            GCEqualLayout = QR.getValues("GCEqualLayout", "styleable", "com.quaveza.gcenter.open");
            GCEqualLayout_gc_orientation = QR.getValue("GCEqualLayout_gc_orientation", "styleable", "com.quaveza.gcenter.open");
            GCLimitSizeRecyclerView = QR.getValues("GCLimitSizeRecyclerView", "styleable", "com.quaveza.gcenter.open");
            GCLimitSizeRecyclerView_maxHeight = QR.getValue("GCLimitSizeRecyclerView_maxHeight", "styleable", "com.quaveza.gcenter.open");
            GCLimitSizeRecyclerView_maxWidth = QR.getValue("GCLimitSizeRecyclerView_maxWidth", "styleable", "com.quaveza.gcenter.open");
            SkinBackgroundHelper = QR.getValues("SkinBackgroundHelper", "styleable", "com.quaveza.gcenter.open");
            SkinBackgroundHelper_android_background = QR.getValue("SkinBackgroundHelper_android_background", "styleable", "com.quaveza.gcenter.open");
            SkinCompatImageView = QR.getValues("SkinCompatImageView", "styleable", "com.quaveza.gcenter.open");
            SkinCompatImageView_android_src = QR.getValue("SkinCompatImageView_android_src", "styleable", "com.quaveza.gcenter.open");
            SkinCompatImageView_srcCompat = QR.getValue("SkinCompatImageView_srcCompat", "styleable", "com.quaveza.gcenter.open");
            SkinCompatProgressBar = QR.getValues("SkinCompatProgressBar", "styleable", "com.quaveza.gcenter.open");
            SkinCompatProgressBar_android_indeterminateDrawable = QR.getValue("SkinCompatProgressBar_android_indeterminateDrawable", "styleable", "com.quaveza.gcenter.open");
            SkinCompatProgressBar_android_progressDrawable = QR.getValue("SkinCompatProgressBar_android_progressDrawable", "styleable", "com.quaveza.gcenter.open");
            SkinCompatTextHelper = QR.getValues("SkinCompatTextHelper", "styleable", "com.quaveza.gcenter.open");
            SkinCompatTextHelper_android_drawableBottom = QR.getValue("SkinCompatTextHelper_android_drawableBottom", "styleable", "com.quaveza.gcenter.open");
            SkinCompatTextHelper_android_drawableEnd = QR.getValue("SkinCompatTextHelper_android_drawableEnd", "styleable", "com.quaveza.gcenter.open");
            SkinCompatTextHelper_android_drawableLeft = QR.getValue("SkinCompatTextHelper_android_drawableLeft", "styleable", "com.quaveza.gcenter.open");
            SkinCompatTextHelper_android_drawableRight = QR.getValue("SkinCompatTextHelper_android_drawableRight", "styleable", "com.quaveza.gcenter.open");
            SkinCompatTextHelper_android_drawableStart = QR.getValue("SkinCompatTextHelper_android_drawableStart", "styleable", "com.quaveza.gcenter.open");
            SkinCompatTextHelper_android_drawableTop = QR.getValue("SkinCompatTextHelper_android_drawableTop", "styleable", "com.quaveza.gcenter.open");
            SkinCompatTextHelper_android_textAppearance = QR.getValue("SkinCompatTextHelper_android_textAppearance", "styleable", "com.quaveza.gcenter.open");
            SkinCompoundButton = QR.getValues("SkinCompoundButton", "styleable", "com.quaveza.gcenter.open");
            SkinCompoundButton_android_button = QR.getValue("SkinCompoundButton_android_button", "styleable", "com.quaveza.gcenter.open");
            SkinCompoundButton_buttonTint = QR.getValue("SkinCompoundButton_buttonTint", "styleable", "com.quaveza.gcenter.open");
            SkinTextAppearance = QR.getValues("SkinTextAppearance", "styleable", "com.quaveza.gcenter.open");
            SkinTextAppearance_android_shadowColor = QR.getValue("SkinTextAppearance_android_shadowColor", "styleable", "com.quaveza.gcenter.open");
            SkinTextAppearance_android_shadowDx = QR.getValue("SkinTextAppearance_android_shadowDx", "styleable", "com.quaveza.gcenter.open");
            SkinTextAppearance_android_shadowDy = QR.getValue("SkinTextAppearance_android_shadowDy", "styleable", "com.quaveza.gcenter.open");
            SkinTextAppearance_android_shadowRadius = QR.getValue("SkinTextAppearance_android_shadowRadius", "styleable", "com.quaveza.gcenter.open");
            SkinTextAppearance_android_textColor = QR.getValue("SkinTextAppearance_android_textColor", "styleable", "com.quaveza.gcenter.open");
            SkinTextAppearance_android_textColorHint = QR.getValue("SkinTextAppearance_android_textColorHint", "styleable", "com.quaveza.gcenter.open");
            SkinTextAppearance_android_textSize = QR.getValue("SkinTextAppearance_android_textSize", "styleable", "com.quaveza.gcenter.open");
            SkinTextAppearance_android_textStyle = QR.getValue("SkinTextAppearance_android_textStyle", "styleable", "com.quaveza.gcenter.open");
            SkinTextAppearance_android_typeface = QR.getValue("SkinTextAppearance_android_typeface", "styleable", "com.quaveza.gcenter.open");
        }
    }

    public static final class style {
        public static final int GCSdkBaseActivityAnimation;
        public static final int GCSdkBaseAlphaDialog;
        public static final int GCSdkBaseDeepLinkTheme;
        public static final int GCSdkBaseFullScreenTheme;
        public static final int GCSdkBaseNoneAnimation;
        public static final int GCSdkBaseSplashTheme;

        static {
            GCSdkBaseActivityAnimation = QR.getValue("GCSdkBaseActivityAnimation", "style", "com.quaveza.gcenter.open");
            GCSdkBaseAlphaDialog = QR.getValue("GCSdkBaseAlphaDialog", "style", "com.quaveza.gcenter.open");
            GCSdkBaseDeepLinkTheme = QR.getValue("GCSdkBaseDeepLinkTheme", "style", "com.quaveza.gcenter.open");
            GCSdkBaseFullScreenTheme = QR.getValue("GCSdkBaseFullScreenTheme", "style", "com.quaveza.gcenter.open");
            GCSdkBaseNoneAnimation = QR.getValue("GCSdkBaseNoneAnimation", "style", "com.quaveza.gcenter.open");
            GCSdkBaseSplashTheme = QR.getValue("GCSdkBaseSplashTheme", "style", "com.quaveza.gcenter.open");
        }
    }

    public static final class layout {
        public static final int gc_privacy_web_layout;
        public static final int gc_sdk_base_layout_debug_dialog;

        static {
            gc_privacy_web_layout = QR.getValue("gc_privacy_web_layout", "layout", "com.quaveza.gcenter.open");
            gc_sdk_base_layout_debug_dialog = QR.getValue("gc_sdk_base_layout_debug_dialog", "layout", "com.quaveza.gcenter.open");
        }
    }

    public static final class id {
        public static final int error_close;
        public static final int error_container;
        public static final int error_id;
        public static final int error_msg;
        public static final int error_title;
        public static final int game_loading_view_icon;
        public static final int game_loading_view_name;
        public static final int game_loading_view_text;
        public static final int horizontal;
        public static final int icon;
        public static final int img_pri_back;
        public static final int pri_wev_view;
        public static final int title;
        public static final int tv_pri_titile;
        public static final int tv_title;
        public static final int vertical;
        public static final int web_progress_bar;

        static {
            error_close = QR.getValue("error_close", "id", "com.quaveza.gcenter.open");
            error_container = QR.getValue("error_container", "id", "com.quaveza.gcenter.open");
            error_id = QR.getValue("error_id", "id", "com.quaveza.gcenter.open");
            error_msg = QR.getValue("error_msg", "id", "com.quaveza.gcenter.open");
            error_title = QR.getValue("error_title", "id", "com.quaveza.gcenter.open");
            game_loading_view_icon = QR.getValue("game_loading_view_icon", "id", "com.quaveza.gcenter.open");
            game_loading_view_name = QR.getValue("game_loading_view_name", "id", "com.quaveza.gcenter.open");
            game_loading_view_text = QR.getValue("game_loading_view_text", "id", "com.quaveza.gcenter.open");
            horizontal = QR.getValue("horizontal", "id", "com.quaveza.gcenter.open");
            icon = QR.getValue("icon", "id", "com.quaveza.gcenter.open");
            img_pri_back = QR.getValue("img_pri_back", "id", "com.quaveza.gcenter.open");
            pri_wev_view = QR.getValue("pri_wev_view", "id", "com.quaveza.gcenter.open");
            title = QR.getValue("title", "id", "com.quaveza.gcenter.open");
            tv_pri_titile = QR.getValue("tv_pri_titile", "id", "com.quaveza.gcenter.open");
            tv_title = QR.getValue("tv_title", "id", "com.quaveza.gcenter.open");
            vertical = QR.getValue("vertical", "id", "com.quaveza.gcenter.open");
            web_progress_bar = QR.getValue("web_progress_bar", "id", "com.quaveza.gcenter.open");
        }
    }

    public static final class drawable {
        public static final int bg_b1ae2a0;
        public static final int gc_img_splash;
        public static final int gc_img_splash_icon;
        public static final int gc_priweb_back_black;
        public static final int gc_sdk_base_atx_bg;
        public static final int gc_sdk_base_bg_white;
        public static final int gc_sdk_base_icon_close;
        public static final int gc_sdk_bg_privacy_dialog;
        public static final int pri_web_progress;

        static {
            bg_b1ae2a0 = QR.getValue("bg_b1ae2a0", "drawable", "com.quaveza.gcenter.open");
            gc_img_splash = QR.getValue("gc_img_splash", "drawable", "com.quaveza.gcenter.open");
            gc_img_splash_icon = QR.getValue("gc_img_splash_icon", "drawable", "com.quaveza.gcenter.open");
            gc_priweb_back_black = QR.getValue("gc_priweb_back_black", "drawable", "com.quaveza.gcenter.open");
            gc_sdk_base_atx_bg = QR.getValue("gc_sdk_base_atx_bg", "drawable", "com.quaveza.gcenter.open");
            gc_sdk_base_bg_white = QR.getValue("gc_sdk_base_bg_white", "drawable", "com.quaveza.gcenter.open");
            gc_sdk_base_icon_close = QR.getValue("gc_sdk_base_icon_close", "drawable", "com.quaveza.gcenter.open");
            gc_sdk_bg_privacy_dialog = QR.getValue("gc_sdk_bg_privacy_dialog", "drawable", "com.quaveza.gcenter.open");
            pri_web_progress = QR.getValue("pri_web_progress", "drawable", "com.quaveza.gcenter.open");
        }
    }

    public static final class attr {
        public static final int buttonTint;
        public static final int gc_orientation;
        public static final int maxHeight;
        public static final int maxWidth;
        public static final int srcCompat;

        static {
            buttonTint = QR.getValue("buttonTint", "attr", "com.quaveza.gcenter.open");
            gc_orientation = QR.getValue("gc_orientation", "attr", "com.quaveza.gcenter.open");
            maxHeight = QR.getValue("maxHeight", "attr", "com.quaveza.gcenter.open");
            maxWidth = QR.getValue("maxWidth", "attr", "com.quaveza.gcenter.open");
            srcCompat = QR.getValue("srcCompat", "attr", "com.quaveza.gcenter.open");
        }
    }

    public static final class anim {
        public static final int gc_sdk_base_close_enter;
        public static final int gc_sdk_base_close_exit;
        public static final int gc_sdk_base_open_enter;
        public static final int gc_sdk_base_open_exit;

        static {
            gc_sdk_base_close_enter = QR.getValue("gc_sdk_base_close_enter", "anim", "com.quaveza.gcenter.open");
            gc_sdk_base_close_exit = QR.getValue("gc_sdk_base_close_exit", "anim", "com.quaveza.gcenter.open");
            gc_sdk_base_open_enter = QR.getValue("gc_sdk_base_open_enter", "anim", "com.quaveza.gcenter.open");
            gc_sdk_base_open_exit = QR.getValue("gc_sdk_base_open_exit", "anim", "com.quaveza.gcenter.open");
        }
    }
}

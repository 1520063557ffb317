package cn.privenex.sdk.ui.BannerStyle.expand;

/**
 * 原生banner样式的公共尺寸(dp)与字体(sp)
 */
public class ExStyleConfig {

    /**
     * All margins here are in dp and must go through PixelUtils.dp2px before being used as pixel
     * values.
     */
    public static class Margin {
        public static final int TITLE_MARGIN_LEFT = 15;
        public static final int TITLE_MARGIN_RIGHT = 15;
        public static final int PUREIMAGE_MARGIN_TOP = 8;
        public static final int SIGN_MARGIN_LEFT = 15;
        public static final int SIGN_MARGIN_RIGHT = 15;
        public static final int SIGN_MARGIN_TOP = 8;
        /**
         * 标签文字与其后文字的间距
         */
        public static final int SIGN_LABEL_MARGIN_RIGHT = 4;
        /**
         * 圆角标签与其后文字的间距
         */
        public static final int SIGN_TAG_MARGIN_RIGHT = 6;
    }

    public static class Font {
        public static final boolean TITLE_BOLD = false;
        /**
         * A plain sp value, which is how TextView.setTextSize(float) reads a bare number.
         */
        public static final float TITLE_SIZE = 17;
    }

    public static class Size {
        /**
         * 图片组的高度, 与三图轮播的图高一致
         */
        public static final int IMAGEGROUP_HEIGHT = 74;
    }
}

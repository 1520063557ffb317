package com.quaveza.gcenter.location;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int AlphaDialog = 0x7f0f0002;
        public static final int Animation_Translucent_Style = 0x7f0f0007;
        public static final int TransDialog = 0x7f0f0198;
        public static final int Translucent = 0x7f0f0199;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0e0049;

        private string() {
        }
    }

    public static final class mipmap {
        public static final int icon_close_notify_open = 0x7f0c000f;
        public static final int icon_success_green_big = 0x7f0c0010;
        public static final int img_loading = 0x7f0c0012;
        public static final int img_loading_default = 0x7f0c0013;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int dialog_confirm_result = 0x7f0b0058;
        public static final int dialog_net_notice = 0x7f0b005a;
        public static final int fragment_base = 0x7f0b005c;

        private layout() {
        }
    }

    public static final class id {
        public static final int dcr_img_close = 0x7f080123;
        public static final int dcr_img_title = 0x7f080124;
        public static final int dcr_lin_content = 0x7f080125;
        public static final int dcr_text_desc = 0x7f080126;
        public static final int dcr_text_title = 0x7f080127;
        public static final int dcr_view_btn_top_diving = 0x7f080128;
        public static final int dialognn_img_bg = 0x7f080132;
        public static final int dialognn_text_content = 0x7f080133;
        public static final int du_btn_cancel = 0x7f08013a;
        public static final int du_btn_confirm = 0x7f08013b;
        public static final int du_view_btn_diving = 0x7f08013c;
        public static final int fragment_base_tip = 0x7f080167;

        private id() {
        }
    }

    public static final class drawable {
        public static final int bg_6d63a0a = 0x7f0700ce;
        public static final int bg_94faad4 = 0x7f0700cf;
        public static final int corner_white_bg = 0x7f0700d3;
        public static final int dialog_confirm_result_bt_normal = 0x7f0700de;
        public static final int dialog_confirm_result_bt_selected = 0x7f0700df;
        public static final int dialog_confirm_result_btn_left_normal = 0x7f0700e0;
        public static final int dialog_confirm_result_btn_left_selected = 0x7f0700e1;
        public static final int dialog_confirm_result_btn_normal = 0x7f0700e2;
        public static final int dialog_confirm_result_btn_right_normal = 0x7f0700e3;
        public static final int dialog_confirm_result_btn_right_selected = 0x7f0700e4;
        public static final int dialog_confirm_result_btn_selected = 0x7f0700e5;
        public static final int net_notice_bg = 0x7f0702aa;
        public static final int selector_confirm_result = 0x7f0702d7;
        public static final int selector_confirm_result_left = 0x7f0702d8;
        public static final int selector_confirm_result_one = 0x7f0702d9;
        public static final int selector_confirm_result_right = 0x7f0702da;
        public static final int selector_confirm_white = 0x7f0702db;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int text_15dp = 0x7f06011f;
        public static final int text_big_20dp = 0x7f060120;
        public static final int text_big_24dp = 0x7f060121;
        public static final int text_big_30dp = 0x7f060122;
        public static final int text_l_16dp = 0x7f060123;
        public static final int text_m_12dp = 0x7f060124;
        public static final int text_normal_18dp = 0x7f060125;

        private dimen() {
        }
    }

    public static final class color {
        public static final int color_image_load_error = 0x7f050051;
        public static final int color_image_loading = 0x7f050052;
        public static final int dialog_desc_color = 0x7f050060;
        public static final int gray = 0x7f0500b8;
        public static final int gray_63 = 0x7f0500b9;
        public static final int gray_999999 = 0x7f0500ba;
        public static final int gray_9b = 0x7f0500bb;
        public static final int gray_a1 = 0x7f0500bc;
        public static final int gray_a3a3a3 = 0x7f0500bd;
        public static final int gray_a9 = 0x7f0500be;
        public static final int gray_b1 = 0x7f0500bf;
        public static final int gray_d2 = 0x7f0500c0;
        public static final int gray_d5 = 0x7f0500c1;
        public static final int gray_dadada = 0x7f0500c2;
        public static final int gray_f2 = 0x7f0500c3;
        public static final int gray_f7 = 0x7f0500c4;
        public static final int gray_fa = 0x7f0500c5;
        public static final int gray_stroke = 0x7f0500c6;
        public static final int green_main_35AF5D = 0x7f0500c7;
        public static final int green_main_35AF5D_30 = 0x7f0500c8;
        public static final int textGray = 0x7f05016e;
        public static final int textNormal = 0x7f05016f;
        public static final int trans = 0x7f050172;
        public static final int white = 0x7f0501bb;

        private color() {
        }
    }
}

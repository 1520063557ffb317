package com.quaveza.gcenter.platform;

import com.quaveza.gcenter.source_loader.QR;

public final class R {

    public static final class animator {
        public static final int gc_anim_slide_left_in =
                QR.getValue("gc_anim_slide_left_in", "animator", "com.quaveza.gcenter.open");
        public static final int gc_anim_slide_left_out =
                QR.getValue("gc_anim_slide_left_out", "animator", "com.quaveza.gcenter.open");
        public static final int gc_anim_slide_right_in =
                QR.getValue("gc_anim_slide_right_in", "animator", "com.quaveza.gcenter.open");
        public static final int gc_anim_slide_right_out =
                QR.getValue("gc_anim_slide_right_out", "animator", "com.quaveza.gcenter.open");
    }

    public static final class anim {
        public static final int gc_anim_slide_left_in =
                QR.getValue("gc_anim_slide_left_in", "anim", "com.quaveza.gcenter.open");
        public static final int gc_anim_slide_left_out =
                QR.getValue("gc_anim_slide_left_out", "anim", "com.quaveza.gcenter.open");
        public static final int gc_anim_slide_right_in =
                QR.getValue("gc_anim_slide_right_in", "anim", "com.quaveza.gcenter.open");
        public static final int gc_anim_slide_right_out =
                QR.getValue("gc_anim_slide_right_out", "anim", "com.quaveza.gcenter.open");
        public static final int gc_float_anim_round_rotate =
                QR.getValue("gc_float_anim_round_rotate", "anim", "com.quaveza.gcenter.open");
        public static final int gc_float_anim_scale_welfare =
                QR.getValue("gc_float_anim_scale_welfare", "anim", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_close_enter =
                QR.getValue("gc_sdk_base_close_enter", "anim", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_close_exit =
                QR.getValue("gc_sdk_base_close_exit", "anim", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_open_enter =
                QR.getValue("gc_sdk_base_open_enter", "anim", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_open_exit =
                QR.getValue("gc_sdk_base_open_exit", "anim", "com.quaveza.gcenter.open");
    }

    public static final class attr {
        public static final int buttonTint =
                QR.getValue("buttonTint", "attr", "com.quaveza.gcenter.open");
        public static final int gc_orientation =
                QR.getValue("gc_orientation", "attr", "com.quaveza.gcenter.open");
        public static final int maxHeight =
                QR.getValue("maxHeight", "attr", "com.quaveza.gcenter.open");
        public static final int maxWidth =
                QR.getValue("maxWidth", "attr", "com.quaveza.gcenter.open");
        public static final int srcCompat =
                QR.getValue("srcCompat", "attr", "com.quaveza.gcenter.open");
        public static final int strokeBackground =
                QR.getValue("strokeBackground", "attr", "com.quaveza.gcenter.open");
        public static final int strokeHeight =
                QR.getValue("strokeHeight", "attr", "com.quaveza.gcenter.open");
        public static final int strokeLength =
                QR.getValue("strokeLength", "attr", "com.quaveza.gcenter.open");
        public static final int strokePadding =
                QR.getValue("strokePadding", "attr", "com.quaveza.gcenter.open");
        public static final int strokeWidth =
                QR.getValue("strokeWidth", "attr", "com.quaveza.gcenter.open");
    }

    public static final class color {
        public static final int gc_colorAccent =
                QR.getValue("gc_colorAccent", "color", "com.quaveza.gcenter.open");
        public static final int gc_colorPrimary =
                QR.getValue("gc_colorPrimary", "color", "com.quaveza.gcenter.open");
        public static final int gc_colorPrimaryDark =
                QR.getValue("gc_colorPrimaryDark", "color", "com.quaveza.gcenter.open");
        public static final int gc_color_bg_gray =
                QR.getValue("gc_color_bg_gray", "color", "com.quaveza.gcenter.open");
        public static final int gc_color_black =
                QR.getValue("gc_color_black", "color", "com.quaveza.gcenter.open");
        public static final int gc_color_button_normal =
                QR.getValue("gc_color_button_normal", "color", "com.quaveza.gcenter.open");
        public static final int gc_color_button_pressed =
                QR.getValue("gc_color_button_pressed", "color", "com.quaveza.gcenter.open");
        public static final int gc_color_light_gray =
                QR.getValue("gc_color_light_gray", "color", "com.quaveza.gcenter.open");
        public static final int gc_color_text_gray =
                QR.getValue("gc_color_text_gray", "color", "com.quaveza.gcenter.open");
        public static final int gc_color_white =
                QR.getValue("gc_color_white", "color", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_day =
                QR.getValue("gc_cpc_floating_day", "color", "com.quaveza.gcenter.open");
        public static final int gc_danger_color =
                QR.getValue("gc_danger_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_dialog_desc_color =
                QR.getValue("gc_dialog_desc_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_dialog_title_color =
                QR.getValue("gc_dialog_title_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_disabled_color =
                QR.getValue("gc_disabled_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_center_bg =
                QR.getValue("gc_float_center_bg", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_center_bg_trans =
                QR.getValue("gc_float_center_bg_trans", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_color_625C5B =
                QR.getValue("gc_float_color_625C5B", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_color_BC321D =
                QR.getValue("gc_float_color_BC321D", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_color_trans =
                QR.getValue("gc_float_color_trans", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_color_white =
                QR.getValue("gc_float_color_white", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_day =
                QR.getValue("gc_float_cpc_floating_day", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_common_sub_text =
                QR.getValue("gc_float_skin_color_common_sub_text", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_common_text =
                QR.getValue("gc_float_skin_color_common_text", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_common_title =
                QR.getValue("gc_float_skin_color_common_title", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_coupon_money =
                QR.getValue("gc_float_skin_color_coupon_money", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_decoration =
                QR.getValue("gc_float_skin_color_decoration", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_feed_btn =
                QR.getValue("gc_float_skin_color_feed_btn", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_line =
                QR.getValue("gc_float_skin_color_line", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_tips =
                QR.getValue("gc_float_skin_color_tips", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_sub_btn_text =
                QR.getValue("gc_float_skin_sub_btn_text", "color", "com.quaveza.gcenter.open");
        public static final int gc_game_login_btn_left =
                QR.getValue("gc_game_login_btn_left", "color", "com.quaveza.gcenter.open");
        public static final int gc_game_login_btn_left_color =
                QR.getValue("gc_game_login_btn_left_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_game_login_btn_right =
                QR.getValue("gc_game_login_btn_right", "color", "com.quaveza.gcenter.open");
        public static final int gc_game_login_btn_right_color =
                QR.getValue("gc_game_login_btn_right_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_game_login_btn_right_color_half =
                QR.getValue("gc_game_login_btn_right_color_half", "color", "com.quaveza.gcenter.open");
        public static final int gc_highlight_color =
                QR.getValue("gc_highlight_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_login_color_transparent =
                QR.getValue("gc_login_color_transparent", "color", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_btn_account_login_color =
                QR.getValue("gc_login_skin_btn_account_login_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_btn_register_login_color =
                QR.getValue("gc_login_skin_btn_register_login_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_btn_wx_login_color =
                QR.getValue("gc_login_skin_btn_wx_login_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_edit_color =
                QR.getValue("gc_login_skin_edit_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_edit_hint_color =
                QR.getValue("gc_login_skin_edit_hint_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_get_v_code =
                QR.getValue("gc_login_skin_get_v_code", "color", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_history_item_color =
                QR.getValue("gc_login_skin_history_item_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_sub_color =
                QR.getValue("gc_login_skin_sub_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_sub_gray_color =
                QR.getValue("gc_login_skin_sub_gray_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_sub_high_light_color =
                QR.getValue("gc_login_skin_sub_high_light_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_title_color =
                QR.getValue("gc_login_skin_title_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_q_bg_system_bar =
                QR.getValue("gc_q_bg_system_bar", "color", "com.quaveza.gcenter.open");
        public static final int gc_q_white_ff =
                QR.getValue("gc_q_white_ff", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_666666 =
                QR.getValue("gc_sdk_base_666666", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_999999 =
                QR.getValue("gc_sdk_base_999999", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_color_answer_common_stroke =
                QR.getValue("gc_sdk_base_color_answer_common_stroke", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_color_answer_select_bg =
                QR.getValue("gc_sdk_base_color_answer_select_bg", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_color_answer_select_bg_blue =
                QR.getValue("gc_sdk_base_color_answer_select_bg_blue", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_color_answer_select_stroke =
                QR.getValue("gc_sdk_base_color_answer_select_stroke", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_color_answer_select_stroke_blue =
                QR.getValue("gc_sdk_base_color_answer_select_stroke_blue", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_color_gray =
                QR.getValue("gc_sdk_base_color_gray", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_color_quest_select =
                QR.getValue("gc_sdk_base_color_quest_select", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_color_quest_select_female =
                QR.getValue("gc_sdk_base_color_quest_select_female", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_color_quest_select_mam =
                QR.getValue("gc_sdk_base_color_quest_select_mam", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_color_quest_un_select =
                QR.getValue("gc_sdk_base_color_quest_un_select", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_title_color =
                QR.getValue("gc_sdk_base_title_color", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_title_gray =
                QR.getValue("gc_sdk_base_title_gray", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_trans =
                QR.getValue("gc_sdk_base_trans", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_color_skin_btn =
                QR.getValue("gc_sdk_color_skin_btn", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_color_skin_btn_gray =
                QR.getValue("gc_sdk_color_skin_btn_gray", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_color_skin_btn_high_light =
                QR.getValue("gc_sdk_color_skin_btn_high_light", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_color_skin_sub_text =
                QR.getValue("gc_sdk_color_skin_sub_text", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_color_skin_sub_text_gray =
                QR.getValue("gc_sdk_color_skin_sub_text_gray", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_color_skin_sub_text_high_light =
                QR.getValue("gc_sdk_color_skin_sub_text_high_light", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_color_skin_text =
                QR.getValue("gc_sdk_color_skin_text", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_color_skin_text_gray =
                QR.getValue("gc_sdk_color_skin_text_gray", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_color_skin_text_high_light =
                QR.getValue("gc_sdk_color_skin_text_high_light", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_color_skin_title =
                QR.getValue("gc_sdk_color_skin_title", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_color_skin_title_gray =
                QR.getValue("gc_sdk_color_skin_title_gray", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_color_skin_title_high_light =
                QR.getValue("gc_sdk_color_skin_title_high_light", "color", "com.quaveza.gcenter.open");
        public static final int gc_sdk_color_trans =
                QR.getValue("gc_sdk_color_trans", "color", "com.quaveza.gcenter.open");
    }

    public static final class drawable {
        public static final int bg_b1ae2a0 =
                QR.getValue("bg_b1ae2a0", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_button_selector =
                QR.getValue("gc_bg_button_selector", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_dialog_identify =
                QR.getValue("gc_bg_dialog_identify", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_download_progress =
                QR.getValue("gc_bg_download_progress", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_drawable_disable =
                QR.getValue("gc_bg_drawable_disable", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_drawable_edit =
                QR.getValue("gc_bg_drawable_edit", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_drawable_light_gray =
                QR.getValue("gc_bg_drawable_light_gray", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_drawable_lot =
                QR.getValue("gc_bg_drawable_lot", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_drawable_orange =
                QR.getValue("gc_bg_drawable_orange", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_drawable_pink =
                QR.getValue("gc_bg_drawable_pink", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_drawable_r_pink =
                QR.getValue("gc_bg_drawable_r_pink", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_drawable_red =
                QR.getValue("gc_bg_drawable_red", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_drawable_shadow_bottom =
                QR.getValue("gc_bg_drawable_shadow_bottom", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_drawable_tran_gray =
                QR.getValue("gc_bg_drawable_tran_gray", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_drawable_white =
                QR.getValue("gc_bg_drawable_white", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_drawable_yellow =
                QR.getValue("gc_bg_drawable_yellow", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_edit_light_gray =
                QR.getValue("gc_bg_edit_light_gray", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_stork_orange =
                QR.getValue("gc_bg_stork_orange", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_bg_stork_yellow =
                QR.getValue("gc_bg_stork_yellow", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_button_normal =
                QR.getValue("gc_button_normal", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_button_pressed =
                QR.getValue("gc_button_pressed", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_close_area =
                QR.getValue("gc_float_bg_close_area", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_dialog_withdraw_log =
                QR.getValue("gc_float_bg_dialog_withdraw_log", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_geticket =
                QR.getValue("gc_float_bg_geticket", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_line =
                QR.getValue("gc_float_bg_line", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_withdraw =
                QR.getValue("gc_float_bg_withdraw", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_withdraw_1 =
                QR.getValue("gc_float_bg_withdraw_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_withdraw_2 =
                QR.getValue("gc_float_bg_withdraw_2", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_withdraw_log =
                QR.getValue("gc_float_bg_withdraw_log", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_already_sign =
                QR.getValue("gc_float_cpc_already_sign", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_float_progress_bg =
                QR.getValue("gc_float_cpc_float_progress_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_bg =
                QR.getValue("gc_float_cpc_floating_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_bt_exchange =
                QR.getValue("gc_float_cpc_floating_bt_exchange", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_bt_sign =
                QR.getValue("gc_float_cpc_floating_bt_sign", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_close =
                QR.getValue("gc_float_cpc_floating_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_diamond =
                QR.getValue("gc_float_cpc_floating_diamond", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_gray_diamond =
                QR.getValue("gc_float_cpc_floating_gray_diamond", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_sign_dialog_bg =
                QR.getValue("gc_float_cpc_floating_sign_dialog_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_toast_bg =
                QR.getValue("gc_float_cpc_floating_toast_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_trans_bg =
                QR.getValue("gc_float_cpc_floating_trans_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_drawable_red_dot =
                QR.getValue("gc_float_drawable_red_dot", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_close =
                QR.getValue("gc_float_icon_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_close_red =
                QR.getValue("gc_float_icon_close_red", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_close_text =
                QR.getValue("gc_float_icon_close_text", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_coupon =
                QR.getValue("gc_float_icon_coupon", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_coupon_white =
                QR.getValue("gc_float_icon_coupon_white", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_dot_red =
                QR.getValue("gc_float_icon_dot_red", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_freeze =
                QR.getValue("gc_float_icon_freeze", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_get =
                QR.getValue("gc_float_icon_get", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_get_ticket =
                QR.getValue("gc_float_icon_get_ticket", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_clock_in =
                QR.getValue("gc_float_icon_geticket_clock_in", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_clock_in_1 =
                QR.getValue("gc_float_icon_geticket_clock_in_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_clock_in_unable =
                QR.getValue("gc_float_icon_geticket_clock_in_unable", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_download =
                QR.getValue("gc_float_icon_geticket_download", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_download_1 =
                QR.getValue("gc_float_icon_geticket_download_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_get =
                QR.getValue("gc_float_icon_geticket_get", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_get_1 =
                QR.getValue("gc_float_icon_geticket_get_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_watch =
                QR.getValue("gc_float_icon_geticket_watch", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_watch_1 =
                QR.getValue("gc_float_icon_geticket_watch_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_watch_unable =
                QR.getValue("gc_float_icon_geticket_watch_unable", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_withdraw =
                QR.getValue("gc_float_icon_geticket_withdraw", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_gift =
                QR.getValue("gc_float_icon_gift", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_gift_default =
                QR.getValue("gc_float_icon_gift_default", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_gift_white =
                QR.getValue("gc_float_icon_gift_white", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_land_close =
                QR.getValue("gc_float_icon_land_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_light =
                QR.getValue("gc_float_icon_light", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_message =
                QR.getValue("gc_float_icon_message", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_message_white =
                QR.getValue("gc_float_icon_message_white", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_no_notice =
                QR.getValue("gc_float_icon_no_notice", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_persion =
                QR.getValue("gc_float_icon_persion", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_persion_white =
                QR.getValue("gc_float_icon_persion_white", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_roll_1 =
                QR.getValue("gc_float_icon_roll_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_roll_2 =
                QR.getValue("gc_float_icon_roll_2", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_sign =
                QR.getValue("gc_float_icon_sign", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_task =
                QR.getValue("gc_float_icon_task", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_task_bg =
                QR.getValue("gc_float_icon_task_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_task_bg_item =
                QR.getValue("gc_float_icon_task_bg_item", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_task_get =
                QR.getValue("gc_float_icon_task_get", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_task_get_1 =
                QR.getValue("gc_float_icon_task_get_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_task_get_unable =
                QR.getValue("gc_float_icon_task_get_unable", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_task_withdraw =
                QR.getValue("gc_float_icon_task_withdraw", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_tips =
                QR.getValue("gc_float_icon_tips", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_trans =
                QR.getValue("gc_float_icon_trans", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_trans_left =
                QR.getValue("gc_float_icon_trans_left", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_trans_right =
                QR.getValue("gc_float_icon_trans_right", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_un_read =
                QR.getValue("gc_float_icon_un_read", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_unfold =
                QR.getValue("gc_float_icon_unfold", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_welfare =
                QR.getValue("gc_float_icon_welfare", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_welfare_circle =
                QR.getValue("gc_float_icon_welfare_circle", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_withdraw =
                QR.getValue("gc_float_icon_withdraw", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_withdraw_close =
                QR.getValue("gc_float_icon_withdraw_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_withdraw_log_back =
                QR.getValue("gc_float_icon_withdraw_log_back", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_withdraw_log_roll =
                QR.getValue("gc_float_icon_withdraw_log_roll", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_withdraw_text =
                QR.getValue("gc_float_icon_withdraw_text", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_wtihdraw_enable =
                QR.getValue("gc_float_icon_wtihdraw_enable", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_wtihdraw_lable_1 =
                QR.getValue("gc_float_icon_wtihdraw_lable_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_wtihdraw_lable_2 =
                QR.getValue("gc_float_icon_wtihdraw_lable_2", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_wtihdraw_unenable =
                QR.getValue("gc_float_icon_wtihdraw_unenable", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_red_dot =
                QR.getValue("gc_float_red_dot", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_shape_withdraw_orange =
                QR.getValue("gc_float_shape_withdraw_orange", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_coupon =
                QR.getValue("gc_float_skin_bar_icon_coupon", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_coupon_selected =
                QR.getValue("gc_float_skin_bar_icon_coupon_selected", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_gift =
                QR.getValue("gc_float_skin_bar_icon_gift", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_gift_select =
                QR.getValue("gc_float_skin_bar_icon_gift_select", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_message =
                QR.getValue("gc_float_skin_bar_icon_message", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_message_selected =
                QR.getValue("gc_float_skin_bar_icon_message_selected", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_person =
                QR.getValue("gc_float_skin_bar_icon_person", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_person_selected =
                QR.getValue("gc_float_skin_bar_icon_person_selected", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_red_dot =
                QR.getValue("gc_float_skin_bar_icon_red_dot", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_center_background =
                QR.getValue("gc_float_skin_center_background", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_center_bg =
                QR.getValue("gc_float_skin_center_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_coupon_bg =
                QR.getValue("gc_float_skin_coupon_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_gift_bg =
                QR.getValue("gc_float_skin_gift_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_icon_close =
                QR.getValue("gc_float_skin_icon_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_icon_empty =
                QR.getValue("gc_float_skin_icon_empty", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_icon_identify_state_ed =
                QR.getValue("gc_float_skin_icon_identify_state_ed", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_icon_identify_state_ing =
                QR.getValue("gc_float_skin_icon_identify_state_ing", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_icon_identify_state_un =
                QR.getValue("gc_float_skin_icon_identify_state_un", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_page_bg =
                QR.getValue("gc_float_skin_page_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_sub_btn =
                QR.getValue("gc_float_skin_sub_btn", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_cert =
                QR.getValue("gc_icon_cert", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_clock =
                QR.getValue("gc_icon_clock", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_fail =
                QR.getValue("gc_icon_fail", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_female =
                QR.getValue("gc_icon_female", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_female_selected =
                QR.getValue("gc_icon_female_selected", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_go_back =
                QR.getValue("gc_icon_go_back", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_identify_card =
                QR.getValue("gc_icon_identify_card", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_identify_name =
                QR.getValue("gc_icon_identify_name", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_man =
                QR.getValue("gc_icon_man", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_man_selected =
                QR.getValue("gc_icon_man_selected", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_next_gray =
                QR.getValue("gc_icon_next_gray", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_next_orange =
                QR.getValue("gc_icon_next_orange", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_notice_close =
                QR.getValue("gc_icon_notice_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_permission_audio =
                QR.getValue("gc_icon_permission_audio", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_permission_body =
                QR.getValue("gc_icon_permission_body", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_permission_calendar =
                QR.getValue("gc_icon_permission_calendar", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_permission_camera =
                QR.getValue("gc_icon_permission_camera", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_permission_contacts =
                QR.getValue("gc_icon_permission_contacts", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_permission_dot =
                QR.getValue("gc_icon_permission_dot", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_permission_location =
                QR.getValue("gc_icon_permission_location", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_permission_phone_call =
                QR.getValue("gc_icon_permission_phone_call", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_permission_phone_record =
                QR.getValue("gc_icon_permission_phone_record", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_permission_phone_state =
                QR.getValue("gc_icon_permission_phone_state", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_permission_storage =
                QR.getValue("gc_icon_permission_storage", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_select_blue =
                QR.getValue("gc_icon_select_blue", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_select_green =
                QR.getValue("gc_icon_select_green", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_icon_select_red =
                QR.getValue("gc_icon_select_red", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_img_splash =
                QR.getValue("gc_img_splash", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_img_splash_icon =
                QR.getValue("gc_img_splash_icon", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_account =
                QR.getValue("gc_login_account", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_arrow =
                QR.getValue("gc_login_arrow", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_back =
                QR.getValue("gc_login_back", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_bg_image_vcode_select =
                QR.getValue("gc_login_bg_image_vcode_select", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_bg_image_vcode_unselect =
                QR.getValue("gc_login_bg_image_vcode_unselect", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_checked =
                QR.getValue("gc_login_checked", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_close =
                QR.getValue("gc_login_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_edit =
                QR.getValue("gc_login_edit", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_icon_img_err =
                QR.getValue("gc_login_icon_img_err", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_phone =
                QR.getValue("gc_login_phone", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_phone_2 =
                QR.getValue("gc_login_phone_2", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_refresh =
                QR.getValue("gc_login_refresh", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_select_check =
                QR.getValue("gc_login_select_check", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_select_image_v_code =
                QR.getValue("gc_login_select_image_v_code", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_bg_history_item =
                QR.getValue("gc_login_skin_bg_history_item", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_btn_account_login =
                QR.getValue("gc_login_skin_btn_account_login", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_btn_register_login =
                QR.getValue("gc_login_skin_btn_register_login", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_btn_wx_login =
                QR.getValue("gc_login_skin_btn_wx_login", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_dialog_bg =
                QR.getValue("gc_login_skin_dialog_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_skin_edit_bg =
                QR.getValue("gc_login_skin_edit_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_unchecked =
                QR.getValue("gc_login_unchecked", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_wx =
                QR.getValue("gc_login_wx", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_login_wx_2 =
                QR.getValue("gc_login_wx_2", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_priweb_back_black =
                QR.getValue("gc_priweb_back_black", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_answer_text_common =
                QR.getValue("gc_sdk_base_answer_text_common", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_answer_text_select_blue =
                QR.getValue("gc_sdk_base_answer_text_select_blue", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_answer_text_select_pink =
                QR.getValue("gc_sdk_base_answer_text_select_pink", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_atx_bg =
                QR.getValue("gc_sdk_base_atx_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_bg_btn_gray =
                QR.getValue("gc_sdk_base_bg_btn_gray", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_bg_lite_gray =
                QR.getValue("gc_sdk_base_bg_lite_gray", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_bg_white =
                QR.getValue("gc_sdk_base_bg_white", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_icon_close =
                QR.getValue("gc_sdk_base_icon_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_icon_title_upgrade =
                QR.getValue("gc_sdk_base_icon_title_upgrade", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_img_user_label_bg =
                QR.getValue("gc_sdk_base_img_user_label_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_no_internet =
                QR.getValue("gc_sdk_base_no_internet", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_pic_loading =
                QR.getValue("gc_sdk_base_pic_loading", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_pic_teen_protect =
                QR.getValue("gc_sdk_base_pic_teen_protect", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_progress_bg =
                QR.getValue("gc_sdk_base_progress_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_progress_con =
                QR.getValue("gc_sdk_base_progress_con", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_progress_con_100 =
                QR.getValue("gc_sdk_base_progress_con_100", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_splash_close =
                QR.getValue("gc_sdk_base_splash_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_bg_btn_close_circle =
                QR.getValue("gc_sdk_bg_btn_close_circle", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_bg_btn_type_one =
                QR.getValue("gc_sdk_bg_btn_type_one", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_bg_lip =
                QR.getValue("gc_sdk_bg_lip", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_bg_privacy_dialog =
                QR.getValue("gc_sdk_bg_privacy_dialog", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_bg_progress_d =
                QR.getValue("gc_sdk_bg_progress_d", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_bg_progress_t =
                QR.getValue("gc_sdk_bg_progress_t", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_bg_radius_gray =
                QR.getValue("gc_sdk_bg_radius_gray", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_bg_split_line =
                QR.getValue("gc_sdk_bg_split_line", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_skin_btn =
                QR.getValue("gc_sdk_skin_btn", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_skin_btn_gray =
                QR.getValue("gc_sdk_skin_btn_gray", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_skin_btn_high_light =
                QR.getValue("gc_sdk_skin_btn_high_light", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_skin_dialog_bg =
                QR.getValue("gc_sdk_skin_dialog_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_skin_edit_bg =
                QR.getValue("gc_sdk_skin_edit_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_title_get_per =
                QR.getValue("gc_sdk_title_get_per", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_title_per_body =
                QR.getValue("gc_sdk_title_per_body", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_title_per_calendar =
                QR.getValue("gc_sdk_title_per_calendar", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_title_per_camera =
                QR.getValue("gc_sdk_title_per_camera", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_title_per_contacts =
                QR.getValue("gc_sdk_title_per_contacts", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_title_per_locate =
                QR.getValue("gc_sdk_title_per_locate", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_title_per_mike =
                QR.getValue("gc_sdk_title_per_mike", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_title_per_phone_call =
                QR.getValue("gc_sdk_title_per_phone_call", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_title_per_phone_record =
                QR.getValue("gc_sdk_title_per_phone_record", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_title_per_phone_state =
                QR.getValue("gc_sdk_title_per_phone_state", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_title_per_record =
                QR.getValue("gc_sdk_title_per_record", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_title_per_store =
                QR.getValue("gc_sdk_title_per_store", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_title_privacy =
                QR.getValue("gc_sdk_title_privacy", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_title_privacy_update =
                QR.getValue("gc_sdk_title_privacy_update", "drawable", "com.quaveza.gcenter.open");
        public static final int plat_qtt_bg_button_confirm =
                QR.getValue("plat_qtt_bg_button_confirm", "drawable", "com.quaveza.gcenter.open");
        public static final int plat_qtt_bg_withdraw =
                QR.getValue("plat_qtt_bg_withdraw", "drawable", "com.quaveza.gcenter.open");
        public static final int plat_qtt_bg_withdraw_card =
                QR.getValue("plat_qtt_bg_withdraw_card", "drawable", "com.quaveza.gcenter.open");
        public static final int plat_qtt_bg_withdraw_confirm_area =
                QR.getValue("plat_qtt_bg_withdraw_confirm_area", "drawable", "com.quaveza.gcenter.open");
        public static final int plat_qtt_bg_withdraw_node =
                QR.getValue("plat_qtt_bg_withdraw_node", "drawable", "com.quaveza.gcenter.open");
        public static final int plat_qtt_bg_withdraw_selected =
                QR.getValue("plat_qtt_bg_withdraw_selected", "drawable", "com.quaveza.gcenter.open");
        public static final int plat_qtt_bg_withdraw_stork =
                QR.getValue("plat_qtt_bg_withdraw_stork", "drawable", "com.quaveza.gcenter.open");
        public static final int plat_qtt_icon_back =
                QR.getValue("plat_qtt_icon_back", "drawable", "com.quaveza.gcenter.open");
        public static final int plat_qtt_icon_pay_wx =
                QR.getValue("plat_qtt_icon_pay_wx", "drawable", "com.quaveza.gcenter.open");
        public static final int plat_qtt_icon_pay_zfb =
                QR.getValue("plat_qtt_icon_pay_zfb", "drawable", "com.quaveza.gcenter.open");
        public static final int plat_qtt_icon_right =
                QR.getValue("plat_qtt_icon_right", "drawable", "com.quaveza.gcenter.open");
        public static final int plat_qtt_icon_selected =
                QR.getValue("plat_qtt_icon_selected", "drawable", "com.quaveza.gcenter.open");
        public static final int plat_qtt_icon_wallet =
                QR.getValue("plat_qtt_icon_wallet", "drawable", "com.quaveza.gcenter.open");
        public static final int pri_web_progress =
                QR.getValue("pri_web_progress", "drawable", "com.quaveza.gcenter.open");
        public static final int spark_lite_dialog_upgrade_bg =
                QR.getValue("spark_lite_dialog_upgrade_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int spark_lite_fake_ic_launcher =
                QR.getValue("spark_lite_fake_ic_launcher", "drawable", "com.quaveza.gcenter.open");
    }

    public static final class id {
        public static final int ad_container =
                QR.getValue("ad_container", "id", "com.quaveza.gcenter.open");
        public static final int ad_splash_close =
                QR.getValue("ad_splash_close", "id", "com.quaveza.gcenter.open");
        public static final int ad_splash_progress =
                QR.getValue("ad_splash_progress", "id", "com.quaveza.gcenter.open");
        public static final int ad_splash_text =
                QR.getValue("ad_splash_text", "id", "com.quaveza.gcenter.open");
        public static final int ad_splash_view =
                QR.getValue("ad_splash_view", "id", "com.quaveza.gcenter.open");
        public static final int anchor =
                QR.getValue("anchor", "id", "com.quaveza.gcenter.open");
        public static final int answer_icon =
                QR.getValue("answer_icon", "id", "com.quaveza.gcenter.open");
        public static final int answer_title =
                QR.getValue("answer_title", "id", "com.quaveza.gcenter.open");
        public static final int banner_ad_container =
                QR.getValue("banner_ad_container", "id", "com.quaveza.gcenter.open");
        public static final int btConfirm =
                QR.getValue("btConfirm", "id", "com.quaveza.gcenter.open");
        public static final int bt_cancel =
                QR.getValue("bt_cancel", "id", "com.quaveza.gcenter.open");
        public static final int bt_close =
                QR.getValue("bt_close", "id", "com.quaveza.gcenter.open");
        public static final int bt_confirm =
                QR.getValue("bt_confirm", "id", "com.quaveza.gcenter.open");
        public static final int bt_disagree =
                QR.getValue("bt_disagree", "id", "com.quaveza.gcenter.open");
        public static final int bt_draw =
                QR.getValue("bt_draw", "id", "com.quaveza.gcenter.open");
        public static final int bt_feed =
                QR.getValue("bt_feed", "id", "com.quaveza.gcenter.open");
        public static final int bt_left =
                QR.getValue("bt_left", "id", "com.quaveza.gcenter.open");
        public static final int bt_login =
                QR.getValue("bt_login", "id", "com.quaveza.gcenter.open");
        public static final int bt_login_page =
                QR.getValue("bt_login_page", "id", "com.quaveza.gcenter.open");
        public static final int bt_logout =
                QR.getValue("bt_logout", "id", "com.quaveza.gcenter.open");
        public static final int bt_ok =
                QR.getValue("bt_ok", "id", "com.quaveza.gcenter.open");
        public static final int bt_pay =
                QR.getValue("bt_pay", "id", "com.quaveza.gcenter.open");
        public static final int bt_right =
                QR.getValue("bt_right", "id", "com.quaveza.gcenter.open");
        public static final int bt_to_privacy =
                QR.getValue("bt_to_privacy", "id", "com.quaveza.gcenter.open");
        public static final int bt_video_ad =
                QR.getValue("bt_video_ad", "id", "com.quaveza.gcenter.open");
        public static final int btn_1 =
                QR.getValue("btn_1", "id", "com.quaveza.gcenter.open");
        public static final int btn_2 =
                QR.getValue("btn_2", "id", "com.quaveza.gcenter.open");
        public static final int btn_agree =
                QR.getValue("btn_agree", "id", "com.quaveza.gcenter.open");
        public static final int btn_confirm =
                QR.getValue("btn_confirm", "id", "com.quaveza.gcenter.open");
        public static final int btn_disagree =
                QR.getValue("btn_disagree", "id", "com.quaveza.gcenter.open");
        public static final int btn_login =
                QR.getValue("btn_login", "id", "com.quaveza.gcenter.open");
        public static final int btn_retry =
                QR.getValue("btn_retry", "id", "com.quaveza.gcenter.open");
        public static final int btn_upgrade =
                QR.getValue("btn_upgrade", "id", "com.quaveza.gcenter.open");
        public static final int btn_upgrade_confirm =
                QR.getValue("btn_upgrade_confirm", "id", "com.quaveza.gcenter.open");
        public static final int btn_upgrade_install =
                QR.getValue("btn_upgrade_install", "id", "com.quaveza.gcenter.open");
        public static final int cbox_agree =
                QR.getValue("cbox_agree", "id", "com.quaveza.gcenter.open");
        public static final int container =
                QR.getValue("container", "id", "com.quaveza.gcenter.open");
        public static final int desc =
                QR.getValue("desc", "id", "com.quaveza.gcenter.open");
        public static final int dialog_container =
                QR.getValue("dialog_container", "id", "com.quaveza.gcenter.open");
        public static final int dt_text_cancel =
                QR.getValue("dt_text_cancel", "id", "com.quaveza.gcenter.open");
        public static final int dt_text_confirm =
                QR.getValue("dt_text_confirm", "id", "com.quaveza.gcenter.open");
        public static final int dt_text_desc =
                QR.getValue("dt_text_desc", "id", "com.quaveza.gcenter.open");
        public static final int dt_text_title =
                QR.getValue("dt_text_title", "id", "com.quaveza.gcenter.open");
        public static final int edit_container =
                QR.getValue("edit_container", "id", "com.quaveza.gcenter.open");
        public static final int error_close =
                QR.getValue("error_close", "id", "com.quaveza.gcenter.open");
        public static final int error_container =
                QR.getValue("error_container", "id", "com.quaveza.gcenter.open");
        public static final int error_id =
                QR.getValue("error_id", "id", "com.quaveza.gcenter.open");
        public static final int error_msg =
                QR.getValue("error_msg", "id", "com.quaveza.gcenter.open");
        public static final int error_title =
                QR.getValue("error_title", "id", "com.quaveza.gcenter.open");
        public static final int et_identify =
                QR.getValue("et_identify", "id", "com.quaveza.gcenter.open");
        public static final int et_identify_card =
                QR.getValue("et_identify_card", "id", "com.quaveza.gcenter.open");
        public static final int et_identify_name =
                QR.getValue("et_identify_name", "id", "com.quaveza.gcenter.open");
        public static final int et_name =
                QR.getValue("et_name", "id", "com.quaveza.gcenter.open");
        public static final int et_new_pwd =
                QR.getValue("et_new_pwd", "id", "com.quaveza.gcenter.open");
        public static final int et_new_pwd_re =
                QR.getValue("et_new_pwd_re", "id", "com.quaveza.gcenter.open");
        public static final int et_old_pwd =
                QR.getValue("et_old_pwd", "id", "com.quaveza.gcenter.open");
        public static final int et_v_code =
                QR.getValue("et_v_code", "id", "com.quaveza.gcenter.open");
        public static final int field_et_card =
                QR.getValue("field_et_card", "id", "com.quaveza.gcenter.open");
        public static final int field_et_name =
                QR.getValue("field_et_name", "id", "com.quaveza.gcenter.open");
        public static final int flCardDefault =
                QR.getValue("flCardDefault", "id", "com.quaveza.gcenter.open");
        public static final int flCardWx =
                QR.getValue("flCardWx", "id", "com.quaveza.gcenter.open");
        public static final int flCardZfb =
                QR.getValue("flCardZfb", "id", "com.quaveza.gcenter.open");
        public static final int flHeader =
                QR.getValue("flHeader", "id", "com.quaveza.gcenter.open");
        public static final int fl_container =
                QR.getValue("fl_container", "id", "com.quaveza.gcenter.open");
        public static final int fl_downloaded =
                QR.getValue("fl_downloaded", "id", "com.quaveza.gcenter.open");
        public static final int fl_downloading =
                QR.getValue("fl_downloading", "id", "com.quaveza.gcenter.open");
        public static final int fl_un_download =
                QR.getValue("fl_un_download", "id", "com.quaveza.gcenter.open");
        public static final int fl_vc_container =
                QR.getValue("fl_vc_container", "id", "com.quaveza.gcenter.open");
        public static final int fragment_container =
                QR.getValue("fragment_container", "id", "com.quaveza.gcenter.open");
        public static final int game_loading_view_icon =
                QR.getValue("game_loading_view_icon", "id", "com.quaveza.gcenter.open");
        public static final int game_loading_view_name =
                QR.getValue("game_loading_view_name", "id", "com.quaveza.gcenter.open");
        public static final int game_loading_view_text =
                QR.getValue("game_loading_view_text", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_close =
                QR.getValue("gc_cpc_floating_dg_iv_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_exchange =
                QR.getValue("gc_cpc_floating_dg_iv_exchange", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_five =
                QR.getValue("gc_cpc_floating_dg_iv_five", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_five_sign =
                QR.getValue("gc_cpc_floating_dg_iv_five_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_four =
                QR.getValue("gc_cpc_floating_dg_iv_four", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_four_sign =
                QR.getValue("gc_cpc_floating_dg_iv_four_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_one =
                QR.getValue("gc_cpc_floating_dg_iv_one", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_one_sign =
                QR.getValue("gc_cpc_floating_dg_iv_one_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_seven =
                QR.getValue("gc_cpc_floating_dg_iv_seven", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_seven_sign =
                QR.getValue("gc_cpc_floating_dg_iv_seven_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_sign =
                QR.getValue("gc_cpc_floating_dg_iv_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_six =
                QR.getValue("gc_cpc_floating_dg_iv_six", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_six_sign =
                QR.getValue("gc_cpc_floating_dg_iv_six_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_three =
                QR.getValue("gc_cpc_floating_dg_iv_three", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_three_sign =
                QR.getValue("gc_cpc_floating_dg_iv_three_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_two =
                QR.getValue("gc_cpc_floating_dg_iv_two", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_two_sign =
                QR.getValue("gc_cpc_floating_dg_iv_two_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_progress =
                QR.getValue("gc_cpc_floating_dg_progress", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_rl_close =
                QR.getValue("gc_cpc_floating_dg_rl_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_text_five_coin =
                QR.getValue("gc_cpc_floating_dg_text_five_coin", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_text_four_coin =
                QR.getValue("gc_cpc_floating_dg_text_four_coin", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_text_one_coin =
                QR.getValue("gc_cpc_floating_dg_text_one_coin", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_text_seven_coin =
                QR.getValue("gc_cpc_floating_dg_text_seven_coin", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_text_six_coin =
                QR.getValue("gc_cpc_floating_dg_text_six_coin", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_text_three_coin =
                QR.getValue("gc_cpc_floating_dg_text_three_coin", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_text_two_coin =
                QR.getValue("gc_cpc_floating_dg_text_two_coin", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_tv_progress =
                QR.getValue("gc_cpc_floating_dg_tv_progress", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_iv_bg =
                QR.getValue("gc_cpc_floating_iv_bg", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_iv_circle =
                QR.getValue("gc_cpc_floating_iv_circle", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_rl_root =
                QR.getValue("gc_cpc_floating_rl_root", "id", "com.quaveza.gcenter.open");
        public static final int gc_dlg_bg =
                QR.getValue("gc_dlg_bg", "id", "com.quaveza.gcenter.open");
        public static final int gc_dlg_btn_area_hor =
                QR.getValue("gc_dlg_btn_area_hor", "id", "com.quaveza.gcenter.open");
        public static final int gc_dlg_btn_area_ver =
                QR.getValue("gc_dlg_btn_area_ver", "id", "com.quaveza.gcenter.open");
        public static final int gc_dlg_btn_hor_one =
                QR.getValue("gc_dlg_btn_hor_one", "id", "com.quaveza.gcenter.open");
        public static final int gc_dlg_btn_hor_two =
                QR.getValue("gc_dlg_btn_hor_two", "id", "com.quaveza.gcenter.open");
        public static final int gc_dlg_btn_ver_one =
                QR.getValue("gc_dlg_btn_ver_one", "id", "com.quaveza.gcenter.open");
        public static final int gc_dlg_btn_ver_two =
                QR.getValue("gc_dlg_btn_ver_two", "id", "com.quaveza.gcenter.open");
        public static final int gc_dlg_container =
                QR.getValue("gc_dlg_container", "id", "com.quaveza.gcenter.open");
        public static final int gc_dlg_icon =
                QR.getValue("gc_dlg_icon", "id", "com.quaveza.gcenter.open");
        public static final int gc_dlg_msg =
                QR.getValue("gc_dlg_msg", "id", "com.quaveza.gcenter.open");
        public static final int gc_dlg_title =
                QR.getValue("gc_dlg_title", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_bar_item_dot =
                QR.getValue("gc_float_bar_item_dot", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_bar_item_icon =
                QR.getValue("gc_float_bar_item_icon", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_bi_close =
                QR.getValue("gc_float_bi_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_bt_close =
                QR.getValue("gc_float_bt_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_btn_get_ticket =
                QR.getValue("gc_float_btn_get_ticket", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_btn_geticket_right =
                QR.getValue("gc_float_btn_geticket_right", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_btn_sign =
                QR.getValue("gc_float_btn_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_btn_task =
                QR.getValue("gc_float_btn_task", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_btn_withdraw =
                QR.getValue("gc_float_btn_withdraw", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_btn_withdraw_close =
                QR.getValue("gc_float_btn_withdraw_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_btn_withdraw_log =
                QR.getValue("gc_float_btn_withdraw_log", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_center_fragment =
                QR.getValue("gc_float_center_fragment", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_coupon_list =
                QR.getValue("gc_float_coupon_list", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_dot =
                QR.getValue("gc_float_dot", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_btn_withdraw =
                QR.getValue("gc_float_geticket_btn_withdraw", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_close =
                QR.getValue("gc_float_geticket_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_countdown =
                QR.getValue("gc_float_geticket_countdown", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_ll =
                QR.getValue("gc_float_geticket_ll", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_ll_2 =
                QR.getValue("gc_float_geticket_ll_2", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_money =
                QR.getValue("gc_float_geticket_money", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_rl =
                QR.getValue("gc_float_geticket_rl", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_tv_cost =
                QR.getValue("gc_float_geticket_tv_cost", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_tv_desc =
                QR.getValue("gc_float_geticket_tv_desc", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_tv_my_ticket =
                QR.getValue("gc_float_geticket_tv_my_ticket", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_gift_list =
                QR.getValue("gc_float_gift_list", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_icon =
                QR.getValue("gc_float_icon", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_img_geticket_state =
                QR.getValue("gc_float_img_geticket_state", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_img_task_lable =
                QR.getValue("gc_float_img_task_lable", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_img_task_roll =
                QR.getValue("gc_float_img_task_roll", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_img_withdraw_roll =
                QR.getValue("gc_float_img_withdraw_roll", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_img_wtihdraw_lable =
                QR.getValue("gc_float_img_wtihdraw_lable", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_ll_1 =
                QR.getValue("gc_float_ll_1", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_ll_2 =
                QR.getValue("gc_float_ll_2", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_notice_list =
                QR.getValue("gc_float_notice_list", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_side_bar =
                QR.getValue("gc_float_side_bar", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_close =
                QR.getValue("gc_float_task_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_fl =
                QR.getValue("gc_float_task_fl", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_get =
                QR.getValue("gc_float_task_get", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_list =
                QR.getValue("gc_float_task_list", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_ll =
                QR.getValue("gc_float_task_ll", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_ll_withdraw =
                QR.getValue("gc_float_task_ll_withdraw", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_time_fl =
                QR.getValue("gc_float_task_time_fl", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_time_tv =
                QR.getValue("gc_float_task_time_tv", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_tv_memo =
                QR.getValue("gc_float_task_tv_memo", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_withdraw =
                QR.getValue("gc_float_task_withdraw", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_tv_geticket_1 =
                QR.getValue("gc_float_tv_geticket_1", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_tv_geticket_right =
                QR.getValue("gc_float_tv_geticket_right", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_tv_task_lable =
                QR.getValue("gc_float_tv_task_lable", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_tv_withdraw_1 =
                QR.getValue("gc_float_tv_withdraw_1", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_win_close =
                QR.getValue("gc_float_win_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_have_day =
                QR.getValue("gc_float_withdraw_have_day", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_list =
                QR.getValue("gc_float_withdraw_list", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_back =
                QR.getValue("gc_float_withdraw_log_back", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_desc1 =
                QR.getValue("gc_float_withdraw_log_desc1", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_desc2 =
                QR.getValue("gc_float_withdraw_log_desc2", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_desc3 =
                QR.getValue("gc_float_withdraw_log_desc3", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_img_roll =
                QR.getValue("gc_float_withdraw_log_img_roll", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_line =
                QR.getValue("gc_float_withdraw_log_line", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_list =
                QR.getValue("gc_float_withdraw_log_list", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_state =
                QR.getValue("gc_float_withdraw_log_state", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_tv_roll =
                QR.getValue("gc_float_withdraw_log_tv_roll", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_money =
                QR.getValue("gc_float_withdraw_money", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_roll =
                QR.getValue("gc_float_withdraw_roll", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_ticket =
                QR.getValue("gc_float_withdraw_ticket", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_wtihdraw_btn =
                QR.getValue("gc_float_wtihdraw_btn", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_wtihdraw_day =
                QR.getValue("gc_float_wtihdraw_day", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_wtihdraw_roll_desc =
                QR.getValue("gc_float_wtihdraw_roll_desc", "id", "com.quaveza.gcenter.open");
        public static final int horizontal =
                QR.getValue("horizontal", "id", "com.quaveza.gcenter.open");
        public static final int icon =
                QR.getValue("icon", "id", "com.quaveza.gcenter.open");
        public static final int img_back =
                QR.getValue("img_back", "id", "com.quaveza.gcenter.open");
        public static final int img_close =
                QR.getValue("img_close", "id", "com.quaveza.gcenter.open");
        public static final int img_loading =
                QR.getValue("img_loading", "id", "com.quaveza.gcenter.open");
        public static final int img_pri_back =
                QR.getValue("img_pri_back", "id", "com.quaveza.gcenter.open");
        public static final int img_refresh =
                QR.getValue("img_refresh", "id", "com.quaveza.gcenter.open");
        public static final int img_v_code =
                QR.getValue("img_v_code", "id", "com.quaveza.gcenter.open");
        public static final int imv_notice_bg =
                QR.getValue("imv_notice_bg", "id", "com.quaveza.gcenter.open");
        public static final int imv_notice_close =
                QR.getValue("imv_notice_close", "id", "com.quaveza.gcenter.open");
        public static final int ivBack =
                QR.getValue("ivBack", "id", "com.quaveza.gcenter.open");
        public static final int ivBindInfoWx =
                QR.getValue("ivBindInfoWx", "id", "com.quaveza.gcenter.open");
        public static final int ivBindInfoZfb =
                QR.getValue("ivBindInfoZfb", "id", "com.quaveza.gcenter.open");
        public static final int ivDesc =
                QR.getValue("ivDesc", "id", "com.quaveza.gcenter.open");
        public static final int ivSelectedWx =
                QR.getValue("ivSelectedWx", "id", "com.quaveza.gcenter.open");
        public static final int ivSelectedZfb =
                QR.getValue("ivSelectedZfb", "id", "com.quaveza.gcenter.open");
        public static final int iv_back =
                QR.getValue("iv_back", "id", "com.quaveza.gcenter.open");
        public static final int iv_close =
                QR.getValue("iv_close", "id", "com.quaveza.gcenter.open");
        public static final int iv_confirm =
                QR.getValue("iv_confirm", "id", "com.quaveza.gcenter.open");
        public static final int iv_edit_icon =
                QR.getValue("iv_edit_icon", "id", "com.quaveza.gcenter.open");
        public static final int iv_feed_back_red_dot =
                QR.getValue("iv_feed_back_red_dot", "id", "com.quaveza.gcenter.open");
        public static final int iv_freeze =
                QR.getValue("iv_freeze", "id", "com.quaveza.gcenter.open");
        public static final int iv_gift_icon =
                QR.getValue("iv_gift_icon", "id", "com.quaveza.gcenter.open");
        public static final int iv_icon =
                QR.getValue("iv_icon", "id", "com.quaveza.gcenter.open");
        public static final int iv_title =
                QR.getValue("iv_title", "id", "com.quaveza.gcenter.open");
        public static final int iv_upgrade_cancel =
                QR.getValue("iv_upgrade_cancel", "id", "com.quaveza.gcenter.open");
        public static final int list_account =
                QR.getValue("list_account", "id", "com.quaveza.gcenter.open");
        public static final int llBindStateWx =
                QR.getValue("llBindStateWx", "id", "com.quaveza.gcenter.open");
        public static final int llBindStateZfb =
                QR.getValue("llBindStateZfb", "id", "com.quaveza.gcenter.open");
        public static final int llBindWx =
                QR.getValue("llBindWx", "id", "com.quaveza.gcenter.open");
        public static final int llBindZfb =
                QR.getValue("llBindZfb", "id", "com.quaveza.gcenter.open");
        public static final int ll_sw_btn =
                QR.getValue("ll_sw_btn", "id", "com.quaveza.gcenter.open");
        public static final int ll_sw_icon =
                QR.getValue("ll_sw_icon", "id", "com.quaveza.gcenter.open");
        public static final int ll_wx_login =
                QR.getValue("ll_wx_login", "id", "com.quaveza.gcenter.open");
        public static final int notice_msg =
                QR.getValue("notice_msg", "id", "com.quaveza.gcenter.open");
        public static final int notice_msg_back =
                QR.getValue("notice_msg_back", "id", "com.quaveza.gcenter.open");
        public static final int pb_upgrade_progress =
                QR.getValue("pb_upgrade_progress", "id", "com.quaveza.gcenter.open");
        public static final int person_node_btn =
                QR.getValue("person_node_btn", "id", "com.quaveza.gcenter.open");
        public static final int person_node_icon =
                QR.getValue("person_node_icon", "id", "com.quaveza.gcenter.open");
        public static final int person_node_text =
                QR.getValue("person_node_text", "id", "com.quaveza.gcenter.open");
        public static final int person_node_title =
                QR.getValue("person_node_title", "id", "com.quaveza.gcenter.open");
        public static final int pri_wev_view =
                QR.getValue("pri_wev_view", "id", "com.quaveza.gcenter.open");
        public static final int quest_answer =
                QR.getValue("quest_answer", "id", "com.quaveza.gcenter.open");
        public static final int quest_name =
                QR.getValue("quest_name", "id", "com.quaveza.gcenter.open");
        public static final int rl_content =
                QR.getValue("rl_content", "id", "com.quaveza.gcenter.open");
        public static final int rv_login =
                QR.getValue("rv_login", "id", "com.quaveza.gcenter.open");
        public static final int rv_permission =
                QR.getValue("rv_permission", "id", "com.quaveza.gcenter.open");
        public static final int rv_permission_container =
                QR.getValue("rv_permission_container", "id", "com.quaveza.gcenter.open");
        public static final int rv_person =
                QR.getValue("rv_person", "id", "com.quaveza.gcenter.open");
        public static final int rv_question_area =
                QR.getValue("rv_question_area", "id", "com.quaveza.gcenter.open");
        public static final int select_icon =
                QR.getValue("select_icon", "id", "com.quaveza.gcenter.open");
        public static final int sp_line =
                QR.getValue("sp_line", "id", "com.quaveza.gcenter.open");
        public static final int teen_btn_area =
                QR.getValue("teen_btn_area", "id", "com.quaveza.gcenter.open");
        public static final int teen_can_not_close_warn =
                QR.getValue("teen_can_not_close_warn", "id", "com.quaveza.gcenter.open");
        public static final int text_permission =
                QR.getValue("text_permission", "id", "com.quaveza.gcenter.open");
        public static final int title =
                QR.getValue("title", "id", "com.quaveza.gcenter.open");
        public static final int title_menu =
                QR.getValue("title_menu", "id", "com.quaveza.gcenter.open");
        public static final int title_menu_icon =
                QR.getValue("title_menu_icon", "id", "com.quaveza.gcenter.open");
        public static final int title_menu_line =
                QR.getValue("title_menu_line", "id", "com.quaveza.gcenter.open");
        public static final int title_menu_text =
                QR.getValue("title_menu_text", "id", "com.quaveza.gcenter.open");
        public static final int title_text =
                QR.getValue("title_text", "id", "com.quaveza.gcenter.open");
        public static final int tvAmount =
                QR.getValue("tvAmount", "id", "com.quaveza.gcenter.open");
        public static final int tvDefaultRetry =
                QR.getValue("tvDefaultRetry", "id", "com.quaveza.gcenter.open");
        public static final int tvTitle =
                QR.getValue("tvTitle", "id", "com.quaveza.gcenter.open");
        public static final int tv_account =
                QR.getValue("tv_account", "id", "com.quaveza.gcenter.open");
        public static final int tv_answer =
                QR.getValue("tv_answer", "id", "com.quaveza.gcenter.open");
        public static final int tv_app_name =
                QR.getValue("tv_app_name", "id", "com.quaveza.gcenter.open");
        public static final int tv_auto =
                QR.getValue("tv_auto", "id", "com.quaveza.gcenter.open");
        public static final int tv_bind_toast =
                QR.getValue("tv_bind_toast", "id", "com.quaveza.gcenter.open");
        public static final int tv_cancel =
                QR.getValue("tv_cancel", "id", "com.quaveza.gcenter.open");
        public static final int tv_center_feed =
                QR.getValue("tv_center_feed", "id", "com.quaveza.gcenter.open");
        public static final int tv_center_logout =
                QR.getValue("tv_center_logout", "id", "com.quaveza.gcenter.open");
        public static final int tv_content =
                QR.getValue("tv_content", "id", "com.quaveza.gcenter.open");
        public static final int tv_coupon_desc_0 =
                QR.getValue("tv_coupon_desc_0", "id", "com.quaveza.gcenter.open");
        public static final int tv_coupon_desc_1 =
                QR.getValue("tv_coupon_desc_1", "id", "com.quaveza.gcenter.open");
        public static final int tv_coupon_desc_2 =
                QR.getValue("tv_coupon_desc_2", "id", "com.quaveza.gcenter.open");
        public static final int tv_coupon_value =
                QR.getValue("tv_coupon_value", "id", "com.quaveza.gcenter.open");
        public static final int tv_desc =
                QR.getValue("tv_desc", "id", "com.quaveza.gcenter.open");
        public static final int tv_download_cancel =
                QR.getValue("tv_download_cancel", "id", "com.quaveza.gcenter.open");
        public static final int tv_failure =
                QR.getValue("tv_failure", "id", "com.quaveza.gcenter.open");
        public static final int tv_find_pwd =
                QR.getValue("tv_find_pwd", "id", "com.quaveza.gcenter.open");
        public static final int tv_gift_confirm =
                QR.getValue("tv_gift_confirm", "id", "com.quaveza.gcenter.open");
        public static final int tv_gift_desc =
                QR.getValue("tv_gift_desc", "id", "com.quaveza.gcenter.open");
        public static final int tv_gift_title =
                QR.getValue("tv_gift_title", "id", "com.quaveza.gcenter.open");
        public static final int tv_loading =
                QR.getValue("tv_loading", "id", "com.quaveza.gcenter.open");
        public static final int tv_msg =
                QR.getValue("tv_msg", "id", "com.quaveza.gcenter.open");
        public static final int tv_newest =
                QR.getValue("tv_newest", "id", "com.quaveza.gcenter.open");
        public static final int tv_notice_date =
                QR.getValue("tv_notice_date", "id", "com.quaveza.gcenter.open");
        public static final int tv_notice_dot =
                QR.getValue("tv_notice_dot", "id", "com.quaveza.gcenter.open");
        public static final int tv_notice_title =
                QR.getValue("tv_notice_title", "id", "com.quaveza.gcenter.open");
        public static final int tv_notice_title_2 =
                QR.getValue("tv_notice_title_2", "id", "com.quaveza.gcenter.open");
        public static final int tv_other_login =
                QR.getValue("tv_other_login", "id", "com.quaveza.gcenter.open");
        public static final int tv_phone_number =
                QR.getValue("tv_phone_number", "id", "com.quaveza.gcenter.open");
        public static final int tv_pkg =
                QR.getValue("tv_pkg", "id", "com.quaveza.gcenter.open");
        public static final int tv_pri_titile =
                QR.getValue("tv_pri_titile", "id", "com.quaveza.gcenter.open");
        public static final int tv_protocol =
                QR.getValue("tv_protocol", "id", "com.quaveza.gcenter.open");
        public static final int tv_protocol_2 =
                QR.getValue("tv_protocol_2", "id", "com.quaveza.gcenter.open");
        public static final int tv_register =
                QR.getValue("tv_register", "id", "com.quaveza.gcenter.open");
        public static final int tv_skip =
                QR.getValue("tv_skip", "id", "com.quaveza.gcenter.open");
        public static final int tv_sub_desc =
                QR.getValue("tv_sub_desc", "id", "com.quaveza.gcenter.open");
        public static final int tv_title =
                QR.getValue("tv_title", "id", "com.quaveza.gcenter.open");
        public static final int tv_title_state =
                QR.getValue("tv_title_state", "id", "com.quaveza.gcenter.open");
        public static final int tv_toast =
                QR.getValue("tv_toast", "id", "com.quaveza.gcenter.open");
        public static final int tv_upgrade_cancel =
                QR.getValue("tv_upgrade_cancel", "id", "com.quaveza.gcenter.open");
        public static final int tv_upgrade_message =
                QR.getValue("tv_upgrade_message", "id", "com.quaveza.gcenter.open");
        public static final int tv_upgrade_pst =
                QR.getValue("tv_upgrade_pst", "id", "com.quaveza.gcenter.open");
        public static final int tv_v_code =
                QR.getValue("tv_v_code", "id", "com.quaveza.gcenter.open");
        public static final int tv_wx_login =
                QR.getValue("tv_wx_login", "id", "com.quaveza.gcenter.open");
        public static final int v_divider =
                QR.getValue("v_divider", "id", "com.quaveza.gcenter.open");
        public static final int v_space =
                QR.getValue("v_space", "id", "com.quaveza.gcenter.open");
        public static final int version =
                QR.getValue("version", "id", "com.quaveza.gcenter.open");
        public static final int vertical =
                QR.getValue("vertical", "id", "com.quaveza.gcenter.open");
        public static final int view_account_edit =
                QR.getValue("view_account_edit", "id", "com.quaveza.gcenter.open");
        public static final int view_pwd =
                QR.getValue("view_pwd", "id", "com.quaveza.gcenter.open");
        public static final int view_pwd_edit =
                QR.getValue("view_pwd_edit", "id", "com.quaveza.gcenter.open");
        public static final int vw_line =
                QR.getValue("vw_line", "id", "com.quaveza.gcenter.open");
        public static final int web_progress_bar =
                QR.getValue("web_progress_bar", "id", "com.quaveza.gcenter.open");
    }

    public static final class layout {
        public static final int gc_dlg_god_model =
                QR.getValue("gc_dlg_god_model", "layout", "com.quaveza.gcenter.open");
        public static final int gc_dlg_lot =
                QR.getValue("gc_dlg_lot", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_bar_item =
                QR.getValue("gc_float_bar_item", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_center_layout =
                QR.getValue("gc_float_center_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_close_layout =
                QR.getValue("gc_float_close_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_en_floating_view =
                QR.getValue("gc_float_cpc_en_floating_view", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_float_sign_dialog_layout =
                QR.getValue("gc_float_cpc_float_sign_dialog_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_float_withdraw_dialog_layout =
                QR.getValue("gc_float_cpc_float_withdraw_dialog_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_geticket_dialog_layout =
                QR.getValue("gc_float_cpc_geticket_dialog_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_task_dialog_layout =
                QR.getValue("gc_float_cpc_task_dialog_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_withdraw_log_dialog_layout =
                QR.getValue("gc_float_cpc_withdraw_log_dialog_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_ext_layout =
                QR.getValue("gc_float_ext_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_fragment_coupon_layout =
                QR.getValue("gc_float_fragment_coupon_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_fragment_gift_layout =
                QR.getValue("gc_float_fragment_gift_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_fragment_notice_layout =
                QR.getValue("gc_float_fragment_notice_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_fragment_person_layout =
                QR.getValue("gc_float_fragment_person_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_coupon_layout =
                QR.getValue("gc_float_item_coupon_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_empty_layout =
                QR.getValue("gc_float_item_empty_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_geticket_layout =
                QR.getValue("gc_float_item_geticket_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_gift_layout =
                QR.getValue("gc_float_item_gift_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_no_info =
                QR.getValue("gc_float_item_no_info", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_notice_layout =
                QR.getValue("gc_float_item_notice_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_person_page =
                QR.getValue("gc_float_item_person_page", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_task_layout =
                QR.getValue("gc_float_item_task_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_task_time_layout =
                QR.getValue("gc_float_item_task_time_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_withdraw_layout =
                QR.getValue("gc_float_item_withdraw_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_withdraw_lock_layout =
                QR.getValue("gc_float_item_withdraw_lock_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_withdraw_log_layout =
                QR.getValue("gc_float_item_withdraw_log_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_withdraw_unable_layout =
                QR.getValue("gc_float_item_withdraw_unable_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_layout =
                QR.getValue("gc_float_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_layout_center_page_title =
                QR.getValue("gc_float_layout_center_page_title", "layout", "com.quaveza.gcenter.open");
        public static final int gc_fragment_teen_main_page =
                QR.getValue("gc_fragment_teen_main_page", "layout", "com.quaveza.gcenter.open");
        public static final int gc_fragment_teen_set_pwd =
                QR.getValue("gc_fragment_teen_set_pwd", "layout", "com.quaveza.gcenter.open");
        public static final int gc_item_permission_layout =
                QR.getValue("gc_item_permission_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_layout_ad_banner =
                QR.getValue("gc_layout_ad_banner", "layout", "com.quaveza.gcenter.open");
        public static final int gc_layout_dlg_button_area =
                QR.getValue("gc_layout_dlg_button_area", "layout", "com.quaveza.gcenter.open");
        public static final int gc_layout_dlg_icon_model =
                QR.getValue("gc_layout_dlg_icon_model", "layout", "com.quaveza.gcenter.open");
        public static final int gc_layout_new_dlg =
                QR.getValue("gc_layout_new_dlg", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_child_account_pwd =
                QR.getValue("gc_login_child_account_pwd", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_child_phone_sms =
                QR.getValue("gc_login_child_phone_sms", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_child_switch_icon =
                QR.getValue("gc_login_child_switch_icon", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_chip_layout_btn =
                QR.getValue("gc_login_chip_layout_btn", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_chip_layout_checkbox =
                QR.getValue("gc_login_chip_layout_checkbox", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_chip_layout_edit_account =
                QR.getValue("gc_login_chip_layout_edit_account", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_chip_layout_edit_phone =
                QR.getValue("gc_login_chip_layout_edit_phone", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_chip_layout_edit_pwd =
                QR.getValue("gc_login_chip_layout_edit_pwd", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_chip_layout_edit_v_code =
                QR.getValue("gc_login_chip_layout_edit_v_code", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_chip_layout_fast_login =
                QR.getValue("gc_login_chip_layout_fast_login", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_chip_layout_find_pwd_txt =
                QR.getValue("gc_login_chip_layout_find_pwd_txt", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_chip_layout_history =
                QR.getValue("gc_login_chip_layout_history", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_chip_layout_privacy_text =
                QR.getValue("gc_login_chip_layout_privacy_text", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_chip_layout_switcher =
                QR.getValue("gc_login_chip_layout_switcher", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_chip_layout_title_bar =
                QR.getValue("gc_login_chip_layout_title_bar", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_chip_layout_wx =
                QR.getValue("gc_login_chip_layout_wx", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_chip_layout_wx_large =
                QR.getValue("gc_login_chip_layout_wx_large", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_dialog_bind_phone =
                QR.getValue("gc_login_dialog_bind_phone", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_dialog_change_dialog =
                QR.getValue("gc_login_dialog_change_dialog", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_dialog_find_pwd_by_phone =
                QR.getValue("gc_login_dialog_find_pwd_by_phone", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_dialog_image_vcode =
                QR.getValue("gc_login_dialog_image_vcode", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_dialog_set_password =
                QR.getValue("gc_login_dialog_set_password", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_item_history_account =
                QR.getValue("gc_login_item_history_account", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_layout_dialog =
                QR.getValue("gc_login_layout_dialog", "layout", "com.quaveza.gcenter.open");
        public static final int gc_login_test_layout_dialog =
                QR.getValue("gc_login_test_layout_dialog", "layout", "com.quaveza.gcenter.open");
        public static final int gc_privacy_web_layout =
                QR.getValue("gc_privacy_web_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_activity_layout_cert =
                QR.getValue("gc_sdk_activity_layout_cert", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_activity_layout_teen =
                QR.getValue("gc_sdk_activity_layout_teen", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_activity_splash =
                QR.getValue("gc_sdk_base_activity_splash", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_dialog_identify =
                QR.getValue("gc_sdk_base_dialog_identify", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_disagree_dialog =
                QR.getValue("gc_sdk_base_disagree_dialog", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_dlg_user_label =
                QR.getValue("gc_sdk_base_dlg_user_label", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_layout_ad_splash =
                QR.getValue("gc_sdk_base_layout_ad_splash", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_layout_debug_dialog =
                QR.getValue("gc_sdk_base_layout_debug_dialog", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_layout_question_group =
                QR.getValue("gc_sdk_base_layout_question_group", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_layout_question_kit_common =
                QR.getValue("gc_sdk_base_layout_question_kit_common", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_layout_question_kit_sex =
                QR.getValue("gc_sdk_base_layout_question_kit_sex", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_loading =
                QR.getValue("gc_sdk_base_loading", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_notice_dialog =
                QR.getValue("gc_sdk_base_notice_dialog", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_privacy_dialog =
                QR.getValue("gc_sdk_base_privacy_dialog", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_upgrade_dialog =
                QR.getValue("gc_sdk_base_upgrade_dialog", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_dialog_all_per_alter =
                QR.getValue("gc_sdk_dialog_all_per_alter", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_dialog_permission_alter =
                QR.getValue("gc_sdk_dialog_permission_alter", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_dialog_permission_notice =
                QR.getValue("gc_sdk_dialog_permission_notice", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_item_all_per_alter =
                QR.getValue("gc_sdk_item_all_per_alter", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_layout_skin_dialog =
                QR.getValue("gc_sdk_layout_skin_dialog", "layout", "com.quaveza.gcenter.open");
        public static final int plat_qtt_activity_withdraw =
                QR.getValue("plat_qtt_activity_withdraw", "layout", "com.quaveza.gcenter.open");
        public static final int spark_lite_dialog_upgrade_check =
                QR.getValue("spark_lite_dialog_upgrade_check", "layout", "com.quaveza.gcenter.open");
        public static final int spark_lite_dialog_upgrade_download_err =
                QR.getValue("spark_lite_dialog_upgrade_download_err", "layout", "com.quaveza.gcenter.open");
        public static final int spark_lite_dialog_upgrade_newest =
                QR.getValue("spark_lite_dialog_upgrade_newest", "layout", "com.quaveza.gcenter.open");
    }

    public static final class mipmap {
        public static final int account_login_title_bg =
                QR.getValue("account_login_title_bg", "mipmap", "com.quaveza.gcenter.open");
        public static final int app_launcher_icon =
                QR.getValue("app_launcher_icon", "mipmap", "com.quaveza.gcenter.open");
        public static final int gc_app_icon_default =
                QR.getValue("gc_app_icon_default", "mipmap", "com.quaveza.gcenter.open");
        public static final int gc_close_gray =
                QR.getValue("gc_close_gray", "mipmap", "com.quaveza.gcenter.open");
        public static final int gc_dialog_lot_header =
                QR.getValue("gc_dialog_lot_header", "mipmap", "com.quaveza.gcenter.open");
        public static final int gc_sdk_icon_login_close =
                QR.getValue("gc_sdk_icon_login_close", "mipmap", "com.quaveza.gcenter.open");
        public static final int gc_sdk_icon_round_close =
                QR.getValue("gc_sdk_icon_round_close", "mipmap", "com.quaveza.gcenter.open");
        public static final int spark_lite_icon_upgrade_percent =
                QR.getValue("spark_lite_icon_upgrade_percent", "mipmap", "com.quaveza.gcenter.open");
        public static final int spark_lite_icon_upgrade_rockets =
                QR.getValue("spark_lite_icon_upgrade_rockets", "mipmap", "com.quaveza.gcenter.open");
    }

    public static final class string {
        public static final int gc_app_name =
                QR.getValue("gc_app_name", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_cancel =
                QR.getValue("gc_float_str_cancel", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_cd_key_format =
                QR.getValue("gc_float_str_cd_key_format", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_cd_key_tips =
                QR.getValue("gc_float_str_cd_key_tips", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_account =
                QR.getValue("gc_float_str_center_account", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_account_coin =
                QR.getValue("gc_float_str_center_account_coin", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_change_pwd =
                QR.getValue("gc_float_str_center_change_pwd", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_coupon =
                QR.getValue("gc_float_str_center_coupon", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_gift =
                QR.getValue("gc_float_str_center_gift", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_logout =
                QR.getValue("gc_float_str_center_logout", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_logout_warn =
                QR.getValue("gc_float_str_center_logout_warn", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_notice =
                QR.getValue("gc_float_str_center_notice", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_phone =
                QR.getValue("gc_float_str_center_phone", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_pwd =
                QR.getValue("gc_float_str_center_pwd", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_rebind_phone =
                QR.getValue("gc_float_str_center_rebind_phone", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_title =
                QR.getValue("gc_float_str_center_title", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_with_draw =
                QR.getValue("gc_float_str_center_with_draw", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_close_msg =
                QR.getValue("gc_float_str_close_msg", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_close_tips =
                QR.getValue("gc_float_str_close_tips", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_copy =
                QR.getValue("gc_float_str_copy", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_coupon_tips =
                QR.getValue("gc_float_str_coupon_tips", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_get_gift =
                QR.getValue("gc_float_str_get_gift", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_gift_record =
                QR.getValue("gc_float_str_gift_record", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_i_know =
                QR.getValue("gc_float_str_i_know", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_identify =
                QR.getValue("gc_float_str_identify", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_little_tips =
                QR.getValue("gc_float_str_little_tips", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_name_identify =
                QR.getValue("gc_float_str_name_identify", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_no_coupon =
                QR.getValue("gc_float_str_no_coupon", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_no_gift =
                QR.getValue("gc_float_str_no_gift", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_no_notice =
                QR.getValue("gc_float_str_no_notice", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_ok =
                QR.getValue("gc_float_str_ok", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_teen =
                QR.getValue("gc_float_str_teen", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_teen_tools =
                QR.getValue("gc_float_str_teen_tools", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_teen_tools_open =
                QR.getValue("gc_float_str_teen_tools_open", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_account_error =
                QR.getValue("gc_login_account_error", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_account_phone_error =
                QR.getValue("gc_login_account_phone_error", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_btn_text =
                QR.getValue("gc_login_btn_text", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_change_pwd_not_same =
                QR.getValue("gc_login_change_pwd_not_same", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_change_pwd_success =
                QR.getValue("gc_login_change_pwd_success", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_fast_register_fail =
                QR.getValue("gc_login_fast_register_fail", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_find_pwd_fail =
                QR.getValue("gc_login_find_pwd_fail", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_get_v_code =
                QR.getValue("gc_login_get_v_code", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_img_vcode_error =
                QR.getValue("gc_login_img_vcode_error", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_network_error =
                QR.getValue("gc_login_network_error", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_phone_error =
                QR.getValue("gc_login_phone_error", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_protocol_check =
                QR.getValue("gc_login_protocol_check", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_pwd_error =
                QR.getValue("gc_login_pwd_error", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_account_input =
                QR.getValue("gc_login_str_account_input", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_account_login =
                QR.getValue("gc_login_str_account_login", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_and =
                QR.getValue("gc_login_str_and", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_bind =
                QR.getValue("gc_login_str_bind", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_cancel_under_line =
                QR.getValue("gc_login_str_cancel_under_line", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_fast_login =
                QR.getValue("gc_login_str_fast_login", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_find_pwd =
                QR.getValue("gc_login_str_find_pwd", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_history =
                QR.getValue("gc_login_str_history", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_i_agree =
                QR.getValue("gc_login_str_i_agree", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_login_account =
                QR.getValue("gc_login_str_login_account", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_login_wx =
                QR.getValue("gc_login_str_login_wx", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_new_pwd =
                QR.getValue("gc_login_str_new_pwd", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_old_pwd =
                QR.getValue("gc_login_str_old_pwd", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_phone_code_login =
                QR.getValue("gc_login_str_phone_code_login", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_phone_input =
                QR.getValue("gc_login_str_phone_input", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_pwd_input =
                QR.getValue("gc_login_str_pwd_input", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_re_new_pwd =
                QR.getValue("gc_login_str_re_new_pwd", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_register_login =
                QR.getValue("gc_login_str_register_login", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_reset =
                QR.getValue("gc_login_str_reset", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_set =
                QR.getValue("gc_login_str_set", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_toast_bind_phone =
                QR.getValue("gc_login_str_toast_bind_phone", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_u_agree =
                QR.getValue("gc_login_str_u_agree", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_un_bind =
                QR.getValue("gc_login_str_un_bind", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_v_code_input =
                QR.getValue("gc_login_str_v_code_input", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_ver =
                QR.getValue("gc_login_str_ver", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_str_wx_login =
                QR.getValue("gc_login_str_wx_login", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_user_protocol =
                QR.getValue("gc_login_user_protocol", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_user_protocol_2 =
                QR.getValue("gc_login_user_protocol_2", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_vcode_error =
                QR.getValue("gc_login_vcode_error", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_vcode_fetch_error =
                QR.getValue("gc_login_vcode_fetch_error", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_wx_exception =
                QR.getValue("gc_login_wx_exception", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_wx_fail =
                QR.getValue("gc_login_wx_fail", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_wx_fail_not_install =
                QR.getValue("gc_login_wx_fail_not_install", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_wx_fail_retry =
                QR.getValue("gc_login_wx_fail_retry", "string", "com.quaveza.gcenter.open");
        public static final int gc_login_wx_success =
                QR.getValue("gc_login_wx_success", "string", "com.quaveza.gcenter.open");
        public static final int gc_net_error_retry =
                QR.getValue("gc_net_error_retry", "string", "com.quaveza.gcenter.open");
        public static final int gc_net_error_text =
                QR.getValue("gc_net_error_text", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_splash_tips =
                QR.getValue("gc_sdk_base_splash_tips", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_str_agree =
                QR.getValue("gc_sdk_base_str_agree", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_str_confirm =
                QR.getValue("gc_sdk_base_str_confirm", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_str_disagree =
                QR.getValue("gc_sdk_base_str_disagree", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_str_disagree_2 =
                QR.getValue("gc_sdk_base_str_disagree_2", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_str_go_teen =
                QR.getValue("gc_sdk_base_str_go_teen", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_str_i_know =
                QR.getValue("gc_sdk_base_str_i_know", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_str_loading =
                QR.getValue("gc_sdk_base_str_loading", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_str_privacy =
                QR.getValue("gc_sdk_base_str_privacy", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_str_privacy_desc1 =
                QR.getValue("gc_sdk_base_str_privacy_desc1", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_str_privacy_desc2 =
                QR.getValue("gc_sdk_base_str_privacy_desc2", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_str_skip =
                QR.getValue("gc_sdk_base_str_skip", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_str_teen_protect =
                QR.getValue("gc_sdk_base_str_teen_protect", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_str_user_label_title =
                QR.getValue("gc_sdk_base_str_user_label_title", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_str_watch_privacy =
                QR.getValue("gc_sdk_base_str_watch_privacy", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_str_agree_open =
                QR.getValue("gc_sdk_str_agree_open", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_str_center_logout =
                QR.getValue("gc_sdk_str_center_logout", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_str_identify_card =
                QR.getValue("gc_sdk_str_identify_card", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_str_identify_name =
                QR.getValue("gc_sdk_str_identify_name", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_str_permission_desc =
                QR.getValue("gc_sdk_str_permission_desc", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_str_permission_sub_desc =
                QR.getValue("gc_sdk_str_permission_sub_desc", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_base_close =
                QR.getValue("gc_str_base_close", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_cancel =
                QR.getValue("gc_str_cancel", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_continue_play =
                QR.getValue("gc_str_continue_play", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_continue_play_desc =
                QR.getValue("gc_str_continue_play_desc", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_downloaded =
                QR.getValue("gc_str_downloaded", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_guest_login_notice =
                QR.getValue("gc_str_guest_login_notice", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_i_know =
                QR.getValue("gc_str_i_know", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_install_now =
                QR.getValue("gc_str_install_now", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_keep_guest =
                QR.getValue("gc_str_keep_guest", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_leave_game =
                QR.getValue("gc_str_leave_game", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_little_tips =
                QR.getValue("gc_str_little_tips", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_login =
                QR.getValue("gc_str_login", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_man =
                QR.getValue("gc_str_man", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_ok =
                QR.getValue("gc_str_ok", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_skip_upgrade =
                QR.getValue("gc_str_skip_upgrade", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_teen_close_warn =
                QR.getValue("gc_str_teen_close_warn", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_teen_description =
                QR.getValue("gc_str_teen_description", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_teen_description_l =
                QR.getValue("gc_str_teen_description_l", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_teen_modify_pwd =
                QR.getValue("gc_str_teen_modify_pwd", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_tips_creator =
                QR.getValue("gc_str_tips_creator", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_tips_net_connect =
                QR.getValue("gc_str_tips_net_connect", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_token_failure =
                QR.getValue("gc_str_token_failure", "string", "com.quaveza.gcenter.open");
        public static final int gc_str_upgrade_now =
                QR.getValue("gc_str_upgrade_now", "string", "com.quaveza.gcenter.open");
        public static final int plat_qtt_str_click_retry =
                QR.getValue("plat_qtt_str_click_retry", "string", "com.quaveza.gcenter.open");
        public static final int plat_qtt_str_withdraw_amount =
                QR.getValue("plat_qtt_str_withdraw_amount", "string", "com.quaveza.gcenter.open");
        public static final int plat_qtt_str_withdraw_bind =
                QR.getValue("plat_qtt_str_withdraw_bind", "string", "com.quaveza.gcenter.open");
        public static final int plat_qtt_str_withdraw_btn =
                QR.getValue("plat_qtt_str_withdraw_btn", "string", "com.quaveza.gcenter.open");
        public static final int plat_qtt_str_withdraw_change_bind =
                QR.getValue("plat_qtt_str_withdraw_change_bind", "string", "com.quaveza.gcenter.open");
        public static final int plat_qtt_str_withdraw_def =
                QR.getValue("plat_qtt_str_withdraw_def", "string", "com.quaveza.gcenter.open");
        public static final int plat_qtt_str_withdraw_notify =
                QR.getValue("plat_qtt_str_withdraw_notify", "string", "com.quaveza.gcenter.open");
        public static final int plat_qtt_str_withdraw_sub_title =
                QR.getValue("plat_qtt_str_withdraw_sub_title", "string", "com.quaveza.gcenter.open");
        public static final int plat_qtt_str_withdraw_title =
                QR.getValue("plat_qtt_str_withdraw_title", "string", "com.quaveza.gcenter.open");
        public static final int plat_qtt_str_withdraw_unbind =
                QR.getValue("plat_qtt_str_withdraw_unbind", "string", "com.quaveza.gcenter.open");
        public static final int plat_qtt_str_withdraw_unit =
                QR.getValue("plat_qtt_str_withdraw_unit", "string", "com.quaveza.gcenter.open");
        public static final int plat_qtt_str_withdraw_way =
                QR.getValue("plat_qtt_str_withdraw_way", "string", "com.quaveza.gcenter.open");
        public static final int plat_qtt_str_withdraw_wx =
                QR.getValue("plat_qtt_str_withdraw_wx", "string", "com.quaveza.gcenter.open");
        public static final int plat_qtt_str_withdraw_zfb =
                QR.getValue("plat_qtt_str_withdraw_zfb", "string", "com.quaveza.gcenter.open");
        public static final int upgrade_has_pkg_confirm =
                QR.getValue("upgrade_has_pkg_confirm", "string", "com.quaveza.gcenter.open");
        public static final int upgrade_has_pkg_delay =
                QR.getValue("upgrade_has_pkg_delay", "string", "com.quaveza.gcenter.open");
        public static final int upgrade_move_download_background =
                QR.getValue("upgrade_move_download_background", "string", "com.quaveza.gcenter.open");
        public static final int upgrade_no_pkg_confirm =
                QR.getValue("upgrade_no_pkg_confirm", "string", "com.quaveza.gcenter.open");
        public static final int upgrade_no_pkg_delay =
                QR.getValue("upgrade_no_pkg_delay", "string", "com.quaveza.gcenter.open");
        public static final int upgrade_pkg_info_format =
                QR.getValue("upgrade_pkg_info_format", "string", "com.quaveza.gcenter.open");
    }

    public static final class style {
        public static final int GCFloatDialog =
                QR.getValue("GCFloatDialog", "style", "com.quaveza.gcenter.open");
        public static final int GCLoginDialog =
                QR.getValue("GCLoginDialog", "style", "com.quaveza.gcenter.open");
        public static final int GCSdkBaseActivityAnimation =
                QR.getValue("GCSdkBaseActivityAnimation", "style", "com.quaveza.gcenter.open");
        public static final int GCSdkBaseAlphaDialog =
                QR.getValue("GCSdkBaseAlphaDialog", "style", "com.quaveza.gcenter.open");
        public static final int GCSdkBaseDeepLinkTheme =
                QR.getValue("GCSdkBaseDeepLinkTheme", "style", "com.quaveza.gcenter.open");
        public static final int GCSdkBaseFullScreenTheme =
                QR.getValue("GCSdkBaseFullScreenTheme", "style", "com.quaveza.gcenter.open");
        public static final int GCSdkBaseNoneAnimation =
                QR.getValue("GCSdkBaseNoneAnimation", "style", "com.quaveza.gcenter.open");
        public static final int GCSdkBaseSplashTheme =
                QR.getValue("GCSdkBaseSplashTheme", "style", "com.quaveza.gcenter.open");
        public static final int GcLoginSkinEditStyle =
                QR.getValue("GcLoginSkinEditStyle", "style", "com.quaveza.gcenter.open");
        public static final int SparkLiteUpgradeDialog =
                QR.getValue("SparkLiteUpgradeDialog", "style", "com.quaveza.gcenter.open");
    }

    public static final class xml {
        public static final int gc_file_paths =
                QR.getValue("gc_file_paths", "xml", "com.quaveza.gcenter.open");
        public static final int network_security_config =
                QR.getValue("network_security_config", "xml", "com.quaveza.gcenter.open");
    }

    public static final class styleable {
        public static final int[] GCCodeEditText =
                QR.getValues("GCCodeEditText", "styleable", "com.quaveza.gcenter.open");
        public static final int GCCodeEditText_strokeBackground =
                QR.getValue("GCCodeEditText_strokeBackground", "styleable", "com.quaveza.gcenter.open");
        public static final int GCCodeEditText_strokeHeight =
                QR.getValue("GCCodeEditText_strokeHeight", "styleable", "com.quaveza.gcenter.open");
        public static final int GCCodeEditText_strokeLength =
                QR.getValue("GCCodeEditText_strokeLength", "styleable", "com.quaveza.gcenter.open");
        public static final int GCCodeEditText_strokePadding =
                QR.getValue("GCCodeEditText_strokePadding", "styleable", "com.quaveza.gcenter.open");
        public static final int GCCodeEditText_strokeWidth =
                QR.getValue("GCCodeEditText_strokeWidth", "styleable", "com.quaveza.gcenter.open");
        public static final int[] GCEqualLayout =
                QR.getValues("GCEqualLayout", "styleable", "com.quaveza.gcenter.open");
        public static final int GCEqualLayout_gc_orientation =
                QR.getValue("GCEqualLayout_gc_orientation", "styleable", "com.quaveza.gcenter.open");
        public static final int[] GCLimitSizeRecyclerView =
                QR.getValues("GCLimitSizeRecyclerView", "styleable", "com.quaveza.gcenter.open");
        public static final int GCLimitSizeRecyclerView_maxHeight =
                QR.getValue("GCLimitSizeRecyclerView_maxHeight", "styleable", "com.quaveza.gcenter.open");
        public static final int GCLimitSizeRecyclerView_maxWidth =
                QR.getValue("GCLimitSizeRecyclerView_maxWidth", "styleable", "com.quaveza.gcenter.open");
    }
}

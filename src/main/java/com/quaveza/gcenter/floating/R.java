package com.quaveza.gcenter.floating;

import com.quaveza.gcenter.source_loader.QR;

public final class R {
    /** attr */
    public static final class attr {
        public static final int gc_orientation = QR.getValue("gc_orientation", "attr", "com.quaveza.gcenter.open");
        public static final int maxHeight = QR.getValue("maxHeight", "attr", "com.quaveza.gcenter.open");
        public static final int maxWidth = QR.getValue("maxWidth", "attr", "com.quaveza.gcenter.open");
        public static final int srcCompat = QR.getValue("srcCompat", "attr", "com.quaveza.gcenter.open");
        public static final int buttonTint = QR.getValue("buttonTint", "attr", "com.quaveza.gcenter.open");
    }

    /** styleable */
    public static final class styleable {
        public static final int[] GCEqualLayout = QR.getValues("GCEqualLayout", "styleable", "com.quaveza.gcenter.open");
        public static final int GCEqualLayout_gc_orientation = QR.getValue("GCEqualLayout_gc_orientation", "styleable", "com.quaveza.gcenter.open");
        public static final int[] GCLimitSizeRecyclerView = QR.getValues("GCLimitSizeRecyclerView", "styleable", "com.quaveza.gcenter.open");
        public static final int GCLimitSizeRecyclerView_maxHeight = QR.getValue("GCLimitSizeRecyclerView_maxHeight", "styleable", "com.quaveza.gcenter.open");
        public static final int GCLimitSizeRecyclerView_maxWidth = QR.getValue("GCLimitSizeRecyclerView_maxWidth", "styleable", "com.quaveza.gcenter.open");
    }

    /** xml */
    public static final class xml {
        public static final int gc_file_paths = QR.getValue("gc_file_paths", "xml", "com.quaveza.gcenter.open");
        public static final int network_security_config = QR.getValue("network_security_config", "xml", "com.quaveza.gcenter.open");
    }

    /** id */
    public static final class id {
        public static final int game_loading_view_icon = QR.getValue("game_loading_view_icon", "id", "com.quaveza.gcenter.open");
        public static final int game_loading_view_name = QR.getValue("game_loading_view_name", "id", "com.quaveza.gcenter.open");
        public static final int game_loading_view_text = QR.getValue("game_loading_view_text", "id", "com.quaveza.gcenter.open");
        public static final int error_container = QR.getValue("error_container", "id", "com.quaveza.gcenter.open");
        public static final int error_title = QR.getValue("error_title", "id", "com.quaveza.gcenter.open");
        public static final int error_msg = QR.getValue("error_msg", "id", "com.quaveza.gcenter.open");
        public static final int error_id = QR.getValue("error_id", "id", "com.quaveza.gcenter.open");
        public static final int error_close = QR.getValue("error_close", "id", "com.quaveza.gcenter.open");
        public static final int title = QR.getValue("title", "id", "com.quaveza.gcenter.open");
        public static final int title_text = QR.getValue("title_text", "id", "com.quaveza.gcenter.open");
        public static final int rv_person = QR.getValue("rv_person", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_icon = QR.getValue("gc_float_icon", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_dot = QR.getValue("gc_float_dot", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_side_bar = QR.getValue("gc_float_side_bar", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_bar_item_icon = QR.getValue("gc_float_bar_item_icon", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_bar_item_dot = QR.getValue("gc_float_bar_item_dot", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_bi_close = QR.getValue("gc_float_bi_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_bt_close = QR.getValue("gc_float_bt_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_win_close = QR.getValue("gc_float_win_close", "id", "com.quaveza.gcenter.open");
        public static final int icon = QR.getValue("icon", "id", "com.quaveza.gcenter.open");
        public static final int title_menu = QR.getValue("title_menu", "id", "com.quaveza.gcenter.open");
        public static final int vertical = QR.getValue("vertical", "id", "com.quaveza.gcenter.open");
        public static final int horizontal = QR.getValue("horizontal", "id", "com.quaveza.gcenter.open");
        public static final int title_menu_icon = QR.getValue("title_menu_icon", "id", "com.quaveza.gcenter.open");
        public static final int title_menu_text = QR.getValue("title_menu_text", "id", "com.quaveza.gcenter.open");
        public static final int vw_line = QR.getValue("vw_line", "id", "com.quaveza.gcenter.open");
        public static final int title_menu_line = QR.getValue("title_menu_line", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_center_fragment = QR.getValue("gc_float_center_fragment", "id", "com.quaveza.gcenter.open");
        public static final int person_node_icon = QR.getValue("person_node_icon", "id", "com.quaveza.gcenter.open");
        public static final int person_node_title = QR.getValue("person_node_title", "id", "com.quaveza.gcenter.open");
        public static final int person_node_text = QR.getValue("person_node_text", "id", "com.quaveza.gcenter.open");
        public static final int person_node_btn = QR.getValue("person_node_btn", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_tv_task_lable = QR.getValue("gc_float_tv_task_lable", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_tv_geticket_1 = QR.getValue("gc_float_tv_geticket_1", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_btn_get_ticket = QR.getValue("gc_float_btn_get_ticket", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_close = QR.getValue("gc_float_geticket_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_countdown = QR.getValue("gc_float_geticket_countdown", "id", "com.quaveza.gcenter.open");
        public static final int notice_msg_back = QR.getValue("notice_msg_back", "id", "com.quaveza.gcenter.open");
        public static final int notice_msg = QR.getValue("notice_msg", "id", "com.quaveza.gcenter.open");
        public static final int img_pri_back = QR.getValue("img_pri_back", "id", "com.quaveza.gcenter.open");
        public static final int tv_pri_titile = QR.getValue("tv_pri_titile", "id", "com.quaveza.gcenter.open");
        public static final int web_progress_bar = QR.getValue("web_progress_bar", "id", "com.quaveza.gcenter.open");
        public static final int pri_wev_view = QR.getValue("pri_wev_view", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_coupon_list = QR.getValue("gc_float_coupon_list", "id", "com.quaveza.gcenter.open");
        public static final int iv_gift_icon = QR.getValue("iv_gift_icon", "id", "com.quaveza.gcenter.open");
        public static final int tv_gift_title = QR.getValue("tv_gift_title", "id", "com.quaveza.gcenter.open");
        public static final int tv_gift_desc = QR.getValue("tv_gift_desc", "id", "com.quaveza.gcenter.open");
        public static final int tv_gift_confirm = QR.getValue("tv_gift_confirm", "id", "com.quaveza.gcenter.open");
        public static final int tv_coupon_desc_0 = QR.getValue("tv_coupon_desc_0", "id", "com.quaveza.gcenter.open");
        public static final int tv_coupon_desc_1 = QR.getValue("tv_coupon_desc_1", "id", "com.quaveza.gcenter.open");
        public static final int tv_coupon_desc_2 = QR.getValue("tv_coupon_desc_2", "id", "com.quaveza.gcenter.open");
        public static final int tv_coupon_value = QR.getValue("tv_coupon_value", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_gift_list = QR.getValue("gc_float_gift_list", "id", "com.quaveza.gcenter.open");
        public static final int tv_notice_title = QR.getValue("tv_notice_title", "id", "com.quaveza.gcenter.open");
        public static final int tv_notice_title_2 = QR.getValue("tv_notice_title_2", "id", "com.quaveza.gcenter.open");
        public static final int tv_notice_date = QR.getValue("tv_notice_date", "id", "com.quaveza.gcenter.open");
        public static final int tv_notice_dot = QR.getValue("tv_notice_dot", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_notice_list = QR.getValue("gc_float_notice_list", "id", "com.quaveza.gcenter.open");
        public static final int iv_freeze = QR.getValue("iv_freeze", "id", "com.quaveza.gcenter.open");
        public static final int tv_msg = QR.getValue("tv_msg", "id", "com.quaveza.gcenter.open");
        public static final int tv_title = QR.getValue("tv_title", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_ll_1 = QR.getValue("gc_float_ll_1", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_ll_2 = QR.getValue("gc_float_ll_2", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_ticket = QR.getValue("gc_float_withdraw_ticket", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_btn_withdraw = QR.getValue("gc_float_btn_withdraw", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_btn_withdraw_log = QR.getValue("gc_float_btn_withdraw_log", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_btn_withdraw_close = QR.getValue("gc_float_btn_withdraw_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_money = QR.getValue("gc_float_withdraw_money", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_roll = QR.getValue("gc_float_withdraw_roll", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_img_withdraw_roll = QR.getValue("gc_float_img_withdraw_roll", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_img_wtihdraw_lable = QR.getValue("gc_float_img_wtihdraw_lable", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_img_task_roll = QR.getValue("gc_float_img_task_roll", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_img_task_lable = QR.getValue("gc_float_img_task_lable", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_btn_task = QR.getValue("gc_float_btn_task", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_img_geticket_state = QR.getValue("gc_float_img_geticket_state", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_tv_desc = QR.getValue("gc_float_geticket_tv_desc", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_tv_cost = QR.getValue("gc_float_geticket_tv_cost", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_btn_withdraw = QR.getValue("gc_float_geticket_btn_withdraw", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_list = QR.getValue("gc_float_withdraw_log_list", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_back = QR.getValue("gc_float_withdraw_log_back", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_list = QR.getValue("gc_float_task_list", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_list = QR.getValue("gc_float_withdraw_list", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_tv_my_ticket = QR.getValue("gc_float_geticket_tv_my_ticket", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_tv_withdraw_1 = QR.getValue("gc_float_tv_withdraw_1", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_tv_roll = QR.getValue("gc_float_withdraw_log_tv_roll", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_img_roll = QR.getValue("gc_float_withdraw_log_img_roll", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_desc1 = QR.getValue("gc_float_withdraw_log_desc1", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_desc2 = QR.getValue("gc_float_withdraw_log_desc2", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_desc3 = QR.getValue("gc_float_withdraw_log_desc3", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_state = QR.getValue("gc_float_withdraw_log_state", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_log_line = QR.getValue("gc_float_withdraw_log_line", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_rl_root = QR.getValue("gc_cpc_floating_rl_root", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_iv_bg = QR.getValue("gc_cpc_floating_iv_bg", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_iv_circle = QR.getValue("gc_cpc_floating_iv_circle", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_progress = QR.getValue("gc_cpc_floating_dg_progress", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_two = QR.getValue("gc_cpc_floating_dg_iv_two", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_four = QR.getValue("gc_cpc_floating_dg_iv_four", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_one = QR.getValue("gc_cpc_floating_dg_iv_one", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_three = QR.getValue("gc_cpc_floating_dg_iv_three", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_five = QR.getValue("gc_cpc_floating_dg_iv_five", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_sign = QR.getValue("gc_cpc_floating_dg_iv_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_exchange = QR.getValue("gc_cpc_floating_dg_iv_exchange", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_close = QR.getValue("gc_cpc_floating_dg_iv_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_six = QR.getValue("gc_cpc_floating_dg_iv_six", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_seven = QR.getValue("gc_cpc_floating_dg_iv_seven", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_text_two_coin = QR.getValue("gc_cpc_floating_dg_text_two_coin", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_text_four_coin = QR.getValue("gc_cpc_floating_dg_text_four_coin", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_text_one_coin = QR.getValue("gc_cpc_floating_dg_text_one_coin", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_text_three_coin = QR.getValue("gc_cpc_floating_dg_text_three_coin", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_text_five_coin = QR.getValue("gc_cpc_floating_dg_text_five_coin", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_text_six_coin = QR.getValue("gc_cpc_floating_dg_text_six_coin", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_text_seven_coin = QR.getValue("gc_cpc_floating_dg_text_seven_coin", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_tv_progress = QR.getValue("gc_cpc_floating_dg_tv_progress", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_two_sign = QR.getValue("gc_cpc_floating_dg_iv_two_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_four_sign = QR.getValue("gc_cpc_floating_dg_iv_four_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_one_sign = QR.getValue("gc_cpc_floating_dg_iv_one_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_three_sign = QR.getValue("gc_cpc_floating_dg_iv_three_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_five_sign = QR.getValue("gc_cpc_floating_dg_iv_five_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_rl_close = QR.getValue("gc_cpc_floating_dg_rl_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_six_sign = QR.getValue("gc_cpc_floating_dg_iv_six_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_cpc_floating_dg_iv_seven_sign = QR.getValue("gc_cpc_floating_dg_iv_seven_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_wtihdraw_roll_desc = QR.getValue("gc_float_wtihdraw_roll_desc", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_withdraw = QR.getValue("gc_float_task_withdraw", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_fl = QR.getValue("gc_float_task_fl", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_ll = QR.getValue("gc_float_task_ll", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_tv_memo = QR.getValue("gc_float_task_tv_memo", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_close = QR.getValue("gc_float_task_close", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_ll_withdraw = QR.getValue("gc_float_task_ll_withdraw", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_tv_geticket_right = QR.getValue("gc_float_tv_geticket_right", "id", "com.quaveza.gcenter.open");
        public static final int iv_icon = QR.getValue("iv_icon", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_btn_geticket_right = QR.getValue("gc_float_btn_geticket_right", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_get = QR.getValue("gc_float_task_get", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_ll = QR.getValue("gc_float_geticket_ll", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_ll_2 = QR.getValue("gc_float_geticket_ll_2", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_money = QR.getValue("gc_float_geticket_money", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_btn_sign = QR.getValue("gc_float_btn_sign", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_geticket_rl = QR.getValue("gc_float_geticket_rl", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_time_tv = QR.getValue("gc_float_task_time_tv", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_task_time_fl = QR.getValue("gc_float_task_time_fl", "id", "com.quaveza.gcenter.open");
        public static final int iv_feed_back_red_dot = QR.getValue("iv_feed_back_red_dot", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_withdraw_have_day = QR.getValue("gc_float_withdraw_have_day", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_wtihdraw_day = QR.getValue("gc_float_wtihdraw_day", "id", "com.quaveza.gcenter.open");
        public static final int gc_float_wtihdraw_btn = QR.getValue("gc_float_wtihdraw_btn", "id", "com.quaveza.gcenter.open");
        public static final int tv_center_feed = QR.getValue("tv_center_feed", "id", "com.quaveza.gcenter.open");
        public static final int tv_center_logout = QR.getValue("tv_center_logout", "id", "com.quaveza.gcenter.open");
    }

    /** string */
    public static final class string {
        public static final int gc_float_str_center_account = QR.getValue("gc_float_str_center_account", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_account_coin = QR.getValue("gc_float_str_center_account_coin", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_change_pwd = QR.getValue("gc_float_str_center_change_pwd", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_teen = QR.getValue("gc_float_str_teen", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_teen_tools_open = QR.getValue("gc_float_str_teen_tools_open", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_teen_tools = QR.getValue("gc_float_str_teen_tools", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_coupon = QR.getValue("gc_float_str_center_coupon", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_gift = QR.getValue("gc_float_str_center_gift", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_notice = QR.getValue("gc_float_str_center_notice", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_pwd = QR.getValue("gc_float_str_center_pwd", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_copy = QR.getValue("gc_float_str_copy", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_cd_key_tips = QR.getValue("gc_float_str_cd_key_tips", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_cd_key_format = QR.getValue("gc_float_str_cd_key_format", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_get_gift = QR.getValue("gc_float_str_get_gift", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_gift_record = QR.getValue("gc_float_str_gift_record", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_coupon_tips = QR.getValue("gc_float_str_coupon_tips", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_no_gift = QR.getValue("gc_float_str_no_gift", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_no_coupon = QR.getValue("gc_float_str_no_coupon", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_no_notice = QR.getValue("gc_float_str_no_notice", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_close_msg = QR.getValue("gc_float_str_close_msg", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_ok = QR.getValue("gc_float_str_ok", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_cancel = QR.getValue("gc_float_str_cancel", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_close_tips = QR.getValue("gc_float_str_close_tips", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_little_tips = QR.getValue("gc_float_str_little_tips", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_identify = QR.getValue("gc_float_str_identify", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_name_identify = QR.getValue("gc_float_str_name_identify", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_i_know = QR.getValue("gc_float_str_i_know", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_phone = QR.getValue("gc_float_str_center_phone", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_rebind_phone = QR.getValue("gc_float_str_center_rebind_phone", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_with_draw = QR.getValue("gc_float_str_center_with_draw", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_logout = QR.getValue("gc_float_str_center_logout", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_logout_warn = QR.getValue("gc_float_str_center_logout_warn", "string", "com.quaveza.gcenter.open");
        public static final int gc_float_str_center_title = QR.getValue("gc_float_str_center_title", "string", "com.quaveza.gcenter.open");
        public static final int gc_sdk_str_center_logout = QR.getValue("gc_sdk_str_center_logout", "string", "com.quaveza.gcenter.open");
    }

    /** layout */
    public static final class layout {
        public static final int gc_float_center_layout = QR.getValue("gc_float_center_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_close_layout = QR.getValue("gc_float_close_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_ext_layout = QR.getValue("gc_float_ext_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_layout = QR.getValue("gc_float_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_bar_item = QR.getValue("gc_float_bar_item", "layout", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_layout_debug_dialog = QR.getValue("gc_sdk_base_layout_debug_dialog", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_fragment_person_layout = QR.getValue("gc_float_fragment_person_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_person_page = QR.getValue("gc_float_item_person_page", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_withdraw_layout = QR.getValue("gc_float_item_withdraw_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_withdraw_unable_layout = QR.getValue("gc_float_item_withdraw_unable_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_withdraw_lock_layout = QR.getValue("gc_float_item_withdraw_lock_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_task_layout = QR.getValue("gc_float_item_task_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_task_time_layout = QR.getValue("gc_float_item_task_time_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_geticket_layout = QR.getValue("gc_float_item_geticket_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_withdraw_log_layout = QR.getValue("gc_float_item_withdraw_log_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_layout_center_page_title = QR.getValue("gc_float_layout_center_page_title", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_empty_layout = QR.getValue("gc_float_item_empty_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_privacy_web_layout = QR.getValue("gc_privacy_web_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_fragment_coupon_layout = QR.getValue("gc_float_fragment_coupon_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_coupon_layout = QR.getValue("gc_float_item_coupon_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_gift_layout = QR.getValue("gc_float_item_gift_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_fragment_gift_layout = QR.getValue("gc_float_fragment_gift_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_no_info = QR.getValue("gc_float_item_no_info", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_fragment_notice_layout = QR.getValue("gc_float_fragment_notice_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_item_notice_layout = QR.getValue("gc_float_item_notice_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_float_sign_dialog_layout = QR.getValue("gc_float_cpc_float_sign_dialog_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_en_floating_view = QR.getValue("gc_float_cpc_en_floating_view", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_task_dialog_layout = QR.getValue("gc_float_cpc_task_dialog_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_float_withdraw_dialog_layout = QR.getValue("gc_float_cpc_float_withdraw_dialog_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_geticket_dialog_layout = QR.getValue("gc_float_cpc_geticket_dialog_layout", "layout", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_withdraw_log_dialog_layout = QR.getValue("gc_float_cpc_withdraw_log_dialog_layout", "layout", "com.quaveza.gcenter.open");
    }

    /** style */
    public static final class style {
        public static final int GCSdkBaseActivityAnimation = QR.getValue("GCSdkBaseActivityAnimation", "style", "com.quaveza.gcenter.open");

        /** 无动画 */
        public static final int GCSdkBaseNoneAnimation = QR.getValue("GCSdkBaseNoneAnimation", "style", "com.quaveza.gcenter.open");
        public static final int GCSdkBaseAlphaDialog = QR.getValue("GCSdkBaseAlphaDialog", "style", "com.quaveza.gcenter.open");
        public static final int GCSdkBaseSplashTheme = QR.getValue("GCSdkBaseSplashTheme", "style", "com.quaveza.gcenter.open");
        public static final int GCSdkBaseFullScreenTheme = QR.getValue("GCSdkBaseFullScreenTheme", "style", "com.quaveza.gcenter.open");

        public static final int GCSdkBaseDeepLinkTheme = QR.getValue("GCSdkBaseDeepLinkTheme", "style", "com.quaveza.gcenter.open");
        public static final int GCFloatDialog = QR.getValue("GCFloatDialog", "style", "com.quaveza.gcenter.open");
    }

    /** color */
    public static final class color {
        public static final int gc_float_center_bg = QR.getValue("gc_float_center_bg", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_center_bg_trans = QR.getValue("gc_float_center_bg_trans", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_color_trans = QR.getValue("gc_float_color_trans", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_color_white = QR.getValue("gc_float_color_white", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_day = QR.getValue("gc_float_cpc_floating_day", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_color_BC321D = QR.getValue("gc_float_color_BC321D", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_color_625C5B = QR.getValue("gc_float_color_625C5B", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_sub_btn_text = QR.getValue("gc_float_skin_sub_btn_text", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_common_title = QR.getValue("gc_float_skin_color_common_title", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_common_sub_text = QR.getValue("gc_float_skin_color_common_sub_text", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_common_text = QR.getValue("gc_float_skin_color_common_text", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_coupon_money = QR.getValue("gc_float_skin_color_coupon_money", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_tips = QR.getValue("gc_float_skin_color_tips", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_line = QR.getValue("gc_float_skin_color_line", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_feed_btn = QR.getValue("gc_float_skin_color_feed_btn", "color", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_color_decoration = QR.getValue("gc_float_skin_color_decoration", "color", "com.quaveza.gcenter.open");
    }

    /** drawable */
    public static final class drawable {
        public static final int gc_float_cpc_floating_sign_dialog_bg = QR.getValue("gc_float_cpc_floating_sign_dialog_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_diamond = QR.getValue("gc_float_cpc_floating_diamond", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_bt_sign = QR.getValue("gc_float_cpc_floating_bt_sign", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_float_progress_bg = QR.getValue("gc_float_cpc_float_progress_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_toast_bg = QR.getValue("gc_float_cpc_floating_toast_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_gray_diamond = QR.getValue("gc_float_cpc_floating_gray_diamond", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_trans_bg = QR.getValue("gc_float_cpc_floating_trans_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_bg = QR.getValue("gc_float_cpc_floating_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_bt_exchange = QR.getValue("gc_float_cpc_floating_bt_exchange", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_floating_close = QR.getValue("gc_float_cpc_floating_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_cpc_already_sign = QR.getValue("gc_float_cpc_already_sign", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_center_background = QR.getValue("gc_float_skin_center_background", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_coupon_bg = QR.getValue("gc_float_skin_coupon_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_sub_btn = QR.getValue("gc_float_skin_sub_btn", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_gift_bg = QR.getValue("gc_float_skin_gift_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_page_bg = QR.getValue("gc_float_skin_page_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_center_bg = QR.getValue("gc_float_skin_center_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_icon_identify_state_un = QR.getValue("gc_float_skin_icon_identify_state_un", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_icon_identify_state_ing = QR.getValue("gc_float_skin_icon_identify_state_ing", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_icon_identify_state_ed = QR.getValue("gc_float_skin_icon_identify_state_ed", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_icon_empty = QR.getValue("gc_float_skin_icon_empty", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_priweb_back_black = QR.getValue("gc_priweb_back_black", "drawable", "com.quaveza.gcenter.open");
        public static final int pri_web_progress = QR.getValue("pri_web_progress", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_coupon_selected = QR.getValue("gc_float_skin_bar_icon_coupon_selected", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_coupon = QR.getValue("gc_float_skin_bar_icon_coupon", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_gift_select = QR.getValue("gc_float_skin_bar_icon_gift_select", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_gift = QR.getValue("gc_float_skin_bar_icon_gift", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_message_selected = QR.getValue("gc_float_skin_bar_icon_message_selected", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_message = QR.getValue("gc_float_skin_bar_icon_message", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_person_selected = QR.getValue("gc_float_skin_bar_icon_person_selected", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_person = QR.getValue("gc_float_skin_bar_icon_person", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_bar_icon_red_dot = QR.getValue("gc_float_skin_bar_icon_red_dot", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_skin_icon_close = QR.getValue("gc_float_skin_icon_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_tips = QR.getValue("gc_float_icon_tips", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_sign = QR.getValue("gc_float_icon_sign", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_task = QR.getValue("gc_float_icon_task", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_light = QR.getValue("gc_float_icon_light", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_get = QR.getValue("gc_float_icon_get", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_withdraw_text = QR.getValue("gc_float_icon_withdraw_text", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_withdraw_log_roll = QR.getValue("gc_float_icon_withdraw_log_roll", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_withdraw_log_back = QR.getValue("gc_float_icon_withdraw_log_back", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_task_get_unable = QR.getValue("gc_float_icon_task_get_unable", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_get_1 = QR.getValue("gc_float_icon_geticket_get_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_get = QR.getValue("gc_float_icon_geticket_get", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_clock_in_1 = QR.getValue("gc_float_icon_geticket_clock_in_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_clock_in_unable = QR.getValue("gc_float_icon_geticket_clock_in_unable", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_clock_in = QR.getValue("gc_float_icon_geticket_clock_in", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_withdraw = QR.getValue("gc_float_icon_geticket_withdraw", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_watch_unable = QR.getValue("gc_float_icon_geticket_watch_unable", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_watch_1 = QR.getValue("gc_float_icon_geticket_watch_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_watch = QR.getValue("gc_float_icon_geticket_watch", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_download_1 = QR.getValue("gc_float_icon_geticket_download_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_geticket_download = QR.getValue("gc_float_icon_geticket_download", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_no_notice = QR.getValue("gc_float_icon_no_notice", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_close_text = QR.getValue("gc_float_icon_close_text", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_close_area = QR.getValue("gc_float_bg_close_area", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_trans = QR.getValue("gc_float_icon_trans", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_un_read = QR.getValue("gc_float_icon_un_read", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_close = QR.getValue("gc_float_icon_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_persion = QR.getValue("gc_float_icon_persion", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_freeze = QR.getValue("gc_float_icon_freeze", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_welfare_circle = QR.getValue("gc_float_icon_welfare_circle", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_welfare = QR.getValue("gc_float_icon_welfare", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_gift_default = QR.getValue("gc_float_icon_gift_default", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_coupon = QR.getValue("gc_float_icon_coupon", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_coupon_white = QR.getValue("gc_float_icon_coupon_white", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_persion_white = QR.getValue("gc_float_icon_persion_white", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_gift_white = QR.getValue("gc_float_icon_gift_white", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_message_white = QR.getValue("gc_float_icon_message_white", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_message = QR.getValue("gc_float_icon_message", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_withdraw = QR.getValue("gc_float_icon_withdraw", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_get_ticket = QR.getValue("gc_float_icon_get_ticket", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_gift = QR.getValue("gc_float_icon_gift", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_withdraw_close = QR.getValue("gc_float_icon_withdraw_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_close_red = QR.getValue("gc_float_icon_close_red", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_red_dot = QR.getValue("gc_float_red_dot", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_drawable_red_dot = QR.getValue("gc_float_drawable_red_dot", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_dot_red = QR.getValue("gc_float_icon_dot_red", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_roll_1 = QR.getValue("gc_float_icon_roll_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_wtihdraw_lable_1 = QR.getValue("gc_float_icon_wtihdraw_lable_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_shape_withdraw_orange = QR.getValue("gc_float_shape_withdraw_orange", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_geticket = QR.getValue("gc_float_bg_geticket", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_wtihdraw_unenable = QR.getValue("gc_float_icon_wtihdraw_unenable", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_dialog_withdraw_log = QR.getValue("gc_float_bg_dialog_withdraw_log", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_line = QR.getValue("gc_float_bg_line", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_withdraw_2 = QR.getValue("gc_float_bg_withdraw_2", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_withdraw_1 = QR.getValue("gc_float_bg_withdraw_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_withdraw = QR.getValue("gc_float_bg_withdraw", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_unfold = QR.getValue("gc_float_icon_unfold", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_bg_withdraw_log = QR.getValue("gc_float_bg_withdraw_log", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_roll_2 = QR.getValue("gc_float_icon_roll_2", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_wtihdraw_enable = QR.getValue("gc_float_icon_wtihdraw_enable", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_wtihdraw_lable_2 = QR.getValue("gc_float_icon_wtihdraw_lable_2", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_task_bg = QR.getValue("gc_float_icon_task_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_task_get = QR.getValue("gc_float_icon_task_get", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_task_get_1 = QR.getValue("gc_float_icon_task_get_1", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_task_withdraw = QR.getValue("gc_float_icon_task_withdraw", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_task_bg_item = QR.getValue("gc_float_icon_task_bg_item", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_img_splash = QR.getValue("gc_img_splash", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_img_splash_icon = QR.getValue("gc_img_splash_icon", "drawable", "com.quaveza.gcenter.open");
        public static final int bg_b1ae2a0 = QR.getValue("bg_b1ae2a0", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_trans_left = QR.getValue("gc_float_icon_trans_left", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_trans_right = QR.getValue("gc_float_icon_trans_right", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_float_icon_land_close = QR.getValue("gc_float_icon_land_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_atx_bg = QR.getValue("gc_sdk_base_atx_bg", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_bg_white = QR.getValue("gc_sdk_base_bg_white", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_icon_close = QR.getValue("gc_sdk_base_icon_close", "drawable", "com.quaveza.gcenter.open");
        public static final int gc_sdk_bg_privacy_dialog = QR.getValue("gc_sdk_bg_privacy_dialog", "drawable", "com.quaveza.gcenter.open");
    }

    /** anim */
    public static final class anim {
        public static final int gc_float_anim_round_rotate = QR.getValue("gc_float_anim_round_rotate", "anim", "com.quaveza.gcenter.open");
        public static final int gc_float_anim_scale_welfare = QR.getValue("gc_float_anim_scale_welfare", "anim", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_open_enter = QR.getValue("gc_sdk_base_open_enter", "anim", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_open_exit = QR.getValue("gc_sdk_base_open_exit", "anim", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_close_enter = QR.getValue("gc_sdk_base_close_enter", "anim", "com.quaveza.gcenter.open");
        public static final int gc_sdk_base_close_exit = QR.getValue("gc_sdk_base_close_exit", "anim", "com.quaveza.gcenter.open");
    }
}

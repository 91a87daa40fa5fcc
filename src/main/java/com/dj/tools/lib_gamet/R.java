package com.dj.tools.lib_gamet;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}

        public static final int dj_interpolator_slight_anticipate = 0x7f010000;
        public static final int dj_interpolator_slight_overshoot = 0x7f010001;
        public static final int dj_slide_in_from_bottom = 0x7f010002;
        public static final int dj_slide_in_from_top = 0x7f010003;
        public static final int dj_slide_out_to_bottom = 0x7f010004;
        public static final int dj_slide_out_to_top = 0x7f010005;
    }
    public static final class drawable {
        private drawable() {}

        public static final int dj_btn_bg_blue = 0x7f040000;
        public static final int dj_btn_bg_shape_tran = 0x7f040001;
        public static final int dj_btn_bg_tran = 0x7f040002;
        public static final int dj_common_back_circle = 0x7f040003;
        public static final int dj_common_close_icon = 0x7f040004;
        public static final int dj_gamet_account_delect = 0x7f040005;
        public static final int dj_gamet_account_login = 0x7f040006;
        public static final int dj_gamet_account_more = 0x7f040007;
        public static final int dj_gamet_activity_bg = 0x7f040008;
        public static final int dj_gamet_edittext_bg = 0x7f040009;
        public static final int dj_gamet_edittext_normal_bg = 0x7f04000a;
        public static final int dj_gamet_float_dark = 0x7f04000b;
        public static final int dj_gamet_float_dark_left = 0x7f04000c;
        public static final int dj_gamet_float_dark_right = 0x7f04000d;
        public static final int dj_gamet_float_light = 0x7f04000e;
        public static final int dj_gamet_float_no_transparent = 0x7f04000f;
        public static final int dj_gamet_login_btn_bg = 0x7f040010;
        public static final int dj_login_layout_bg = 0x7f040011;
        public static final int dj_ui_loading_animated = 0x7f040012;
        public static final int dj_ui_loading_img = 0x7f040013;
        public static final int dj_ui_radian_layout_bg = 0x7f040014;
    }
    public static final class id {
        private id() {}

        public static final int demo_delect_account = 0x7f050006;
        public static final int demo_dialog_title_layout = 0x7f050007;
        public static final int demo_edit_user = 0x7f050008;
        public static final int demo_line = 0x7f050009;
        public static final int demo_login_account_list = 0x7f05000a;
        public static final int demo_login_account_more_btn = 0x7f05000b;
        public static final int demo_login_btn = 0x7f05000c;
        public static final int demo_logout_btn = 0x7f05000d;
        public static final int demo_pay_cancel_btn = 0x7f05000e;
        public static final int demo_pay_fail_btn = 0x7f05000f;
        public static final int demo_pay_success_btn = 0x7f050010;
        public static final int demo_pay_title = 0x7f050011;
        public static final int demo_role_info = 0x7f050012;
        public static final int demo_switch_user_btn = 0x7f050013;
        public static final int demo_title = 0x7f050014;
        public static final int demo_user_info = 0x7f050015;
        public static final int dj_btn_action = 0x7f050016;
        public static final int dj_btn_action_with_icon = 0x7f050017;
        public static final int dj_dialog_tips_content_tv = 0x7f050018;
        public static final int dj_dialog_tips_negative_btn = 0x7f050019;
        public static final int dj_dialog_tips_positive_btn = 0x7f05001a;
        public static final int dj_dialog_tips_title_tv = 0x7f05001b;
        public static final int dj_iv_icon = 0x7f05001c;
        public static final int dj_message_bar_layout = 0x7f05001d;
        public static final int dj_privacy_policy_agree_btn = 0x7f05001e;
        public static final int dj_privacy_policy_btn_rl = 0x7f05001f;
        public static final int dj_privacy_policy_cancel_btn = 0x7f050020;
        public static final int dj_privacy_policy_rl = 0x7f050021;
        public static final int dj_privacy_policy_web_back_img = 0x7f050022;
        public static final int dj_privacy_policy_web_id = 0x7f050023;
        public static final int dj_privacy_policy_web_title_tv = 0x7f050024;
        public static final int dj_tv_message = 0x7f050025;
        public static final int dj_tv_title = 0x7f050026;
        public static final int dj_user_notice_back_btn = 0x7f050027;
        public static final int dj_user_notice_confirm_btn = 0x7f050028;
        public static final int dj_user_notice_content_rl = 0x7f050029;
        public static final int dj_user_notice_head_rl = 0x7f05002a;
        public static final int pay_name = 0x7f050031;
        public static final int version_title = 0x7f050040;
    }
    public static final class layout {
        private layout() {}

        public static final int dj_dialog_tips_layout = 0x7f060000;
        public static final int dj_gamet_float_activity = 0x7f060001;
        public static final int dj_gamet_login_activity = 0x7f060002;
        public static final int dj_gamet_login_more_account_listview = 0x7f060003;
        public static final int dj_gamet_pay_activity = 0x7f060004;
        public static final int dj_login_notice_layout = 0x7f060005;
        public static final int dj_msg_bar_layout = 0x7f060006;
        public static final int dj_privacy_policy_layout = 0x7f060007;
    }
    public static final class style {
        private style() {}

        public static final int DJ_DemoLogin_Dialog = 0x7f090003;
        public static final int DJ_Dialog = 0x7f090004;
        public static final int DJ_Transparent = 0x7f090005;
        public static final int dj_style_dialog_loading_transparent = 0x7f090009;
        public static final int dj_style_theme_transparent = 0x7f09000a;
    }
}

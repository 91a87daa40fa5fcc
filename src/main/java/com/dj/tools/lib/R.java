package com.dj.tools.lib;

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

        public static final int dj_btn_bg_blue = 0x7f050000;
        public static final int dj_btn_bg_shape_tran = 0x7f050001;
        public static final int dj_btn_bg_tran = 0x7f050002;
        public static final int dj_common_back_circle = 0x7f050003;
        public static final int dj_common_close_icon = 0x7f050004;
        public static final int dj_login_layout_bg = 0x7f050005;
        public static final int dj_ui_loading_animated = 0x7f050006;
        public static final int dj_ui_loading_img = 0x7f050007;
        public static final int dj_ui_radian_layout_bg = 0x7f050008;
    }
    public static final class id {
        private id() {}

        public static final int dj_btn_action = 0x7f060041;
        public static final int dj_btn_action_with_icon = 0x7f060042;
        public static final int dj_dialog_tips_content_tv = 0x7f060043;
        public static final int dj_dialog_tips_negative_btn = 0x7f060044;
        public static final int dj_dialog_tips_positive_btn = 0x7f060045;
        public static final int dj_dialog_tips_title_tv = 0x7f060046;
        public static final int dj_iv_icon = 0x7f060047;
        public static final int dj_message_bar_layout = 0x7f060048;
        public static final int dj_privacy_policy_agree_btn = 0x7f060049;
        public static final int dj_privacy_policy_btn_rl = 0x7f06004a;
        public static final int dj_privacy_policy_cancel_btn = 0x7f06004b;
        public static final int dj_privacy_policy_rl = 0x7f06004c;
        public static final int dj_privacy_policy_web_back_img = 0x7f06004d;
        public static final int dj_privacy_policy_web_id = 0x7f06004e;
        public static final int dj_privacy_policy_web_title_tv = 0x7f06004f;
        public static final int dj_tv_message = 0x7f060050;
        public static final int dj_tv_title = 0x7f060051;
        public static final int dj_user_notice_back_btn = 0x7f060052;
        public static final int dj_user_notice_confirm_btn = 0x7f060053;
        public static final int dj_user_notice_content_rl = 0x7f060054;
        public static final int dj_user_notice_head_rl = 0x7f060055;
        public static final int left = 0x7f060090;
        public static final int none = 0x7f0600b1;
        public static final int right = 0x7f0600df;
    }
    public static final class layout {
        private layout() {}

        public static final int dj_dialog_tips_layout = 0x7f070001;
        public static final int dj_login_notice_layout = 0x7f070002;
        public static final int dj_msg_bar_layout = 0x7f070003;
        public static final int dj_privacy_policy_layout = 0x7f070004;
    }
    public static final class style {
        private style() {}

        public static final int DJ_Dialog = 0x7f090004;
        public static final int DJ_Transparent = 0x7f090005;
        public static final int dj_style_dialog_loading_transparent = 0x7f090011;
        public static final int dj_style_theme_transparent = 0x7f090012;
    }
}

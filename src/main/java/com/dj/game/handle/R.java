package com.dj.game.handle;

public final class R {
  private R() {}

  public static final class attr {
    public static final int progress_reached_bar_height=0x7f020013;
    public static final int progress_reached_color=0x7f020014;
    public static final int progress_text_color=0x7f020015;
    public static final int progress_text_offset=0x7f020016;
    public static final int progress_text_size=0x7f020017;
    public static final int progress_text_visibility=0x7f020018;
    public static final int progress_unreached_bar_height=0x7f020019;
    public static final int progress_unreached_color=0x7f02001a;

    private attr() {}
  }
  public static final class anim {
    public static final int dj_interpolator_slight_anticipate=0x7f010000;
    public static final int dj_interpolator_slight_overshoot=0x7f010001;
    public static final int dj_slide_in_from_bottom=0x7f010002;
    public static final int dj_slide_in_from_top=0x7f010003;
    public static final int dj_slide_out_to_bottom=0x7f010004;
    public static final int dj_slide_out_to_top=0x7f010005;

    private anim() {}
  }
  public static final class drawable {
    public static final int dj_btn_bg_blue=0x7f050001;
    public static final int dj_btn_bg_shape_tran=0x7f050002;
    public static final int dj_btn_bg_tran=0x7f050003;
    public static final int dj_common_back_circle=0x7f050004;
    public static final int dj_common_close_icon=0x7f050005;
    public static final int dj_login_layout_bg=0x7f050006;
    public static final int dj_ui_loading_animated=0x7f050007;
    public static final int dj_ui_loading_img=0x7f050008;
    public static final int dj_ui_radian_layout_bg=0x7f050009;
    public static final int ic_launcher=0x7f05000a;

    private drawable() {}
  }
  public static final class id {
    public static final int dj_btn_action=0x7f060011;
    public static final int dj_btn_action_with_icon=0x7f060012;
    public static final int dj_dialog_tips_content_tv=0x7f060013;
    public static final int dj_dialog_tips_negative_btn=0x7f060014;
    public static final int dj_dialog_tips_positive_btn=0x7f060015;
    public static final int dj_dialog_tips_title_tv=0x7f060016;
    public static final int dj_iv_icon=0x7f060017;
    public static final int dj_message_bar_layout=0x7f060018;
    public static final int dj_privacy_policy_agree_btn=0x7f060019;
    public static final int dj_privacy_policy_btn_rl=0x7f06001a;
    public static final int dj_privacy_policy_cancel_btn=0x7f06001b;
    public static final int dj_privacy_policy_rl=0x7f06001c;
    public static final int dj_privacy_policy_web_back_img=0x7f06001d;
    public static final int dj_privacy_policy_web_id=0x7f06001e;
    public static final int dj_privacy_policy_web_title_tv=0x7f06001f;
    public static final int dj_tv_message=0x7f060020;
    public static final int dj_tv_title=0x7f060021;
    public static final int dj_user_notice_back_btn=0x7f060022;
    public static final int dj_user_notice_confirm_btn=0x7f060023;
    public static final int dj_user_notice_content_rl=0x7f060024;
    public static final int dj_user_notice_head_rl=0x7f060025;
    public static final int exit_button=0x7f060028;
    public static final int invisible=0x7f060030;
    public static final int login_button=0x7f060037;
    public static final int logout_button=0x7f060038;
    public static final int pay_button=0x7f06003f;
    public static final int up_role_button=0x7f06004e;
    public static final int user_info_text=0x7f06004f;
    public static final int visible=0x7f060050;

    private id() {}
  }
  public static final class layout {
    public static final int dj_dialog_tips_layout=0x7f080000;
    public static final int dj_login_notice_layout=0x7f080001;
    public static final int dj_msg_bar_layout=0x7f080002;
    public static final int dj_privacy_policy_layout=0x7f080003;
    public static final int sdk_demo_game_activity=0x7f080014;

    private layout() {}
  }
  public static final class string {
    public static final int app_name=0x7f090000;

    private string() {}
  }
  public static final class style {
    public static final int DJ_Dialog=0x7f0a0000;
    public static final int DJ_Transparent=0x7f0a0001;
    public static final int dj_style_dialog_loading_transparent=0x7f0a000f;
    public static final int dj_style_theme_transparent=0x7f0a0010;

    private style() {}
  }
  public static final class styleable {
    public static final int[] HorizontalProgressBarWithNumber={
      0x7f020013, 0x7f020014, 0x7f020015, 0x7f020016,
      0x7f020017, 0x7f020018, 0x7f020019, 0x7f02001a
    };
    public static final int HorizontalProgressBarWithNumber_progress_reached_bar_height=0;
    public static final int HorizontalProgressBarWithNumber_progress_reached_color=1;
    public static final int HorizontalProgressBarWithNumber_progress_text_color=2;
    public static final int HorizontalProgressBarWithNumber_progress_text_offset=3;
    public static final int HorizontalProgressBarWithNumber_progress_text_size=4;
    public static final int HorizontalProgressBarWithNumber_progress_text_visibility=5;
    public static final int HorizontalProgressBarWithNumber_progress_unreached_bar_height=6;
    public static final int HorizontalProgressBarWithNumber_progress_unreached_color=7;

    private styleable() {}
  };
  public static final class xml {
    public static final int file_paths=0x7f0c0000;

    private xml() {}
  }
};

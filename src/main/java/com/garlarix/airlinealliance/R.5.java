package com.garlarix.airlinealliance;

public final class R {
    public static final class string {
        public static final int action_settings = 0x7f090001;

        public static final int airlinealliance_string = 0x7f09002f;

        public static final int app_name = 0x7f090000;

        public static final int city_history = 0x7f09000e;

        public static final int city_near = 0x7f09000f;

        public static final int common_depart = 0x7f090077;

        public static final int common_return = 0x7f090078;

        public static final int day_after_tomorrow = 0x7f09006d;

        public static final int day_ago = 0x7f09005f;

        public static final int day_name_format = 0x7f090070;

        public static final int dialog_cabinselect = 0x7f090009;

        public static final int dialog_canle = 0x7f090005;

        public static final int dialog_day = 0x7f090008;

        public static final int dialog_economy = 0x7f09000a;

        public static final int dialog_finish = 0x7f09000d;

        public static final int dialog_firstclass = 0x7f09000b;

        public static final int dialog_month = 0x7f090007;

        public static final int dialog_nolimit = 0x7f09000c;

        public static final int dialog_sure = 0x7f090004;

        public static final int dialog_title = 0x7f090003;

        public static final int dialog_year = 0x7f090006;

        public static final int feed_back_tijiao = 0x7f090054;

        public static final int friday = 0x7f090068;

        public static final int hello_world = 0x7f090002;

        public static final int hour = 0x7f09006e;

        public static final int hour_ago = 0x7f090060;

        public static final int insure_clause_text = 0x7f090084;

        public static final int invalid_date = 0x7f090072;

        public static final int little_ago = 0x7f090063;

        public static final int minute = 0x7f09006f;

        public static final int minute_ago = 0x7f090061;

        public static final int monday = 0x7f090064;

        public static final int month_ago = 0x7f09005e;

        public static final int month_name_format = 0x7f090071;

        public static final int person_not_login_Settings_string = 0x7f090028;

        public static final int person_setting_About_str = 0x7f090057;

        public static final int person_setting_clean_cpu_str = 0x7f090055;

        public static final int person_setting_common_content_str = 0x7f09005c;

        public static final int person_setting_common_passenger_str = 0x7f09005b;

        public static final int person_setting_like_str = 0x7f090058;

        public static final int person_setting_out_str = 0x7f09005a;

        public static final int person_setting_promotion_str = 0x7f090059;

        public static final int person_setting_verson_str = 0x7f090056;

        public static final int personal_account_data_Photo_string = 0x7f09003f;

        public static final int personal_account_data_birthday_string = 0x7f09003b;

        public static final int personal_account_data_cancel_string = 0x7f090040;

        public static final int personal_account_data_email_string = 0x7f09003d;

        public static final int personal_account_data_head_string = 0x7f090037;

        public static final int personal_account_data_iphone_string = 0x7f09003c;

        public static final int personal_account_data_man_string = 0x7f090041;

        public static final int personal_account_data_name_string = 0x7f090039;

        public static final int personal_account_data_nickname_string = 0x7f090038;

        public static final int personal_account_data_photograph_string = 0x7f09003e;

        public static final int personal_account_data_sex_string = 0x7f09003a;

        public static final int personal_account_data_string = 0x7f090036;

        public static final int personal_account_data_woman_string = 0x7f090042;

        public static final int personal_add_voucher_string = 0x7f09004a;

        public static final int personal_aviation_balance_string = 0x7f09004d;

        public static final int personal_aviation_news_string = 0x7f09004c;

        public static final int personal_aviation_next_string = 0x7f09004e;

        public static final int personal_aviation_string = 0x7f09004b;

        public static final int personal_details_content_string = 0x7f090035;

        public static final int personal_details_string = 0x7f090034;

        public static final int personal_email_string = 0x7f090046;

        public static final int personal_iphone_string = 0x7f090045;

        public static final int personal_login_affirm_string = 0x7f09002d;

        public static final int personal_login_auth_string = 0x7f09002c;

        public static final int personal_login_iphone_string = 0x7f09002a;

        public static final int personal_login_noregistration_string = 0x7f09002e;

        public static final int personal_login_not_hanglianka_string = 0x7f09001f;

        public static final int personal_login_not_order_string = 0x7f09001e;

        public static final int personal_login_not_string = 0x7f09001d;

        public static final int personal_login_quick_string = 0x7f090029;

        public static final int personal_login_testgetcode_string = 0x7f09002b;

        public static final int personal_nickname_save_string = 0x7f090043;

        public static final int personal_nickname_string = 0x7f090044;

        public static final int personal_not_login_contacts_string = 0x7f090023;

        public static final int personal_not_login_feedback_string = 0x7f090026;

        public static final int personal_not_login_friends_string = 0x7f090024;

        public static final int personal_not_login_message_string = 0x7f090022;

        public static final int personal_not_login_relation_string = 0x7f090027;

        public static final int personal_not_login_seniority_string = 0x7f090025;

        public static final int personal_not_login_string = 0x7f09001c;

        public static final int personal_not_login_stroke_string = 0x7f090021;

        public static final int personal_not_login_voucher_string = 0x7f090020;

        public static final int personal_notice_content_string = 0x7f090033;

        public static final int personal_notice_time_string = 0x7f090032;

        public static final int personal_notice_title_string = 0x7f090031;

        public static final int personal_notifications_string = 0x7f090030;

        public static final int personal_purchase_hanglian_string = 0x7f09004f;

        public static final int personal_voucher_state_string = 0x7f090049;

        public static final int personal_voucher_string = 0x7f090047;

        public static final int personal_voucher_ticket_string = 0x7f090048;

        public static final int ptb_sr_safeguard_btn_string = 0x7f090051;

        public static final int ptb_sr_safeguard_string = 0x7f090050;

        public static final int saturday = 0x7f090069;

        public static final int schedule_city_search_hint = 0x7f09005d;

        public static final int second_ago = 0x7f090062;

        public static final int service_clause_text = 0x7f090085;

        public static final int sunday = 0x7f09006a;

        public static final int thursday = 0x7f090067;

        public static final int ticket_apply_rule = 0x7f090083;

        public static final int ticket_arrive_time = 0x7f09007a;

        public static final int ticket_change_rule = 0x7f090080;

        public static final int ticket_change_rule_content = 0x7f090082;

        public static final int ticket_changeticket_rule = 0x7f090081;

        public static final int ticket_chupiaostate = 0x7f090074;

        public static final int ticket_depart_time = 0x7f090079;

        public static final int ticket_finish_time = 0x7f09007d;

        public static final int ticket_middle_time = 0x7f09007c;

        public static final int ticket_order_mingxi = 0x7f090053;

        public static final int ticket_order_tishi = 0x7f090052;

        public static final int ticket_orderpay_notice = 0x7f090076;

        public static final int ticket_orderpriceall = 0x7f090075;

        public static final int ticket_paysuccess = 0x7f090073;

        public static final int ticket_return_rule = 0x7f09007e;

        public static final int ticket_return_rule_content1 = 0x7f09007f;

        public static final int ticket_start_time = 0x7f09007b;

        public static final int times_square_day_name_format = 0x7f090086;

        public static final int times_square_invalid_date = 0x7f090087;

        public static final int times_square_month_name_format = 0x7f090088;

        public static final int title_activity_notice_details = 0x7f090016;

        public static final int title_activity_sns_account_data = 0x7f090017;

        public static final int title_activity_sns_camera = 0x7f090018;

        public static final int title_activity_sns_email = 0x7f09001a;

        public static final int title_activity_sns_iphone = 0x7f09001b;

        public static final int title_activity_sns_name = 0x7f090019;

        public static final int today = 0x7f09006b;

        public static final int tomorrow = 0x7f09006c;

        public static final int tuesday = 0x7f090065;

        public static final int wednesday = 0x7f090066;

        public static final int xlistview_footer_hint_normal = 0x7f090014;

        public static final int xlistview_footer_hint_ready = 0x7f090015;

        public static final int xlistview_header_hint_loading = 0x7f090012;

        public static final int xlistview_header_hint_normal = 0x7f090010;

        public static final int xlistview_header_hint_ready = 0x7f090011;

        public static final int xlistview_header_last_time = 0x7f090013;
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f0a0000;

        public static final int AppTheme = 0x7f0a0001;

        public static final int CalendarCell = 0x7f0a001a;

        public static final int CalendarCell_CalendarDate = 0x7f0a001c;

        public static final int CalendarCell_DayHeader = 0x7f0a001b;

        public static final int CalendarTitle = 0x7f0a0019;

        public static final int main_menu_animstyle = 0x7f0a000e;

        public static final int main_menu_animstyle2 = 0x7f0a000d;

        public static final int personal_login_view_style = 0x7f0a0002;

        public static final int personal_not_login_linear_style = 0x7f0a0003;

        public static final int personal_not_login_relative_style = 0x7f0a0004;

        public static final int personal_voucher_radio_style = 0x7f0a000f;

        public static final int choose_dialog = 0x7f0a0009;

        public static final int transparentFrameWindowStyle = 0x7f0a000a;

        public static final int transparentFrameWindowStyle2 = 0x7f0a000b;

        public static final int transparentFrameWindowStyle3 = 0x7f0a000c;

        public static final int dialog = 0x7f0a0010;

        public static final int dialogscaleWindowAnim = 0x7f0a0017;

        public static final int loading_dialog = 0x7f0a0018;

        public static final int personRatingBar = 0x7f0a0013;

        public static final int popupDialog = 0x7f0a0016;

        public static final int prossdialog = 0x7f0a0011;

        public static final int ptb_relative_title_style = 0x7f0a0005;

        public static final int ptb_tv_normal_style = 0x7f0a0007;

        public static final int ptb_tv_small_style = 0x7f0a0008;

        public static final int ptb_tv_title_style = 0x7f0a0006;

        public static final int radioButtonStyle = 0x7f0a0012;

        public static final int airport_dowen = 0x7f0a0014;

        public static final int ticket_downjiantou_img = 0x7f0a0015;
    }

    public static final class styleable {
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle = 1;

        public static final int ButtonBarContainerTheme_metaButtonBarStyle = 0;

        public static final int CalendarPickerView_android_background = 0;

        public static final int CalendarPickerView_dayBackground = 2;

        public static final int CalendarPickerView_dayTextColor = 3;

        public static final int CalendarPickerView_displayHeader = 5;

        public static final int CalendarPickerView_dividerColor = 1;

        public static final int CalendarPickerView_headerTextColor = 6;

        public static final int CalendarPickerView_titleTextColor = 4;

        public static final int[] RangeSeekBar = {0x7f010008, 0x7f010009, 0x7f01000a};
        public static final int RangeSeekBar_absoluteMaxValue = 1;
        public static final int RangeSeekBar_absoluteMinValue = 0;
        public static final int RangeSeekBar_singleThumb = 2;

        public static final int RoundImageView_borderRadius = 0;

        public static final int[] RoundImageView = {0x7f010010, 0x7f010011};
        public static final int RoundImageView_type = 1;

        public static final int RoundProgressBar_max = 5;

        public static final int RoundProgressBar_roundColor = 0;

        public static final int RoundProgressBar_roundProgressColor = 1;

        public static final int RoundProgressBar_roundWidth = 2;

        public static final int RoundProgressBar_style = 7;

        public static final int RoundProgressBar_textColor = 3;

        public static final int RoundProgressBar_textIsDisplayable = 6;

        public static final int RoundProgressBar_textSize = 4;

        public static final int[] RoundProgressBar = {0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
                0x7f010017, 0x7f010018, 0x7f010019};

        public static final int RoundedImageView_android_scaleType = 0;

        public static final int RoundedImageView_border_color_x = 3;

        public static final int RoundedImageView_border_width_x = 2;

        public static final int RoundedImageView_corner_radius = 1;

        public static final int RoundedImageView_round_background = 4;

        public static final int RoundedImageView_src = 5;

        public static final int calendar_cell_state_between = 5;

        public static final int calendar_cell_state_current_month = 7;

        public static final int calendar_cell_state_day_after_tomorrow = 1;

        public static final int calendar_cell_state_depart = 2;

        public static final int calendar_cell_state_highlighted = 12;

        public static final int calendar_cell_state_promotion = 4;

        public static final int calendar_cell_state_range_first = 9;

        public static final int calendar_cell_state_range_last = 11;

        public static final int calendar_cell_state_range_middle = 10;

        public static final int calendar_cell_state_return = 3;

        public static final int calendar_cell_state_selectable = 6;

        public static final int calendar_cell_state_today = 8;

        public static final int calendar_cell_state_tomorrow = 0;

        public static final int[] ButtonBarContainerTheme = {0x7f010000, 0x7f010001};

        public static final int[] CalendarPickerView = {0x010100d4, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d,
                0x7f01001e, 0x7f01001f};

        public static final int[] RoundedImageView = {0x0101011d, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
                0x7f01000f};

        public static final int[] calendar_cell = {0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
                0x7f010007, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026};
    }
}

package com.garlarix.airlinealliance;

public final class R {

    public static final class id {
        public static final int ticket_dialog_firstcabinselect_iv = 0x7f060267;

        public static final int ticket_dialog_firstcabinselect_rl = 0x7f060266;

        public static final int ticket_dialog_noflight = 0x7f0602da;

        public static final int ticket_dialog_noflight_titletv = 0x7f0602d9;

        public static final int ticket_dialog_nolimitcabinselect_iv = 0x7f060263;

        public static final int ticket_dialog_nolimitcabinselect_rl = 0x7f060262;

        public static final int ticket_dialog_timedepart_tv = 0x7f0607aa;

        public static final int ticket_dialog_touristcabinselect_iv = 0x7f060265;

        public static final int ticket_dialog_touristcabinselect_rl = 0x7f060264;

        public static final int ticket_dyanmic_details_text = 0x7f060101;

        public static final int ticket_first_spacesortfragment_iv = 0x7f0603a2;

        public static final int ticket_first_spacesortfragment_rl = 0x7f0603a0;

        public static final int ticket_first_spacesortfragment_tv = 0x7f0603a1;

        public static final int ticket_home_insurance_img = 0x7f0602c2;

        public static final int ticket_import_layout = 0x7f060206;

        public static final int ticket_import_tv = 0x7f060207;

        public static final int ticket_moddle_planesortfragment_iv = 0x7f06039b;

        public static final int ticket_moddle_planesortfragment_rl = 0x7f06039a;

        public static final int ticket_noflightdialog_tv = 0x7f0602db;

        public static final int ticket_nolimit_planesortfragment_iv = 0x7f060397;

        public static final int ticket_nolimit_planesortfragment_rl = 0x7f060396;

        public static final int ticket_nolimit_spacesortfragment_iv = 0x7f06039f;

        public static final int ticket_nolimit_spacesortfragment_rl = 0x7f06039e;

        public static final int ticket_order_Sixty = 0x7f0604f1;

        public static final int ticket_order_addcard_ll = 0x7f0607dd;

        public static final int ticket_order_addpa_ll = 0x7f0607c2;

        public static final int ticket_order_apply_ll = 0x7f0607cd;

        public static final int ticket_order_arch_rl = 0x7f0607ce;

        public static final int ticket_order_arch_tv = 0x7f0607d0;

        public static final int ticket_order_arrive_fl = 0x7f0602cd;

        public static final int ticket_order_changeway_rl = 0x7f0603de;

        public static final int ticket_order_connecterphone = 0x7f0607ca;

        public static final int ticket_order_contacts = 0x7f0607c5;

        public static final int ticket_order_contactss = 0x7f0607c9;

        public static final int ticket_order_danger = 0x7f0604ef;

        public static final int ticket_order_depart_fl = 0x7f0602c3;

        public static final int ticket_order_five_hundred = 0x7f0607d2;

        public static final int ticket_order_mTogBtn = 0x7f0607cc;

        public static final int ticket_order_name_connecter = 0x7f0607c7;

        public static final int ticket_order_payment = 0x7f0607d1;

        public static final int ticket_order_select = 0x7f0607cf;

        public static final int ticket_order_twenty = 0x7f0604f0;

        public static final int ticket_order_write_servicelist = 0x7f0607b3;

        public static final int ticket_orderdialog_cancle_tv = 0x7f0602dd;

        public static final int ticket_orderdialog_continue_tv = 0x7f0602de;

        public static final int ticket_orderinfo_ticketorder_tv = 0x7f0603db;

        public static final int ticket_orderwrite_apply_rl = 0x7f0607cb;

        public static final int ticket_orderwrite_goflight_tv = 0x7f0603dd;

        public static final int ticket_orderwrite_owinfo_ll = 0x7f060066;

        public static final int ticket_orderwrite_returnflight_tv = 0x7f0603e7;

        public static final int ticket_orderwrite_rtflight_iv = 0x7f0603ef;

        public static final int ticket_orderwrite_rtinfo_ll = 0x7f060067;

        public static final int ticket_passanger_data_edit = 0x7f0607e1;

        public static final int ticket_passanger_date_liner = 0x7f0607e0;

        public static final int ticket_passanger_naem_liner = 0x7f0607da;

        public static final int ticket_passanger_name_edit = 0x7f0607db;

        public static final int ticket_passenger_addcard_ll = 0x7f0607dc;

        public static final int ticket_passenger_china_btn = 0x7f0607d8;

        public static final int ticket_passenger_english_btn = 0x7f0607d9;

        public static final int ticket_passenger_name = 0x7f0607d5;

        public static final int ticket_passenger_name_ll = 0x7f0607d4;

        public static final int ticket_passenger_selectlanguage = 0x7f0607d7;

        public static final int ticket_past_back_aviation = 0x7f0603bd;

        public static final int ticket_past_back_aviation2 = 0x7f0603ca;

        public static final int ticket_past_back_black = 0x7f0603b9;

        public static final int ticket_past_back_black2 = 0x7f0603c6;

        public static final int ticket_past_back_cabin = 0x7f0603be;

        public static final int ticket_past_back_cabin2 = 0x7f0603cb;

        public static final int ticket_past_back_children = 0x7f0607c0;

        public static final int ticket_past_back_cycle = 0x7f0603b1;

        public static final int ticket_past_back_end = 0x7f0603b4;

        public static final int ticket_past_back_go = 0x7f0603b5;

        public static final int ticket_past_back_line = 0x7f0603b3;

        public static final int ticket_past_back_month = 0x7f0603b0;

        public static final int ticket_past_back_origin = 0x7f0603ba;

        public static final int ticket_past_back_origin2 = 0x7f0603c7;

        public static final int ticket_past_back_plane = 0x7f0603bf;

        public static final int ticket_past_back_plane2 = 0x7f0603cc;

        public static final int ticket_past_back_point = 0x7f0603b7;

        public static final int ticket_past_back_point2 = 0x7f0603c4;

        public static final int ticket_past_back_return = 0x7f0603af;

        public static final int ticket_past_back_return_Leave = 0x7f0607b2;

        public static final int ticket_past_back_return_card = 0x7f0607de;

        public static final int ticket_past_back_return_figure = 0x7f0607df;

        public static final int ticket_past_back_return_trip = 0x7f0607b1;

        public static final int ticket_past_back_rise = 0x7f0603b2;

        public static final int ticket_past_back_select = 0x7f0603c1;

        public static final int ticket_past_back_sign = 0x7f0603bc;

        public static final int ticket_past_back_sign2 = 0x7f0603c9;

        public static final int ticket_past_back_standard = 0x7f0603c0;

        public static final int ticket_past_back_standard2 = 0x7f0603cd;

        public static final int ticket_past_back_terminal = 0x7f0603bb;

        public static final int ticket_past_back_terminal2 = 0x7f0603c8;

        public static final int ticket_past_back_turn = 0x7f0603c2;

        public static final int ticket_past_back_vertical = 0x7f0603b8;

        public static final int ticket_past_back_vertical2 = 0x7f0603c5;

        public static final int ticket_past_back_zero = 0x7f0603b6;

        public static final int ticket_past_back_zero2 = 0x7f0603c3;

        public static final int ticket_past_group = 0x7f060006;

        public static final int ticket_past_return_adult = 0x7f0607bf;

        public static final int ticket_past_return_name = 0x7f0607d6;

        public static final int ticket_past_return_profiteering = 0x7f0607be;

        public static final int ticket_pay_alipay_img = 0x7f0607b4;

        public static final int ticket_pay_content_liner = 0x7f0600fd;

        public static final int ticket_pay_seacher_details_text = 0x7f0600ff;

        public static final int ticket_pay_str_text = 0x7f0600fb;

        public static final int ticket_pay_wxpay_img = 0x7f0607b8;

        public static final int ticket_paysuccess_hbdtll = 0x7f060100;

        public static final int ticket_paysuccess_share_btn = 0x7f060102;

        public static final int ticket_paysuccess_title_cacle = 0x7f0600fa;

        public static final int ticket_paysuccess_title_finish = 0x7f0600fc;

        public static final int ticket_return_servicecancle_tv = 0x7f0602e2;

        public static final int ticket_return_servicecontinue_tv = 0x7f0602e3;

        public static final int ticket_return_servicename_tv = 0x7f0602df;

        public static final int ticket_return_servicenum_tv = 0x7f0602e0;

        public static final int ticket_return_serviceprice_tv = 0x7f0602e1;

        public static final int ticket_returndialog_know_tv = 0x7f0602e6;

        public static final int ticket_returninsure_tv = 0x7f0602e5;

        public static final int ticket_screen_airline_lv = 0x7f060395;

        public static final int ticket_screen_airlinepoint_rl = 0x7f0603f2;

        public static final int ticket_screen_cabinpoint_rl = 0x7f0603f4;

        public static final int ticket_screen_finish_btn = 0x7f0600f6;

        public static final int ticket_screen_planepoint_rl = 0x7f0603f1;

        public static final int ticket_screen_reset_tv = 0x7f0603f7;

        public static final int ticket_screen_result_tv = 0x7f0603f8;

        public static final int ticket_screen_timepoint_rl = 0x7f0603f0;

        public static final int ticket_screen_type_rl = 0x7f0603f5;

        public static final int ticket_screen_type_tv = 0x7f0603f6;

        public static final int ticket_screen_zdlpoint_rl = 0x7f0603f3;

        public static final int ticket_screenactivity_rgs = 0x7f0600f0;

        public static final int ticket_seekbar_arrive = 0x7f0607a9;

        public static final int ticket_seekbar_depart = 0x7f0607af;

        public static final int ticket_seekbar_zhundian_ll = 0x7f0603ab;

        public static final int ticket_selected_cityitem_iv = 0x7f060431;

        public static final int ticket_selecttrip_ll = 0x7f060191;

        public static final int ticket_shanhang_companysortfragment_rl = 0x7f060459;

        public static final int ticket_share_weixing_tv = 0x7f0602f0;

        public static final int ticket_share_weixingfriend_tv = 0x7f0602f1;

        public static final int ticket_shouquan_tv = 0x7f060389;

        public static final int ticket_small_planesortfragment_iv = 0x7f06039d;

        public static final int ticket_small_planesortfragment_rl = 0x7f06039c;

        public static final int ticket_sr_zhixio_iv = 0x7f060450;

        public static final int ticket_toinsurance_img = 0x7f0602d8;

        public static final int ticket_tourist_spacesortfragment_iv = 0x7f0603a8;

        public static final int ticket_tourist_spacesortfragment_rl = 0x7f0603a6;

        public static final int ticket_tourist_spacesortfragment_tv = 0x7f0603a7;

        public static final int ticket_weixingoffer_cb = 0x7f0607b9;

        public static final int ticket_wx_line = 0x7f0607b6;

        public static final int ticket_wx_rl = 0x7f0607b7;

        public static final int ticket_zankai_imag = 0x7f0607c6;

        public static final int ticket_zhifubaooffer_cb = 0x7f0607b5;

        public static final int ticket_zhundian_large_fragmenttv = 0x7f0603aa;

        public static final int ticket_zhundian_small_fragmenttv = 0x7f0603a9;

        public static final int ticket_zhundianlv_higher_tv = 0x7f0603ad;

        public static final int ticket_zhundianlv_lower_tv = 0x7f0603ac;

        public static final int ticketdatail_returninfo_style_tv = 0x7f06045f;

        public static final int ticketdatail_returninfo_time_tv = 0x7f060460;

        public static final int ticketdetail_info_ordertime_tv = 0x7f0603fd;

        public static final int ticketdetail_info_shouli_iv = 0x7f0603fe;

        public static final int ticketdetail_info_shouli_tv = 0x7f0603ff;

        public static final int ticketdetail_info_shouliinfo_tv = 0x7f060400;

        public static final int ticketdetail_info_tuipiaoreason_tv = 0x7f060403;

        public static final int ticketdetail_info_tuipiaosuccess_iv = 0x7f060401;

        public static final int ticketdetail_info_tuipiaosuccess_tv = 0x7f060402;

        public static final int ticketdetail_rtinfo_ordertime_tv = 0x7f060404;

        public static final int ticketdetail_rtinfo_shouli_iv = 0x7f060405;

        public static final int ticketdetail_rtinfo_shouli_tv = 0x7f060406;

        public static final int ticketdetail_rtinfo_shouliinfo_tv = 0x7f060407;

        public static final int ticketdetail_rtinfo_tuipiaoreason_tv = 0x7f06040a;

        public static final int ticketdetail_rtinfo_tuipiaosuccess_iv = 0x7f060408;

        public static final int ticketdetail_rtinfo_tuipiaosuccess_tv = 0x7f060409;

        public static final int timePicker1 = 0x7f0602b8;

        public static final int time_ordertv_dialog_ticket = 0x7f060773;

        public static final int time_text = 0x7f060345;

        public static final int time_text_dj = 0x7f06031a;

        public static final int time_tv = 0x7f06030d;

        public static final int time_tva = 0x7f06030a;

        public static final int timesort_screen_ticket_rb = 0x7f0600f1;

        public static final int tishi_tv_order_ticket = 0x7f0607c3;

        public static final int title = 0x7f060153;

        public static final int title_dialog_cabin_ticket = 0x7f0602f3;

        public static final int title_line = 0x7f0602b5;

        public static final int title_line2 = 0x7f0602bc;

        public static final int title_tv = 0x7f060190;

        public static final int tixing = 0x7f06032f;

        public static final int tknoinsurance_pay_alipay_img = 0x7f06014c;

        public static final int tknoinsurance_pay_wxpay_img = 0x7f060150;

        public static final int to_check_insures_info_rl = 0x7f06006f;

        public static final int to_choose_use_date_iv_ltsi = 0x7f0604f8;

        public static final int toast_ly_ltsli = 0x7f06048b;

        public static final int todaydate_tv_sr_ptb = 0x7f0600e3;

        public static final int todayprice_tv_sr_ptb = 0x7f0600e5;

        public static final int todayweek_tv_sr_ptb = 0x7f0600e4;

        public static final int tou_ying_view = 0x7f060053;

        public static final int tourist_rb_fi_ptb = 0x7f0600ce;

        public static final int trigon_iv_fi_ptb = 0x7f06043b;

        public static final int tu = 0x7f060548;

        public static final int tuiding = 0x7f0602e4;

        public static final int tuidingxiuzhi = 0x7f0604b3;

        public static final int tuigai_x = 0x7f060633;

        public static final int tvTitle = 0x7f06078b;

        public static final int tv__item_xian_imag = 0x7f06030e;

        public static final int tv__title = 0x7f06030f;

        public static final int tv_addres = 0x7f060012;

        public static final int tv_address = 0x7f060014;

        public static final int tv_airport = 0x7f06003f;

        public static final int tv_airport_iphone = 0x7f06000f;

        public static final int tv_airport_service = 0x7f060376;

        public static final int tv_alpha = 0x7f060291;

        public static final int tv_always = 0x7f060741;

        public static final int tv_attention = 0x7f060765;

        public static final int tv_avaiation_year = 0x7f06015c;

        public static final int tv_baoxian_people_num = 0x7f06073c;

        public static final int tv_boarding_combo = 0x7f06061a;

        public static final int tv_book = 0x7f060118;

        public static final int tv_bourn_plan = 0x7f06022b;

        public static final int tv_bourn_predict = 0x7f06022c;

        public static final int tv_cancel_cb_cancel_akheda_count = 0x7f06066c;

        public static final int tv_cancel_title_akheda = 0x7f06066b;

        public static final int tv_cancel_title_count = 0x7f060668;

        public static final int tv_cancel_title_will = 0x7f060667;

        public static final int tv_cancle_plane = 0x7f060663;

        public static final int tv_choose_leave = 0x7f060039;

        public static final int tv_choose_round_trip = 0x7f060273;

        public static final int tv_choose_voyage = 0x7f060033;

        public static final int tv_city = 0x7f060292;

        public static final int tv_contacts = 0x7f06061e;

        public static final int tv_count = 0x7f0604ff;

        public static final int tv_counts = 0x7f060040;

        public static final int tv_delivery = 0x7f06000b;

        public static final int tv_depart_date_title = 0x7f06019f;

        public static final int tv_details_cost = 0x7f0602b3;

        public static final int tv_express = 0x7f06000c;

        public static final int tv_flight_historia = 0x7f06015b;

        public static final int tv_go_return = 0x7f0605ea;

        public static final int tv_gross = 0x7f06073f;

        public static final int tv_half = 0x7f06037e;

        public static final int tv_insure_always = 0x7f060417;

        public static final int tv_insure_gross = 0x7f060415;

        public static final int tv_insure_meal = 0x7f060412;

        public static final int tv_insure_price = 0x7f060414;

        public static final int tv_insure_province = 0x7f060416;

        public static final int tv_internation = 0x7f060295;

        public static final int tv_iphone = 0x7f060503;

        public static final int tv_leave_flight = 0x7f06003a;

        public static final int tv_name = 0x7f060502;

        public static final int tv_offer_user = 0x7f06060e;

        public static final int tv_offer_user_order = 0x7f0605e8;

        public static final int tv_order_colon = 0x7f060270;

        public static final int tv_order_colon2 = 0x7f060288;

        public static final int tv_order_time = 0x7f060277;

        public static final int tv_original_price = 0x7f06073e;

        public static final int tv_person_order = 0x7f0605e7;

        public static final int tv_price = 0x7f060367;

        public static final int tv_price_original = 0x7f06073d;

        public static final int tv_prices = 0x7f060413;

        public static final int tv_process_buck = 0x7f06075b;

        public static final int tv_product_details = 0x7f060764;

        public static final int tv_province = 0x7f060740;

        public static final int tv_recipients = 0x7f06000d;

        public static final int tv_recognizee_time = 0x7f06028e;

        public static final int tv_redpoint = 0x7f06037f;

        public static final int tv_return_date_title = 0x7f0601a6;

        public static final int tv_rule = 0x7f060116;

        public static final int tv_rule__insurace = 0x7f06040e;

        public static final int tv_select_ticket = 0x7f06060c;

        public static final int tv_select_tickets = 0x7f06060d;

        public static final int tv_serve_degao = 0x7f06075f;

        public static final int tv_service_airport = 0x7f060294;

        public static final int tv_service_combo = 0x7f060377;

        public static final int tv_service_meal = 0x7f06073b;

        public static final int tv_service_name = 0x7f0602b2;

        public static final int tv_service_person = 0x7f060760;

        public static final int tv_service_title = 0x7f0602a4;

        public static final int tv_state = 0x7f0604f3;

        public static final int tv_state_count = 0x7f0602ad;

        public static final int tv_stroke_baggageid = 0x7f060239;

        public static final int tv_stroke_boardgate = 0x7f060237;

        public static final int tv_stroke_bourn = 0x7f06022a;

        public static final int tv_stroke_checkintable = 0x7f060235;

        public static final int tv_stroke_code = 0x7f060224;

        public static final int tv_stroke_content = 0x7f060240;

        public static final int tv_stroke_content2 = 0x7f060243;

        public static final int tv_stroke_dynamic = 0x7f060225;

        public static final int tv_stroke_origin = 0x7f060227;

        public static final int tv_stroke_plan = 0x7f060228;

        public static final int tv_stroke_predict = 0x7f060229;

        public static final int tv_stroke_right = 0x7f060241;

        public static final int tv_stroke_right2 = 0x7f060244;

        public static final int tv_stroke_title = 0x7f06023f;

        public static final int tv_stroke_title2 = 0x7f060242;

        public static final int tv_stroke_year = 0x7f06022d;

        public static final int tv_subscribe_end = 0x7f0605ed;

        public static final int tv_subscribe_flight = 0x7f0605f8;

        public static final int tv_subscribe_hour = 0x7f0605f0;

        public static final int tv_subscribe_hour2 = 0x7f0605f4;

        public static final int tv_subscribe_hr = 0x7f0605f1;

        public static final int tv_subscribe_leave = 0x7f0605fb;

        public static final int tv_subscribe_minus = 0x7f0605ec;

        public static final int tv_subscribe_name = 0x7f060611;

        public static final int tv_subscribe_nd_flight = 0x7f0605fc;

        public static final int tv_subscribe_nd_name = 0x7f060614;

        public static final int tv_subscribe_nd_opportunity = 0x7f060613;

        public static final int tv_subscribe_opportunity = 0x7f060610;

        public static final int tv_subscribe_second_hour = 0x7f0605f2;

        public static final int tv_subscribe_second_hour2 = 0x7f0605f6;

        public static final int tv_subscribe_second_hr = 0x7f0605f5;

        public static final int tv_subscribe_start = 0x7f0605eb;

        public static final int tv_subscribe_time = 0x7f0605ee;

        public static final int tv_subscribe_trip = 0x7f0605f7;

        public static final int tv_subscribe_write = 0x7f060616;

        public static final int tv_subscribe_writes = 0x7f060617;

        public static final int tv_subscribe_year = 0x7f0605ef;

        public static final int tv_subscribe_year2 = 0x7f0605f3;

        public static final int tv_subscribe_yet = 0x7f060618;

        public static final int tv_sum_count = 0x7f06061c;

        public static final int tv_sum_use_count = 0x7f060683;

        public static final int tv_ticket_axis2 = 0x7f0603e0;

        public static final int tv_ticket_axis3 = 0x7f0603e4;

        public static final int tv_ticket_capital = 0x7f0603df;

        public static final int tv_ticket_go = 0x7f0603dc;

        public static final int tv_ticket_imax = 0x7f0603e1;

        public static final int tv_ticket_imax2 = 0x7f0603e3;

        public static final int tv_ticket_imax3 = 0x7f0603e5;

        public static final int tv_ticket_return = 0x7f0603e6;

        public static final int tv_ticket_return_axis2 = 0x7f0603e9;

        public static final int tv_ticket_return_axis3 = 0x7f0603ed;

        public static final int tv_ticket_return_capital = 0x7f0603e8;

        public static final int tv_ticket_return_imax = 0x7f0603ea;

        public static final int tv_ticket_return_imax2 = 0x7f0603ec;

        public static final int tv_ticket_return_imax3 = 0x7f0603ee;

        public static final int tv_ticket_return_turn = 0x7f0603eb;

        public static final int tv_ticket_turn = 0x7f0603e2;

        public static final int tv_usable_count = 0x7f06061b;

        public static final int tv_use_combo = 0x7f060681;

        public static final int tv_use_contacts = 0x7f060685;

        public static final int tv_use_count = 0x7f060682;

        public static final int tv_use_iphone = 0x7f060686;

        public static final int tv_use_name = 0x7f060680;

        public static final int tv_use_ticket = 0x7f060689;

        public static final int tv_use_user = 0x7f06068a;

        public static final int tv_use_write = 0x7f06068c;

        public static final int tv_use_yet = 0x7f06068d;

        public static final int tv_voyage_flight = 0x7f060034;

        public static final int two_tv = 0x7f060202;

        public static final int unself_cancle_rl = 0x7f060669;

        public static final int update_progress = 0x7f06078e;

        public static final int use_date_tv_ltsi = 0x7f0604fc;

        public static final int use_email_tv_ltsi = 0x7f0604f9;

        public static final int v_wire = 0x7f0602a5;

        public static final int view = 0x7f060131;

        public static final int view_content = 0x7f060607;

        public static final int view_four = 0x7f0605da;

        public static final int view_item = 0x7f0605a1;

        public static final int view_line = 0x7f060725;

        public static final int view_one = 0x7f0605c3;

        public static final int view_three = 0x7f0605cd;

        public static final int view_two = 0x7f0605c6;
    }
}

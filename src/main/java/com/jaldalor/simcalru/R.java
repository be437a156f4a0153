package com.jaldalor.simcalru;

/* 应用资源的索引类。 */
public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010000;
        
        public static final int adSizes = 0x7f010001;

        public static final int adUnitId = 0x7f010002;
    }

    public static final class drawable {
        public static final int app_gogo = 0x7f020000;
        public static final int app_info = 0x7f020001;//应用信息
        public static final int arrow_down_b2 = 0x7f020002;
        public static final int arrow_down_g2 = 0x7f020003;
        public static final int arrow_g = 0x7f020004;
        public static final int arrow_left_b2 = 0x7f020005;
        public static final int arrow_left_g2 = 0x7f020006;
        public static final int arrow_left_w = 0x7f020007;
        public static final int arrow_right_b2 = 0x7f020008;
        public static final int arrow_right_g2 = 0x7f020009;
        public static final int arrow_right_w = 0x7f02000a;
        public static final int arrow_up_b2 = 0x7f02000b;
        public static final int arrow_up_g2 = 0x7f02000c;
        public static final int btn_add = 0x7f02000d;
        public static final int btn_back_3 = 0x7f02000e;
        public static final int btn_close = 0x7f02000f;
        public static final int btn_close3 = 0x7f020010;
        public static final int btn_combo_add = 0x7f020011;
        public static final int btn_lock = 0x7f020012;
        public static final int btn_normal_g = 0x7f020013;
        public static final int check_dis = 0x7f020014;
        public static final int check_off = 0x7f020015;
        public static final int check_on = 0x7f020016;
        public static final int circle_delete = 0x7f020017;
        public static final int combo_list_bg = 0x7f020018;
        public static final int combo_menu_n = 0x7f020019;
        public static final int edit_drag_img = 0x7f02001a;
        public static final int exp_arrow = 0x7f02001b;
        public static final int img_add = 0x7f02001c;
        public static final int img_back = 0x7f02001d;
        public static final int img_back2 = 0x7f02001e;
        public static final int img_done = 0x7f02001f;
        public static final int img_done_g = 0x7f020020;
        public static final int img_file = 0x7f020021;
        public static final int img_folder = 0x7f020022;
        public static final int img_menu = 0x7f020023;
        public static final int img_menu_regist = 0x7f020024;
        public static final int img_pen = 0x7f020025;
        public static final int img_search_g = 0x7f020026;
        public static final int img_selday = 0x7f020027;
        public static final int img_set_w = 0x7f020028;
        public static final int img_share = 0x7f020029;
        public static final int img_share3 = 0x7f02002a;
        public static final int img_today = 0x7f02002b;
        public static final int input_g = 0x7f02002c;
        public static final int left_bg_2 = 0x7f02002d;
        public static final int left_list_bg = 0x7f02002e;
        public static final int left_sel_2 = 0x7f02002f;
        public static final int menu_set = 0x7f020030;
        public static final int num_0 = 0x7f020031;
        public static final int num_1 = 0x7f020032;
        public static final int num_2 = 0x7f020033;
        public static final int num_3 = 0x7f020034;
        public static final int num_4 = 0x7f020035;
        public static final int num_5 = 0x7f020036;
        public static final int num_6 = 0x7f020037;
        public static final int num_7 = 0x7f020038;
        public static final int num_8 = 0x7f020039;
        public static final int num_9 = 0x7f02003a;
        public static final int num_back = 0x7f02003b;
        public static final int num_cancel = 0x7f02003c;
        public static final int num_dummy2 = 0x7f02003d;
        public static final int num_ok = 0x7f02003e;
        public static final int num_s = 0x7f02003f;
        public static final int popup_bg = 0x7f020040;
        public static final int popup_top_bg = 0x7f020041;
        public static final int progress = 0x7f020042;
        public static final int progressbar = 0x7f020043;
        public static final int pupup_bg = 0x7f020044;
        public static final int pupup_bg2 = 0x7f020045;
        public static final int radio_off = 0x7f020046;
        public static final int radio_on = 0x7f020047;
        public static final int reg_label_bg_b = 0x7f020048;
        public static final int reg_label_bg_g = 0x7f020049;
        public static final int reg_label_line_b = 0x7f02004a;
        public static final int reg_label_line_g = 0x7f02004b;
        public static final int row_bg = 0x7f02004c;
        public static final int ru_icon_128 = 0x7f02004d;
        public static final int seek_back = 0x7f02004e;
        public static final int seek_circle = 0x7f02004f;
        public static final int seek_circle2 = 0x7f020050;
        public static final int seek_gauge = 0x7f020051;
        public static final int seek_touch = 0x7f020052;
        public static final int set_btn_common = 0x7f020053;
        public static final int shadow_bottom = 0x7f020054;
        public static final int switch_bg = 0x7f020055;
        public static final int switch_btn_off = 0x7f020056;
        public static final int switch_btn_on = 0x7f020057;
        public static final int tab_normal2 = 0x7f020058;
        public static final int today_bar = 0x7f020059;
        public static final int trans = 0x7f02005a;//透明图标
        public static final int wheel_bg = 0x7f02005b;
        public static final int wheel_val = 0x7f02005c;
        public static final int widget_icon4 = 0x7f02005d;
        public static final int widget_icon5 = 0x7f02005e;
    }

    public static final class id {
        /** 背景 */
        public static final int back_day_0_0 = 0x7f030000;
        public static final int back_day_0_1 = 0x7f030001;
        public static final int back_day_0_2 = 0x7f030002;
        public static final int back_day_0_3 = 0x7f030003;
        public static final int back_day_0_4 = 0x7f030004;
        public static final int back_day_0_5 = 0x7f030005;
        public static final int back_day_0_6 = 0x7f030006;
        
        public static final int back_day_1_0 = 0x7f030007;
        public static final int back_day_1_1 = 0x7f030008;
        public static final int back_day_1_2 = 0x7f030009;
        public static final int back_day_1_3 = 0x7f03000a;
        public static final int back_day_1_4 = 0x7f03000b;
        public static final int back_day_1_5 = 0x7f03000c;
        public static final int back_day_1_6 = 0x7f03000d;

        public static final int back_day_2_0 = 0x7f03000e;
        public static final int back_day_2_1 = 0x7f03000f;
        public static final int back_day_2_2 = 0x7f030010;
        public static final int back_day_2_3 = 0x7f030011;
        public static final int back_day_2_4 = 0x7f030012;
        public static final int back_day_2_5 = 0x7f030013;
        public static final int back_day_2_6 = 0x7f030014;

        public static final int back_day_3_0 = 0x7f030015;
        public static final int back_day_3_1 = 0x7f030016;
        public static final int back_day_3_2 = 0x7f030017;
        public static final int back_day_3_3 = 0x7f030018;
        public static final int back_day_3_4 = 0x7f030019;
        public static final int back_day_3_5 = 0x7f03001a;
        public static final int back_day_3_6 = 0x7f03001b;

        public static final int back_day_4_0 = 0x7f03001c;
        public static final int back_day_4_1 = 0x7f03001d;
        public static final int back_day_4_2 = 0x7f03001e;
        public static final int back_day_4_3 = 0x7f03001f;
        public static final int back_day_4_4 = 0x7f030020;
        public static final int back_day_4_5 = 0x7f030021;
        public static final int back_day_4_6 = 0x7f030022;

        public static final int back_day_5_0 = 0x7f030023;
        public static final int back_day_5_1 = 0x7f030024;
        public static final int back_day_5_2 = 0x7f030025;
        public static final int back_day_5_3 = 0x7f030026;
        public static final int back_day_5_4 = 0x7f030027;
        public static final int back_day_5_5 = 0x7f030028;
        public static final int back_day_5_6 = 0x7f030029;
        
        /** 按钮 */
        public static final int btn_app_gogo = 0x7f03002a;
        public static final int btn_app_set = 0x7f03002b;
        public static final int btn_left_month = 0x7f03002c;
        public static final int btn_lock = 0x7f03002d;
        public static final int btn_lock_go = 0x7f03002e;
        public static final int btn_right_month = 0x7f03002f;

        /** 布局 */
        public static final int layout_bottom = 0x7f030030;
        public static final int layout_d0 = 0x7f030031;
        public static final int layout_d1 = 0x7f030032;
        public static final int layout_d2 = 0x7f030033;
        public static final int layout_d3 = 0x7f030034;
        public static final int layout_d4 = 0x7f030035;
        public static final int layout_d5 = 0x7f030036;
        
        public static final int layout_day_0_0 = 0x7f030037;
        public static final int layout_day_0_1 = 0x7f030038;
        public static final int layout_day_0_2 = 0x7f030039;
        public static final int layout_day_0_3 = 0x7f03003a;
        public static final int layout_day_0_4 = 0x7f03003b;
        public static final int layout_day_0_5 = 0x7f03003c;
        public static final int layout_day_0_6 = 0x7f03003d;
        
        public static final int layout_day_1_0 = 0x7f03003e;
        public static final int layout_day_1_1 = 0x7f03003f;
        public static final int layout_day_1_2 = 0x7f030040;
        public static final int layout_day_1_3 = 0x7f030041;
        public static final int layout_day_1_4 = 0x7f030042;
        public static final int layout_day_1_5 = 0x7f030043;
        public static final int layout_day_1_6 = 0x7f030044;

        public static final int layout_day_2_0 = 0x7f030045;
        public static final int layout_day_2_1 = 0x7f030046;
        public static final int layout_day_2_2 = 0x7f030047;
        public static final int layout_day_2_3 = 0x7f030048;
        public static final int layout_day_2_4 = 0x7f030049;
        public static final int layout_day_2_5 = 0x7f03004a;
        public static final int layout_day_2_6 = 0x7f03004b;

        public static final int layout_day_3_0 = 0x7f03004c;
        public static final int layout_day_3_1 = 0x7f03004d;
        public static final int layout_day_3_2 = 0x7f03004e;
        public static final int layout_day_3_3 = 0x7f03004f;
        public static final int layout_day_3_4 = 0x7f030050;
        public static final int layout_day_3_5 = 0x7f030051;
        public static final int layout_day_3_6 = 0x7f030052;

        public static final int layout_day_4_0 = 0x7f030053;
        public static final int layout_day_4_1 = 0x7f030054;
        public static final int layout_day_4_2 = 0x7f030055;
        public static final int layout_day_4_3 = 0x7f030056;
        public static final int layout_day_4_4 = 0x7f030057;
        public static final int layout_day_4_5 = 0x7f030058;
        public static final int layout_day_4_6 = 0x7f030059;

        public static final int layout_day_5_0 = 0x7f03005a;
        public static final int layout_day_5_1 = 0x7f03005b;
        public static final int layout_day_5_2 = 0x7f03005c;
        public static final int layout_day_5_3 = 0x7f03005d;
        public static final int layout_day_5_4 = 0x7f03005e;
        public static final int layout_day_5_5 = 0x7f03005f;
        public static final int layout_day_5_6 = 0x7f030060;
        
        public static final int layout_lock = 0x7f030061;
        public static final int layout_main = 0x7f030062;
        public static final int layout_top = 0x7f030063;
        public static final int layout_top_ou = 0x7f030064;
        public static final int layout_week = 0x7f030065;
        public static final int layout_week_ou = 0x7f030066;
        
        public static final int line_top = 0x7f030067;

        public static final int text_bottom = 0x7f030068;
        
        /** 个数 */
        public static final int text_count_0_0 = 0x7f030069;
        public static final int text_count_0_1 = 0x7f03006a;
        public static final int text_count_0_2 = 0x7f03006b;
        public static final int text_count_0_3 = 0x7f03006c;
        public static final int text_count_0_4 = 0x7f03006d;
        public static final int text_count_0_5 = 0x7f03006e;
        public static final int text_count_0_6 = 0x7f03006f;
        
        public static final int text_count_1_0 = 0x7f030070;
        public static final int text_count_1_1 = 0x7f030071;
        public static final int text_count_1_2 = 0x7f030072;
        public static final int text_count_1_3 = 0x7f030073;
        public static final int text_count_1_4 = 0x7f030074;
        public static final int text_count_1_5 = 0x7f030075;
        public static final int text_count_1_6 = 0x7f030076;

        public static final int text_count_2_0 = 0x7f030077;
        public static final int text_count_2_1 = 0x7f030078;
        public static final int text_count_2_2 = 0x7f030079;
        public static final int text_count_2_3 = 0x7f03007a;
        public static final int text_count_2_4 = 0x7f03007b;
        public static final int text_count_2_5 = 0x7f03007c;
        public static final int text_count_2_6 = 0x7f03007d;

        public static final int text_count_3_0 = 0x7f03007e;
        public static final int text_count_3_1 = 0x7f03007f;
        public static final int text_count_3_2 = 0x7f030080;
        public static final int text_count_3_3 = 0x7f030081;
        public static final int text_count_3_4 = 0x7f030082;
        public static final int text_count_3_5 = 0x7f030083;
        public static final int text_count_3_6 = 0x7f030084;

        public static final int text_count_4_0 = 0x7f030085;
        public static final int text_count_4_1 = 0x7f030086;
        public static final int text_count_4_2 = 0x7f030087;
        public static final int text_count_4_3 = 0x7f030088;
        public static final int text_count_4_4 = 0x7f030089;
        public static final int text_count_4_5 = 0x7f03008a;
        public static final int text_count_4_6 = 0x7f03008b;

        public static final int text_count_5_0 = 0x7f03008c;
        public static final int text_count_5_1 = 0x7f03008d;
        public static final int text_count_5_2 = 0x7f03008e;
        public static final int text_count_5_3 = 0x7f03008f;
        public static final int text_count_5_4 = 0x7f030090;
        public static final int text_count_5_5 = 0x7f030091;
        public static final int text_count_5_6 = 0x7f030092;
        
        /** 日期 */
        public static final int text_day_0_0 = 0x7f030093;
        public static final int text_day_0_1 = 0x7f030094;
        public static final int text_day_0_2 = 0x7f030095;
        public static final int text_day_0_3 = 0x7f030096;
        public static final int text_day_0_4 = 0x7f030097;
        public static final int text_day_0_5 = 0x7f030098;
        public static final int text_day_0_6 = 0x7f030099;
        
        public static final int text_day_1_0 = 0x7f03009a;
        public static final int text_day_1_1 = 0x7f03009b;
        public static final int text_day_1_2 = 0x7f03009c;
        public static final int text_day_1_3 = 0x7f03009d;
        public static final int text_day_1_4 = 0x7f03009e;
        public static final int text_day_1_5 = 0x7f03009f;
        public static final int text_day_1_6 = 0x7f0300a0;

        public static final int text_day_2_0 = 0x7f0300a1;
        public static final int text_day_2_1 = 0x7f0300a2;
        public static final int text_day_2_2 = 0x7f0300a3;
        public static final int text_day_2_3 = 0x7f0300a4;
        public static final int text_day_2_4 = 0x7f0300a5;
        public static final int text_day_2_5 = 0x7f0300a6;
        public static final int text_day_2_6 = 0x7f0300a7;

        public static final int text_day_3_0 = 0x7f0300a8;
        public static final int text_day_3_1 = 0x7f0300a9;
        public static final int text_day_3_2 = 0x7f0300aa;
        public static final int text_day_3_3 = 0x7f0300ab;
        public static final int text_day_3_4 = 0x7f0300ac;
        public static final int text_day_3_5 = 0x7f0300ad;
        public static final int text_day_3_6 = 0x7f0300ae;

        public static final int text_day_4_0 = 0x7f0300af;
        public static final int text_day_4_1 = 0x7f0300b0;
        public static final int text_day_4_2 = 0x7f0300b1;
        public static final int text_day_4_3 = 0x7f0300b2;
        public static final int text_day_4_4 = 0x7f0300b3;
        public static final int text_day_4_5 = 0x7f0300b4;
        public static final int text_day_4_6 = 0x7f0300b5;

        public static final int text_day_5_0 = 0x7f0300b6;
        public static final int text_day_5_1 = 0x7f0300b7;
        public static final int text_day_5_2 = 0x7f0300b8;
        public static final int text_day_5_3 = 0x7f0300b9;
        public static final int text_day_5_4 = 0x7f0300ba;
        public static final int text_day_5_5 = 0x7f0300bb;
        public static final int text_day_5_6 = 0x7f0300bc;
        
        /** 线 */
        public static final int text_line = 0x7f0300bd;
        
        /** 备忘 */
        public static final int text_memo_0_0_0 = 0x7f0300be;
        public static final int text_memo_0_0_1 = 0x7f0300bf;
        public static final int text_memo_0_0_2 = 0x7f0300c0;
        public static final int text_memo_0_0_3 = 0x7f0300c1;
        public static final int text_memo_0_1_0 = 0x7f0300c2;
        public static final int text_memo_0_1_1 = 0x7f0300c3;
        public static final int text_memo_0_1_2 = 0x7f0300c4;
        public static final int text_memo_0_1_3 = 0x7f0300c5;
        public static final int text_memo_0_2_0 = 0x7f0300c6;
        public static final int text_memo_0_2_1 = 0x7f0300c7;
        public static final int text_memo_0_2_2 = 0x7f0300c8;
        public static final int text_memo_0_2_3 = 0x7f0300c9;
        public static final int text_memo_0_3_0 = 0x7f0300ca;
        public static final int text_memo_0_3_1 = 0x7f0300cb;
        public static final int text_memo_0_3_2 = 0x7f0300cc;
        public static final int text_memo_0_3_3 = 0x7f0300cd;
        public static final int text_memo_0_4_0 = 0x7f0300ce;
        public static final int text_memo_0_4_1 = 0x7f0300cf;
        public static final int text_memo_0_4_2 = 0x7f0300d0;
        public static final int text_memo_0_4_3 = 0x7f0300d1;
        public static final int text_memo_0_5_0 = 0x7f0300d2;
        public static final int text_memo_0_5_1 = 0x7f0300d3;
        public static final int text_memo_0_5_2 = 0x7f0300d4;
        public static final int text_memo_0_5_3 = 0x7f0300d5;
        public static final int text_memo_0_6_0 = 0x7f0300d6;
        public static final int text_memo_0_6_1 = 0x7f0300d7;
        public static final int text_memo_0_6_2 = 0x7f0300d8;
        public static final int text_memo_0_6_3 = 0x7f0300d9;
        
        public static final int text_memo_1_0_0 = 0x7f0300da;
        public static final int text_memo_1_0_1 = 0x7f0300db;
        public static final int text_memo_1_0_2 = 0x7f0300dc;
        public static final int text_memo_1_0_3 = 0x7f0300dd;
        public static final int text_memo_1_1_0 = 0x7f0300de;
        public static final int text_memo_1_1_1 = 0x7f0300df;
        public static final int text_memo_1_1_2 = 0x7f0300e0;
        public static final int text_memo_1_1_3 = 0x7f0300e1;
        public static final int text_memo_1_2_0 = 0x7f0300e2;
        public static final int text_memo_1_2_1 = 0x7f0300e3;
        public static final int text_memo_1_2_2 = 0x7f0300e4;
        public static final int text_memo_1_2_3 = 0x7f0300e5;
        public static final int text_memo_1_3_0 = 0x7f0300e6;
        public static final int text_memo_1_3_1 = 0x7f0300e7;
        public static final int text_memo_1_3_2 = 0x7f0300e8;
        public static final int text_memo_1_3_3 = 0x7f0300e9;
        public static final int text_memo_1_4_0 = 0x7f0300ea;
        public static final int text_memo_1_4_1 = 0x7f0300eb;
        public static final int text_memo_1_4_2 = 0x7f0300ec;
        public static final int text_memo_1_4_3 = 0x7f0300ed;
        public static final int text_memo_1_5_0 = 0x7f0300ee;
        public static final int text_memo_1_5_1 = 0x7f0300ef;
        public static final int text_memo_1_5_2 = 0x7f0300f0;
        public static final int text_memo_1_5_3 = 0x7f0300f1;
        public static final int text_memo_1_6_0 = 0x7f0300f2;
        public static final int text_memo_1_6_1 = 0x7f0300f3;
        public static final int text_memo_1_6_2 = 0x7f0300f4;
        public static final int text_memo_1_6_3 = 0x7f0300f5;
        
        public static final int text_memo_2_0_0 = 0x7f0300f6;
        public static final int text_memo_2_0_1 = 0x7f0300f7;
        public static final int text_memo_2_0_2 = 0x7f0300f8;
        public static final int text_memo_2_0_3 = 0x7f0300f9;
        public static final int text_memo_2_1_0 = 0x7f0300fa;
        public static final int text_memo_2_1_1 = 0x7f0300fb;
        public static final int text_memo_2_1_2 = 0x7f0300fc;
        public static final int text_memo_2_1_3 = 0x7f0300fd;
        public static final int text_memo_2_2_0 = 0x7f0300fe;
        public static final int text_memo_2_2_1 = 0x7f0300ff;
        public static final int text_memo_2_2_2 = 0x7f030100;
        public static final int text_memo_2_2_3 = 0x7f030101;
        public static final int text_memo_2_3_0 = 0x7f030102;
        public static final int text_memo_2_3_1 = 0x7f030103;
        public static final int text_memo_2_3_2 = 0x7f030104;
        public static final int text_memo_2_3_3 = 0x7f030105;
        public static final int text_memo_2_4_0 = 0x7f030106;
        public static final int text_memo_2_4_1 = 0x7f030107;
        public static final int text_memo_2_4_2 = 0x7f030108;
        public static final int text_memo_2_4_3 = 0x7f030109;
        public static final int text_memo_2_5_0 = 0x7f03010a;
        public static final int text_memo_2_5_1 = 0x7f03010b;
        public static final int text_memo_2_5_2 = 0x7f03010c;
        public static final int text_memo_2_5_3 = 0x7f03010d;
        public static final int text_memo_2_6_0 = 0x7f03010e;
        public static final int text_memo_2_6_1 = 0x7f03010f;
        public static final int text_memo_2_6_2 = 0x7f030110;
        public static final int text_memo_2_6_3 = 0x7f030111;
        
        public static final int text_memo_3_0_0 = 0x7f030112;
        public static final int text_memo_3_0_1 = 0x7f030113;
        public static final int text_memo_3_0_2 = 0x7f030114;
        public static final int text_memo_3_0_3 = 0x7f030115;
        public static final int text_memo_3_1_0 = 0x7f030116;
        public static final int text_memo_3_1_1 = 0x7f030117;
        public static final int text_memo_3_1_2 = 0x7f030118;
        public static final int text_memo_3_1_3 = 0x7f030119;
        public static final int text_memo_3_2_0 = 0x7f03011a;
        public static final int text_memo_3_2_1 = 0x7f03011b;
        public static final int text_memo_3_2_2 = 0x7f03011c;
        public static final int text_memo_3_2_3 = 0x7f03011d;
        public static final int text_memo_3_3_0 = 0x7f03011e;
        public static final int text_memo_3_3_1 = 0x7f03011f;
        public static final int text_memo_3_3_2 = 0x7f030120;
        public static final int text_memo_3_3_3 = 0x7f030121;
        public static final int text_memo_3_4_0 = 0x7f030122;
        public static final int text_memo_3_4_1 = 0x7f030123;
        public static final int text_memo_3_4_2 = 0x7f030124;
        public static final int text_memo_3_4_3 = 0x7f030125;
        public static final int text_memo_3_5_0 = 0x7f030126;
        public static final int text_memo_3_5_1 = 0x7f030127;
        public static final int text_memo_3_5_2 = 0x7f030128;
        public static final int text_memo_3_5_3 = 0x7f030129;
        public static final int text_memo_3_6_0 = 0x7f03012a;
        public static final int text_memo_3_6_1 = 0x7f03012b;
        public static final int text_memo_3_6_2 = 0x7f03012c;
        public static final int text_memo_3_6_3 = 0x7f03012d;
        
        public static final int text_memo_4_0_0 = 0x7f03012e;
        public static final int text_memo_4_0_1 = 0x7f03012f;
        public static final int text_memo_4_0_2 = 0x7f030130;
        public static final int text_memo_4_0_3 = 0x7f030131;
        public static final int text_memo_4_1_0 = 0x7f030132;
        public static final int text_memo_4_1_1 = 0x7f030133;
        public static final int text_memo_4_1_2 = 0x7f030134;
        public static final int text_memo_4_1_3 = 0x7f030135;
        public static final int text_memo_4_2_0 = 0x7f030136;
        public static final int text_memo_4_2_1 = 0x7f030137;
        public static final int text_memo_4_2_2 = 0x7f030138;
        public static final int text_memo_4_2_3 = 0x7f030139;
        public static final int text_memo_4_3_0 = 0x7f03013a;
        public static final int text_memo_4_3_1 = 0x7f03013b;
        public static final int text_memo_4_3_2 = 0x7f03013c;
        public static final int text_memo_4_3_3 = 0x7f03013d;
        public static final int text_memo_4_4_0 = 0x7f03013e;
        public static final int text_memo_4_4_1 = 0x7f03013f;
        public static final int text_memo_4_4_2 = 0x7f030140;
        public static final int text_memo_4_4_3 = 0x7f030141;
        public static final int text_memo_4_5_0 = 0x7f030142;
        public static final int text_memo_4_5_1 = 0x7f030143;
        public static final int text_memo_4_5_2 = 0x7f030144;
        public static final int text_memo_4_5_3 = 0x7f030145;
        public static final int text_memo_4_6_0 = 0x7f030146;
        public static final int text_memo_4_6_1 = 0x7f030147;
        public static final int text_memo_4_6_2 = 0x7f030148;
        public static final int text_memo_4_6_3 = 0x7f030149;

        public static final int text_memo_5_0_0 = 0x7f03014a;
        public static final int text_memo_5_0_1 = 0x7f03014b;
        public static final int text_memo_5_0_2 = 0x7f03014c;
        public static final int text_memo_5_0_3 = 0x7f03014d;
        public static final int text_memo_5_1_0 = 0x7f03014e;
        public static final int text_memo_5_1_1 = 0x7f03014f;
        public static final int text_memo_5_1_2 = 0x7f030150;
        public static final int text_memo_5_1_3 = 0x7f030151;
        public static final int text_memo_5_2_0 = 0x7f030152;
        public static final int text_memo_5_2_1 = 0x7f030153;
        public static final int text_memo_5_2_2 = 0x7f030154;
        public static final int text_memo_5_2_3 = 0x7f030155;
        public static final int text_memo_5_3_0 = 0x7f030156;
        public static final int text_memo_5_3_1 = 0x7f030157;
        public static final int text_memo_5_3_2 = 0x7f030158;
        public static final int text_memo_5_3_3 = 0x7f030159;
        public static final int text_memo_5_4_0 = 0x7f03015a;
        public static final int text_memo_5_4_1 = 0x7f03015b;
        public static final int text_memo_5_4_2 = 0x7f03015c;
        public static final int text_memo_5_4_3 = 0x7f03015d;
        public static final int text_memo_5_5_0 = 0x7f03015e;
        public static final int text_memo_5_5_1 = 0x7f03015f;
        public static final int text_memo_5_5_2 = 0x7f030160;
        public static final int text_memo_5_5_3 = 0x7f030161;
        public static final int text_memo_5_6_0 = 0x7f030162;
        public static final int text_memo_5_6_1 = 0x7f030163;
        public static final int text_memo_5_6_2 = 0x7f030164;
        public static final int text_memo_5_6_3 = 0x7f030165;
        
        /** 月 */
        public static final int text_month = 0x7f030166;
        
        /** 周 */
        public static final int text_week_fri = 0x7f030167;
        public static final int text_week_mon = 0x7f030168;
        public static final int text_week_sat = 0x7f030169;
        public static final int text_week_sun = 0x7f03016a;
        public static final int text_week_thus = 0x7f03016b;
        public static final int text_week_tue = 0x7f03016c;
        public static final int text_week_wed = 0x7f03016d;
        
    }

    public static final class integer {
        /** 版本 */
        public static final int google_play_services_version = 0x7f040000;
    }
    
    public static final class layout {
        /** 主窗口 */
        public static final int main = 0x7f050000;
        /** 4*4小部件 */
        public static final int widget_lay_4_4 = 0x7f050001;
        /** 5*5小部件 */
        public static final int widget_lay_5_5 = 0x7f050002;
    }

    public static final class string {
        /** 程序名称 */
        public static final int app_name = 0x7f060000;
        public static final int common_google_play_services_unknown_issue = 0x7f060001;
        
        /** 周 */
        public static final int fri = 0x7f060002;
        public static final int mon = 0x7f060003;
        public static final int s1 = 0x7f060004;
        public static final int s2 = 0x7f060005;
        public static final int s3 = 0x7f060006;
        public static final int s4 = 0x7f060007;
        public static final int s5 = 0x7f060008;
        public static final int s6 = 0x7f060009;
        public static final int s7 = 0x7f06000a;
        public static final int sat = 0x7f06000b;
        public static final int sun = 0x7f06000c;
        public static final int thu = 0x7f06000d;
        public static final int tue = 0x7f06000e;
        public static final int wen = 0x7f06000f;
        
        /** 名字 */
        public static final int widget_name_4_4 = 0x7f060010;
        public static final int widget_name_5_5 = 0x7f060011;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 0x7f070000;
        
        public static final int back_common = 0x7f070001;
        
        public static final int day_back = 0x7f070002;
        public static final int day_count = 0x7f070003;
        
        public static final int day_lay_m = 0x7f070004;
        public static final int day_lay_m_5 = 0x7f070005;
        public static final int day_lay_m_6 = 0x7f070006;
        
        public static final int day_layout = 0x7f070007;
        
        public static final int day_text = 0x7f070008;
        public static final int day_text_5 = 0x7f070009;
        public static final int day_text_m = 0x7f07000a;
        public static final int day_text_m_5 = 0x7f07000b;
        public static final int day_text_m_6 = 0x7f07000c;
        
        public static final int row_layout_d = 0x7f07000d;
        public static final int row_layout_m = 0x7f07000e;
        
        public static final int week_text = 0x7f07000f;
        public static final int week_text_5 = 0x7f070010;
    }

    public static final class xml {
        /** 文件路径 */
        public static final int filepaths = 0x7f090000;
        /** 4*4小部件设置 */
        public static final int widget_pv_4_4 = 0x7f090001;
        /** 5*5小部件设置 */
        public static final int widget_pv_5_5 = 0x7f090002;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
    }
}

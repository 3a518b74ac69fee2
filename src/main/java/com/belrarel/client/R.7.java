package com.belrarel.client;

public final class R {
    public static final class attr {
        // ----------------下拉刷新控件属性定义--------------------
        public static final int ptrRefreshableViewBackground = 0x7f01002d;
        public static final int ptrHeaderBackground = 0x7f01002e;
        public static final int ptrHeaderTextColor = 0x7f01002f;
        public static final int ptrHeaderSubTextColor = 0x7f010030;
        public static final int ptrMode = 0x7f010031;
        public static final int ptrShowIndicator = 0x7f010032;
        public static final int ptrDrawable = 0x7f010033;
        public static final int ptrDrawableStart = 0x7f010034;
        public static final int ptrDrawableEnd = 0x7f010035;
        public static final int ptrOverScroll = 0x7f010036;
        public static final int ptrHeaderTextAppearance = 0x7f010037;
        public static final int ptrSubHeaderTextAppearance = 0x7f010038;
        public static final int ptrAnimationStyle = 0x7f010039;
        public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01003a;
        public static final int ptrListViewExtrasEnabled = 0x7f01003b;
        public static final int ptrRotateDrawableWhilePulling = 0x7f01003c;
        public static final int ptrAdapterViewBackground = 0x7f01003d;
        public static final int ptrDrawableTop = 0x7f01003e;
        public static final int ptrDrawableBottom = 0x7f01003f;

        public static final int max = 0x7f010018;
        public static final int progressColor = 0x7f01001a;
        public static final int circleColor = 0x7f010019;
        public static final int touchInside = 0x7f010052;
        public static final int innerSize = 0x7f01001e;

        public static final int actionDistance = 0x7f010011;
        public static final int activeColor = 0x7f010001;
        public static final int activeRadius = 0x7f010009;
        public static final int activeType = 0x7f010007;
        public static final int animating = 0x7f010020;
        public static final int animationDelay = 0x7f010022;
        public static final int animationSpeed = 0x7f010021;
        public static final int animationStripWidth = 0x7f010023;
        public static final int arcColor = 0x7f01004f;
        public static final int arcWidth = 0x7f01004a;
        public static final int backDrawable = 0x7f01001d;
        public static final int centered = 0x7f010004;
        public static final int circleSeparation = 0x7f010008;
        public static final int circleViewColor = 0x7f01000a;
        public static final int clockwise = 0x7f010053;
        public static final int enable = 0x7f01000b;
        public static final int fadeEnabled = 0x7f010014;
        public static final int fadeOut = 0x7f010005;
        public static final int gridColor = 0x7f01005f;
        public static final int gutterSize = 0x7f010045;
        public static final int headimage = 0x7f010012;
        public static final int inactiveColor = 0x7f010002;
        public static final int inactiveType = 0x7f010006;
        public static final int layoutManager = 0x7f010040;
        public static final int lineColor = 0x7f01005e;
        public static final int lineWidth = 0x7f010060;
        public static final int marginLeftRight = 0x7f010044;
        public static final int maxProgress = 0x7f010048;
        public static final int maxRotation = 0x7f01000f;
        public static final int outlineColor = 0x7f010016;
        public static final int outlineEnabled = 0x7f010015;
        public static final int passwordLength = 0x7f010061;
        public static final int passwordTransformation = 0x7f010062;
        public static final int passwordType = 0x7f010063;
        public static final int pinned = 0x7f01001f;
        public static final int pinnedDrawable = 0x7f01001b;
        public static final int progress = 0x7f010017;
        public static final int progressButtonStyle = 0x7f010000;
        public static final int progressWidth = 0x7f010049;
        public static final int ptr_content = 0x7f010026;
        public static final int ptr_duration_to_close = 0x7f010029;
        public static final int ptr_duration_to_close_header = 0x7f01002a;
        public static final int ptr_header = 0x7f010025;
        public static final int ptr_keep_header_when_refresh = 0x7f01002c;
        public static final int ptr_pull_to_fresh = 0x7f01002b;
        public static final int ptr_ratio_of_header_height_to_refresh = 0x7f010028;
        public static final int ptr_resistance = 0x7f010027;
        public static final int ptr_rotate_ani_time = 0x7f010024;
        public static final int radius = 0x7f010003;
        public static final int reverseLayout = 0x7f010042;
        public static final int roundEdges = 0x7f010051;
        public static final int scaleDownGravity = 0x7f010010;
        public static final int sectorProgress = 0x7f01004b;
        public static final int sectorProgressColor = 0x7f010050;
        public static final int seekArcStyle = 0x7f010054;
        public static final int sidebuffer = 0x7f010055;
        public static final int spanCount = 0x7f010041;
        public static final int srotation = 0x7f01004c;
        public static final int stackFromEnd = 0x7f010043;
        public static final int startAngle = 0x7f01004d;
        public static final int style = 0x7f010013;
        public static final int sweepAngle = 0x7f01004e;
        public static final int textColor = 0x7f01005c;
        public static final int textSize = 0x7f01005d;
        public static final int thumb = 0x7f010046;
        public static final int thumbOffset = 0x7f010047;
        public static final int unpinnedDrawable = 0x7f01001c;
        public static final int unselectedAlpha = 0x7f01000c;
        public static final int unselectedSaturation = 0x7f01000d;
        public static final int unselectedScale = 0x7f01000e;
        public static final int vpiCirclePageIndicatorStyle = 0x7f010056;
        public static final int vpiIconPageIndicatorStyle = 0x7f010057;
        public static final int vpiLinePageIndicatorStyle = 0x7f010058;
        public static final int vpiTabPageIndicatorStyle = 0x7f01005a;
        public static final int vpiTitlePageIndicatorStyle = 0x7f010059;
        public static final int vpiUnderlinePageIndicatorStyle = 0x7f01005b;
    }

    public static final class dimen {
        // 591
        public static final int dimen_591_dip = 0x7f06028d;
        // 592
        public static final int dimen_592_dip = 0x7f06028e;
        // 593
        public static final int dimen_593_dip = 0x7f06028f;
        // 594
        public static final int dimen_594_dip = 0x7f060290;
        // 595
        public static final int dimen_595_dip = 0x7f060291;
        // 596
        public static final int dimen_596_dip = 0x7f060292;
        // 597
        public static final int dimen_597_dip = 0x7f060293;
        // 598
        public static final int dimen_598_dip = 0x7f060294;
        // 599
        public static final int dimen_599_dip = 0x7f060295;

        public static final int red_big_size = 0x7f0601f4;
        public static final int ling_head = 0x7f0601f6;
        public static final int ling_head2 = 0x7f0601f7;
        public static final int ling_number = 0x7f0601f8;
        public static final int login_btn_h = 0x7f0601f9;
        public static final int login_btn_w = 0x7f0601fa;
        public static final int login_et_clear = 0x7f0601fb;
        public static final int login_et_h = 0x7f0601fc;
        public static final int login_et_icon = 0x7f0601fd;
        public static final int login_et_mar_icon = 0x7f0601fe;
        public static final int login_logo_w = 0x7f0601ff;
        public static final int login_magin = 0x7f060200;
        public static final int login_magin_logo = 0x7f060201;
        public static final int login_textsize = 0x7f060202;
        public static final int regist_buttom = 0x7f060203;
        public static final int regist_textsize_iq = 0x7f060204;
        public static final int title_height = 0x7f060205;

		public static final int dimen_5_dip = 0x7f0601c7;
		public static final int dimen_6_dip = 0x7f0601d2;
		public static final int dimen_7_dip = 0x7f0601dd;
		public static final int dimen_8_dip = 0x7f0601e8;
		public static final int dimen_9_dip = 0x7f0601f3;
		public static final int dimen_59_dip = 0x7f0601c6;
		public static final int dimen_60_dip = 0x7f0601c8;
		public static final int dimen_61_dip = 0x7f0601c9;
		public static final int dimen_62_dip = 0x7f0601ca;
		public static final int dimen_63_dip = 0x7f0601cb;
		public static final int dimen_64_dip = 0x7f0601cc;
		public static final int dimen_65_dip = 0x7f0601cd;
		public static final int dimen_66_dip = 0x7f0601ce;
		public static final int dimen_67_dip = 0x7f0601cf;
		public static final int dimen_68_dip = 0x7f0601d0;
		public static final int dimen_69_dip = 0x7f0601d1;
		public static final int dimen_70_dip = 0x7f0601d3;
		public static final int dimen_71_dip = 0x7f0601d4;
		public static final int dimen_72_dip = 0x7f0601d5;
		public static final int dimen_73_dip = 0x7f0601d6;
		public static final int dimen_74_dip = 0x7f0601d7;
		public static final int dimen_75_dip = 0x7f0601d8;
		public static final int dimen_76_dip = 0x7f0601d9;
		public static final int dimen_77_dip = 0x7f0601da;
		public static final int dimen_78_dip = 0x7f0601db;
		public static final int dimen_79_dip = 0x7f0601dc;
		public static final int dimen_80_dip = 0x7f0601de;
		public static final int dimen_81_dip = 0x7f0601df;
		public static final int dimen_82_dip = 0x7f0601e0;
		public static final int dimen_83_dip = 0x7f0601e1;
		public static final int dimen_84_dip = 0x7f0601e2;
		public static final int dimen_85_dip = 0x7f0601e3;
		public static final int dimen_86_dip = 0x7f0601e4;
		public static final int dimen_87_dip = 0x7f0601e5;
		public static final int dimen_88_dip = 0x7f0601e6;
		public static final int dimen_89_dip = 0x7f0601e7;
		public static final int dimen_90_dip = 0x7f0601e9;
		public static final int dimen_91_dip = 0x7f0601ea;
		public static final int dimen_92_dip = 0x7f0601eb;
		public static final int dimen_93_dip = 0x7f0601ec;
		public static final int dimen_94_dip = 0x7f0601ed;
		public static final int dimen_95_dip = 0x7f0601ee;
		public static final int dimen_96_dip = 0x7f0601ef;
		public static final int dimen_97_dip = 0x7f0601f0;
		public static final int dimen_98_dip = 0x7f0601f1;
		public static final int dimen_99_dip = 0x7f0601f2;
		public static final int dimen_h_80 = 0x7f060212;
		public static final int dimen_h_37 = 0x7f06020c;
		public static final int dimen_h_45 = 0x7f060210;
		public static final int dimen_h_28 = 0x7f060209;
		public static final int dimen_h_2 = 0x7f060207;
		public static final int dimen_h_102 = 0x7f060206;
		public static final int dimen_h_32 = 0x7f06020b;
		public static final int dimen_h_20 = 0x7f060208;
		public static final int dimen_h_3 = 0x7f06020a;
		public static final int dimen_h_4 = 0x7f06020e;
		public static final int dimen_h_5 = 0x7f060211;
		public static final int dimen_h_400 = 0x7f06020f;
		public static final int dimen_h_343 = 0x7f060225;
		public static final int dimen_h_395 = 0x7f06020d;

		public static final int v4_S_148px = 0x7f0602b7;
		public static final int v4_S_156px = 0x7f0602b8;
		public static final int v4_S_74px = 0x7f0602ce;
		public static final int v4_S_86px = 0x7f0602d1;
		public static final int v4_S_34px = 0x7f0602c0;
		public static final int v4_S_70px = 0x7f0602cc;
		public static final int v4_S_28px = 0x7f0602bd;
		public static final int v4_S_26px = 0x7f0602bc;
		public static final int v4_S_24px = 0x7f0602bb;
		public static final int v4_S_38px = 0x7f0602c2;
		public static final int v4_S_42px = 0x7f0602c4;
		public static final int v4_S_54px = 0x7f0602c8;
		public static final int v4_S_72px = 0x7f0602cd;
		public static final int v4_S_130px = 0x7f0602b6;
		public static final int v4_S_48px = 0x7f0602c6;
		public static final int v4_S_58px = 0x7f0602c9;
		public static final int v4_S_80px = 0x7f0602d0;
		public static final int v4_S_30px = 0x7f0602be;
		public static final int v4_S_64px = 0x7f0602cb;
		public static final int v4_S_60px = 0x7f0602ca;
		public static final int v4_S_76px = 0x7f0602cf;
		public static final int v4_S_40px = 0x7f0602c3;
		public static final int v4_S_36px = 0x7f0602c1;
		public static final int v4_S_20px = 0x7f0602b9;
		public static final int v4_S_22px = 0x7f0602ba;
		public static final int v4_S_32px = 0x7f0602bf;
		public static final int v4_S_50px = 0x7f0602c7;
		public static final int v4_S_44px = 0x7f0602c5;

        /** 主页正中栏报表ListView Item 的高度 */
        public static final int main_activity_middle_report_row_list_height = 0x7f060226;
        public static final int main_activity_month_expense_ly_marginLeft = 0x7f060227;
        public static final int main_activity_month_expense_ly_marginTop = 0x7f060228;
        public static final int main_activity_top_month_report_bg_height = 0x7f060229;
        public static final int mymoney_appwidget_minHeight = 0x7f06022a;
        /** 统计分析页面——饼图界面的大小和位置 */
        public static final int piechartView_layout_width = 0x7f06022c;
        public static final int piechartView_layout_height = 0x7f06022b;
        /** 分析统计页面——日期选择、查看流水的按钮位置 */
        public static final int report_activity_go_trans_list_btn_marginLeft = 0x7f06022d;
        public static final int report_activity_go_trans_list_btn_marginTop = 0x7f06022e;
        /** 分析统计页面——日期选择、查看流水的按钮大小 */
        public static final int report_activity_date_range_btn_height = 0x7f06022f;
        public static final int report_activity_date_range_btn_width = 0x7f060230;
        public static final int report_activity_go_trans_list_btn_height = 0x7f060231;
        public static final int report_activity_go_trans_list_btn_width = 0x7f060232;

        public static final int titleKeyBoardShowHeight = 0x7f0602b2;
        public static final int userInfoIconGreyWidth=0x7f0602b4;
        public static final int userInfoIconHeight=0x7f0602b5;
        public static final int header_footer_left_right_padding=0x7f0602a2;
        public static final int header_footer_top_bottom_padding=0x7f0602a3;
        public static final int indicator_corner_radius=0x7f0602a4;
        public static final int indicator_internal_padding=0x7f0602a5;
        public static final int indicator_right_padding=0x7f0602a6;
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0602a7;
        public static final int progress_inner_size=0x7f0602a8;
        public static final int login_button_textsize=0x7f060296;

		public static final int size_40px = 0x7f0602aa;
		public static final int size_44px = 0x7f0602ac;
		public static final int size_52px = 0x7f0602ad;
		public static final int size_60px = 0x7f0602ae;
		public static final int size_100px = 0x7f0602a9;
		public static final int size_96px = 0x7f0602af;
		public static final int size_42px = 0x7f0602ab;
		public static final int v4_frameActivity_padding = 0x7f0602d2;
		public static final int vp_title_height = 0x7f0602e2;
		public static final int vp_small_left_margin = 0x7f0602e0;
		public static final int vp_small_right_margin = 0x7f0602e1;
		public static final int vp_keyboard_top_margin = 0x7f0602d8;
		public static final int vp_editor_height = 0x7f0602d7;
		public static final int vp_row_gap = 0x7f0602de;
		public static final int vp_top_margin = 0x7f0602e3;
		public static final int vp_large_font = 0x7f0602d9;

		public static final int vp_sidebar_width = 0x7f0602df;
		public static final int vp_right_margin = 0x7f0602dd;
		public static final int vp_left_margin = 0x7f0602da;
		public static final int vp_left_padding = 0x7f0602db;
		public static final int vp_left_padding_small = 0x7f0602dc;
		public static final int vp_bottom_margin = 0x7f0602d3;
		public static final int vp_common_btn_height = 0x7f0602d6;
		public static final int vp_btn_radis = 0x7f0602d5;
		public static final int vp_btn_blue_radis = 0x7f0602d4;

		public static final int userInfoIconGreyHeight=0x7f0602b3;
		public static final int titleHeight=0x7f0602b0;
		public static final int titleKeyBoardHideHeight=0x7f0602b1;
    }
    public static final class color {
        public static final int v4_AssistColor_8 = 0x7f090033;

        public static final int v4_AssistColor_6 = 0x7f090032;

        public static final int v4_frameColor_1 = 0x7f09003d;

        public static final int v4_frameColor_2 = 0x7f09003e;

        public static final int v4_frameColor_3 = 0x7f09003f;

        public static final int v4_frameColor_4 = 0x7f090040;

        public static final int lineColor = 0x7f090022;

        public static final int redCircleColor = 0x7f09002c;

        public static final int v4_fontColor_1 = 0x7f090035;

        public static final int v4_fontColor_2 = 0x7f090036;

        public static final int v4_fontColor_3 = 0x7f090037;

        public static final int v4_fontColor_4 = 0x7f090038;

        public static final int v4_fontColor_5 = 0x7f090039;

        public static final int v4_fontColor_6 = 0x7f09003a;
        public static final int v4_frameColor_5 = 0x7f090041;
        public static final int myreward_red_bag_type_color = 0x7f090027;
        public static final int line_input_under = 0x7f090023;
        public static final int gesture_line_color = 0x7f09001e;
        public static final int plan_cell_investment = 0x7f09002a;
        // 累计收益
        public static final int plan_cell_income = 0x7f090028;
        // 计划投入
        public static final int plan_cell_routine = 0x7f09002b;
        // 追加投入
        public static final int plan_cell_increment = 0x7f090029;

        public static final int TRANSPARENT = 0x7f090009;
        public static final int WHITE = 0x7f09000a;
        public static final int YELLOW = 0x7f09000b;
        /** title背景 */
        public static final int titleBack = 0x7f09002e;
        public static final int defaultBackground = 0x7f09001c;

        public static final int titleNewBack = 0x7f09002f;
        public static final int backColor = 0x7f09000e;
        public static final int line = 0x7f090021;
        public static final int bankLimit2 = 0x7f09000f;
        public static final int v4_Edittext_line = 0x7f090034;
		public static final int v4_frameColor_activity = 0x7f090042;

		public static final int deposite_record_title_white = 0x7f09001d;
		public static final int ihuobao_record_title_white = 0x7f09001f;

		public static final int account_circle_blue = 0x7f09000c;
		public static final int account_circle_yellow = 0x7f09000d;

		public static final int redIncreaseInterest = 0x7f09002d;
        public static final int item_city_onclik_color = 0x7f090020;
		public static final int v4_login_line = 0x7f090044;

		public static final int vp_gray = 0x7f090053;
		public static final int vp_gray3 = 0x7f090054;
		public static final int vp_money = 0x7f090068;
		public static final int vp_red_invest = 0x7f09006b;
		public static final int vp_yellow_color = 0x7f090077;
		public static final int vp_black = 0x7f09004a;
		public static final int vp_gray4 = 0x7f090055;
		public static final int vp_orange_color = 0x7f090069;
		public static final int vp_gray5 = 0x7f090056;
		public static final int vp_gray_bg = 0x7f090059;
		public static final int vp_btn_blue_normal = 0x7f09004b;
		public static final int vp_red_pressed = 0x7f09006c;
		public static final int vp_listview_normal = 0x7f090066;
		public static final int vp_btn_blue_pressed = 0x7f09004c;
		public static final int vp_transparent_color2 = 0x7f090074;
		public static final int vp_listview_pressed = 0x7f090067;
		public static final int vp_gray6 = 0x7f090057;
		public static final int vp_white = 0x7f090076;
		public static final int vp_dark_gray = 0x7f09004f;
		public static final int vp_gray7 = 0x7f090058;
		public static final int vp_transparent_color = 0x7f090073;
		public static final int vp_hint_gray = 0x7f09005a;

		public static final int vp_title_bg=0x7f090071;
		public static final int vp_info_text_color=0x7f09005b;
		public static final int vp_keyboard_bg_color=0x7f09005e;
		public static final int vp_keyboard_head_normal=0x7f09005f;
		public static final int vp_keyboard_head_pressed=0x7f090060;
		public static final int vp_text_color=0x7f09006f;
		public static final int vp_title_right_btn_text_color=0x7f090078;
		public static final int vp_common_bg_color=0x7f09004e;
		public static final int vp_right_btn_disable_color=0x7f09006d;
		public static final int vp_editor_hint_color=0x7f090051;
		public static final int vp_ucf_dialog_bg_color=0x7f090075;
		public static final int vp_light_text_color=0x7f090062;
		public static final int vp_bank_info_bg_color=0x7f090049;

		public static final int vp_title_text_color=0x7f090079;
		public static final int vp_ucf_dialog_btn_text_color=0x7f09007a;
		public static final int vp_btn_disable=0x7f09004d;
		public static final int vp_order_info_bg_color=0x7f09006a;
		public static final int vp_linked_blue=0x7f090064;
		public static final int vp_disable_color=0x7f090050;
		public static final int vp_light_background_color=0x7f090061;
		public static final int vp_key_btn_normal=0x7f09005c;
		public static final int vp_transparent=0x7f090072;
		public static final int vp_footer_tips=0x7f090052;
		public static final int vp_tip_text_color=0x7f090070;
		public static final int vp_link_blue=0x7f090063;
		public static final int vp_key_btn_pressed=0x7f09005d;

        public static final int BLACK = 0x7f090000;
        public static final int BLUE = 0x7f090001;
        public static final int CYAN = 0x7f090002;
        public static final int DKGRAY = 0x7f090003;
        public static final int GRAY = 0x7f090004;
        public static final int GREEN = 0x7f090005;
        public static final int LTGRAY = 0x7f090006;
        public static final int MAGENTA = 0x7f090007;
        public static final int RED = 0x7f090008;
        public static final int black_alpha50 = 0x7f090010;
        public static final int c_1_black = 0x7f090011;
        public static final int c_2_darkGrey = 0x7f090012;
        public static final int c_3_orange = 0x7f090013;
        public static final int c_4_lightGrey = 0x7f090014;
        public static final int c_5_blue = 0x7f090015;
        public static final int c_6_white = 0x7f090016;
        public static final int c_7 = 0x7f090017;
        public static final int c_8_lightBlue = 0x7f090018;
        public static final int c_9 = 0x7f090019;
        public static final int c_9_green = 0x7f09001a;
        public static final int c_9_yellow = 0x7f09001b;
        public static final int loan_title_color_4 = 0x7f090024;
        public static final int loan_title_color_5 = 0x7f090025;
        public static final int loan_title_color_6 = 0x7f090026;
        public static final int v41_rechargeBg = 0x7f090030;
        public static final int v41_recharge_redbag_Bg = 0x7f090031;
        public static final int v4_fontColor_7 = 0x7f09003b;
        public static final int v4_fontColor_9 = 0x7f09003c;
        public static final int v4_grey_layout_back = 0x7f090043;
        public static final int v4_planDetailColor_6 = 0x7f090045;
        public static final int v4_planDetailColor_7 = 0x7f090046;
        public static final int v4_planDetailColor_8 = 0x7f090047;
        public static final int vp_back2 = 0x7f090048;
        public static final int vp_listview_divider = 0x7f090065;
        public static final int vp_search_edit_color = 0x7f09006e;
    }

	public static final class anim {
		public static final int shake_x = 0x7f04000e;
		public static final int shake = 0x7f04000d;
		public static final int cycle = 0x7f040002;
		public static final int interpolator_cycle = 0x7f040007;

		public static final int bga_refresh_mt_change_to_release_refresh = 0x7f040000;
		public static final int bga_refresh_mt_refreshing = 0x7f040001;

		public static final int slide_in_from_bottom = 0x7f04000f;
		public static final int slide_out_to_bottom = 0x7f040013;
        public static final int slide_in_from_top = 0x7f040010;
        public static final int slide_out_to_top = 0x7f040014;

		public static final int noaction = 0x7f040008;
		public static final int vp_input_method_enter = 0x7f040018;
		public static final int vp_input_method_exit = 0x7f040019;
		public static final int dialog_progress_out = 0x7f040004;
		public static final int dialog_progress_in = 0x7f040003;
		public static final int vp_loading_anim = 0x7f04001a;
		public static final int push_bottom_out = 0x7f040009;
		public static final int slide_top_to_bottom = 0x7f040017;
		public static final int push_up_out = 0x7f04000c;
		public static final int push_up_in = 0x7f04000b;
		public static final int push_up = 0x7f04000a;
		public static final int slide_right_out = 0x7f040016;
		public static final int slide_right_in = 0x7f040015;
		public static final int slide_left_out = 0x7f040012;
		public static final int slide_left_in = 0x7f040011;
		public static final int fade = 0x7f040005;
		public static final int hold = 0x7f040006;

	}

}

package com.belrarel.client;

/**
 * 这个类包含您的应用程序中资源的引用。
 */ 
public final class R {
	
	//The styleable values
	public static final class styleable{
		public static final int[] CircleFlowIndicator = { 
				0x7f010001,
				0x7f010002,
				0x7f010003,
				0x7f010004,
				0x7f010005,
				0x7f010006,
				0x7f010007,
				0x7f010008,
				0x7f010009
				};
		public static final int CircleFlowIndicator_activeColor = 0;
		public static final int CircleFlowIndicator_inactiveColor = 1;
		public static final int CircleFlowIndicator_radius = 2;
		public static final int CircleFlowIndicator_centered = 3;
		public static final int CircleFlowIndicator_fadeOut = 4;
		public static final int CircleFlowIndicator_activeType = 6;
		public static final int CircleFlowIndicator_inactiveType = 5;
		public static final int CircleFlowIndicator_circleSeparation = 7;
		public static final int CircleFlowIndicator_activeRadius = 8;

		public static final int[] CircleView = { 
			0x7f01000a 
			};
		public static final int CircleView_circleViewColor = 0;
		

		public static final int[] DetailSubmitTextView_enable = { 
			0x7f01000b 
			};
		public static final int DetailSubmitTextView_enable_enable = 0;
		
		
		
		public static final int[] FancyCoverFlow = { 
				0x7f01000c, 
				0x7f01000d, 
				0x7f01000e, 
				0x7f01000f, 
				0x7f010010,
				0x7f010011
				};
		public static final int FancyCoverFlow_unselectedAlpha = 0;
		public static final int FancyCoverFlow_unselectedSaturation = 1;
		public static final int FancyCoverFlow_unselectedScale = 2;
		public static final int FancyCoverFlow_maxRotation = 3;
		public static final int FancyCoverFlow_scaleDownGravity = 4;
		public static final int FancyCoverFlow_actionDistance = 5;
		
 

		public static final int[] ImgListView = { 
			0x7f010012
			};
		public static final int ImgListView_headimage = 0;

		public static final int[] JazzyViewPager = { 
				0x7f010013, 
				0x7f010014, 
				0x7f010015, 
				0x7f010016 
			};
		public static final int JazzyViewPager_style = 0;
		public static final int JazzyViewPager_fadeEnabled = 1;
		public static final int JazzyViewPager_outlineEnabled = 2;
		public static final int JazzyViewPager_outlineColor = 3;
		
		
		public static final int[] ProgressButton = {
				0x010100d4, 
				0x010100da, 
				0x010100e5, 
				0x7f010017,
				0x7f010018,
				0x7f010019, 
				0x7f01001a,
				0x7f01001b, 
				0x7f01001c, 
				0x7f01001d,
				0x7f01001e, 
				0x7f01001f, 
				0x7f010020,
				0x7f010021,
				0x7f010022,
				0x7f010023
		};
		
		public static final int ProgressButton_android_background = 0;
		public static final int ProgressButton_android_focusable = 1;
		public static final int ProgressButton_android_clickable = 2;
		public static final int ProgressButton_progress = 3; 
		public static final int ProgressButton_max = 4; 
		public static final int ProgressButton_circleColor = 5; 
		public static final int ProgressButton_progressColor = 6;
		public static final int ProgressButton_pinnedDrawable = 7; 
		public static final int ProgressButton_unpinnedDrawable = 8; 
		public static final int ProgressButton_backDrawable = 9; 
		public static final int ProgressButton_innerSize = 10; 
		public static final int ProgressButton_pinned = 11; 
		public static final int ProgressButton_animating = 12; 
		public static final int ProgressButton_animationSpeed = 13;
		public static final int ProgressButton_animationDelay = 14; 
		public static final int ProgressButton_animationStripWidth = 15; 
		
		
		public static final int[] PtrClassicHeader = {
				0x7f010024
		};
		public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
		
		
		public static final int[] PtrFrameLayout = {
				0x7f010025,
				0x7f010026,
				0x7f010027,
				0x7f010028,
				0x7f010029,
				0x7f01002a,
				0x7f01002b,
				0x7f01002c
			};
		public static final int PtrFrameLayout_ptr_header = 0;
		public static final int PtrFrameLayout_ptr_content = 1;
		public static final int PtrFrameLayout_ptr_resistance = 2;
		public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
		public static final int PtrFrameLayout_ptr_duration_to_close = 4;
		public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
		public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
		public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
		
		
		public static final int[] PullToRefresh = {
				0x7f01002d,
				0x7f01002e,
				0x7f01002f,
				0x7f010030,
				0x7f010031,
				0x7f010032,
				0x7f010033,
				0x7f010034,
				0x7f010035,
				0x7f010036,
				0x7f010037,
				0x7f010038,
				0x7f010039,
				0x7f01003a,
				0x7f01003b,
				0x7f01003c,
				0x7f01003d,
				0x7f01003e,
				0x7f01003f
			};
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		
		public static final int[] RecyclerView = {
				0x010100c4,
				0x7f010040,
				0x7f010041,
				0x7f010042,
				0x7f010043
		};
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 1;
		public static final int RecyclerView_spanCount = 2;
		public static final int RecyclerView_reverseLayout = 3;
		public static final int RecyclerView_stackFromEnd = 4;
		
		public static final int[] ScaleViewPager = {
				0x7f010044,
				0x7f010045
		};
		public static final int ScaleViewPager_marginLeftRight = 0; 
		public static final int ScaleViewPager_gutterSize = 1; 
		
		public static final int[] Sector = {
				0x7f010046,
				0x7f010047,
				0x7f010048,
				0x7f010049,
				0x7f01004a,
				0x7f01004b,
				0x7f01004c,
				0x7f01004d,
				0x7f01004e,
				0x7f01004f,
				0x7f010050,
				0x7f010051,
				0x7f010052,
				0x7f010053
		};
		public static final int Sector_thumb = 0; 
		public static final int Sector_thumbOffset = 1; 
		public static final int Sector_maxProgress = 2; 
		public static final int Sector_progressWidth = 3; 
		public static final int Sector_arcWidth = 4; 
		public static final int Sector_sectorProgress = 5; 
		public static final int Sector_srotation = 6; 
		public static final int Sector_startAngle = 7; 
		public static final int Sector_sweepAngle = 8; 
		public static final int Sector_arcColor = 9;
		public static final int Sector_sectorProgressColor = 10; 
		public static final int Sector_roundEdges = 11; 
		public static final int Sector_touchInside = 12; 
		public static final int Sector_clockwise = 13; 
		
		public static final int[] SeekArcTheme = {
				0x7f010054
		};
		public static final int SeekArcTheme_seekArcStyle = 0; 
		
		public static final int[] ViewFlow = {
				0x7f010055
		};
		public static final int ViewFlow_sidebuffer = 0;
		
		public static final int[] ViewPagerIndicator= { 
			0x7f010056,
			0x7f010057,
			0x7f010058,
			0x7f010059,
			0x7f01005a,
			0x7f01005b
		}; 
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0; 
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4; 
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1; 
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;

		public static final int[] gridPasswordView = { 
			0x7f01005c, 
			0x7f01005d,
			0x7f01005e,
			0x7f01005f,
			0x7f010060,
			0x7f010061, 
			0x7f010062, 
			0x7f010063 
		};
		
		public static final int gridPasswordView_textColor = 0;
		public static final int gridPasswordView_textSize = 1;
		public static final int gridPasswordView_lineColor = 2;
		public static final int gridPasswordView_gridColor = 3;
		public static final int gridPasswordView_lineWidth = 4;
		public static final int gridPasswordView_passwordLength = 5;
		public static final int gridPasswordView_passwordTransformation = 6;
		public static final int gridPasswordView_passwordType = 7;
	}
	
	
	

	  //The style values
	  public static final class style{
		  public static final int AgrementTheme=0x7f070001;
		  public static final int AnimBottom=0x7f070002;
		  public static final int AppTheme=0x7f070003;
		  public static final int AppTheme2=0x7f070004;
		  public static final int BaseButtonStyle=0x7f070005;
		  public static final int BaseButtonStyle2=0x7f070006;
		  public static final int ButtonStyle=0x7f070007;
		  public static final int ButtonStyleBig=0x7f070008;
		  public static final int ButtonStyleSmall=0x7f070009;
		  /** 按钮：宽度填充 */
		  public static final int ButtonStyleWidthFill=0x7f07000a;
		  public static final int ComButtonStyle=0x7f07000b; 
		  public static final int CustomDialog=0x7f07000c;
		  public static final int DataSheetAnimation=0x7f07000d;
		  public static final int DateDialogTheme=0x7f07000e;
		  
		  public static final int Dialog=0x7f07000f;
		  public static final int EditTextLayout=0x7f070010;
		  public static final int EditTextStyle=0x7f070011;
		  public static final int GridPasswordView=0x7f070012;
		  public static final int GridPasswordView_Divider=0x7f070013;
		  public static final int GridPasswordView_EditText=0x7f070014;
		  public static final int GridPasswordView_TextView=0x7f070015;
		  public static final int H5TranslucentTheme=0x7f070016;
		  
		  public static final int InterestTypeAnimBottom=0x7f070017; 
		  public static final int JoinCheckBox=0x7f070018;
		  public static final int JoinRadio=0x7f070019; 
		  public static final int MMTheme_DataSheet=0x7f07001a;
		  public static final int MyDialogStyleBottom=0x7f07001b;
		  public static final int MyDialogTheme=0x7f07001c;
		  public static final int PlusAnimBottom=0x7f07001d;
		  public static final int PlusDialogStyleBottom=0x7f07001e;
		  
		  /** 进度按钮：进度按钮样式 */
		  public static final int ProgressButton=0x7f07001f;
		  public static final int ProgressButton_Pin=0x7f070020;
		  public static final int ProgressButton_Pin_Compat=0x7f070021;
		  public static final int ProgressButton2=0x7f070022;
		  public static final int ProgressButton2_Pin=0x7f070023;
		  public static final int ProgressButton2_Pin_Compat=0x7f070024;
		  
		  public static final int ScrollStyle=0x7f070025;
		  public static final int StartPageTheme=0x7f070026;
		  public static final int baozhengButtom=0x7f070027;
		  public static final int contentTextStyle_22px=0x7f070028;
		  public static final int detailLeft=0x7f070029;
		  public static final int dialog_progress_style_=0x7f07002a; 
		  
		  public static final int dialog_router=0x7f07002b; 
		  public static final int iconYieldProblem=0x7f07002c; 
		  public static final int iocn_inTab=0x7f07002d;
		  
		  /** 线条：粗竖线 */
		  public static final int lineBoldStyleVertical=0x7f07002e;
		  /** 线条：短线条 */
		  public static final int lineShortSpacStyle=0x7f07002f;
		  /** 线条 */
		  public static final int lineSpacStyle=0x7f070030;
		  
		  public static final int lineStyleHorizontal=0x7f070031; 
		  public static final int lineStyleVertical=0x7f070032;
		  public static final int listViewStyle=0x7f070033;
		  public static final int ll90pxStyle=0x7f070034;
		  public static final int ll_fill_w_30=0x7f070035; 
		  
		  public static final int money_style=0x7f070036;
		  public static final int rechangeNoPaddingLeftAndRight=0x7f070037; 
		  public static final int rechangePaddingLeftAndRight=0x7f070038; 
		  public static final int small_title_bar=0x7f070039; 
		  public static final int sobot_AppBaseTheme=0x7f070000; 
		  
		  public static final int startTheme=0x7f07003a; 
		  public static final int tabradio2Style=0x7f07003b; 
		  public static final int tabradioStyle=0x7f07003c; 
		  public static final int titleHeight=0x7f07003d;
		  public static final int titleXStyle=0x7f07003e; 
		  
		  /** 字体：42px的样式 */
		  public static final int tv42pxStyle=0x7f07003f;
		  /** 字体：50px的样式 */
		  public static final int tv50px3Style=0x7f070040;
		  /** 字体：52px的样式 */
		  public static final int tv52px1Style=0x7f070041;
		  /** 字体：52px的样式 */
		  public static final int tv52pxStyle=0x7f070042;
		  /** 字体：60px的样式 */
		  public static final int tv60px1Style=0x7f070043;
		  /** 字体：60px的样式 */
		  public static final int tv60px3Style=0x7f070044;
		  /** 字体：70px的样式 */
		  public static final int tv70px1Style=0x7f070045;
		  public static final int tv80px3Style=0x7f070046;					
		  public static final int tvA1SpacStyle=0x7f070047;
		  public static final int tvA1Style=0x7f070048;
		  public static final int tvA2Style=0x7f070049; 
		  public static final int tvA3Style=0x7f07004a; 
		  public static final int tvA4Style=0x7f07004b; 
		  public static final int tvA5Style=0x7f07004c; 
		  public static final int tvA6Style=0x7f07004d;
		  public static final int tvA8Style=0x7f07004e; 
		  public static final int tvB1Style=0x7f07004f;
		  public static final int tvB2Style=0x7f070050;
		  public static final int tvB3Style=0x7f070051;
		  public static final int tvB4Style=0x7f070052;
		  public static final int tvB5Style=0x7f070053;
		  public static final int tvB6Style=0x7f070054;
		  public static final int tvB8Style=0x7f070055;
		  public static final int tvB9Style=0x7f070056; 
		  public static final int tvBold100pxStyle=0x7f070057;
		  /** 字体：60px的样式：粗体 */
		  public static final int tvBold60pxStyle=0x7f070058; 
		  /** 字体：96px的样式：粗体 */
		  public static final int tvBold96pxStyle=0x7f070059; 
		  /** 字体：A1的样式：粗体 */
		  public static final int tvBoldA1Style=0x7f07005a; 
		  /** 字体：B1的样式：粗体 */
		  public static final int tvBoldB1Style=0x7f07005b; 
		  /** 字体：E1的样式：粗体 */
		  public static final int tvBoldE1Style=0x7f07005c; 
		  /** 字体：粗体 */
		  public static final int tvBoldStyle=0x7f07005d; 
		  public static final int tvC1Style=0x7f07005e;
		  public static final int tvC2Style=0x7f07005f; 
		  public static final int tvC3Style=0x7f070060; 
		  public static final int tvC4Style=0x7f070061; 
		  public static final int tvC5Style=0x7f070062; 
		  public static final int tvC6Style=0x7f070063; 
		  public static final int tvC8Style=0x7f070064; 
		  public static final int tvD1BoldStyle=0x7f070065; 
		  public static final int tvD1Style=0x7f070066; 
		  public static final int tvD2Style=0x7f070067; 
		  public static final int tvD3Style=0x7f070068; 
		  public static final int tvD5Style=0x7f070069; 
		  public static final int tvD6Style=0x7f07006a; 
		  public static final int tvD8Style=0x7f07006b; 
		  public static final int tvD9Style=0x7f07006c; 
		  public static final int tvE1Style=0x7f07006d; 
		  public static final int tvE2Style=0x7f07006e; 
		  public static final int tvE3Style=0x7f07006f; 
		  public static final int tvE4Style=0x7f070070; 
		  public static final int tvE5Style=0x7f070071; 
		  public static final int tvE6Style=0x7f070072;
		  public static final int tvE8Style=0x7f070073;
		  public static final int tvF1Style=0x7f070074; 
		  public static final int tvF3Style=0x7f070075; 
		  public static final int tvF4Style=0x7f070076; 
		  public static final int tvG3Style=0x7f070077; 
		  public static final int tvG9Style=0x7f070078; 
		  public static final int tvH3Style=0x7f070079; 
		  public static final int tvI3Style=0x7f07007a; 
		  public static final int userInfoIconStyle=0x7f07007b; 
		  public static final int userInfoStyle=0x7f07007c; 
		  public static final int v4EditTextStyle=0x7f07007d; 
		  public static final int v4LineHorizontal_style=0x7f07007e; 
		  public static final int v4LineSpace_style=0x7f07007f; 
		  public static final int v4LineVertical_style=0x7f070080; 
		  public static final int v4LoginButtonStyle=0x7f070081; 
		  public static final int v4TabradioStyle=0x7f070082;
		  public static final int v4TitleBack_style=0x7f070083; 
		  public static final int v4TitleBar_style=0x7f070084;
		  public static final int v4TitleClose_style=0x7f070085; 
		  public static final int v4TitleTv_style=0x7f070086; 
		  public static final int v4TvF1_24px_style=0x7f070087; 
		  public static final int v4TvF1_28px_style=0x7f070088;
		  public static final int v4TvF1_30px_style=0x7f070089;
		  public static final int v4TvF1_32px_style=0x7f07008a;
		  public static final int v4TvF1_34px_style=0x7f07008b; 
		  public static final int v4TvF2_20px_style=0x7f07008c;
		  public static final int v4TvF2_22px_style=0x7f07008d;
		  public static final int v4TvF2_24px_style=0x7f07008e; 
		  public static final int v4TvF2_26px_style=0x7f07008f; 
		  public static final int v4TvF2_28px_style=0x7f070090;
		  public static final int v4TvF2_30px_style=0x7f070091; 
		  public static final int v4TvF2_32px_style=0x7f070092; 
		  public static final int v4TvF2_34px_style=0x7f070093;
		  public static final int v4TvF2_36px_style=0x7f070094; 
		  public static final int v4TvF2_40px_style=0x7f070095;
		  public static final int v4TvF2_44px_style=0x7f070096;
		  public static final int v4TvF2_50px_style=0x7f070097;
		  public static final int v4TvF2_64px_style=0x7f070098; 
		  public static final int v4TvF2_74px_style=0x7f070099;
		  public static final int v4TvF3_20px_style=0x7f07009a;
		  public static final int v4TvF3_22px_style=0x7f07009b; 
		  public static final int v4TvF3_24px_style=0x7f07009c; 
		  public static final int v4TvF3_26px_style=0x7f07009d; 
		  public static final int v4TvF3_28px_style=0x7f07009e; 
		  public static final int v4TvF3_30px_style=0x7f07009f;
		  public static final int v4TvF3_32px_style=0x7f0700a0;
		  public static final int v4TvF3_34px_style=0x7f0700a1;
		  public static final int v4TvF4_24px_style=0x7f0700a2; 
		  public static final int v4TvF4_28px_style=0x7f0700a3;
		  public static final int v4TvF4_30px_style=0x7f0700a4;
		  public static final int v4TvF4_32px_style=0x7f0700a5; 
		  public static final int v4TvF4_34px_style=0x7f0700a6;
		  public static final int v4TvF5_22px_style=0x7f0700a7;
		  public static final int v4TvF5_24px_style=0x7f0700a8; 
		  public static final int v4TvF5_26px_style=0x7f0700a9;
		  public static final int v4TvF5_28px_style=0x7f0700aa;
		  public static final int v4TvF5_30px_style=0x7f0700ab; 
		  public static final int v4TvF5_32px_style=0x7f0700ac; 
		  public static final int v4TvF5_34px_style=0x7f0700ad;
		  public static final int v4TvF5_36px_style=0x7f0700ae; 
		  public static final int v4TvF5_40px_style=0x7f0700af; 
		  public static final int v4TvF5_48px_style=0x7f0700b0; 
		  public static final int v4TvF5_72px_style=0x7f0700b1; 
		  public static final int v4TvF5_80px_style=0x7f0700b2; 
		  public static final int v4TvF5_86px_style=0x7f0700b3;
		  public static final int v4TvF6_156px_style=0x7f0700b4;
		  public static final int v4TvF6_22px_style=0x7f0700b5;
		  public static final int v4TvF6_24px_style=0x7f0700b6; 
		  public static final int v4TvF6_26px_style=0x7f0700b7; 
		  public static final int v4TvF6_28px_style=0x7f0700b8; 
		  public static final int v4TvF6_30px_style=0x7f0700b9;
		  public static final int v4TvF6_32px_style=0x7f0700ba;
		  public static final int v4TvF6_34px_style=0x7f0700bb; 
		  public static final int v4TvF6_36px_style=0x7f0700bc;
		  public static final int v4TvF6_40px_style=0x7f0700bd; 
		  public static final int v4TvF6_44px_style=0x7f0700be; 
		  public static final int v4TvF6_48px_style=0x7f0700bf; 
		  public static final int v4TvF6_50px_style=0x7f0700c0; 
		  public static final int v4TvF6_54px_style=0x7f0700c1;
		  public static final int v4TvF6_58px_style=0x7f0700c2;
		  public static final int v4TvF6_60px_style=0x7f0700c3; 
		  public static final int v4TvF6_70px_style=0x7f0700c4;
		  public static final int v4TvF6_74px_style=0x7f0700c5; 
		  public static final int v4TvF6_86px_style=0x7f0700c6;
		  public static final int v4TvF7_24px_style=0x7f0700c7; 
		  public static final int v4TvF7_28px_style=0x7f0700c8;
		  public static final int v4TvF7_30px_style=0x7f0700c9;
		  public static final int v4TvF7_32px_style=0x7f0700ca;
		  public static final int v4TvF7_34px_style=0x7f0700cb;
		  public static final int v4TvF9_22px_style=0x7f0700cc; 
		  public static final int v4TvF9_24px_style=0x7f0700cd;
		  public static final int v4TvF9_26px_style=0x7f0700ce; 
		  public static final int v4TvF9_28px_style=0x7f0700cf; 
		  public static final int v4TvF9_30px_style=0x7f0700d0; 
		  public static final int v4TvF9_32px_style=0x7f0700d1; 
		  public static final int v4TvF9_34px_style=0x7f0700d2; 
		  public static final int v4Tv_style=0x7f0700d3; 
		  public static final int vlineLoginstyle=0x7f0700d4; 
		  public static final int vp_btn_blue_corner_style=0x7f0700d5; 
		  public static final int vp_btn_blue_style=0x7f0700d6; 
		  public static final int vp_btn_common_style=0x7f0700d7; 
		  public static final int vp_btn_finish=0x7f0700d8; 
		  public static final int vp_btn_gray_style=0x7f0700d9;
		  
		  public static final int vp_btn_orange_style=0x7f0700da;
		  public static final int vp_checkbox_style=0x7f0700db;
		  public static final int vp_dialog_activity=0x7f0700dc; 
		  public static final int vp_editor_style=0x7f0700dd;
		  public static final int vp_input_method_style=0x7f0700de; 
		  public static final int vp_loading_dialog=0x7f0700df; 
		  public static final int vp_notify_dialog=0x7f0700e0; 
		  public static final int vp_password_edittext_style=0x7f0700e1; 
		  public static final int vp_soft_keyboard_style=0x7f0700e2; 
		  public static final int vp_tip_text_style=0x7f0700e3; 
		  public static final int vp_transparent_dialog=0x7f0700e4; 
		  public static final int width_height=0x7f0700e5;
		  public static final int yaun_style=0x7f0700e6;
		  
	  }
	  
	  

}

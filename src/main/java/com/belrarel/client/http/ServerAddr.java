/*
 * Holds the server endpoint paths as string constants, each made of a group segment and a method
 * segment. Every value is relative with no leading slash, because HttpClientUtils.getAbsoluteUrl
 * appends it directly to a base that ends in a slash. Most values take the form C<group>/M<number>
 * or CT<group>/MT<number>. The rest are named routes under payLianLian, appStatistics or
 * fastMoneyPay. There is no logic here; the pairs M3023 and M3047 are each bound to two names.
 */
package com.belrarel.client.http;

/**
 * 该类定义交互接口
 *
 */
public class ServerAddr {

	/**
	 * In every numbered path the method's leading digit matches the group's, for example 2 in
	 * C2000/M2004; new entries here keep that pairing.
	 */
	public static final String PATH_PUBLIC_KEY = "C1000/M1001";// 获取公钥
	public static final String PATH_REGISTER = "C2000/M2003";// 注册
	public static final String PATH_CONFIRM_USERNAME = "C2000/M2001";// 确认用户名

	/**
	 * The C2000 numbers run from M2001 to M2013 but are not declared in order; nothing here checks
	 * for clashes, so confirm a number is unused before adding it.
	 */
	public static final String PATH_GET_AUTH_CODE = "C2000/M2002";// 获取随机码
	public static final String PATH_LOGIN = "C2000/M2004";// 登录
	public static final String PATH_LOGOUT = "C2000/M2005";// 退出

	public static final String PATH_FIND_PASS_WORD = "C2000/M2006";// 忘记密码验证
	public static final String PATH_VERIFY_AUTH_CODE = "C2000/M2007";// 离线验证码验证
	public static final String PATH_RESET_PASS_WORD = "C2000/M2008";// 重置密码
	public static final String PATH_RESET_IMG = "C2000/M2009";// 重置密码更新图形验证码
	public static final String PATH_ID_VERIFY_INFO = "C2000/M2010";// 查询验证信息
	public static final String VERIFY_INVITE_CODE = "C2000/M2011";// 验证邀请码
	public static final String CHECK_CAPTCHA = "C2000/M2013";// 验证图形码
	/**
	 * GET_CAPTCHA and CHECK_CAPTCHA differ only in the last digit, M2012 against M2013, so a
	 * one-digit slip sends the request to the other endpoint.
	 */
	public static final String GET_CAPTCHA = "C2000/M2012";
	
	public static final String PATH_PERFECT_AGREEMENT = "C3000/M3004";// 个人中心上传E签宝协议号
	/**
	 * C3000 entries are spread across the whole class instead of kept together; search the file
	 * for a number before reusing it.
	 */
	public static final String PATH_INVEST_DEPOSIT = "C3000/M3033";// 我要投的申请存管

	public static final String PATH_CHANGE_PASS_WORD = "C3000/M3011";// 修改登录密码
	public static final String PATH_FEEDBACK = "C8000/M8002";// 反馈
	public static final String PATH_INVEST_SMALL = "C3000/M3034";// 我要投的点转账
	public static final String PATH_INVEST_SMALL_DETAIL = "C3000/M3010";


	public static final String PATH_USER_CENTER = "C3000/M3001";// 个人中心
	public static final String PATH_SMALL_PERFORMANCE = "C3000/M3014";// 小额转让业绩
	/**
	 * M3031 sits in this block, while the neighbouring phone-number paths M3028 to M3032 are
	 * declared further down.
	 */
	public static final String PATH_GET_NEW_PHONE_NUMBER_AUTH_CODE = "C3000/M3031";
	public static final String PATH_USER_INFO = "C3000/M3003";// 查询
	public static final String PATH_INTEREST_LIST = "C3000/M3009";

	public static final String PATH_DEPOSIT_DETAIL = "C4000/M4002";
	public static final String PATH_BUY_JOIN_DETAIL = "C4000/M4004";
	public static final String PATH_DEPOSIT_JOIN_DETAIL = "C4000/M4003";
	public static final String PATH_DEPOSIT = "C4000/M4001";
	public static final String PATH_DEPOSIT_CONFIRM_JOIN = "C4000/M4005";
	public static final String PATH_IYUETOU = "C4000/M4008";
	public static final String IYUETOUDETAIL = "C4000/M4009";// 爱月投详情接口
	public static final String IYUETOU_PLAN_DETAIL = "C4000/M4018";
	public static final String PATH_IYUETOU_JOINRECORD = "C4000/M4010";

	public static final String PATH_IYUETOU_CONFIRM_JOIN = "C4000/M4012";
	public static final String PATH_IYUETOU_SUBMIT_JOIN = "C4000/M4016";
	public static final String PATH_JOIN_IYUETOU = "C4000/M4011";
	/**
	 * The CT prefix makes this a different endpoint from PATH_IYUETOU_JOINRECORD, although both
	 * end in 4010; the C/M and CT/MT prefixes are part of the address and must not be mixed.
	 */
	public static final String PATH_IYUETOU_EXIT = "CT4000/MT4010";
	public static final String PATH_QUESTION = "C4000/M4013";
	public static final String PATH_REWARD_DESC = "C4000/M4014";
	public static final String PATH_DEPOSIT_SUBMIT_JOIN = "C4000/M4015";
	public static final String PATH_PLAN_DETAIL = "C4000/M4017";

	public static final String PATH_LOAN_AGREEMENT = "C3000/M3005";
	// 点转账 隐私协议
	public static final String PATH_RESERVATION_LIST = "CT3000/MT3003";
	/**
	 * The CT3000 entries in this block cover MT3001 through MT3006 with no gaps, declared out of
	 * order.
	 */
	public static final String PATH_RESERVATION_DETAIL = "CT3000/MT3004";
	public static final String PATH_RESERVATION_CANCEL = "CT3000/MT3005";
	public static final String BOOKING_ADD_DETAIL = "CT3000/MT3001";
	public static final String BOOKING_CONFIRM_ADD = "CT3000/MT3002";
	public static final String BOOKING_ADD = "CT3000/MT3006";

	/**
	 * In this C5000 block each trailing comment sits below the line it describes, not above it.
	 */
	public static final String PATH_SMALL = "C5000/M5001";
	// 点转账产品列表
	public static final String PATH_SMALL_DETAIL = "C5000/M5002";
	// 点转账产品详情
	public static final String PATH_SMALL_JOIN_DETAIL = "C5000/M5004";
	public static final String PATH_SMALL_CONFIRM_JOIN = "C5000/M5006";
	// 点转账 购买产品信息确认
	public static final String PATH_PM_LOAN_INFO = "C5000/M5003";
	// 加入计划之前获取用户信息
	public static final String PATH_PM_PLAN_DETAIL = "C5000/M5007";
	// 计划详情
	public static final String PATH_SMALL_JOIN = "C5000/M5008";
	// 加入计划

	public static final String PATH_SMALL_SUBMIT_JOIN = "C5000/M5016";
	/**
	 * ZHAIQUAN_RECORD takes M5012, apart from the M5001 to M5008 and M5016 entries above it.
	 */
	public static final String ZHAIQUAN_RECORD = "C5000/M5012";

	// 易好货 定期
	public static final String IHUOBAO_LIST = "CT5000/MT5001";
	// 加入当前不填写加息
	public static final String JOIN_CURRENT_PAGE = "CT5000/MT5002";
	// 加入当前提交结果页面
	public static final String JOIN_CURRENT_SUBMIT = "CT5000/MT5003";

	/** 易好货详情 **/
	public static final String IHUOBAODETAIL = "CT5000/MT5004";
	/** 易好货计划列表 **/
	public static final String IHUOBAO_PLAN_DETAIL = "CT5000/MT5005";
	/** 易好货投资记录列表 **/
	public static final String IHUOBAO_INVEST_RECORD = "CT5000/MT5006";
	/** 易好货自动投资详情 **/
	public static final String IHUOBAO_AUTO_INVEST_RECORD = "CT5000/MT5007";
	/** 易好货债权转让详情 **/
	public static final String IHUOBAO_JIAOYI_INVEST_RECORD = "CT5000/MT5008";
	/** 易好货转让核实 **/
	public static final String IHUOBAO_EXIT = "CT5000/MT5009";
	/** 易好货确认转让 **/
	public static final String IHUOBAO_CONFIRM_EXIT = "CT5000/MT5010";
	/** 易好货先行赔付协议 **/
	public static final String IHUOBAO_AGREE = "CT5000/MT5011";
	/** 易好货 查询全部记录 **/
	public static final String IHUOBAO_ALL_RECORD = "CT5000/MT5012";
	/** 易好货 加入当前确认 **/
	public static final String JOIN_CURRENT_CONFIRM = "CT5000/MT5013";
	/** 易好货 查询是否有定向加息券 **/
	public static final String IHUOBAO_PRESSURIZED_BREATH_TICKETS = "CT5000/MT5015";
	/** 易好货 **/
	public static final String ADD_INTEREST_USE = "CT5000/MT5014";
	/** 易起投计划 **/
	public static final String PLAN_FORM = "C4000/M4020";
	// 易起投管理计划
	public static final String PLAN_FORM_DETAIL = "C4000/M4021";
	// 查询债权转让记录
	public static final String SEARCH_LOVE_SHARE_RECORD = "CT4000/MT4008";

	/** 爱赚钱，查看计划 **/
	public static final String PATH_LOVE_INVERT = "CT4000/MT4001";
	// 所有起投计划
	public static final String PATH_IYUETOU_CONTINUE_CONFIRM_JOIN = "CT4000/MT4006";
	// 确定加入某计划
	public static final String PATH_IYUETOU_CONTINUE_SUBMIT_JOIN = "CT4000/MT4009";
	/** 爱赚钱-易起投，更改自动扣款 **/
	public static final String PATH_LOVE_INVERT_CHANGE_AUTO_REDUCE = "CT4000/MT4007";
	// 我的投资记录
	public static final String PATH_LOVE_INVERT_DETAIL = "CT4000/MT4002";
	// 自动投资计划详情页面
	public static final String PATH_LOVE_INVERT_DETAIL_AUTO_ITEM = "CT4000/MT4003";
	// 爱赚钱，定期转让提交页面
	public static final String PATH_LOVE_INVERT_DETAIL_CONFIRM = "CT4000/MT4004";
	// 自动投资转让协议
	public static final String PATH_LOVE_INVERT_DETAIL_PROTOCOL = "CT4000/MT4005";

	/** 红包详情 **/
	public static final String RED_POCKET_DETAIL = "C4000/M4019";

	/** 查询金币信息 **/
	public static final String EXIT_MATCH_ASSETS = "C3000/M3056";

	public static final String PATH_FUNDS_FLOW = "C3000/M3006";// 资金
	public static final String PATH_SHARE_TO_WX_INFO = "C3000/M3007";// 分享地址和 内容

	public static final String PATH_BIND_ID = "C3000/M3002";
	/**
	 * Statistics routes use word segments instead of numbers but go through the same base
	 * concatenation, so they reach the same server as the numbered paths.
	 */
	public static final String ACTION_STATISTICS = "appStatistics/clickAction";// 点击统计
	public static final String APP_STATISTICS_USER_INFO = "appStatistics/userInfo";// user
																					// info

	public static final String PATH_GET_OLD_PHONE_NUMBER_AUTH_CODE = "C3000/M3028";

	/**
	 * The phone-number names share the C3000 group with numbers M3028, M3029, M3030 and M3032,
	 * plus M3031 declared near the top.
	 */
	public static final String PATH_VERIFY_OLD_PHONE_NUMBER_AUTH_CODE = "C3000/M3029";

	public static final String PATH_VERIFY_NEW_PHONE_NUMBER_AUTH_CODE = "C3000/M3032";

	public static final String PATH_VERIFY_NEW_PHONE_NUMBER = "C3000/M3030";

	/**
	 * PATH_GET_TRANSFER_PASS_WORD_AUTH_CODE, PATH_VERIFY_TRANSFER_PASS_WORD_AUTH_CODE and
	 * PATH_RESET_TRANSFER_PASS_WORD take the consecutive numbers M3017, M3018 and M3019;
	 * SEND_PHONE_CODE takes M3016.
	 */
	public static final String PATH_GET_TRANSFER_PASS_WORD_AUTH_CODE = "C3000/M3017";// 获取转账密码授权码

	public static final String SEND_PHONE_CODE = "C3000/M3016";

	public static final String PATH_VERIFY_TRANSFER_PASS_WORD_AUTH_CODE = "C3000/M3018";

	public static final String PATH_RESET_TRANSFER_PASS_WORD = "C3000/M3019";

	public static final String SEND_PHONE_NUMBER = "C3000/M3015";

	/**
	 * The BANK_ names cover M3020 to M3024 in C3000, with M3022 declared further down as
	 * BANK_USER_CARDS.
	 */
	public static final String BANK_SEARCH = "C3000/M3020";

	public static final String BANK_ADD_CARD = "C3000/M3021";

	/**
	 * ASSETS_WITH_DRAW_NEW_DELETE_BANK further down has this same value, so both names reach one
	 * endpoint; changing one without the other splits them.
	 */
	public static final String BANK_DELETE_CARD = "C3000/M3023";

	public static final String BANK_ACTUAL = "C3000/M3024";

	// 根据银行卡号查询银行信息
	public static final String QUERY_CARD_INFO = "payLianLian/queryBankInfo";

	// 先锋
	public static final String ASSETS_WITH_DRAW_NEW_DELETE_BANK = "C3000/M3023";
	/**
	 * Unlike the bank paths around it, this one is in the C8000 group.
	 */
	public static final String BANK_SOURCE_UPDATE = "C8000/M8007"; // 更新银行列表来源地

	// 余额，可提现，
	public static final String PATH_CHANGE_INCOME_TYPE = "C3000/M3013";
	// 累计收益 即总收益
	public static final String TOTAL_INCOME = "C3000/M3038";
	// 昨日收益
	public static final String YESTERDAY_INCOME = "C3000/M3037";
	// 投资总额 TOTAL_ACCOUNT
	public static final String TOTAL_ACCOUNT = "C3000/M3036";

	// 协议 隐私
	public static final String PROTOCOL = "C8000/M8001";

	// 计算服务器时间
	public static final String START_DATA = "C8000/M8008";

	// 充值快捷支付（中国副行）
	public static final String QUERY_ORDER_RESULT = "payLianLian/queryOrderBuy";

	public static final String BANK_USER_CARDS = "C3000/M3022";

	/**
	 * 节省流量 M8006
	 * */
	public static final String BANK_FEE = "C8000/M8006";

	/**
	 * 邀请好友get
	 * */
	public static final String INVITE_URL = "C3000/M3047";

	/**
	 * account
	 * 
	 * **/
	public static final String REMAIN_ACCOUNT = "C3000/M3039";

	/**
	 * withdrawable
	 */
	public static final String WITHdRAWABLE_CANCLE = "C3000/M3008";
	/**
	 * The two WITHdRAWABLE_ names take numbers far apart, M3008 and M3040.
	 */
	public static final String WITHdRAWABLE_RECORD = "C3000/M3040";

	/*** 存管 **/
	// 取消存管
	public static final String DEPOSIT_EXIT = "C3000/M3041";
	// 绑定邮箱
	public static final String BIND_MAIL = "C3000/M3027";

	// 存管地址
	public static final String H5 = "C8000/M8012";

	/** 存管转入 **/
	// 自动投标详情
	public static final String AUTOINVESTMENTRDETAIL = "C3000/M3051";
	// 交易详情
	public static final String TRANSTERDETAIL = "C3000/M3052";
	// 存管交易方式
	public static final String DEPOSIT_RECORD_DETAIL = "C3000/M3053";
	/**
	 * The C3000 entries from M3050 to M3053 sit together, with the lowest, M3050, declared last.
	 */
	public static final String ASSETS_DEPOSIT_DETAIL = "C3000/M3050";
	/** 添加银行卡 查询银行信息 **/
	public static final String QUERY_BANK_LIST = "payLianLian/queryBankList";
	/**
	 * payLianLian routes are joined onto the base the same way as numbered paths, so a leading
	 * slash would produce a double slash after the base.
	 */
	public static final String ADD_RECHARGE_FAIL_LOG = "payLianLian/addRechargeFailLog";
	public static final String QUERY_CARDS = "payLianLian/queryBankCard";
	public static final String JOIN_RECHARGE = "payLianLian/getOrderInfo";
	public static final String PATH_GET_CARD = "payLianLian/queryUserCard";

	/** 演示站 **/
	public static final String BELRAREL_TAB = "CT1000/MT1009"; // 演示站专场查询
	/**
	 * This block declares MT1002, MT1005, MT1009 and MT1010 in CT1000; MT1004 and MT1012 are
	 * declared at the end of the class.
	 */
	public static final String BELRAREL_MEITI = "CT1000/MT1005";// 媒体报道查询
	public static final String IS_SHOW_LQT = "CT1000/MT1010";// 查询是否展示理钱进
	public static final String BELRAREL_LICAI = "CT1000/MT1002";

	/** 更新 **/
	public static final String PATH_UPDATE = "C9000/M9001";

	/**
	 * The fastMoneyPay routes form a named group of their own, separate from the payLianLian
	 * routes.
	 */
	public static final String RECHARGE_FAST_MONEY = "fastMoneyPay/toPay";
	public static final String QUERY_FAST_MONEY = "fastMoneyPay/sendCode";

	// 生成用户风险测评
	public static final String INVITE_ANALYSIS = "C8000/M8011";

	// 推送信息
	public static final String PUSH_DRIVE = "C8000/M8004";

	/** 友盟数据统计 **/
	public static final String WX_ANALYSIS = "C8000/M8013";

	/** 推送语音验证码 **/
	public static final String AUDIO_CODE = "C8000/M8010";

	/** 竞品 **/
	public static final String GET_COMPETING_PRODUCT = "C8000/M8014";// 获取竞品服务器配置
	/**
	 * The two competing-product paths take the consecutive numbers M8014 and M8015 in C8000.
	 */
	public static final String UPLOAD_COMPETING_PRODUCT = "C8000/M8015";// 上传竞品

	/** 邀请有礼 **/
	// 查询未领取红包券
	public static final String UNREAD_RED_AND_COUPON_COUNT = "C3000/M3047";
	// 邀请好友查询
	public static final String INVITE_RECORD = "C3000/M3048";

	// 代金券红包
	public static final String COUPON_RED = "C3000/M3046";

	// 订阅
	public static final String SUBSCRIPTION_LIST = "CT2000/MT2001";// 订阅新版列表
	/**
	 * The CT2000 subscription paths take MT2001 and MT2002, just below the transfer paths MT2003
	 * to MT2008 that follow.
	 */
	public static final String SUBSCRIPTION_DETAIL = "CT2000/MT2002";// 订阅详情

	// 先锋快捷支付下单
	public static final String JOIN_RECHARGE_RESULT = "payLianLian/queryOrderResult";  //快捷支付资金确认
	/**
	 * This is a CT2000 path declared beside a payLianLian route; its group matches the
	 * subscription and transfer paths around it.
	 */
	public static final String ZHAIQUAN_AGREEMENT = "CT2000/MT2008";

	// 爱财债权转让
	/** 爱财债权转让查询 **/
	public static final String UZHAIQUANTRANSFER = "CT2000/MT2003";
	/** 爱财债权转让详情(可转让) **/
	public static final String UZHAIQUAN_DETAIL_AVAIL = "CT2000/MT2004";
	/** 爱财债权转让详情(转让中) **/
	public static final String UZHAIQUAN_DETAIL_TRANSFERRING = "CT2000/MT2005";
	/** 爱财债权转让详情(已转让) **/
	public static final String UZHAIQUAN_DETAIL_TRANSFERRED = "CT2000/MT2006";
	/**
	 * The transfer names fill MT2003 to MT2007 in CT2000, and MT2008 is declared just above as
	 * ZHAIQUAN_AGREEMENT.
	 */
	public static final String UZHAIQUANTRANSFER_CANCEL = "CT2000/MT2007";

	//分享 金币
	public static final String SEARCH_FULL_SHARE_RECORD = "C3000/M3049";

	/**
	 * This word-segment statistics route is declared apart from ACTION_STATISTICS and
	 * APP_STATISTICS_USER_INFO but is joined to the base the same way.
	 */
	public static final String PATH_LOGIN_STATISTICS = "appStatistics/land";

	/** 债权转让数量获取 **/
	public static final String ZHAIQUAN_TRANSFER = "C3000/M3044";

	//M1012取消是否可以购买债权接口
	public static final String M1012 = "CT1000/MT1012";
	//投资计划
	public static final String PATH_INVEST_PRODUCT_SORT = "CT1000/MT1004";

	/** 债权转让数量获取 **/
	public static final String ZHAIQUAN_BUY = "C3000/M3043";

}

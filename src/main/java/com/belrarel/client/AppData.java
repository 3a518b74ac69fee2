/*
 * Central static store for app-wide settings and device details. Version, server and log settings
 * are worked out by Getter subclasses, which read the package manager or the configure.properties
 * asset. User and session values are PreferProperty wrappers that all share the one PreferenceUtil
 * held in sp. init must run once with a Context before getContext, isNetConnected or any Getter
 * callback is used, because they read the context and connectivity manager that init stores.
 * cleanUserPre puts the login-related properties back to their defaults.
 */
package com.belrarel.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.gartario.libs.Preper.Getter;
import com.gartario.libs.Preper.PreferPropertyBool;
import com.gartario.libs.Preper.PreferPropertyInt;
import com.gartario.libs.Preper.PreferPropertyLong;
import com.gartario.libs.Preper.PreferPropertyObject;
import com.gartario.libs.Preper.PreferPropertyString;
import com.gartario.libs.Preper.PreferenceUtil;
import com.gartario.libs.Preper.Profile;
import com.gartario.libs.xutil.XLog;

import java.io.File;

public class AppData {

	public static final int RECHARGE_NEW_ACTIVITY = 1;
	
	public static final int JOIN_RECHARGE_NEW_ACTIVITY = 2;
	// 数据存储的文件名
	private static final String SP_NAME = "belrarel";

	/**
	 * Single PreferenceUtil shared by every property below; the properties are built at class
	 * load, before init binds it to the SP_NAME store.
	 */
	private static PreferenceUtil sp = new PreferenceUtil();

	/**
	 * Stays null until init runs, so Getter callbacks that call getContext() before then throw
	 * NullPointerException.
	 */
	private static Context context = null;

	/**
	 * Starts as an empty string; init overwrites it with whatever TelephonyManager.getDeviceId
	 * returns.
	 */
	private static String imei = "";
	private static String imsi = "";
	/**
	 * Set only by init; isNetConnected dereferences it, so it must not be called before init.
	 */
	private static ConnectivityManager connMgr = null;

	/**
	 * 版本号
	 */
	public static final Getter<Integer> versionCode = new Getter<Integer>(0) {

		@Override
		protected Integer onInit(Integer defValue) {
			// Any failure, such as a missing context or package lookup error, is logged and the
			// constructor default 0 is returned instead.
			try {
				return getContext().getPackageManager().getPackageInfo(
						getContext().getPackageName(), 0).versionCode;
			} catch (Exception e) {
				XLog.e(e);
			}
			return defValue;
		}
	};

	/**
	 * 版本名
	 */
	public static final Getter<String> versionName = new Getter<String>("1.0.0") {

		@Override
		protected String onInit(String defValue) {
			// Same fallback as versionCode: on any exception the default "1.0.0" is returned.
			try {
				return getContext().getPackageManager().getPackageInfo(
						getContext().getPackageName(), 0).versionName;
			} catch (Exception e) {
				XLog.e(e);
			}
			return defValue;
		}
	};

	/**
	 * server env setting
	 */
	public static final Getter<Integer> serverEnv = new Getter<Integer>(0) {

		protected Integer onInit(Integer defValue) {
			Profile pp = new Profile(getContext(), "configure.properties");
			String env = pp.getString("server", "");
			// Only the exact value "server1" gives 1; any other value, including the empty default
			// when the key is absent, gives 2, so onInit never returns 0.
			return "server1".equals(env) ? 1 : 2;
		};
	};

	/**
	 * log level
	 */
	public static final Getter<Integer> logLevel = new Getter<Integer>(0) {

		protected Integer onInit(Integer defValue) {
			Profile pp = new Profile(getContext(), "configure.properties");
			String env = pp.getString("loglevel", "0");
			// The value is parsed with Integer.valueOf; "3" gives 3, while a non-numeric entry
			// throws NumberFormatException, which onInit does not catch.
			return Integer.valueOf(env);
		};
	};

	/**
	 * 终端类型, android
	 */
	public static final Getter<String> termType = new Getter<String>("android");

	/*-------------------------------------------------------
	 * 通用配置项
	 *-------------------------------------------------------*/

	/**
	 * 用户ID
	 */
	public static final PreferPropertyLong userId = new PreferPropertyLong(
			sp, "userid", -1L);

	/**
	 * 用户最后访问时间
	 */
	public static final PreferPropertyLong lastTime = new PreferPropertyLong(
			sp, "lastTime", -1L);

	/**
	 * 用户名
	 */
	public static final PreferPropertyString userName = new PreferPropertyString(
			sp, "userName", "");
	/**
	 * 公钥
	 */
	public static final PreferPropertyString publicKey = new PreferPropertyString(
			sp, "publicKey", "");
	/**
	 * 令牌
	 */
	public static final PreferPropertyString token = new PreferPropertyString(
			sp, "token", "");
	/**
	 * 登录状态
	 */
	public static final PreferPropertyInt loginStatus = new PreferPropertyInt(
			sp, "loginStatus", -1);
	/**
	 * 身份验证 1-默认 2-等待审核 3-审核中 4-审核失败
	 */
	public static final PreferPropertyInt idVerified = new PreferPropertyInt(
			sp, "idVerified", -1);
	/**
	 * 1-默认有支付密码，2-没有支付密码
	 */
	public static final PreferPropertyInt cashPassword = new PreferPropertyInt(
			sp, "cashPassword", -1);
	/**
	 * 保存手机号
	 */
	public static final PreferPropertyString moBile = new PreferPropertyString(
			sp, "moBile", "");
	/**
	 * 银行版本号
	 */
	public static final PreferPropertyInt bankVersion = new PreferPropertyInt(
			sp, "bank", 1);
	/**
	 * 城市版本号
	 */
	public static final PreferPropertyInt cityVersion = new PreferPropertyInt(
			sp, "city", 1);
	/**
	 * 显示隐藏
	 */
	public static final PreferPropertyBool isShowHide = new PreferPropertyBool(
			sp, "isShowHide", false);
	/**
	 * 第二次的点击事件
	 */
	public static final PreferPropertyBool isTab2click = new PreferPropertyBool(
			sp, "isTab2click", true);
	/**
	 * app是否运行
	 */
	public static final PreferPropertyBool isAppRunning = new PreferPropertyBool(
			sp, "isAppRunning", false);

	/**
	 * 是否发送消息
	 */
	public static final PreferPropertyBool isSendMessage = new PreferPropertyBool(
			sp, "isSendMessage", true);

	/**
	 * The stored key is "cacheVersionName", not the field name; the key is what identifies the
	 * saved value.
	 */
	public static final PreferPropertyString cancheVersionName = new PreferPropertyString(
			sp, "cacheVersionName", "");

	/**
	 * 运营配置的活动链接
	 */
	public static final PreferPropertyObject obj = new PreferPropertyObject(sp,
			"activity_url");

	/**
	 * 运营配置的未使用的优惠券和红包数
	 */
	public static final PreferPropertyObject unReadConponsAndRed = new PreferPropertyObject(
			sp, "unReadConponsAndRed");

	/**
	 * 提现 状态的换存
	 */
	public static final PreferPropertyBool withdrawalStatus = new PreferPropertyBool(
			sp, "withdrawalStatus", false);

	/**
	 * Keys are case-sensitive, so "RedRule" and "redRule" would be different entries.
	 */
	public static final PreferPropertyString redRule = new PreferPropertyString(
			sp, "RedRule", "");

	public static final PreferPropertyString hikeTicketRules = new PreferPropertyString(
			sp, "HikeTicketRules", "");

	/**
	 * Empty by default, so callers must treat "" as no stored address.
	 */
	public static final PreferPropertyString mServerAddr = new PreferPropertyString(
			sp, "mServerAddr", "");

	public static final PreferPropertyBool isfristQuestIYueTou = new PreferPropertyBool(
			sp, "isfristQuestIYueTou", false);

	/**
	 * -1 serves as the stored default for this position, as it does for cityRightpos.
	 */
	public static final PreferPropertyInt cityLeftpos = new PreferPropertyInt(
			sp, "cityLeftpos", -1);

	public static final PreferPropertyInt cityRightpos = new PreferPropertyInt(
			sp, "cityRightpos", -1);

	public static final PreferPropertyString imeiCash = new PreferPropertyString(
			sp, "imeiCash", "");

	/**
	 * 智能客服URL
	 */
	public static final PreferPropertyString CustomerServiceUrl = new PreferPropertyString(
			sp, "CustomerServiceUrl", "");

	/**
	 * 是否显示零钱堂入口
	 */
	public static final PreferPropertyInt isShowLQT = new PreferPropertyInt(sp,
			"isShowLQT", 0);

	/**
	 * 爱惠宝 0为默认，1为新注册用户 2为老用户
	 */
	public static final PreferPropertyInt isShowIHB = new PreferPropertyInt(sp,
			"isShowIHB", 0);

	/**
	 * The stored key is "sameDay"; it defaults to 0L, unlike userId and lastTime, which default to
	 * -1L.
	 */
	public static final PreferPropertyLong h5SameDay = new PreferPropertyLong(
			sp, "sameDay", 0L);

	/**
	 * 存储桌面控件刷新值
	 */
	public static final PreferPropertyString refershStr = new PreferPropertyString(
			sp, "refershStr", "");
	/**是否显示展示机行为*/
   public static final PreferPropertyBool isShowDisplayBehavior=new PreferPropertyBool(sp, 
		   "isShowDisplayBehavior", false); 
   /**是否显示点击行为*/
   public static final PreferPropertyBool isShowClickBehavior=new PreferPropertyBool(sp, 
		   "isShowClickBehavior", false); 
   
   //是否显示开户提醒
   public static final PreferPropertyInt isShowIdSwitch=new PreferPropertyInt(sp, "isShowIdSwitch",-1);

	/*-------------------------------------------------------
	 * 接口方法
	 *-------------------------------------------------------*/

	private AppData() {
	}

	/**
	 * Must be called before any other member of this class is used; MyApplication.onCreate calls
	 * it first.
	 */
	public static void init(Context ctx) {
		context = ctx;
		// Binds the shared store to the "belrarel" preferences name, so every property reads and
		// writes that one store.
		sp.init(ctx, SP_NAME);
		TelephonyManager telephonyManager = (TelephonyManager) ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei = telephonyManager.getDeviceId();
		imsi = telephonyManager.getSubscriberId();
		connMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public static final Context getContext() {
		return context;
	}

	public static String getImei() {
		return imei;
	}

	public static String getImsi() {
		return imsi;
	}

	public static boolean isNetConnected() {
		NetworkInfo ni = connMgr.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network, so false is returned without
		// calling isConnected.
		return ni != null && ni.isConnected();
	}

	/**
	 * 获取用户编号
	 */
	public static long getUserId() {
		return userId.get();
	}

	/**
	 * 设置用户编号
	 * 
	 * @param userAccount
	 */
	public static void setUserId(long userAccount) {
		userId.set(userAccount);
	}

	/** 获取SD卡的完整路径 */
	public static String getSDCardPath() {
		File sdCardDir = Environment.getExternalStorageDirectory();
		// This returns a path even when storage is not mounted; check isSDCardMounted first.
		return sdCardDir.getAbsolutePath();
	}

	/** 判断SD卡是否可用 */
	public static boolean isSDCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * Resets exactly nine fields to the same defaults they are constructed with; other stored
	 * values such as publicKey, lastTime and the version numbers are left as they are.
	 */
	public static final void cleanUserPre() {
		XLog.d("排除登录错误--------cleanUserPre--->");
		token.set("");
		isShowHide.set(false);
		idVerified.set(-1);
		cashPassword.set(-1);
		moBile.set("");
		loginStatus.set(-1);
		userName.set("");
		userId.set(-1L);
		withdrawalStatus.set(false);
	}

	public static final int getLoginStatus() {
		return loginStatus.get();
	}

	public static final void setLoginStatus(int loginStatus) {
		XLog.d("--------setLoginStatus--->" + loginStatus);
		// The parameter hides the static field of the same name, so the class prefix is needed to
		// reach the stored property.
		AppData.loginStatus.set(loginStatus);
	};
}

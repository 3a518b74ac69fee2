package com.belrarel.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.activity.H5BaseActivity;
import com.belrarel.client.activity.LoginOrRegistActivity;
import com.belrarel.client.manager.BankInfoManager;
import com.belrarel.client.manager.CityManager;
import com.belrarel.client.model.AssetsUsc;
import com.belrarel.client.model.City;
import com.belrarel.client.model.ProcessDescBean;
import com.belrarel.client.model.UserBankCard;
import com.belrarel.client.model.UserBindBanksMode;
import com.belrarel.client.utils.control.JumpLoginActivityUtil;
import com.belrarel.client.utils.detail.mode.ResModel;
import com.gartario.libs.xutil.XLog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;

/**
 * App-wide helpers: starting screens, login routing, number/date text, status text, device
 * facts, local caches (home page, banks, cities) and small codecs.
 */
public class Util {

	/** The home tab's last good reply, and the bundled copy used before there is one. */
	private static final String HOME_CACHE_FILE = "belrarel_tab.json";

	/* ================= starting screens ================= */

	public static void xStartActivity(Activity activity, Class<?> cls) {
		xStartActivity(activity, cls, null);
	}

	public static void xStartActivity(Activity activity, Class<?> cls, Bundle bundle) {
		activity.startActivity(createIntent(activity, cls, bundle));
	}

	public static void xStartActivityByLeftIn(Activity activity, Class<?> cls) {
		xStartActivityByLeftIn(activity, cls, null);
	}

	/** The new screen slides in (from the right, towards the left). */
	public static void xStartActivityByLeftIn(Activity activity, Class<?> cls, Bundle bundle) {
		activity.startActivity(createIntent(activity, cls, bundle));
		activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	/** The new screen comes in from the right edge. */
	public static void xStartActivityByRightIn(Activity activity, Class<?> cls, Bundle bundle) {
		activity.startActivity(createIntent(activity, cls, bundle));
		activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	/** The new screen rises from the bottom (closed again with backUpByBottomOut). */
	public static void xStartActivityByUpIn(Activity activity, Class<?> cls, Bundle bundle) {
		activity.startActivity(createIntent(activity, cls, bundle));
		activity.overridePendingTransition(R.anim.push_up_in, R.anim.hold);
	}

	public static void xStartActivityForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
		activity.startActivityForResult(createIntent(activity, cls, bundle), requestCode);
		activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	private static Intent createIntent(Context context, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(context, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		return intent;
	}

	/* ================= login routing (see control/JumpLoginActivityUtil) ================= */

	/** Log in, then come back to this screen. */
	public static void startLoginToBack(Activity activity) {
		JumpLoginActivityUtil.getActivityUtil().startToLogin(100, activity);
	}

	/** Log in, then open the main screen; the bundle goes to the login page. */
	public static void startLoginToMain(Activity activity, Bundle bundle) {
		JumpLoginActivityUtil.getActivityUtil().startToLogin(101, activity, bundle);
	}

	/** Log in, then switch to the assets tab. */
	public static void startLoginToAssets(Activity activity) {
		JumpLoginActivityUtil.getActivityUtil().startToLogin(102, activity);
	}

	/** Log in; afterwards both the login page and this screen close. */
	public static void finishActivityAfterLoginToBack(Activity activity) {
		JumpLoginActivityUtil.getActivityUtil().startToLogin(107, activity);
	}

	/**
	 * After a password reset: back to the login page, closing the forgot-password screens above it.
	 */
	public static void startFindPasswordToActivity(Activity activity) {
		Intent intent = new Intent(activity, LoginOrRegistActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isLogin", true);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
		activity.finish();
	}

	/* ================= device and app facts ================= */

	/**
	 * The install channel: the "UMENG_CHANNEL" meta-data of the application, 0 without one.
	 */
	public static int getChanel(Context context) {
		if (context == null) {
			return 0;
		}
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (info.metaData != null) {
				return info.metaData.getInt("UMENG_CHANNEL", 0);
			}
		} catch (Exception e) {
			XLog.e(e);
		}
		return 0;
	}

	public static String getVersionName() {
		return AppData.versionName.get();
	}

	public static String getIMEI(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			XLog.e(e);
			return "";
		}
	}

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/* ================= numbers, dates, text ================= */

	/** Money and rates: two decimals with thousands separators, e.g. 1234.5 → "1,234.50". */
	public static String formatNumb(double value) {
		return formatNumb(value, "#,##0.00");
	}

	/** The same for an amount sent as text; empty text stays empty. */
	public static String formatNumb(String value) {
		if (TextUtils.isEmpty(value)) {
			return "";
		}
		return formatNumb(Double.parseDouble(value));
	}

	public static String formatNumb(double value, String pattern) {
		DecimalFormat df = new DecimalFormat(pattern);
		df.setRoundingMode(RoundingMode.HALF_UP);
		return df.format(value);
	}

	/** Whole amounts with thousands separators, e.g. 10000 → "10,000". */
	public static String formatIntNumb(double value) {
		return formatNumb(value, "#,##0");
	}

	/** Rounds to two decimals (half up) for further arithmetic. */
	public static double formatDoubleNumb(double value) {
		return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static int getInt(double value) {
		return (int) value;
	}

	public static String formatDate(long time, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}

	/** Compares two dates written in the same pattern (e.g. "yyyy-MM-dd"); 0 means the same day. */
	public static int compareDate(String date1, String date2) {
		return getString(date1).compareTo(getString(date2));
	}

	/** Never null. */
	public static String getString(String s) {
		return s == null ? "" : s;
	}

	/** The trimmed text of a field. */
	public static String getEditTextString(TextView editText) {
		return editText.getText().toString().trim();
	}

	/** Hides the middle of a phone number or name, e.g. "13812345678" → "138****5678". */
	public static String getStarDesc(String s) {
		if (TextUtils.isEmpty(s) || s.length() < 7) {
			return getString(s);
		}
		return s.substring(0, 3) + "****" + s.substring(s.length() - 4);
	}

	public static boolean checkMatcher(String regex, String input) {
		return input != null && Pattern.compile(regex).matcher(input).matches();
	}

	/** "#RRGGBB" or "RRGGBB" (also with alpha). */
	public static int getColorByString(String color) {
		if (!color.startsWith("#")) {
			color = "#" + color;
		}
		return Color.parseColor(color);
	}

	public static void setUnderLine(TextView textView) {
		textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		textView.getPaint().setAntiAlias(true);
	}

	public static void setUnderNoLine(TextView textView, int color) {
		textView.getPaint().setFlags(textView.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
		textView.setTextColor(color);
	}

	/* ================= views ================= */

	/** No copy, cut or paste on a field holding a name, an ID number or a password. */
	public static void setEditTextUnListener(EditText editText) {
		editText.setLongClickable(false);
		editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {
			}
		});
	}

	public static void showKeyBoard(EditText editText) {
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) editText.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * How far a list under a header placeholder (its first row) has scrolled.
	 */
	public static int getScrollY(PullToRefreshListView pullListView, View placeHolderView) {
		ListView listView = pullListView.getRefreshableView();
		View c = listView.getChildAt(0);
		if (c == null) {
			return 0;
		}
		int firstVisiblePosition = listView.getFirstVisiblePosition();
		int top = c.getTop();
		int headerHeight = 0;
		if (firstVisiblePosition >= 1) {
			headerHeight = placeHolderView.getHeight();
		}
		return -top + firstVisiblePosition * c.getHeight() + headerHeight;
	}

	/** The share icon shows only when the product comes with share data. */
	public static void setShareImageVisible(Object share, ImageView imageView) {
		imageView.setVisibility(share != null ? View.VISIBLE : View.GONE);
	}

	/** One of the three steps under a product ("加入", "计息", "到期"); null clears it. */
	public static void setProcessStepTextView(TextView top, TextView bottom, ProcessDescBean bean) {
		if (bean == null) {
			top.setText("");
			bottom.setText("");
		} else {
			top.setText(getString(bean.getTitle()));
			bottom.setText(getString(bean.getDesc()));
		}
	}

	/** Extras of ShareActivity; without a logo the app's default share art is used. */
	public static Bundle createShareBundle(String shareContent, String shareIcon, String shareTitle, String shareUrl) {
		Bundle bundle = new Bundle();
		bundle.putString("shareTitle", shareTitle);
		bundle.putString("shareContent", shareContent);
		bundle.putString("shareUrl", shareUrl);
		bundle.putString("shareLogo", shareIcon);
		bundle.putInt("resId", TextUtils.isEmpty(shareIcon) ? R.drawable.share_aciton : 0);
		return bundle;
	}

	/* ================= status text ================= */

	/** 整存宝+ holding (records list): 2/3 匹配中, 4 退出中, 5 收益中, 6 可退出, 7 已退出. */
	public static String getInvestDPStatus(int status) {
		switch (status) {
			case 2:
			case 3:
				return "匹配中";
			case 4:
				return "退出中";
			case 5:
				return "收益中";
			case 6:
				return "可退出";
			case 7:
				return "已退出";
			default:
				return "";
		}
	}

	/**
	 * 散标 holding: 0 起息 1 验证 2 认购中 3 待起息 4 待回款 5 流标 6 兑付中 7 兑付完成 8 机构承接
	 * 9 转让中 10 转让完成 11 本息兑付.
	 */
	public static String getInvestSCStatus(int status) {
		switch (status) {
			case 0:
				return "起息";
			case 1:
				return "验证";
			case 2:
				return "认购中";
			case 3:
				return "待起息";
			case 4:
				return "待回款";
			case 5:
				return "流标";
			case 6:
				return "兑付中";
			case 7:
				return "兑付完成";
			case 8:
				return "机构承接";
			case 9:
				return "转让中";
			case 10:
				return "转让完成";
			case 11:
				return "本息兑付";
			default:
				return "";
		}
	}

	/** 爱月投 holding: 1 定投中, 2 匹配中, 3 已退出, 4 退出中, 5 锁定中, 6 可退出. */
	public static String getLoveInvestStatus(int status) {
		switch (status) {
			case 1:
				return "定投中";
			case 2:
				return "匹配中";
			case 3:
				return "已退出";
			case 4:
				return "退出中";
			case 5:
				return "锁定中";
			case 6:
				return "可退出";
			default:
				return "";
		}
	}

	/** Reservation product: types 4–6 are the "+" plans. */
	public static String getType(int productType) {
		if (productType == 4 || productType == 5 || productType == 6) {
			return "整存宝+";
		}
		return "整存宝";
	}

	/** 散标 buy button: only 2 can be joined; 1 has not opened yet. */
	public static String getSmallStatus(int status) {
		return getProductStatusText(status);
	}

	public static ResModel getSmallStatusMode(int status) {
		return getProductStatusMode(status);
	}

	public static ResModel getModeOfDepositStatus(int status) {
		return getProductStatusMode(status);
	}

	public static ResModel getModeOfIhuobaoStatus(int status) {
		return getProductStatusMode(status);
	}

	private static String getProductStatusText(int status) {
		switch (status) {
			case 1:
				return "即将开始";
			case 2:
				return "立即投资";
			default:
				return "已售罄";
		}
	}

	/** The buy button of a product detail: enabled only for status 2. */
	private static ResModel getProductStatusMode(int status) {
		ResModel mode = new ResModel();
		mode.text = getProductStatusText(status);
		mode.isEnable = status == 2;
		mode.backGroupResId = mode.isEnable ? R.drawable.btn_buy1_b : R.drawable.btn_buy1_d;
		mode.textdColor = mode.isEnable ? R.color.v4_fontColor_6 : R.color.v4_fontColor_5;
		return mode;
	}

	/** Agreement type of a 整存宝+ plan: plan type 2 is the new agreement. */
	public static int getDProtocolTypeByPlanType(int planType) {
		return planType == 2 ? H5BaseActivity.DP_PROTOCOL_NEW : H5BaseActivity.DP_PROTOCOL_OLD;
	}

	/** Agreement type of a 零存宝+ plan: plan type 2 is the new agreement. */
	public static int getIhbProtocolTypeByPlanType(int planType) {
		return planType == 2 ? H5BaseActivity.IHUOBAO_PROTOCOL_NEW : H5BaseActivity.IHUOBAO_PROTOCOL_OLD;
	}

	/** Newest loans first. */
	public static void sortList(List<AssetsUsc> list) {
		Collections.sort(list, new Comparator<AssetsUsc>() {
			@Override
			public int compare(AssetsUsc a, AssetsUsc b) {
				long x = a.getCreateDate();
				long y = b.getCreateDate();
				return x < y ? 1 : (x > y ? -1 : 0);
			}
		});
	}

	/* ================= bank cards ================= */

	/**
	 * Turns a card bound on the server into the list entry: number, address and limits from the
	 * server, display name, icon and hotline from the local bank table (keyed by the bank's ename).
	 * The pay gate is copied into client first. Returns null for an entry without a card number.
	 */
	public static UserBankCard copyServerToClient(Context context, UserBindBanksMode server, UserBankCard client) {
		client.setPayGate(server.getPayGate());
		if (TextUtils.isEmpty(server.getBankNo())) {
			return null;
		}
		client.setId(server.getId());
		client.setEname(server.getBankName());
		client.setBankName(server.getBankName());
		client.setCode(server.getBankNo());
		client.setAddress(server.getAddress());
		client.setBankSubbranch(server.getBankSubbranch());
		client.setWithdraw(server.getWithdraw());
		client.setActualWithdraw(server.getActualwithdraw());
		UserBankCard bank = new BankInfoManager(context).getList(server.getBankName());
		if (bank != null) {
			client.setBankName(bank.getBankName());
			client.setIcon(bank.getIcon());
			client.setIconUrl(bank.getIconUrl());
			client.setTel(bank.getTel());
		}
		return client;
	}

	/* ================= local caches ================= */

	/** Replaces the bank table with a JSON array of banks and records its version. */
	public static void saveBankCache(Context context, String jsonArray, int version) {
		List<UserBankCard> list = JSON.parseArray(jsonArray, UserBankCard.class);
		new BankInfoManager(context).saveList(list, version);
	}

	/** Replaces the city table with a JSON array of cities and records its version. */
	public static void saveCity(Context context, String jsonArray, int version) {
		List<City> list = JSON.parseArray(jsonArray, City.class);
		new CityManager(context).saveList(list);
		AppData.cityVersion.set(version);
	}

	/** Keeps the home tab's reply for the next start. */
	public static void saveFile(Context context, String content) throws IOException {
		FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), HOME_CACHE_FILE));
		try {
			out.write(content.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	/** Emits the saved home reply, if there is one. */
	public static Observable<String> createCacheObserver(final Context context) {
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				File file = new File(context.getFilesDir(), HOME_CACHE_FILE);
				if (file.exists()) {
					try {
						subscriber.onNext(readAll(new FileInputStream(file)));
					} catch (IOException e) {
						XLog.e(e);
					}
				}
				subscriber.onCompleted();
			}
		});
	}

	/** Emits the bundled home data, only while nothing has been saved yet. */
	public static Observable<String> createAssetsObserver(final Context context) {
		return Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				File file = new File(context.getFilesDir(), HOME_CACHE_FILE);
				if (!file.exists()) {
					try {
						subscriber.onNext(readAll(context.getAssets().open(HOME_CACHE_FILE)));
					} catch (IOException e) {
						XLog.e(e);
					}
				}
				subscriber.onCompleted();
			}
		});
	}

	private static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buff = new byte[8 * 1024];
			int rc;
			while ((rc = in.read(buff)) > 0) {
				out.write(buff, 0, rc);
			}
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}

	/* ================= codecs ================= */

	/** Lower-case hex MD5 of the UTF-8 bytes. */
	public static String md5(String s) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			XLog.e(e);
			return "";
		}
	}

	/**
	 * The stored gesture is Base64 of the pattern's MD5; this gives back the MD5 that
	 * LockPatternView compares with.
	 */
	public static String getLockPatternFromBase64(String source) {
		return TextUtils.isEmpty(source) ? "" : decodeBase64(source);
	}

	/** Base64 (no line breaks) of the UTF-8 bytes; null stays null. */
	public static String encryptBase64(String s) {
		if (s == null) {
			return null;
		}
		try {
			return Base64.encodeToString(s.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (Exception e) {
			XLog.e(e);
			return s;
		}
	}

	/** The reverse of encryptBase64; null stays null. */
	public static String decodeBase64(String s) {
		if (TextUtils.isEmpty(s)) {
			return s;
		}
		try {
			return new String(Base64.decode(s, Base64.NO_WRAP), "UTF-8");
		} catch (Exception e) {
			XLog.e(e);
			return s;
		}
	}
}

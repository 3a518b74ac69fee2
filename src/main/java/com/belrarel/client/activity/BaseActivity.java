package com.belrarel.client.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.ActivityStore;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.ShareModel;
import com.belrarel.client.model.ShareRecords;
import com.belrarel.client.model.UserInfo;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.protocol.RedPocketDetailResponse;
import com.belrarel.client.protocol.ShareListModelResponse;
import com.belrarel.client.protocol.UserInfoResponse;
import com.belrarel.client.utils.AppStatisticsHelperUtil;
import com.belrarel.client.utils.ImageMangerUtils;
import com.belrarel.client.utils.ShowProgressBarFactory;
import com.belrarel.client.utils.ShowProgressDialogFactory;
import com.belrarel.client.utils.ToastUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.LockPatternUtils;
import com.belrarel.client.view.MyAlertDialog;
import com.belrarel.client.view.RedPacketAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Base of every screen: message listeners that live as long as the screen, toasts and alerts,
 * the progress dialogs and bars, the no-network / no-content stubs, page statistics, the back
 * transitions, and the few requests several screens share (voice code, red pocket, share record,
 * user info).
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * After this long in the background a logged-in user with a gesture pattern must draw it again.
	 */
	private static final long RELOCK_TIME = 5 * 60 * 1000L;

	/** Screens started and not yet stopped; 0 means the app is in the background. */
	private static int sStartedCount = 0;
	/** Set when the last screen stopped, cleared when one starts again. */
	private static boolean sWentToBackground = false;

	protected BaseActivity mContext;

	/** True while a refresh runs; screens ignore clicks meanwhile. */
	protected boolean mRefresh;

	/** Page of a paged list (screens that page set it, 1-based). */
	protected int mPage = 0;

	/** Time the screen came to the front; reported with the page name when it leaves. */
	protected long statisticsActionTime;
	private String className;

	protected View noContentLayout;
	private View noNetWorkLayout;

	private final List<Pair<Integer, Handler.Callback>> mMsgCallbacks = new ArrayList<Pair<Integer, Handler.Callback>>();

	protected ShowProgressDialogFactory showDialogProgressFactory;
	private ShowProgressDialogFactory showSafetyProgressFactory;
	private ShowProgressBarFactory showProgressBarFactory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		className = getClass().getSimpleName();
		ActivityStore.add(this);
		AppData.isAppRunning.set(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		sStartedCount++;
		if (sStartedCount == 1 && sWentToBackground) {
			sWentToBackground = false;
			checkRelock();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		statisticsActionTime = System.currentTimeMillis();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppData.lastTime.set(System.currentTimeMillis());
		AppStatisticsHelperUtil.onPage(getApplicationContext(), className, statisticsActionTime);
	}

	@Override
	protected void onStop() {
		super.onStop();
		sStartedCount--;
		if (sStartedCount <= 0) {
			sStartedCount = 0;
			sWentToBackground = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (Pair<Integer, Handler.Callback> p : mMsgCallbacks) {
			ThreadUtil.removeMessageListener(p.first, p.second);
		}
		mMsgCallbacks.clear();
		closeProgress();
		closeSafetyLoadingProgress();
		closeProgressBar();
		ActivityStore.remove(this);
		if (ActivityStore.isEmpty()) {
			AppData.isAppRunning.set(false);
		}
	}

	/**
	 * Back from the background after RELOCK_TIME: a logged-in user with a saved pattern unlocks
	 * again. The gesture screen itself stamps lastTime on success.
	 */
	private void checkRelock() {
		if (this instanceof GesturePasswordActivity || this instanceof StartActivity) {
			return;
		}
		long last = AppData.lastTime.get();
		if (AppData.getLoginStatus() == 1 && last > 0
				&& System.currentTimeMillis() - last > RELOCK_TIME
				&& LockPatternUtils.getInstanceLockPattern(this).savedPatternExists()) {
			startActivity(new Intent(this, GesturePasswordActivity.class));
		}
	}

	/**
	 * The name page statistics report for this screen (the class name unless set).
	 */
	protected void setClassName(String className) {
		this.className = className;
	}

	/* ---------------- hooks ---------------- */

	/** Looks up and wires the screen's views. */
	protected void bindViews() {
	}

	/** Loads the screen's data. */
	protected void requestHttp() {
	}

	/** Reloads the screen's data. */
	public void refresh() {
	}

	/**
	 * The "reload" button of the no-network layout: hides it and loads again.
	 */
	public void onRequestAgain() {
		baseNoNetWorkGONE();
		requestHttp();
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
	}

	/**
	 * Listens to a ThreadUtil message for as long as this screen lives.
	 */
	protected void regMsg(int msg, Handler.Callback callback) {
		ThreadUtil.addMessageListener(msg, callback);
		mMsgCallbacks.add(new Pair<Integer, Handler.Callback>(msg, callback));
	}

	/* ---------------- toasts and alerts ---------------- */

	public void showToast(String msg) {
		ToastUtil.showToast(this, msg);
	}

	public void showToast(Context context, String msg) {
		ToastUtil.showToast(context == null ? this : context, msg);
	}

	/**
	 * A one-button alert with "确定".
	 */
	public void showAlertDialog(String msg) {
		showAlertDialog(msg, "确定");
	}

	/**
	 * A one-button alert; the button only closes it.
	 */
	public void showAlertDialog(String msg, String buttonText) {
		if (isFinishing()) {
			return;
		}
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
		builder.setMessage(msg).setPositiveButton(buttonText,
				new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
						dialog.dismiss();
					}
				});
		Dialog dialog = builder.create();
		dialog.setCancelable(false);
		VdsAgent.showDialog(dialog);
	}

	/**
	 * A one-button alert of the given MyAlertDialog type whose button runs listener.
	 */
	public void showAlertDialog(String msg, String buttonText, DialogInterface.OnClickListener listener, int type) {
		if (isFinishing()) {
			return;
		}
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
		builder.setMessage(msg).setPositiveButton(buttonText, listener).setType(type);
		Dialog dialog = builder.create();
		dialog.setCancelable(false);
		VdsAgent.showDialog(dialog);
	}

	/**
	 * A two-button question ("确定" / "取消"); each listener closes the dialog itself.
	 */
	public void showAlertDialog(String msg, DialogInterface.OnClickListener yes,
			DialogInterface.OnClickListener no) {
		if (isFinishing()) {
			return;
		}
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
		builder.setMessage(msg).setPositiveButton("确定", yes).setNegativeButton("取消", no);
		Dialog dialog = builder.create();
		dialog.setCancelable(false);
		VdsAgent.showDialog(dialog);
	}

	/**
	 * A request failed at the network level.
	 */
	public void reportNetError() {
		reportNetError(this);
	}

	public void reportNetError(Context context) {
		showToast(context, "网络连接失败，请检查网络");
	}

	/* ---------------- progress ---------------- */

	/**
	 * Shows at most one dialog; a null activity falls back to this screen.
	 */
	public void showProgress(Activity activity) {
		Activity act = activity == null ? this : activity;
		if (null == showDialogProgressFactory) {
			showDialogProgressFactory = new ShowProgressDialogFactory();
			showDialogProgressFactory.createDialag(ShowProgressDialogFactory.SHOW_NORMAL_PROGRESS).showProgress(act);
		}
	}

	public void closeProgress() {
		if (null != showDialogProgressFactory) {
			try {
				showDialogProgressFactory.closeProgressDialog();
			} catch (Exception e) {
				XLog.e(e);
			}
			showDialogProgressFactory = null;
		}
	}

	/**
	 * The "secure loading" dialog shown while money moves; back cannot close it.
	 */
	public void showSafetyLoadingProgress(Activity activity) {
		Activity act = activity == null ? this : activity;
		if (null == showSafetyProgressFactory) {
			showSafetyProgressFactory = new ShowProgressDialogFactory();
			// The dialog exists only once shown, so cancelable is set after showProgress.
			showSafetyProgressFactory.createDialag(ShowProgressDialogFactory.SHOW_SECURITY_PROGRESS).showProgress(act);
			showSafetyProgressFactory.setCancelable(false);
		}
	}

	public void closeSafetyLoadingProgress() {
		if (null != showSafetyProgressFactory) {
			try {
				showSafetyProgressFactory.closeProgressDialog();
			} catch (Exception e) {
				XLog.e(e);
			}
			showSafetyProgressFactory = null;
		}
	}

	/**
	 * The small loading bar (new style) over the page.
	 */
	public void showProgressBarNew(Activity activity) {
		Activity act = activity == null ? this : activity;
		if (null == showProgressBarFactory) {
			showProgressBarFactory = new ShowProgressBarFactory();
			showProgressBarFactory.createProgressBar(ShowProgressBarFactory.NEW_PROGRESS_BAR).showProgressBar(act);
		}
	}

	public void closeProgressBar() {
		if (null != showProgressBarFactory) {
			try {
				showProgressBarFactory.closeProgressBar();
			} catch (Exception e) {
				XLog.e(e);
			}
			showProgressBarFactory = null;
		}
	}

	/* ---------------- no network / no content ---------------- */

	/**
	 * Inflates the "network_error" stub once; its reload button calls onRequestAgain.
	 */
	public void baseNoNetWorkVISIBLE() {
		inflateNoNetWork();
		if (noNetWorkLayout != null) {
			noNetWorkLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * As baseNoNetWorkVISIBLE, without the separator line on top.
	 */
	public void baseNoNetWorkNoLineVISIBLE() {
		inflateNoNetWork();
		if (noNetWorkLayout != null) {
			View line = noNetWorkLayout.findViewById(R.id.netLineSpac);
			if (line != null) {
				line.setVisibility(View.GONE);
			}
			noNetWorkLayout.setVisibility(View.VISIBLE);
		}
	}

	public void baseNoNetWorkGONE() {
		if (noNetWorkLayout != null) {
			noNetWorkLayout.setVisibility(View.GONE);
		}
	}

	private void inflateNoNetWork() {
		if (noNetWorkLayout == null) {
			View stub = findViewById(R.id.network_error);
			if (stub instanceof ViewStub) {
				noNetWorkLayout = ((ViewStub) stub).inflate();
			} else {
				noNetWorkLayout = stub;
			}
			if (noNetWorkLayout != null) {
				View reload = noNetWorkLayout.findViewById(R.id.reload);
				if (reload != null) {
					reload.setOnClickListener(new View.OnClickListener() {
						@Override
						@Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							onRequestAgain();
						}
					});
				}
			}
		}
	}

	public void baseNoContentVISIBLE() {
		inflateNoContent();
		if (noContentLayout != null) {
			noContentLayout.setVisibility(View.VISIBLE);
		}
	}

	public void baseNoContentNoLineVISIBLE() {
		inflateNoContent();
		if (noContentLayout != null) {
			View line = noContentLayout.findViewById(R.id.conLineSpac);
			if (line != null) {
				line.setVisibility(View.GONE);
			}
			noContentLayout.setVisibility(View.VISIBLE);
		}
	}

	public void baseNoContentGONE() {
		if (noContentLayout != null) {
			noContentLayout.setVisibility(View.GONE);
		}
	}

	private void inflateNoContent() {
		if (noContentLayout == null) {
			View stub = findViewById(R.id.no_content);
			if (stub instanceof ViewStub) {
				noContentLayout = ((ViewStub) stub).inflate();
			} else {
				noContentLayout = stub;
			}
		}
	}

	/**
	 * Shows the given views after a good reply, hides them after a failed one.
	 */
	public void setHttpCallBackViewVisible(boolean visible, View... views) {
		for (View v : views) {
			if (v != null) {
				v.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		}
	}

	/* ---------------- leaving ---------------- */

	/** Finishes, sliding out to the right. */
	public void backUpByRightOut() {
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

	/** Finishes, sliding out to the bottom. */
	public void backUpByBottomOut() {
		finish();
		overridePendingTransition(R.anim.noaction, R.anim.push_bottom_out);
	}

	/**
	 * Hands a result back to the caller and leaves.
	 */
	public void xBackForResult(int resultCode, Bundle bundle) {
		Intent intent = new Intent();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		setResult(resultCode, intent);
		backUpByRightOut();
	}

	/* ---------------- images ---------------- */

	/**
	 * Loads a remote image; the placeholders come from cls's ResAnnotation fields.
	 */
	public void setViewImage(ImageView view, String url, Class cls) {
		ImageMangerUtils.getInstance().setViewImage(view, url, cls);
	}

	/* ---------------- shared pages and requests ---------------- */

	/**
	 * Opens the safety-guarantee H5 page; nothing without a URL.
	 */
	public void startSafeIntent(String url, String title) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		BelrarelPublicModel model = new BelrarelPublicModel();
		model.setDetailUrl(url);
		model.setH5PageType(404);
		model.setColumnTitle(title);
		model.setTitle(title);
		H5TransitionActivity.startToActivity(this, model);
	}

	/**
	 * Asks the server to call the phone and read out a verification code (C8000/M8010).
	 *
	 * @param type 1 register, 2 forgot password, 3 trade password, 5 change mobile
	 */
	public void getAudioCode(final Context context, int type, String phone) {
		ReqParam param = new ReqParam(context);
		param.put("mobile", phone);
		param.put("type", type);
		HttpClientUtils.post(context, "C8000/M8010", param, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
				super.onSuccess(statusCode, headers, json);
				BaseResponse resp = new BaseResponse(context);
				resp.parse(json);
				showToast(context, resp.msgDesc);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				reportNetError(context);
			}
		});
	}

	/**
	 * Which red pockets fit this amount (C4000/M4019); the result is shown in a dialog.
	 */
	public void requestRedPocket(double amount, int type) {
		requestRedPocket(amount, type, false, null, 0);
	}

	/**
	 * Which red pockets fit this amount (C4000/M4019).
	 *
	 * @param withPeriod  also send the plan's period
	 * @param amountView  where the amount goes; null shows it in a dialog
	 */
	public void requestRedPocket(double amount, int type, boolean withPeriod, final TextView amountView, int period) {
		ReqParam params = new ReqParam(this);
		params.put("amount", amount);
		params.put("type", type);
		if (withPeriod) {
			params.put("period", period);
		}
		if (amountView == null) {
			showProgress(this);
		}
		HttpClientUtils.post(this, "C4000/M4019", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
				super.onSuccess(statusCode, headers, json);
				closeProgress();
				RedPocketDetailResponse resp = new RedPocketDetailResponse(mContext);
				resp.parse(json);
				if (resp.msgCode == 1) {
					String text = Util.formatNumb(resp.redBagAmount);
					if (amountView != null) {
						amountView.setText(text);
					} else {
						showRedPocketDialog(text);
					}
				} else if (amountView == null) {
					showToast(resp.msgDesc);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				closeProgress();
				if (amountView == null) {
					reportNetError();
				}
			}
		});
	}

	private void showRedPocketDialog(String amount) {
		if (isFinishing()) {
			return;
		}
		RedPacketAlertDialog.Builder builder = new RedPacketAlertDialog.Builder(this);
		builder.setMessage(amount).setPositiveButton("知道了", new DialogInterface.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				dialog.dismiss();
			}
		});
		VdsAgent.showDialog(builder.create());
	}

	/**
	 * The share state of a purchase (C3000/M3049): friends who already took its red bags are
	 * listed; otherwise the share page opens.
	 */
	public void requestShareRecord(final Activity activity, final long buyRecordId, String sid, final int type) {
		ReqParam param = new ReqParam(activity);
		param.put("buyRecordId", buyRecordId);
		param.put("type", type);
		if (!TextUtils.isEmpty(sid)) {
			param.put("sid", sid);
		}
		showProgress(activity);
		HttpClientUtils.post(activity, "C3000/M3049", param, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
				super.onSuccess(statusCode, headers, json);
				closeProgress();
				ShareListModelResponse resp = new ShareListModelResponse(activity);
				resp.parse(json, ShareRecords.class);
				if (resp.msgCode == 1) {
					if (!resp.list.isEmpty()) {
						ShowShareListsActivity.startToActivity(activity, resp.list);
					} else {
						ShareCouponActivity.startToActivity(activity, buyRecordId, type, (ShareModel) resp.shareMsg);
					}
				} else {
					showToast(activity, resp.msgDesc);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				closeProgress();
				reportNetError(activity);
			}
		});
	}

	/**
	 * Refreshes the stored real-name state from the user info (C3000/M3003).
	 */
	public void getPersonDate() {
		ReqParam req = new ReqParam(this);
		HttpClientUtils.post(this, "C3000/M3003", req, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
				super.onSuccess(statusCode, headers, json);
				UserInfoResponse resp = new UserInfoResponse(mContext);
				resp.parse(json);
				if (resp.msgCode == 1 && resp.userInfo != null) {
					UserInfo user = resp.userInfo;
					AppData.idVerified.set(user.getIdVerified());
				}
			}
		});
	}

	/**
	 * Reports how long a page (or a part of one) was shown.
	 */
	public void uploadBuriedPoint(String pageName, long startTime) {
		AppStatisticsHelperUtil.onPage(getApplicationContext(), pageName, startTime);
	}
}

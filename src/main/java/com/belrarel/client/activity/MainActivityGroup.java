/*
 * Hosts the four main tabs as embedded activities inside one container and routes app-wide events
 * to them. Tab changes come from icon clicks, from ThreadUtil messages handled by msgCallback,
 * from RxBus events and from a pending push message, and all of them go through switchTab. A
 * choice of products page is then passed to the products tab as message 100027. onCreate also
 * starts the first-run table copies, the general-config and version requests, and, when the user
 * is logged in, the unread-count request and push-alias binding. The listeners and the bus
 * subscription are taken in onCreate and released in onDestroy.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.belrarel.client.ActivityStore;
import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.http.ServerAddr;
import com.belrarel.client.manager.BankInfoManager;
import com.belrarel.client.manager.CityManager;
import com.belrarel.client.manager.TabH5ActionManager;
import com.belrarel.client.manager.WhiteListManager;
import com.belrarel.client.model.BelrarelPushMessage;
import com.belrarel.client.protocol.GeneralDataResponse;
import com.belrarel.client.protocol.InitializationDataResponse;
import com.belrarel.client.protocol.UnReadCountOfRedAndCouponResponse;
import com.belrarel.client.utils.AppStatisticsHelper;
import com.belrarel.client.utils.BankCopyAsy;
import com.belrarel.client.utils.CityCopyAsy;
import com.belrarel.client.utils.PushTypeToDetail;
import com.belrarel.client.utils.RxBus;
import com.belrarel.client.utils.TabH5ActionUtil;
import com.belrarel.client.utils.TabManger;
import com.belrarel.client.utils.rxjavaBean.PushLiCaiBean;
import com.belrarel.client.utils.rxjavaBean.RedCircle;
import com.belrarel.client.utils.rxjavaBean.RequestUpdateRedPoint;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import cn.brataNia.BelrarelPushManager;
import cn.brataNia.buildingAlisa.BuildPushSuccessCallBack;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 主界面：首页、理财、资产、更多四个标签，每个标签是一个内嵌的Activity。
 * Tabs switch through the message codes in utils/Constants; 100027 then tells LicaiActivity which
 * product page to show (-1 lets it ask the server).
 */
public class MainActivityGroup extends ActivityGroup implements View.OnClickListener {

	/**
	 * Indexed by tab position, in step with TAB_ICONS: position 1 is LicaiActivity, and both
	 * switchTab and the push callback rely on this order.
	 */
	private static final Class<?>[] TABS = {BelrarelActivity.class, LicaiActivity.class,
			AssetsNewActivity.class, InterActionActivity.class};
	private static final int[] TAB_ICONS = {R.id.tabIcon1, R.id.tabIcon2, R.id.tabIcon3, R.id.tabIcon4};
	/**
	 * Every code here is registered in onCreate and removed in onDestroy with the same
	 * msgCallback, so any code handled in msgCallback must also be listed here.
	 */
	private static final int[] MESSAGES = {21, 22, 100001, 100002, 100009, 100014, 100032, 100033,
			100034, 100035, 100036, 100037, 100038};

	private FrameLayout mContainer;
	/**
	 * Starts at -1 so that the first switchTab(0) is not skipped as "already showing".
	 */
	private int currentTab = -1;
	private Subscription mRedPointSubscription;

	public static void startToActivity(Activity activity) {
		Intent intent = new Intent(activity, MainActivityGroup.class);
		// With CLEAR_TOP and SINGLE_TOP, an existing MainActivityGroup in the task is reused
		// through onNewIntent and the screens above it are closed; the calling screen then
		// finishes itself.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_group);
		ActivityStore.add(this);
		// 引导页只在首次安装或升级后显示一次
		AppData.cancheVersionName.set(AppData.versionName.get());
		mContainer = (FrameLayout) findViewById(R.id.mainGroupContainer);
		for (int id : TAB_ICONS) {
			findViewById(id).setOnClickListener(this);
		}
		// Listeners are added before switchTab(0), so messages triggered while the first tab
		// starts already reach msgCallback.
		for (int what : MESSAGES) {
			ThreadUtil.addMessageListener(what, msgCallback);
		}
		switchTab(0);
		// First run: the bank and city tables start from the bundled res/raw data (version 1,
		// which is also the versions' default, so an empty table is what marks the first run).
		if (new BankInfoManager(this).getList().isEmpty()) {
			ThreadUtil.getPool().execute(new BankCopyAsy(this));
		}
		if (new CityManager(this).getList().isEmpty()) {
			ThreadUtil.getPool().execute(new CityCopyAsy(this));
		}
		requestGeneralData();
		requestInitializationData();
		// 登录后（或已登录时启动）拉取未读的红包和加息券，点亮资产页的红点
		mRedPointSubscription = RxBus.getInstance().toObserverable().subscribe(new Action1<Object>() {
			@Override
			public void call(Object event) {
				// Only these two event types matter here; every other object sent on the bus is
				// ignored by this subscriber.
				if (event instanceof RequestUpdateRedPoint) {
					requestUnreadRedAndCoupon();
				} else if (event instanceof PushLiCaiBean) {
					switchLicai(null);
				}
			}
		});
		// Login status 1 is the logged-in state; a later login reaches the same two calls through
		// RequestUpdateRedPoint and message 100002.
		if (AppData.getLoginStatus() == 1) {
			requestUnreadRedAndCoupon();
			bindPushAlias();
		}
		// 上次未上传的统计数据
		AppStatisticsHelper.startActivityPostAppStatistice(this);
		// 点击通知栏启动应用时带来的推送消息
		MyApplication app = (MyApplication) getApplication();
		BelrarelPushMessage pushBean = app.getPushBean();
		if (pushBean != null) {
			app.setPushBeanDestory();
			PushTypeToDetail.setPushType(this, 1, pushBean, new PushDialogTypeCallBack() {
				@Override
				public void ToPushH5(int type) {
					// The push type is 1-based: type 2 becomes TAB_ICONS[1], and routing it
					// through onClick means the products tab also gets 100027 with -1.
					onClick(findViewById(TAB_ICONS[type - 1]));
				}
			});
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see it rather than the one that
		// first created the screen.
		setIntent(intent);
	}

	@Override
	protected void onDestroy() {
		for (int what : MESSAGES) {
			ThreadUtil.removeMessageListener(what, msgCallback);
		}
		// Releases the RxBus subscription so the bus no longer holds this destroyed activity
		// through the callback.
		mRedPointSubscription.unsubscribe();
		ActivityStore.remove(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Ids are matched against TAB_ICONS only, so a click on any other view does nothing.
		for (int i = 0; i < TAB_ICONS.length; i++) {
			if (v.getId() == TAB_ICONS[i]) {
				switchTab(i);
				// Sent even when the products tab is already showing, because switchTab returns
				// early for the current tab, so tapping it again still resets the page choice to
				// -1.
				if (i == 1) {
					ThreadUtil.sendMessage(100027, -1);
				}
			}
		}
	}

	/**
	 * Shows tab pos (0 home, 1 products, 2 assets, 3 more), starting its activity the first time.
	 */
	private void switchTab(int pos) {
		// Re-selecting the current tab skips the restart, the view swap and the 100026/100029
		// refresh messages.
		if (pos == currentTab) {
			return;
		}
		currentTab = pos;
		Intent intent = new Intent(this, TABS[pos]);
		// Activities are keyed by their simple class name in the LocalActivityManager, so each
		// tab's activity is started under the same id every time it is shown.
		Window window = getLocalActivityManager().startActivity(TABS[pos].getSimpleName(), intent);
		// The old decor view is removed first, since a view can have only one parent and the
		// container shows one tab at a time.
		mContainer.removeAllViews();
		mContainer.addView(window.getDecorView(), new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// Marks only the chosen icon as selected; for example, pos 2 selects tabIcon3 and clears
		// the other three.
		for (int i = 0; i < TAB_ICONS.length; i++) {
			findViewById(TAB_ICONS[i]).setSelected(i == pos);
		}
		if (pos == 0) {
			// 首页每次显示时重新拉取数据
			ThreadUtil.sendMessage(100026);
		} else if (pos == 3) {
			// Constants.UPDATE_TAB_ACCOUNT: the More tab loads only on this message or a login change.
			ThreadUtil.sendMessage(100029);
		}
		// 标签上的红点和弹窗
		TabH5ActionUtil.updateTabCircle(this, pos + 1).subscribe(TabH5ActionUtil.getSubscribeAction(this));
	}

	/**
	 * Opens the products tab on the page named by tabName.
	 */
	private void switchLicai(String tabName) {
		switchTab(1);
		// The tab is switched first, so the products activity has been started before the page
		// index is sent. A null name sends -1, and any other name is turned into an index by
		// TabManger.
		ThreadUtil.sendMessage(100027, tabName == null ? -1
				: TabManger.getInstance().getTabIndexOfArrayList(tabName));
	}

	/**
	 * A field initializer, so it exists before onCreate registers it; the same instance must be
	 * used for removal.
	 */
	private Handler.Callback msgCallback = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 21:
				case 22:
					// 应用运行时收到推送：弹出推送对话框
					Intent intent = new Intent(MainActivityGroup.this, PushDialog.class);
					// Messages 21 and 22 must carry a Bundle in obj, since it is cast directly and
					// copied into the PushDialog intent.
					intent.putExtras((Bundle) msg.obj);
					startActivity(intent);
					break;
				case 100001:
					// 登录状态变化：重新拉取通用配置
					requestGeneralData();
					break;
				case 100002:
					// 登录后：重新拉取通用配置，绑定推送别名
					requestGeneralData();
					bindPushAlias();
					break;
				case 100009:
					// Message 100009 is only passed on as 100028 to whichever listener handles
					// that code.
					ThreadUtil.sendMessage(100028);
					break;
				case 100014:
					switchLicai(null);
					break;
				case 100032:
				// 100032 and 100038 lead to the same products page.
				case 100038:
					switchLicai("整存宝+");
					break;
				case 100033:
					switchTab(0);
					break;
				case 100034:
					switchTab(2);
					break;
				case 100035:
					switchLicai("散标");
					break;
				case 100036:
					switchLicai("零存宝+");
					break;
				case 100037:
					switchTab(3);
					break;
			}
			return false;
		}
	};

	/**
	 * 通用配置：客服地址、理财标签开关、白名单、实名认证开关、标签弹窗
	 */
	private void requestGeneralData() {
		HttpClientUtils.post(ServerAddr.IS_SHOW_LQT, new ReqParam(this), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				GeneralDataResponse resp = new GeneralDataResponse();
				resp.parse(response);
				// Nothing is stored unless msgCode is 1 and item is present.
				if (resp.msgCode == 1 && resp.item != null) {
					AppData.CustomerServiceUrl.set(resp.item.getServiceUrl());
					AppData.isShowIdSwitch.set(resp.item.getIdSwitch());
					// The white list is replaced as a whole (delete, then save); a missing list
					// keeps the previously stored one.
					if (resp.item.getWhiteUrls() != null) {
						WhiteListManager whiteListManager = new WhiteListManager(MainActivityGroup.this);
						whiteListManager.deleteWhiteListModel();
						whiteListManager.saveWhiteList(resp.item.getWhiteUrls());
					}
					// The tab popup actions are cleared and rewritten the same way, and are left
					// untouched when the reply has no list.
					if (resp.list != null) {
						TabH5ActionManager manager = new TabH5ActionManager(MainActivityGroup.this);
						manager.clearTable();
						manager.saveAll(resp.list);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// A failed config request is only logged, so AppData keeps whatever values it held
				// before.
				XLog.e(throwable);
			}
		});
	}

	/**
	 * 版本、银行和城市列表的版本
	 */
	private void requestInitializationData() {
		HttpClientUtils.post(ServerAddr.GET_COMPETING_PRODUCT, new ReqParam(this), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				InitializationDataResponse resp = new InitializationDataResponse(MainActivityGroup.this);
				resp.parse(response);
				// Only a successful reply reaches UpdateAppManager, which receives the bank and
				// city table versions along with the update status, memo and download URL.
				if (resp.msgCode == 1) {
					new UpdateAppManager(MainActivityGroup.this).updateVersion(resp.bankVersion,
							resp.cityVersion, resp.updateStatus, resp.memo, resp.url);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				XLog.e(throwable);
			}
		});
	}

	/**
	 * 登录后为推送SDK绑定用户别名，绑定后的别名报给服务器
	 */
	private void bindPushAlias() {
		// The alias is requested for the current user id; the server is told about it only once
		// the push SDK reports the alias back.
		new BelrarelPushManager().setAlisa(this, String.valueOf(AppData.getUserId()), new BuildPushSuccessCallBack() {
			@Override
			public void buildPushCallBack(String alisa) {
				ReqParam param = new ReqParam(MainActivityGroup.this);
				param.put("alias", alisa);
				// The empty handler means the server's answer to the alias report is ignored.
				HttpClientUtils.post(ServerAddr.PUSH_DRIVE, param, new JsonHttpResponseHandler());
			}
		});
	}

	/**
	 * 未读的红包和加息券：存入AppData.unReadConponsAndRed并通知资产页
	 */
	private void requestUnreadRedAndCoupon() {
		HttpClientUtils.post(ServerAddr.UNREAD_RED_AND_COUPON_COUNT, new ReqParam(this), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				UnReadCountOfRedAndCouponResponse resp = new UnReadCountOfRedAndCouponResponse(MainActivityGroup.this);
				resp.parse(response, RedCircle.class);
				// On success the counts are stored in AppData and also sent on RxBus, so screens
				// already showing can update their red dots without asking AppData again.
				if (resp.msgCode == 1 && resp.bean != null) {
					AppData.unReadConponsAndRed.set(resp.bean);
					RxBus.getInstance().send(resp.bean);
				}
			}
		});
	}
}

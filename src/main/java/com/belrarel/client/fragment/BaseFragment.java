/*
 * Base for the app's fragments. It keeps the hosting BaseActivity in mContext from attach onward,
 * plus paging and refresh fields for subclasses. The first call to a show helper inflates and
 * caches the no-content or network-error layout from its ViewStub, and later calls just toggle it.
 * The error layout's reload button calls onRequestAgain, which hides that layout and calls the
 * subclass's requestHttp. Lifecycle callbacks are passed to VdsAgent and ApplicationStateMonitor,
 * and the class also offers a single progress dialog and a user-info request that sets
 * AppData.idVerified.
 */
package com.belrarel.client.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewStub;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.background.ApplicationStateMonitor;
import com.blueware.agent.android.instrumentation.Instrumented;
import com.growingio.android.sdk.agent.VdsAgent;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.activity.BaseActivity;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.UserInfo;
import com.belrarel.client.protocol.UserInfoResponse;
import com.belrarel.client.utils.ShowProgressDialogFactory;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

@Instrumented
@com.growingio.android.sdk.instrumentation.Instrumented
public abstract class BaseFragment extends Fragment implements
		View.OnClickListener, TraceFieldInterface {

	/**
	 * Stays null when the host activity is not a BaseActivity.
	 */
	protected BaseActivity mContext;

	protected boolean mRefresh;
	protected int mPage = 0;
	protected boolean isCreated = false;

	/**
	 * Each stays null until its stub is first inflated, and is reset when the view is destroyed.
	 */
	public View noContentLayout, noNetWordLayout;

	public void baseNoContentVISIBLE(View v) {
		// A ViewStub can be inflated only once, so the inflated layout is cached and reused.
		if (noContentLayout == null) {
			ViewStub stub = (ViewStub) v.findViewById(R.id.no_content);
			if (stub != null)
				noContentLayout = stub.inflate();
		}
		if (noContentLayout != null) {
			noContentLayout.setVisibility(View.VISIBLE);
		}
	}

	public void baseNoContentNoLineVISIBLE(View v) {
		if (noContentLayout == null) {
			ViewStub stub = (ViewStub) v.findViewById(R.id.no_content);
			if (stub != null)
				noContentLayout = stub.inflate();
		}
		if (noContentLayout != null) {
			noContentLayout.setVisibility(View.VISIBLE);
			// Also hides the divider conLineSpac, which must exist in v.
			v.findViewById(R.id.conLineSpac).setVisibility(View.GONE);
		}
	}

	public void baseNoContentGONE() {
		if (noContentLayout != null) {
			noContentLayout.setVisibility(View.GONE);
		}
	}

	public void baseNoNetWorkVISIBLE(View v) {
		// If the stub is missing, the resulting exception is caught and logged, and nothing is
		// shown.
		try {
			if (noNetWordLayout == null) {
				ViewStub stub = (ViewStub) v.findViewById(R.id.network_error);
				noNetWordLayout = stub.inflate();
				// The reload listener is attached only on the first inflation, to the reload view
				// found in v.
				v.findViewById(R.id.reload).setOnClickListener(
						new View.OnClickListener() {

							@Override
							@com.growingio.android.sdk.instrumentation.Instrumented
							public void onClick(View v) {
								VdsAgent.onClick(this, v);
								onRequestAgain();
							}
						});
			}
			if (noNetWordLayout != null) {
				noNetWordLayout.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			XLog.e(e);
		}
	}

	public void baseNoNetWorkNoLineVISIBLE(View v) {
		if (noNetWordLayout == null) {
			ViewStub stub = (ViewStub) v.findViewById(R.id.network_error);
			// Unlike baseNoNetWorkVISIBLE, a missing stub here returns quietly without logging.
			if (stub == null)
				return;
			noNetWordLayout = stub.inflate();
			// netLineSpac is hidden only on the first inflation. Later calls just show the cached
			// layout.
			v.findViewById(R.id.netLineSpac).setVisibility(View.GONE);
			v.findViewById(R.id.reload).setOnClickListener(
					new View.OnClickListener() {

						@Override
						@com.growingio.android.sdk.instrumentation.Instrumented
						public void onClick(View v) {
							VdsAgent.onClick(this, v);
							onRequestAgain();
						}
					});
		}
		if (noNetWordLayout != null) {
			noNetWordLayout.setVisibility(View.VISIBLE);
		}
	}

	public void baseNoNetWorkGONE() {
		if (noNetWordLayout != null) {
			noNetWordLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Reruns the subclass's request with whatever paging state it currently holds.
	 */
	public void onRequestAgain() {
		baseNoNetWorkGONE();
		requestHttp();
	}

	/**
	 * 获取网络数据
	 */
	public abstract void requestHttp();

	public abstract void refreshHttp();

	public void onResume() {
		VdsAgent.onFragmentResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		VdsAgent.onFragmentPause(this);
		super.onPause();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set on attach and never reset in this class.
		isCreated = true;
		if (activity instanceof BaseActivity) {
			mContext = (BaseActivity) activity;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A new view brings its own stubs. A late reply that still passes the old view finds its
		// stubs already inflated, and the calls above then do nothing.
		noContentLayout = null;
		noNetWordLayout = null;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
		super.setUserVisibleHint(isVisibleToUser);
	}

	protected int curPos = -1;

	/**
	 * Empty body, so subclasses that call super save nothing extra here.
	 */
	public void onSaveInstanceState(Bundle outState) {
	}

	public void getPersonDate() {
		ReqParam req = new ReqParam(mContext);
		// Sent asynchronously with no failure handler. On msgCode 1 it stores the user's identity
		// verification flag in AppData, and any other outcome leaves that flag unchanged.
		HttpClientUtils.post("C3000/M3003", req,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						UserInfoResponse resp = new UserInfoResponse(mContext);
						resp.parse(json);
						if (resp.msgCode == 1) {
							UserInfo user = resp.userInfo;
							AppData.idVerified.set(user.getIdVerified());
						}
					}
				});
		// Runs right after the post is sent, before any reply arrives.
		XLog.i("==================getPersonDate" + mContext);
	}

	/**
	 * A non-null value means a dialog is showing, and it acts as the only guard against opening a
	 * second one.
	 */
	ShowProgressDialogFactory showDialogProgressFactory;

	public void showProgress(Activity activity) {
		Activity act = activity;
		if (act == null) {
			act = mContext;
		}
		// Falls back to mContext when no activity is given. Does nothing when both are null or a
		// dialog is already showing.
		if (act != null && null == showDialogProgressFactory) {
			showDialogProgressFactory = new ShowProgressDialogFactory();
			showDialogProgressFactory.createDialag(1).showProgress(act);
		}
	}

	public void closeProgress() {
		if (null != showDialogProgressFactory) {
			try {
				// Close errors are logged, and the field is still cleared so a later showProgress
				// can open a new dialog.
				showDialogProgressFactory.closeProgressDialog();
			} catch (Exception e) {
				XLog.e(e);
			}
			showDialogProgressFactory = null;
		}
	}

	@Override
	public void onStart() {

		super.onStart();
		// Each fragment start and stop is reported to ApplicationStateMonitor as an activity start
		// or stop.
		ApplicationStateMonitor.getInstance().activityStarted();
	}

	@Override
	public void onStop() {
		super.onStop();
		ApplicationStateMonitor.getInstance().activityStopped();
	}

}

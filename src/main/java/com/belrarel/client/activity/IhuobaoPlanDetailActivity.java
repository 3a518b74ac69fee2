/*
 * Shows the detail page of one plan fetched by id. The id from the launch extras is posted to
 * CT5000/MT5005. A successful reply that carries a model is rendered as one standard label row per
 * explain-list entry, plus a safety line when the reply has explain text. The reply model is
 * stored in mode, which onClick reads to open the safety page, so that tap does nothing until the
 * reply arrives. isNewLabel only chooses which analytics event id is logged when leaving.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.IHuoBaoPlanBO;
import com.belrarel.client.model.IHuoBaoPlanBO.ExplainListLjwGsonEntity;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.IHuoBaoPlanResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 活宝详情
 */
public class IhuobaoPlanDetailActivity extends BasePlanActivity {
	/**
	 * Plan id from the "pid" extra, sent as the "id" request parameter.
	 */
	private long pid;
	private ImageView back;
	private LinearLayout mPlanDetailRootView;
	/**
	 * Chooses between the two event ids in addAppAnalysis.
	 */
	private boolean isNewLabel;
	/**
	 * Null until a successful reply arrives; onClick checks it before opening the safety page.
	 */
	IHuoBaoPlanBO mode;
	TextView mTvSafe;

	/**
	 * Puts the id and flag under the keys onCreate reads, then starts this screen with the default
	 * transition.
	 */
	public static void startToActivity(Activity activity, long planId,
			boolean isNewLabel) {
		Intent intent = new Intent(activity, IhuobaoPlanDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putLong("pid", planId);
		bundle.putBoolean("isNewLabel", isNewLabel);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_iyuetou_plan_detail);
		bindViews();
		// The extras are read without a null check, so the activity has to be started with them,
		// as startToActivity does.
		pid = getIntent().getExtras().getLong("pid");
		isNewLabel = getIntent().getExtras().getBoolean("isNewLabel");
		requetHttp();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores pid under "pid" in the saved state before the framework adds its own state.
		outState.putLong("pid", pid);
		XLog.d("plan", "onSaveInstanceState()");
		super.onSaveInstanceState(outState);
	}

	protected void bindViews() {
		back = (ImageView) findViewById(R.id.plan_detail_back);
		back.setOnClickListener(this);
		mPlanDetailRootView = (LinearLayout) findViewById(R.id.mPlanDetailRootView);
		mTvSafe = (TextView) findViewById(R.id.dplan_detail_safe);
		mTvSafe.setOnClickListener(this);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.plan_detail_back: {
			// Logs 20258 when isNewLabel is set and 20244 otherwise, then closes the screen.
			addAppAnalysis("20258", "20244");
			finish();
			break;
		}
		case R.id.dplan_detail_safe:
			// Requires a loaded reply and a non-empty safety URL; the page opens with type 404 and
			// the model passed under "data".
			if (mode != null && !TextUtils.isEmpty(mode.getSafelyUrl())) {
				Bundle b = new Bundle();
				BelrarelPublicModel item = new BelrarelPublicModel();
				item.setDetailUrl(mode.getSafelyUrl());
				item.setColumnTitle(mode.getSafelyTitle());
				item.setH5PageType(404);
				b.putSerializable("data", item);
				H5TransitionActivity.startToActivity(IhuobaoPlanDetailActivity.this, b);
			}

			break;
		}
	}

	private void requetHttp() {
		ReqParam param = new ReqParam(this);
		param.put("id", pid);
		HttpClientUtils.post("CT5000/MT5005", param,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						// The progress bar is closed on every successful HTTP reply, before the
						// payload is checked.
						closeProgressBar();
						IHuoBaoPlanResponse resp = new IHuoBaoPlanResponse(
								IhuobaoPlanDetailActivity.this);
						resp.parse(json, IHuoBaoPlanBO.class);
						// Success needs msgCode 1 and a parsed model; otherwise the server's
						// msgDesc is shown as a toast.
						if (resp.msgCode == 1&&resp.iHuobaoPlanMode!=null) {
							loadData(resp.iHuobaoPlanMode);
						} else {
							showToast(mContext, resp.msgDesc);
						}
					}

					// The three onFailure overloads cover error bodies parsed as a JSON object, a
					// JSON array or raw text; each one reports a network error.
					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						reportNetError(IhuobaoPlanDetailActivity.this);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONArray errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						reportNetError(IhuobaoPlanDetailActivity.this);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
                                          String responseString, Throwable throwable) {
						super.onFailure(statusCode, headers, responseString,
								throwable);
						reportNetError(IhuobaoPlanDetailActivity.this);
					}
				});
	}

	public void loadData(IHuoBaoPlanBO mode) {
		// Stored first so that onClick can use the safety URL and title.
		this.mode = mode;
		// Adds one row per entry in list order; addLayoutView skips null entries.
		for (int i = 0; i < mode.getExplainList().size(); i++) {
			addLayoutView(i, mode.getExplainList().get(i));
		}
		if (!TextUtils.isEmpty(mode.getSafelyExplain())) {
			mTvSafe.setVisibility(View.VISIBLE);
			mTvSafe.setText(mode.getSafelyExplain());
		}
	}

	public void addLayoutView(int position,
			ExplainListLjwGsonEntity exlanlist) {
		// Every non-null label uses the standard row layout, whatever its type.
		if (exlanlist != null) {
			View layoutLayout = LayoutInflater.from(mContext).inflate(
					R.layout.view_plan_detail_child, null);
			addItemView(layoutLayout, exlanlist);
			mPlanDetailRootView.addView(layoutLayout);
		}
	}

	public void addItemView(View layoutLayout, ExplainListLjwGsonEntity label) {
		ImageView mViewPlanDetailIcon = (ImageView) layoutLayout
				.findViewById(R.id.mViewPlanDetailLableIcon);
		setlableIcon(mViewPlanDetailIcon, label.getType());

		TextView mViewPlanLableTitleTv = (TextView) layoutLayout
				.findViewById(R.id.mViewPlanLableTitleTv);
		setlableTextColor(mViewPlanLableTitleTv, label.getType());
		mViewPlanLableTitleTv.setText(label.getTitle());

		TextView mViewPlanLableAlertTv = (TextView) layoutLayout
				.findViewById(R.id.mViewPlanLableAlertTv);
		// Alert text is shown only when non-empty, while remark and bottom text are always hidden.
		if (!TextUtils.isEmpty(label.getAlert())) {
			mViewPlanLableAlertTv.setVisibility(View.VISIBLE);
			mViewPlanLableAlertTv.setText(label.getAlert());
		} else {
			mViewPlanLableAlertTv.setVisibility(View.GONE);
		}

		LinearLayout mViewPlanLableCenterLl = (LinearLayout) layoutLayout
				.findViewById(R.id.mViewPlanLableCenterLl);

		TextView mViewPlanLableRemarkTv = (TextView) layoutLayout
				.findViewById(R.id.mViewPlanLableRemarkTv);
		mViewPlanLableRemarkTv.setVisibility(View.GONE);
		TextView mViewPlanLableButtomTv = (TextView) layoutLayout
				.findViewById(R.id.mViewPlanLableButtomTv);
		mViewPlanLableButtomTv.setVisibility(View.GONE);

		// With no middle content the centre block is hidden; otherwise each line is added through
		// addChildView with the label's type.
		if (label.getMiddleContent() == null
				|| label.getMiddleContent().size() == 0) {
			mViewPlanLableCenterLl.setVisibility(View.GONE);
		} else {
			mViewPlanLableCenterLl.setVisibility(View.VISIBLE);
			for (int i = 0; i < label.getMiddleContent().size(); i++) {
				addChildView(mViewPlanLableCenterLl,
						label.getMiddleContent().get(i), label.getType());
			}
		}

	}

	/**
	 * Returns the parsed integer, or 1 when the text is empty or not an integer. "45" gives 45,
	 * and "abc" gives 1 after the exception is logged.
	 */
	private int progerss(String progressDesc) {

		int progress = 1;
		if (!TextUtils.isEmpty(progressDesc)) {
			try {
				progress = Integer
						.parseInt(progressDesc);
			} catch (Exception e) {
				XLog.e(e);
			}
		}
		return progress;
	}

	private void addAppAnalysis(String addnewpoint, String addoldpoint) {
		// Logs nothing if either id is empty; otherwise sends the one that matches isNewLabel.
		if (TextUtils.isEmpty(addnewpoint) || TextUtils.isEmpty(addoldpoint))
			return;
		AppStatisticsUtil.onEvent(mContext,isNewLabel ? addnewpoint : addoldpoint);
	}

}

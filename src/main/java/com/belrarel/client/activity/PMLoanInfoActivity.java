/*
 * Loads one loan's borrower profile with a single request and builds the screen from it. onCreate
 * reads loanId and sid, bindViews finds the containers, and requestHttp posts the two values. On
 * success, initData inflates the child views: certification entries come from a map keyed by a
 * numeric type code, and each becomes an icon with text. Each map in the user info list becomes a
 * label block; an entry whose key contains "title" sets the block's heading, and every other entry
 * becomes a key/value row. A failed request, or a non-success code, hides the scroll view and
 * shows the no-network view.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.PmLoanInfo;
import com.belrarel.client.protocol.PmLoanInfoResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 微财富次元借款信息
 */
public class PMLoanInfoActivity extends BaseActivity {
	private long loanId;
	private String sid;
	private TextView mNickName;
	private LinearLayout mCertificationContainer, mLabelContainer;
	private ScrollView mScrollView;
	private LayoutInflater mInflater;

	/**
	 * Puts the arguments under the keys "loanId" and "sid", which are the keys onCreate reads.
	 */
	public static void startToActivity(Activity context, long loanId, String sid) {
		Bundle bundle = new Bundle();
		bundle.putLong("loanId", loanId);
		bundle.putString("sid", sid);
		startToActivity(context, bundle);
	}

	/**
	 * Callers that build their own bundle must use the same keys, or loanId and sid keep their
	 * defaults.
	 */
	public static void startToActivity(Activity context, Bundle bundle) {
		Util.xStartActivityByLeftIn(context, PMLoanInfoActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_loan_info);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			loanId = extra.getLong("loanId");
			sid = extra.getString("sid");
		}
		// The inflater must be set before any response reaches initData.
		mInflater = LayoutInflater.from(mContext);
		bindViews();
		requestHttp();
	}

	@Override
	protected void bindViews() {
		findViewById(R.id.loan_back).setOnClickListener(this);
		mScrollView = (ScrollView) findViewById(R.id.loan_scrollView);
		mNickName = (TextView) findViewById(R.id.loan_name);
		mCertificationContainer = (LinearLayout) findViewById(R.id.pm_loan_certification_container);
		mLabelContainer = (LinearLayout) findViewById(R.id.pm_loan_label_container);
	}

	private void initData(PmLoanInfo item) {
		mNickName.setText(item.getNickName());
		// The certification container is rebuilt only when the map has entries; otherwise its
		// current contents stay.
		if (item.getIdentifyInfo() != null && item.getIdentifyInfo().size() != 0) {
			// Old rows are cleared first, so loading again does not add duplicates.
			mCertificationContainer.removeAllViews();
			Iterator<?> it = item.getIdentifyInfo().entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				View view = mInflater.inflate(R.layout.pm_loan_certification_child, null);
				ImageView mIcon = (ImageView) view.findViewById(R.id.pm_loan_cer_icon);
				TextView mTitle = (TextView) view.findViewById(R.id.pm_loan_cer_tv);
				initCerView(mIcon, mTitle, key, value);
				mCertificationContainer.addView(view);
			}
		}
		mLabelContainer.removeAllViews();
		// Each element of the user info list is cast to HashMap, so every element must be a map
		// with String keys and values.
		for (int i = 0; i < item.getUserInfoList().size(); i++) {
			LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.pm_loan_label, null);
			TextView mTitle = (TextView) view.findViewById(R.id.pm_loan_label_title);
			// The heading color depends on the block's position; only the first six blocks get a
			// color, and later ones keep the layout's default.
			initLabelTitleColor(i, mTitle);
			Iterator<?> it = ((HashMap) item.getUserInfoList().get(i)).entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();

				// Any key containing "title" sets the heading and adds no row. If several keys
				// match, the last one in iteration order wins.
				if (key.contains("title")) {
					mTitle.setText(value);
					continue;
				}
				// Every other entry becomes a left/right row under the heading, in the map's
				// iteration order, which a HashMap does not fix.
				View labelChild = mInflater.inflate(R.layout.pm_loan_label_child, null);
				TextView mLeftTv = (TextView) labelChild.findViewById(R.id.pm_loan_label_child_left);
				TextView mRightTv = (TextView) labelChild.findViewById(R.id.pm_loan_label_child_right);
				mLeftTv.setText(key);
				mRightTv.setText(value);
				view.addView(labelChild);
			}
			mLabelContainer.addView(view);
		}
	}

	private void initLabelTitleColor(int i, TextView mTitle) {
		switch (i) {
		case 0:
			mTitle.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
			break;
		case 1:
			mTitle.setTextColor(getResources().getColor(R.color.v4_fontColor_7));
			break;
		case 2:
			mTitle.setTextColor(getResources().getColor(R.color.v4_fontColor_9));
			break;
		case 3:
			mTitle.setTextColor(getResources().getColor(R.color.loan_title_color_4));
			break;
		case 4:
			mTitle.setTextColor(getResources().getColor(R.color.loan_title_color_5));
			break;
		case 5:
			mTitle.setTextColor(getResources().getColor(R.color.loan_title_color_6));
			break;
		}
	}

	/**
	 * The key must parse as an integer, or Integer.parseInt throws NumberFormatException. Codes 1
	 * to 6 pick an icon; any other code leaves the icon as the layout defines it.
	 */
	private void initCerView(ImageView mIcon, TextView mTitle, String key, String value) {
		mTitle.setText(value);
		switch (Integer.parseInt(key)) {
		case 1:
			mIcon.setImageResource(R.drawable.icon_shenfenzheng);
			break;
		case 2:
			mIcon.setImageResource(R.drawable.icon_credit);
			break;
		case 3:
			mIcon.setImageResource(R.drawable.icon_work);
			break;
		case 4:
			mIcon.setImageResource(R.drawable.icon_income);
			break;
		case 5:
			mIcon.setImageResource(R.drawable.icon_card);
			break;
		case 6:
			mIcon.setImageResource(R.drawable.icon_taobao);
			break;
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.loan_back:
			backUpByRightOut();
			break;
		}
	}

	@Override
	protected void requestHttp() {
		super.requestHttp();
		ReqParam req = new ReqParam(mContext);
		req.put("loanId", loanId);
		req.put("sid", sid);
		// The whole profile arrives in one response; there is no paging.
		HttpClientUtils.post(mContext, "C5000/M5003", req, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				PmLoanInfoResponse resp = new PmLoanInfoResponse(mContext);
				resp.parse(response);
				// A msgCode of 1 means success; any other code shows the server's msgDesc and the
				// no-network view.
				if (resp.msgCode == 1) {
					mScrollView.setVisibility(View.VISIBLE);
					baseNoNetWorkGONE();
					initData(resp.item);
				} else {
					mScrollView.setVisibility(View.GONE);
					baseNoNetWorkVISIBLE();
					showToast(mContext, resp.msgDesc);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				mScrollView.setVisibility(View.GONE);
				baseNoNetWorkVISIBLE();
			}
		});
	}
}

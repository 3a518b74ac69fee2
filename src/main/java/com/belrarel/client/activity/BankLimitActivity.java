/*
 * Shows the user a list of banks with their card limits, fetched from the server each time the
 * screen opens. onCreate sets the layout and calls bindViews, which creates an empty list and
 * immediately calls requestHttp. A successful reply is parsed into a BankLimitResponse and passed
 * to onResponseSuccessCallBack, which either shows the server's message or hands the rows to
 * setPageView. setPageView copies the rows into the shared lists field and attaches a new
 * BankLimitAdapter, which reads that same list to draw alternating colored rows.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BankLimitMode;
import com.belrarel.client.protocol.BankLimitResponse;
import com.belrarel.client.utils.AnnotationRes.BankLimitIconRes;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 银行限额
 */
public class BankLimitActivity extends BaseActivity {

	/**
	 * Any Activity can open this screen through this method; no extras are put on the intent.
	 */
	public static void startGoActivity(Activity activity) {
		Intent intent = new Intent(activity, BankLimitActivity.class);
		activity.startActivity(intent);
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banklimit_layout);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		bindViews();
	}

	private ListView bankLimitListView;
	/**
	 * Owned by the activity and read directly by the adapter; it must exist before setPageView
	 * adds to it.
	 */
	protected ArrayList<BankLimitMode> lists;

	@Override
	protected void bindViews() {
		(findViewById(R.id.plan_back)).setOnClickListener(this);
		// The list is created here, before the request starts, so the success callback always has
		// a list to fill.
		lists = new ArrayList<BankLimitMode>();
		bankLimitListView = (ListView) findViewById(R.id.lv_cards);
		requestHttp();
	}

	@Override
	protected void requestHttp() {
		super.requestHttp();
		// The progress indicator opened here is closed in both the success and the failure
		// callbacks.
		showProgress(mContext);
		ReqParam param = new ReqParam(mContext);
		HttpClientUtils.post(mContext, "payLianLian/queryBankInfo", param, new JsonHttpResponseHandler(){
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						closeProgress();
						BankLimitResponse resp = new BankLimitResponse(mContext);
						resp.parse(json);
						onResponseSuccessCallBack(BankLimitActivity.this, resp, lists);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						closeProgress();
						// A failed request shows the same empty-state view as a reply with no
						// rows.
						baseNoNetWorkNoLineVISIBLE();
					}
			
				});
	}
	
	protected void onResponseSuccessCallBack(BankLimitActivity activity,
			BankLimitResponse resp, List<BankLimitMode> lists) {
		// Only msgCode 1 counts as success; any other code shows msgDesc as a toast and leaves the
		// list unchanged.
		if(resp.msgCode == 1){
			activity.setPageView(activity, resp, lists);
		}else {
			activity.showToast(activity, resp.msgDesc);
		}
	}	
	
	protected void setPageView(BankLimitActivity activity,
			BankLimitResponse resp, List<BankLimitMode> lists) {
		// A null or empty row list is treated like a network failure and shows the empty-state
		// view.
		if(resp.list == null || resp.list.isEmpty()){
			activity.baseNoNetWorkNoLineVISIBLE();
		}else{
			// Rows are appended rather than replacing the list, and a fresh adapter is set so the
			// ListView picks them up.
			lists.addAll(resp.list);
			bankLimitListView.setAdapter(new BankLimitAdapter());
		}
	}	
	@Override
	@Instrumented
	public void onClick(View v) {
		// The click is reported to the analytics agent before it is handled.
		VdsAgent.onClick(this, v);
		if (v.getId() == R.id.plan_back) {
			backUpByRightOut();
		}
	}

	class BankLimitAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 if the list has not been created yet, so the ListView draws no rows.
			return lists == null ? 0 : lists.size();
		}

		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			BankLimitMode mode = lists.get(position);
			if (convertView == null) {
				// A recycled row view is reused; only a new row is inflated from the layout.
				convertView = getLayoutInflater().inflate(R.layout.item_bank_limit, null);
			}
			RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.mItemBankLimitRl);
			ImageView bankIcon = (ImageView) convertView.findViewById(R.id.mItemBankLimitIcon);
			TextView mItemBankLimitName = (TextView) convertView.findViewById(R.id.mItemBankLimitName);
			mItemBankLimitName.setText(mode.getBankName());
			TextView mItemBankLimitLimitMoney = (TextView) convertView.findViewById(R.id.mItemBankLimitLimitMoney);
			mItemBankLimitLimitMoney.setText(mode.getCardPoint());
			setViewImage(bankIcon,mode.getBankIconUrl(),BankLimitIconRes.class);
			// Colors are set on every call because a reused row may still carry the color of the
			// position it showed before.
			setItemBackgroundColor(position, relativeLayout);
			return convertView;
		}
		
		protected void setItemBackgroundColor(int position,RelativeLayout ll){
			// Even positions (0, 2, 4…) get v4_fontColor_5 and odd positions (1, 3…) get
			// bankLimit2, giving striped rows.
			if(position % 2 == 0){
				ll.setBackgroundColor(getResources().getColor(R.color.v4_fontColor_5));
			}else{
				ll.setBackgroundColor(getResources().getColor(R.color.bankLimit2));
			}
		}
	}
	
}

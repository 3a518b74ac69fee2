/*
 * Lists automatic-bid project records for one demand type. The starter passes "type", and onCreate
 * reads it before bindViews so the title can depend on it. Each onResume posts CT5000/MT5007 with
 * demandType. A successful reply replaces the contents of mData, which the adapter reads directly,
 * and then notifies the adapter. Each row can open the loan-agreement web page for its record.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.IHuoBaoAutoRecord;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.IHuoBaoAutoRecordResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 自动投标项目记录
 */
public class IHuoBaoAutoInvestment extends BaseActivity {

	private TextView mTvTitle;

	/**
	 * Created in bindViews and shared with the adapter. It is only refilled through clear and
	 * addAll, followed by notifyDataSetChanged.
	 */
	private List<IHuoBaoAutoRecord> mData;
	private ListView mListView;
	private AutoRecordAdaptr adapter;
	/**
	 * Stays 0 when the intent has no extras; only the value 2 selects the other title.
	 */
	private int type;

	public static void startToActivity(Activity activity,int type) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		Util.xStartActivityByLeftIn(activity, IHuoBaoAutoInvestment.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ihuobao_auto_invest);
		Bundle mBundle = this.getIntent().getExtras();
		if(null != mBundle){
			type = mBundle.getInt("type");
		}
		// Called after type is read because bindViews picks the title from it.
		bindViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list reloads when the user returns from the agreement page.
		requestHttp();
	}

	@Override
	protected void bindViews() {
		mTvTitle = (TextView) findViewById(R.id.title);

		// Type 2 gets the title with the plus sign; every other value gets the plain title.
		if(type == 2){
		    mTvTitle.setText("零存宝+投资项目");
        } else {
			mTvTitle.setText("零存宝投资项目");
        }
		mData = new ArrayList<IHuoBaoAutoRecord>();
		findViewById(R.id.ihuobao_auto_back).setOnClickListener(this);

		mListView = (ListView) findViewById(R.id.ihuo_auto_listView);
		adapter = new AutoRecordAdaptr();
		mListView.setAdapter(adapter);

	}

	@Override
	protected void requestHttp() {
		super.requestHttp();
		showProgressBarNew(this);
		ReqParam param = new ReqParam(this);
		param.put("demandType", this.type);
		HttpClientUtils.post(mContext, "CT5000/MT5007", param,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						IHuoBaoAutoRecordResponse response = new IHuoBaoAutoRecordResponse(
								mContext);
						response.parse(json);
						closeProgressBar();
						// msgCode 1 means success. A non-null list, even an empty one, shows the
						// list view. A null list shows the no-content view and leaves mData as it
						// was.
						if (response.msgCode == 1) {
							if(response.list != null){
								mData.clear();
								mData.addAll(response.list);
								baseNoContentGONE();
								mListView.setVisibility(View.VISIBLE);
							} else {
								baseNoContentVISIBLE();
								mListView.setVisibility(View.GONE);
							}
						    adapter.notifyDataSetChanged();
						} else {
							// Any other code only shows msgDesc; the list and mData stay
							// unchanged.
							showToast(mContext, response.msgDesc);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						closeProgressBar();
						// On network failure the list is hidden and the no-network view is shown;
						// mData is kept.
						mListView.setVisibility(View.GONE);
						baseNoNetWorkVISIBLE();
					}
				});

	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			case R.id.ihuobao_auto_back:
				backUpByRightOut();
				break;
			default:
				break;
		}
	}

	class AutoRecordAdaptr extends BaseAdapter{
		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Recycles row views. The holder caches the three text views so findViewById runs only
			// when a row is first inflated.
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(IHuoBaoAutoInvestment.this).inflate(R.layout.item_ihuobao_auto_record, null);
				viewHolder.mAuto_issue = (TextView) convertView.findViewById(R.id.auto_issue);
				viewHolder.mAuto_protocal = (TextView) convertView.findViewById(R.id.auto_protocal);
				viewHolder.mAuto_loanamount = (TextView) convertView.findViewById(R.id.auto_loanamount);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final IHuoBaoAutoRecord item = (IHuoBaoAutoRecord) getItem(position);
			viewHolder.mAuto_issue.setText(item.getIssue());
			// The loan amount is turned into a Double before Util.formatNumb formats it.
			viewHolder.mAuto_loanamount.setText(Util.formatNumb(Double.valueOf(item.getLoanAmount())));
			// Only records with contract status 1 show the agreement link.
			if(item.getContractStatus() == 1){
				viewHolder.mAuto_protocal.setVisibility(View.VISIBLE);
			} else {
				viewHolder.mAuto_protocal.setVisibility(View.GONE);
			}
			// The listener is set again on every bind so that a recycled row opens the record it
			// now shows, not the one it showed before.
			viewHolder.mAuto_protocal.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					Bundle data = new Bundle();

					BelrarelPublicModel modle = new BelrarelPublicModel();
					// Page type 1100 together with loanId and sid under the same keys that the
					// long H5PopUpActivity starter uses. This link opens H5Activity directly,
					// sliding up over a still background.
					modle.setH5PageType(1100);
					modle.setTitle("借款协议");
					data.putLong("loanId", item.getLoanId());
					data.putString("sid", item.getSid());
					data.putSerializable("data", modle);

					Intent intent = new Intent();
					intent.putExtras(data);
					intent.setClass(IHuoBaoAutoInvestment.this, H5Activity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.push_up,
							R.anim.noaction);
				}
			});
			return convertView;
		}
		class ViewHolder{
			TextView mAuto_issue;
			TextView mAuto_protocal;
			TextView mAuto_loanamount;
		}
	}
}

/*
 * Shows a breakdown of the user's assets. onCreate first renders any copy cached by
 * UserAssetsManager under the current user id, then always requests fresh figures from
 * C3000/M3036. On success initHeaderData fills the text views, hides rows whose amount is not
 * positive, and writes the new values back to the cache so the next visit starts from them. A
 * network failure or a msgCode other than 1 leaves the screen as it was and shows a network error
 * or the server message.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.UserAssetsManager;
import com.belrarel.client.model.UserAssets;
import com.belrarel.client.protocol.TotalAmountResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class AssetsTotalAmountActivity extends BaseActivity {

	private TextView mLiveTitle;
	private TextView invertValue;

	private TextView availValue;
	private TextView fullValue;
	private TextView frozenValue;
	private TextView uscValue;
	private TextView liveValue;
	private TextView mLiveValueNew;
	private TextView mTvTotalAssets;
	private RelativeLayout mLayoutIhuobao;
	private RelativeLayout mLayoutyuetou;
	/**
	 * Reads and writes the cached UserAssets keyed by AppData.getUserId().
	 */
	private UserAssetsManager manager;
	
	public static void startToActivity(Activity context){
		Util.xStartActivityByLeftIn(context, AssetsTotalAmountActivity.class, null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		setContentView(R.layout.assets_total_amount);
		manager = new UserAssetsManager(this);
		bindViews();
		// A null cache entry is passed through, and initData then only requests fresh data.
		initData(manager.getUserItem(AppData.getUserId()));
		
	}
	
	@Override
	protected void bindViews() {
		findViewById(R.id.assets_total_amount_back).setOnClickListener(this);
		View one = findViewById(R.id.assets_total_amount_one); 
		initHeaderView(one);
	}
	
	private void initHeaderView(View one) {
        
        mLiveTitle = (TextView) one.findViewById(R.id.live_title);
        // Saves the layout's default title in the view tag so initHeaderData can restore it after
        // showing a different title.
        mLiveTitle.setTag(mLiveTitle.getText());
		invertValue = (TextView)one.findViewById(R.id.invert_value);
		availValue = (TextView)one.findViewById(R.id.avail_value);
		fullValue = (TextView)one.findViewById(R.id.full_value);
		frozenValue = (TextView)one.findViewById(R.id.frozen_value);
		uscValue = (TextView)one.findViewById(R.id.usc_value);
		liveValue = (TextView)one.findViewById(R.id.live_value);
		mLiveValueNew = (TextView)one.findViewById(R.id.live_value_new);
		// Looked up on the activity, not on the header view like the other fields.
		mTvTotalAssets=(TextView)findViewById(R.id.tv_totalAssets);
		mLayoutIhuobao=(RelativeLayout)one.findViewById(R.id.layout_ihuobao);
		mLayoutyuetou=(RelativeLayout)one.findViewById(R.id.layout_iyuetou);
	}
	
	@Override
	protected void requestHttp() {
		super.requestHttp();
		showProgressBarNew(mContext);
		ReqParam reqParam = new ReqParam(this);
        HttpClientUtils.post("C3000/M3036", reqParam, new JsonHttpResponseHandler() {
        	
        	@Override
        	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        		super.onSuccess(statusCode, headers, response);
        		closeProgressBar();
    			
        		TotalAmountResponse totalAmountResponse = new TotalAmountResponse(AssetsTotalAmountActivity.this);
        		totalAmountResponse.parse(response);
        		// Only msgCode 1 updates the screen and the cache; any other code shows the server
        		// message and keeps the current values.
        		if(totalAmountResponse.msgCode == 1){
        			initHeaderData(totalAmountResponse.userAssets);
        		}else{
        			showToast(totalAmountResponse.msgDesc);
        		}
        	}
        	@Override
        	public void onFailure(int statusCode, Header[] headers,
        			Throwable throwable, JSONObject errorResponse) {
        		super.onFailure(statusCode, headers, throwable, errorResponse);
        		closeProgressBar();
    			reportNetError();
        	}
        });
	}
	
	private void initHeaderData(UserAssets userAssets){
		// The total is shown after "=" without going through Util.formatNumb, unlike the other
		// amounts.
		mTvTotalAssets.setText("="+userAssets.getTotalAssets());
		availValue.setText(Util.formatNumb(userAssets.getAvailable()));
		fullValue.setText(Util.formatNumb(userAssets.getPlanAssets()));
		frozenValue.setText(Util.formatNumb(userAssets.getFreeze()));
		uscValue.setText(Util.formatNumb(userAssets.getLoanAssets()));
		mLiveValueNew.setText(Util.formatNumb(userAssets.getDemandAssets()));
		
		// An amount of zero or less hides its row; a positive one fills and shows it.
		if(userAssets.getCurrentAssets()<=0){
			mLayoutIhuobao.setVisibility(View.GONE);
		}else{
			liveValue.setText(Util.formatNumb(userAssets.getCurrentAssets()));
			mLayoutIhuobao.setVisibility(View.VISIBLE);
		}
		
		if(userAssets.getRegularAssets()<=0){
			mLayoutyuetou.setVisibility(View.GONE);
		}else{
			mLayoutyuetou.setVisibility(View.VISIBLE);
			invertValue.setText(Util.formatNumb(userAssets.getRegularAssets()));
		}
		
		// 只有爱月投资产时，用第一栏显示
		if(userAssets.getCurrentAssets()<=0&&userAssets.getRegularAssets()>0){
			mLayoutIhuobao.setVisibility(View.VISIBLE);
			mLayoutyuetou.setVisibility(View.GONE);
			// For example, current 0 and regular 300 shows 300 in the first row under the changed
			// title and hides the second row.
			liveValue.setText(Util.formatNumb(userAssets.getRegularAssets()));
			mLiveTitle.setText("爱月投资产(元)");
		}else{
			// Restores the title saved in the tag, undoing any earlier switch when current assets
			// are positive again.
			mLiveTitle.setText((CharSequence) mLiveTitle.getTag());
		}
		// The cached entry is read again and updated field by field, so any cached field not
		// copied here keeps its old value; a new UserAssets is made when none is cached.
		UserAssets user = manager.getUserItem(AppData.getUserId());
		if(user==null){
			user = new UserAssets();
		}
		user.setTotalAssets(userAssets.getTotalAssets());
		user.setRegularAssets(userAssets.getRegularAssets());
		user.setAvailable(userAssets.getAvailable());
		user.setPlanAssets(userAssets.getPlanAssets());
		user.setFreeze(userAssets.getFreeze());
		user.setLoanAssets(userAssets.getLoanAssets());
		user.setRechargeAssets(userAssets.getRechargeAssets());
		user.setTotalProfit(userAssets.getTotalProfit());
		user.setWithdrawAssets(userAssets.getWithdrawAssets());
		user.setFreeze(userAssets.getFreeze());
		user.setDemandAssets(userAssets.getDemandAssets());
		user.setCurrentAssets(userAssets.getCurrentAssets());
		manager.saveUser(user, AppData.getUserId());
	}
	
	/**
	 * Both branches request fresh data; the cached copy only gives the screen something to show
	 * until the response arrives.
	 */
	protected void initData(UserAssets userAssets) {
		if(userAssets == null){
			requestHttp();
		}else{
			initHeaderData(userAssets);
			requestHttp();
		}
	}
	
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if(v.getId()==R.id.assets_total_amount_back){
			backUpByRightOut();
		}
	}
}

/*
 * Shows the signed-in user's invested amount and expected profit for each product category, drawn
 * first from the locally stored UserAssets record and then refreshed from the server. onCreate
 * binds the row views, reads the stored record for AppData.getUserId(), draws it through initData
 * and then calls requestHttp, so cached figures appear before the network answers. A successful
 * response (msgCode 1) is drawn through the same initData path, and its ten amount fields are
 * copied into the stored record, which is then saved for the next opening. The current and regular
 * sections are hidden whenever their expected profit is not positive.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.UserAssetsManager;
import com.belrarel.client.model.UserAssets;
import com.belrarel.client.protocol.AssetsTotalBeneficialResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.AsyncHttpResponseHandler;
import com.gartario.libs.http.JsonHttpResponseHandler;

public class AssetsTotalBeneficialActivity extends BaseActivity{
	private Context context;
	/**
	 * Each money/profit pair is one row of the layout; the five rows share child ids and are told
	 * apart by their parent layout.
	 */
	private TextView huoQiNewMoney; //活期宝新手享
	private TextView huoQiNewProfit; //活期宝新手享
	private TextView loveInvertMoney; //定期理财-定存投资金额
	private TextView loveInvertProfit; //定期理财-定存预期收益
	private TextView fullInvertMoney; //定期理财-定期金额
	private TextView fullInvertProfit; //定期理财-定期预期收益
	private TextView invertChangeMoney; //债权转让-金额
	private TextView invertChangeProfit; //债权转让-预期收益
	private TextView huoQiMoney; //活期舞台 -活期金额
	private TextView huoQiProfit; //活期舞台 -预期收益
	
	/**
	 * Created in onCreate before the first getUserItem call; the success callback reads and saves
	 * through the same instance.
	 */
	private UserAssetsManager manager;
	
	/**
	 * Starts this screen with the left-slide transition and no extras.
	 */
	public static void startToActivity(Activity activity){
		Util.xStartActivityByLeftIn(activity,AssetsTotalBeneficialActivity.class,null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.assets_total_beneficial);
	    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	    context = this;
	    bindViews();
	    manager = new UserAssetsManager(this);
		// Null when nothing has been stored for this user yet; initData then leaves the views as
		// the layout defines them until the response arrives.
		UserAssets userAssets = manager.getUserItem(AppData.getUserId());
		initData(userAssets);
	    // Runs after initData so the cached figures stay on screen while the request is in flight.
	    requestHttp();
	}

	@Override
	protected void bindViews() {
		findViewById(R.id.assets_total_beneficial_back).setOnClickListener(this);
		
		// Every row reuses total_beneficical_invert_money and total_beneficical_invert_profit, so
		// the lookup is scoped to the row's LinearLayout; an activity-wide findViewById would
		// return the first row's views for all five.
		LinearLayout layout = (LinearLayout)findViewById(R.id.total_beneficial_ihuobao_new_value);
		huoQiNewMoney = (TextView)layout.findViewById(R.id.total_beneficical_invert_money);
		huoQiNewProfit = (TextView)layout.findViewById(R.id.total_beneficical_invert_profit);
		
		
		layout = (LinearLayout)findViewById(R.id.total_beneficial_love_invert_value);
		loveInvertMoney = (TextView)layout.findViewById(R.id.total_beneficical_invert_money);
		loveInvertProfit = (TextView)layout.findViewById(R.id.total_beneficical_invert_profit);
		
		layout = (LinearLayout)findViewById(R.id.total_beneficial_full_invert_value);
		fullInvertMoney = (TextView)layout.findViewById(R.id.total_beneficical_invert_money);
		fullInvertProfit = (TextView)layout.findViewById(R.id.total_beneficical_invert_profit);
		
		layout = (LinearLayout)findViewById(R.id.total_beneficial_change_invert_value);
		invertChangeMoney = (TextView)layout.findViewById(R.id.total_beneficical_invert_money);
		invertChangeProfit = (TextView)layout.findViewById(R.id.total_beneficical_invert_profit);
		
		layout = (LinearLayout)findViewById(R.id.total_beneficial_huoqi_value);
		huoQiMoney = (TextView)layout.findViewById(R.id.total_beneficical_invert_money);
		huoQiProfit = (TextView)layout.findViewById(R.id.total_beneficical_invert_profit);
	}

	@Override
	protected void requestHttp() {
		// Shown before the post and closed in both onSuccess and onFailure, so either outcome
		// removes it.
		showProgressBarNew(this);
    	ReqParam param = new ReqParam(context);
    	AsyncHttpResponseHandler httpResponseHandler = new JsonHttpResponseHandler(){
			public void onSuccess(int statusCode, org.apache.http.Header[] headers, org.json.JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgressBar();
				AssetsTotalBeneficialResponse mResponse = new AssetsTotalBeneficialResponse(context);
				mResponse.parse(response);
				if (mResponse.msgCode == 1) {//成功
					initData(mResponse.userAssets);
					// The stored record is read again instead of saving the response object, so
					// any fields the stored record has beyond the ten copied below keep their
					// stored values.
					UserAssets userAssets = manager.getUserItem(AppData.getUserId());
					if (userAssets == null) { // 本地无数据，新建用户数据
						userAssets = new UserAssets();
					}
					userAssets.setPlanInvest(mResponse.userAssets.getPlanInvest()); //计划币余额
					userAssets.setPlanProfit(mResponse.userAssets.getPlanProfit()); //计划币预期收益
					userAssets.setLoanInvest(mResponse.userAssets.getLoanInvest()); //债转币余额
					userAssets.setLoanProfit(mResponse.userAssets.getLoanProfit()); //债转币预期收益
					userAssets.setRegularInvest(mResponse.userAssets.getRegularInvest());//定存投资金额
					userAssets.setRegularProfit(mResponse.userAssets.getRegularProfit());//定存预期收益
		            userAssets.setCurrentInvest(mResponse.userAssets.getCurrentInvest());//活期投资
		            userAssets.setCurrentProfit(mResponse.userAssets.getCurrentProfit());//活期预期收益
		            userAssets.setDemandInvest(mResponse.userAssets.getDemandInvest());//随存随取
		            userAssets.setDemandProfit(mResponse.userAssets.getDemandProfit());//随存随取
					manager.saveUser(userAssets, AppData.getUserId());
				} else {
					// On a non-1 code the screen keeps whatever initData last drew and the stored
					// record is left unchanged.
					showToast(mResponse.msgDesc);
				}
			}
			public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				closeProgressBar();
				reportNetError();
			}
};
		// Posts with only the base ReqParam; no extra parameters are added for this endpoint.
		HttpClientUtils.post("C3000/M3038", param, httpResponseHandler);
	}


	/**
	 * 刷新数据
	 * @param userAssets
	 */
	protected void initData(UserAssets userAssets) {
		// A null record draws nothing and leaves every view as it was.
		if(userAssets != null){
			huoQiNewMoney.setText(Util.formatNumb(userAssets.getDemandInvest()));
			huoQiNewProfit.setText(Util.formatNumb(userAssets.getDemandProfit()));
			
			fullInvertMoney.setText(Util.formatNumb(userAssets.getPlanInvest()));
			fullInvertProfit.setText(Util.formatNumb(userAssets.getPlanProfit()));
			
			invertChangeMoney.setText(Util.formatNumb(userAssets.getLoanInvest()));
			invertChangeProfit.setText(Util.formatNumb(userAssets.getLoanProfit()));
			
			// Profit comes first in both calls, matching the parameter order of the two setters
			// below.
			setIHuoBaoLayout(userAssets.getCurrentProfit(),userAssets.getCurrentInvest()); //设置我的活期投资布局
			setIYueTouLayout(userAssets.getRegularProfit(),userAssets.getRegularInvest()); //设置我的定期投资布局
		}
	}
	
	/**
	 * 设置活期金额
	 * @param huoqiProfit 活期预期收益
	 * @param huoqiInvest 活期金额
	 */
	protected void setIHuoBaoLayout(double huoqiProfit, double huoqiInvest){
    	// Visibility depends on profit alone: for example invest 1000 with profit 0 hides the
    	// whole section, so the 1000 is not displayed; a negative profit hides it as well.
    	if(huoqiProfit>0){
    		findViewById(R.id.ihuobaoLayout).setVisibility(View.VISIBLE);
    		huoQiMoney.setText(Util.formatNumb(huoqiInvest));
    		huoQiProfit.setText(Util.formatNumb(huoqiProfit));
    	} else {
    		findViewById(R.id.ihuobaoLayout).setVisibility(View.GONE);
    	}
    }
    
	/**
	 * 设置定期金额
	 * @param regularProfit 定存预期收益
	 * @param regularInvest 定存投资金额
	 */
    protected void setIYueTouLayout(double regularProfit, double regularInvest){
    	// Same rule as setIHuoBaoLayout: regularProfit 0 hides iyuetouLayout even when
    	// regularInvest is positive.
    	if(regularProfit>0){
    		findViewById(R.id.iyuetouLayout).setVisibility(View.VISIBLE);
    		loveInvertMoney.setText(Util.formatNumb(regularInvest));
    		loveInvertProfit.setText(Util.formatNumb(regularProfit));
    	} else {
    		findViewById(R.id.iyuetouLayout).setVisibility(View.GONE);
    	}
    }
		
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
			// Only the back button is registered in bindViews, so that is the only case handled.
			switch (v.getId()) {
            case R.id.assets_total_beneficial_back://返回
				backUpByRightOut();
                break;
        }
	}

}

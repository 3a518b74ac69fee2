/*
 * Loads the user's asset summary from C3000/M3001 for AssetsNewView and routes taps on asset tiles
 * to their detail activities. requestHttp shows a loading state that both the success and failure
 * callbacks close before they notify the view. trunToActivityByProductType maps a type code from 1
 * to 9 to a tracking event and a target screen.
 */
package com.belrarel.client.presenter;

import android.app.Activity;

import com.belrarel.client.activity.AssetsBuyDebtActivity;
import com.belrarel.client.activity.AssetsDebtTransferActivity;
import com.belrarel.client.activity.AssetsDepositRecordActivity;
import com.belrarel.client.activity.AssetsInvestFlowActivity;
import com.belrarel.client.activity.AssetsLoveInvestActivity;
import com.belrarel.client.activity.AssetsOrderActivity;
import com.belrarel.client.activity.AssetsUSCActivity;
import com.belrarel.client.activity.IHuoBaoInvestmentRecord;
import com.belrarel.client.activity.view.AssetsNewView;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.UserAssetsResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.gartario.libs.http.AsyncHttpResponseHandler;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class AssetsNewPresenterCompl implements AssetsNewPresenter, RequestPresenter {

	/**
	 * Supplies the context used for the request, parsing, statistics and navigation, and receives
	 * the results.
	 */
	AssetsNewView assetsNewView;
	/**
	 * Used only as the context for MaiDianHelper events; navigation uses the view's context
	 * instead.
	 */
	private Activity activity;

	public AssetsNewPresenterCompl(Activity activity, AssetsNewView assetsNewView) {
		this.assetsNewView = assetsNewView;
		this.activity = activity;
	}

	@Override
	public void requestHttp() {

		assetsNewView.showRefershLoaning();

		ReqParam param = new ReqParam(assetsNewView.getContext());

		AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				assetsNewView.closeRefershLoaning();
				// The parsed response goes to the view without any check of a message code, so the
				// view must handle server-side errors itself.
				UserAssetsResponse resp = new UserAssetsResponse(assetsNewView.getContext());
				resp.parse(response);
				assetsNewView.requestHttpSuccess(resp);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				assetsNewView.closeRefershLoaning();
				// Failure reaches the view with no details; the status code and error body are not
				// passed on.
				assetsNewView.requestHttpailure();

			}

		};
		HttpClientUtils.post("C3000/M3001", param, responseHandler);
	}

	@Override
	public void trunToActivityByProductType(int productType) {
		// The tag passed to MaiDianHelper does not follow the type order (type 2 sends "3", type 3
		// sends "2"). Every case except type 1 also sends an AppStatisticsUtil event. Types 1 and
		// 2 open the same record screen with modes 2 and 1. Unknown types do nothing.
		switch (productType) {
		case 1://活期宝
			MaiDianHelper.M_030001(activity, "点击资产格子", "1");
			IHuoBaoInvestmentRecord.startToActivity(assetsNewView.getContext(), 2);
			break;
		case 2:
			MaiDianHelper.M_030001(activity, "点击资产格子", "3");
			AppStatisticsUtil.onEvent(assetsNewView.getContext(), "30016");
			IHuoBaoInvestmentRecord.startToActivity(assetsNewView.getContext(), 1);
			break;
		case 3://定存宝
			MaiDianHelper.M_030001(activity, "点击资产格子", "2");
			AppStatisticsUtil.onEvent(assetsNewView.getContext(), "30015");
			AssetsDepositRecordActivity.startToActivity(assetsNewView.getContext());
			break;
		case 4: // 爱赚
			MaiDianHelper.M_030001(activity, "点击资产格子", "9");
			AppStatisticsUtil.onEvent(assetsNewView.getContext(), "30017");
			AssetsLoveInvestActivity.startToActivity(assetsNewView.getContext());
			break;
		case 5:
			MaiDianHelper.M_030001(activity, "点击资产格子", "4");
			AppStatisticsUtil.onEvent(assetsNewView.getContext(), "30018");
			AssetsOrderActivity.startToActivity(assetsNewView.getContext());
			break;
		case 6:
			MaiDianHelper.M_030001(activity, "点击资产格子", "5");
			AppStatisticsUtil.onEvent(assetsNewView.getContext(), "30019");
			AssetsUSCActivity.startToActivity(assetsNewView.getContext());
			break;
		case 7:
			MaiDianHelper.M_030001(activity, "点击资产格子", "8");
			AppStatisticsUtil.onEvent(assetsNewView.getContext(), "30020");
			AssetsDebtTransferActivity.startToActivity(assetsNewView.getContext());
			break;	
		case 8://债券
			MaiDianHelper.M_030001(activity, "点击资产格子", "6");
			AppStatisticsUtil.onEvent(assetsNewView.getContext(), "30021");
			AssetsBuyDebtActivity.startToActivity(assetsNewView.getContext());
			break;
		case 9:
			MaiDianHelper.M_030001(activity, "点击资产格子", "7");
			AppStatisticsUtil.onEvent(assetsNewView.getContext(), "30022");
			AssetsInvestFlowActivity.startToActivity(assetsNewView.getContext());
			break;
		default:
			break;
		}
	}
}

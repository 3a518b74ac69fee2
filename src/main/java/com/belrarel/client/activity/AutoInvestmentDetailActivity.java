/*
 * Lists the loans of one auto-investment plan. BaseTransferDetailActivity provides the list,
 * refresh and error handling; this class supplies the request, the row view and the row binding.
 * requestHttp posts planId and sid for a single page of up to 10000 items and hands the parsed
 * loan list to httpResponse, a server message to httpResponseError, or a network failure to
 * httpOnFailure. updateItem binds into whichever holder the last getItemView call left in the
 * shared viewHodler field, so each row must be bound right after its view is fetched.
 */
package com.belrarel.client.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.AutoInvestmentDetailMode;
import com.belrarel.client.model.AutoInvestmentDetailMode.LoanListLjwGsonEntity;
import com.belrarel.client.protocol.AutoInvestResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.AsyncHttpResponseHandler;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.json.JSONObject;

public class AutoInvestmentDetailActivity extends BaseTransferDetailActivity<LoanListLjwGsonEntity> {
	/**
	 * Shared across rows: getItemView sets it and updateItem reads it, so it is only valid for the
	 * row just fetched.
	 */
	ViewHodler viewHodler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title view is looked up here if the base class has not already bound it.
		if(v4TtileTv==null){
			v4TtileTv = (TextView) findViewById(R.id.v4TtileTv);
		}
		v4TtileTv.setText("投资项目");
	}
	
	
	@Override
	protected void requestHttp() {
		// Posting defers setRefreshing to the view's message queue instead of calling it during
		// this method.
		mRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				mRefreshLayout.setRefreshing(true);
			}
		});
		ReqParam req = new ReqParam(this);
		req.put("planId", planId);
		req.put("sid", sid);
		// Page size 10000 at index 0 fetches the whole loan list in one request.
		req.put("pageSize",10000);
		req.put("pageIndex", 0);
		AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int code, org.apache.http.Header[] headers, JSONObject response) {
				super.onSuccess(code, headers, response);
				closeProgress();
				AutoInvestResponse resp = new AutoInvestResponse(AutoInvestmentDetailActivity.this);
				resp.parse(response, AutoInvestmentDetailMode.class);
				if (resp.msgCode == 1) {
					// The raw ArrayList cast adapts the model's list type to what httpResponse
					// accepts.
					httpResponse((ArrayList) resp.autoInvestmentDetailMode.getLoanList());
				} else {
					httpResponseError(resp.msgDesc);
				}
			}

			@Override
			public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				httpOnFailure();
			}
		};
		HttpClientUtils.post(this, "C3000/M3051", req, responseHandler);
		
	}
	
	
	@Override
	protected View getItemView(View convertView) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_aotu_investment, null);
			viewHodler = new ViewHodler();
			viewHodler.itemTransterIssue = (TextView) convertView.findViewById(R.id.itemTransterIssue);
			viewHodler.itemTransterAlreadyCountTv = (TextView) convertView.findViewById(R.id.itemTransterAlreadyCountTv);
			viewHodler.itemContractButton = (TextView) convertView.findViewById(R.id.itemTransterContract);
			viewHodler.itemTransterFlagIcon = (ImageView) convertView.findViewById(R.id.itemTransterFlagIcon); 
			convertView.setTag(viewHodler);
		} else {
			viewHodler = (ViewHodler) convertView.getTag();
		}
		// The listener is reattached on every call and reads its loan from the tag that updateItem
		// sets, so a reused row opens the contract of the loan it currently shows.
		viewHodler.itemContractButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LoanListLjwGsonEntity mode = (LoanListLjwGsonEntity) v.getTag();
				startProtocol(mode.getLoanId(), mode.getSid());
			}
		});
		return convertView;
	}
	
	@Override
	protected void updateItem(LoanListLjwGsonEntity mode, int posiion) {
		viewHodler.itemContractButton.setTag(mode);
		viewHodler.itemTransterIssue.setText(mode.getIssue());
		// loanAmount is parsed with Double.valueOf, so a non-numeric string throws
		// NumberFormatException while the row is bound.
		viewHodler.itemTransterAlreadyCountTv.setText(Util.formatNumb(Double.valueOf(mode.getLoanAmount())));
		
		// Only flag 1 shows the icon, and only contract status 1 below shows the contract button;
		// any other value hides them with GONE.
		if (mode.getFlag() == 1) {
			viewHodler.itemTransterFlagIcon.setVisibility(View.VISIBLE);
		} else {
			viewHodler.itemTransterFlagIcon.setVisibility(View.GONE);
		}
		
		if (mode.getContractStatus() == 1) {
			viewHodler.itemContractButton.setVisibility(View.VISIBLE);
		} else {
			viewHodler.itemContractButton.setVisibility(View.GONE);
		}

	}
	
	
	private static class ViewHodler {
		TextView itemTransterIssue;
		TextView itemTransterAlreadyCountTv;
		TextView itemContractButton;
		ImageView itemTransterFlagIcon;
	}
}

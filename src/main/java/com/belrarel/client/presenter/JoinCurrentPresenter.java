/*
 * Contract for a product-join presenter: load data for a product and coupon, confirm an amount
 * against the rate and available balance, submit with a password, register a button callback, and
 * pass tag-and-parameter pairs to putPoint.
 */
package com.belrarel.client.presenter;

import com.belrarel.client.activity.view.JoinProductButtonOnclickView;

public interface JoinCurrentPresenter {

	void requestHttp(double productId, long couponId);

	void confirmJoin(double cost, double interestRate, long availableAmount);

	void submitJoin(double productId, double amount, long availableAmount, String password, long firstRepaymentOfInterest);

	void setSubmitButtonIsEnableToCallBack(JoinProductButtonOnclickView callBack);
	
	void putPoint(String pointTag, String pointParam);
}

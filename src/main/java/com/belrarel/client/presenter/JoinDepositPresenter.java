/*
 * Declares what a deposit-join presenter offers: loading product data, submitting and confirming a
 * join, registering the submit-button callback, opening a page by URL and title or an agreement by
 * type, computing a buy amount from limits, reading an amount from an EditText, and uploading
 * event points.
 */
package com.belrarel.client.presenter;

import android.widget.EditText;

import com.belrarel.client.activity.view.JoinProductButtonOnclickView;

public interface JoinDepositPresenter {
    void requestHttp(double addInterestQuota, int interestAmount, double minBuyMoney, long insterestVal);

    void submitJoin(int interestAmount, int availableAmount, String insterestId, String interestMsg, double buyMoney, long insterestVal);

    void confirmJoin(int interestAmount, int availableAmount, String insterestId, String interestMsg, double buyMoney, long insterestVal);

    void setSubmitButtonIsEnableToCallBack(JoinProductButtonOnclickView buttonOnclickView);

    void turnToSafetyPage(final String mUrl, final String mTitle);

    void turnToAgreement(int type);

    double getBuyMoney(double minMoney, int mIncrement, int maxAmount, int availableAmount, int allGet, int hongbao);

    double getInputMoney(EditText mMoneyET);

    void appUploadBuriedPoint(int type);

}

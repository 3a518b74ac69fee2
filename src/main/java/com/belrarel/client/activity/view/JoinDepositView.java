/*
 * Callbacks for a deposit join screen: progress and safety dialogs, alerts and toasts, the loaded
 * DepositBuy, and an amount check given canBuy and the entered money.
 */
package com.belrarel.client.activity.view;

import android.app.Activity;

import com.belrarel.client.model.DepositBuy;

public interface JoinDepositView{
	// 显示进度条
	public void showRefreshProgress();
	// 关闭进度条
	public void closeRefreshProgress(String url);

	// 加载数据
	public void requestHttpSuccess(DepositBuy buy);
	// 显示网络状态
	public void netError();
	// 是否新手标
	public boolean isNewInvestor();

	// 显示alert
	public void showAlert(String title,String msg);
	// 显示Toast
	public void showToastMessage(String msg);
	public Activity getContext();

	// 显示安全验证对话框
	public void showSafeLoading();
	// 关闭安全验证对话框
	public void closeSafeLoading();

	public void checkMoneyLegality(String canBuy, double bey_money);
}

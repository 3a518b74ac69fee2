/*
 * Callbacks for a screen that loads a current-product detail and confirms a join. They toggle
 * progress, network, server and safety states, and receive the loaded detail with system time or
 * the join's success or failure.
 */
package com.belrarel.client.activity.view;

import com.belrarel.client.model.CurrentDetailBean;
import com.belrarel.client.model.RechargeModel;

public interface JoinCurrentView {
	// 显示进度条
	public void showRefreshProgress(boolean isShow);
	// 显示网络状态
	public void netError(boolean isShow);
	// 显示安全加载对话框
	public void showSafeProgress(boolean isShow);

	// 加载产品详情
	public void requestHttpCallBack(CurrentDetailBean depositBean, long systemTime);
	// 显示服务器错误
	public void serverError(boolean isShow);
	// 显示Toast
	public void showToastView(String msg);
	public boolean isNewInvestor();
	
	public void confirmJoinRequestSuccess(String canBuy, RechargeModel rechargeModel);
	public void joinRequestHttpFail(int msgCode,String msgDesc);
}

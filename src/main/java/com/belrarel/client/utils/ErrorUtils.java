/*
 * Shows a re-login dialog and fetches the server public key. A single static dialog is kept, so
 * showing a new one first cancels the old one. Either dialog button clears the stored user data
 * and then opens either the login screen or the main screen. Both getPublicKey variants POST to
 * C1000/M1001 and store a non-empty key in AppData.publicKey; the second variant also reports the
 * outcome to an Rx Subscriber.
 */
package com.belrarel.client.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.activity.LoginOrRegistActivity;
import com.belrarel.client.activity.MainActivityGroup;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.PublicKeyResponse;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Subscriber;

public class ErrorUtils {

	/**
	 * Holds the last dialog shown so that the next call can cancel it and dialogs never stack.
	 */
	private static Dialog dialog;

	public static void showExitDialog(final Context mContext) {
		if (dialog != null) {
			dialog.cancel();
		}

		dialog = getDialog(mContext);
		VdsAgent.showDialog(dialog);
	}

	private static Dialog getDialog(final Context mContext) {
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(mContext);
		builder.setMessage("您的爱钱进账号已在其他设备登录，是否重新登录");
		builder.setPositiveButton("重新登录",
				new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
						dialog.dismiss();
						XLog.d("排除登录错误--------ErrorUtil.getDialog--->");
						// User data is cleared before the login screen starts, and the screen is
						// told isLogin is true.
						AppData.cleanUserPre();
						Intent it = new Intent(mContext,
								LoginOrRegistActivity.class);
						Bundle paramBundle = new Bundle();
						paramBundle.putBoolean("isLogin", true);
						it.putExtras(paramBundle);
						// CLEAR_TOP with SINGLE_TOP reuses an existing instance. NEW_TASK is
						// needed when mContext is not an Activity.
						it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(it);
					}
				});

		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
						dialog.dismiss();
						XLog.d("排除登录错误--------ErrorUtil.getDialog-取消-->");
						AppData.cleanUserPre();

						Intent it = new Intent(mContext,
								MainActivityGroup.class);
						it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(it);
						// Posts message 100033 through ThreadUtil after the main screen has been
						// started.
						ThreadUtil.sendMessage(100033);

					}

				});
		return builder.create();
	}

	/**
	 * This variant gives no result to the caller. The key is stored only when msgCode is 1 and the
	 * key is non-empty; an empty key is reported with the user id, and a failed request is
	 * ignored.
	 */
	public static void getPublicKey(final Context mContext) {
		ReqParam param = new ReqParam(mContext);
		HttpClientUtils.post("C1000/M1001", param,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						PublicKeyResponse response = new PublicKeyResponse(
								mContext);
						response.parse(json);
						if (response.msgCode == 1) {
							if(!TextUtils.isEmpty(response.pukey)) {
								AppData.publicKey.set(response.pukey);
							}else{
								MaiDianHelper.M_91000(mContext,"M1001获取的公钥为空用户ID是"+AppData.getUserId());
							}
						}
					}
				});
	}

	/**
	 * 获取公钥
	 * @param mContext
	 */
	public static void getPublicKey(final Context mContext,Subscriber nextSubscriber) {
		// nextSubscriber gets onNext(null) on every success callback, even when msgCode is not 1
		// or the key is empty. It gets onError only on failure, so a chain waiting on it always
		// moves on.
		ReqParam param = new ReqParam(mContext);
		XLog.d(MyPublicKeyOperator.tag+"-------6.1");
		HttpClientUtils.post("C1000/M1001", param,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						XLog.d(MyPublicKeyOperator.tag+"-------6.2");
						PublicKeyResponse response = new PublicKeyResponse(
								mContext);
						response.parse(json);
						XLog.d(MyPublicKeyOperator.tag+"-------6.3"+response.pukey);
						if (response.msgCode == 1) {
							if(!TextUtils.isEmpty(response.pukey)) {
								AppData.publicKey.set(response.pukey);
							}else{
								MaiDianHelper.M_91000(mContext,"M1001获取的公钥为空");
							}

							XLog.d(MyPublicKeyOperator.tag+"-------6.4");
						}else{
							MaiDianHelper.M_91000(mContext,"M1001获取的接口code="+response.msgCode);
						}
						nextSubscriber.onNext(null);
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						// The subscriber is told before the parent handler runs its own failure
						// handling.
						nextSubscriber.onError(new Throwable("获取公钥失败"));
						super.onFailure(statusCode, headers, throwable, errorResponse);
					}
				});
	}
}

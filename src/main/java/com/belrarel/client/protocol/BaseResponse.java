/*
 * Holds the shared reply header and drives parsing: each parse overload makes a JSONObject, calls
 * onParse and returns true only if no exception escaped, logging any that did. The base onParse
 * reads code, msg, status and token, then handles login status and code 802. Subclasses override
 * onParse and call super first so msgCode is set before they read the body.
 */
package com.belrarel.client.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.belrarel.client.AppData;
import com.belrarel.client.utils.ErrorUtils;
import com.belrarel.client.utils.MaiDianHelper;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import org.json.JSONObject;

public class BaseResponse {

	/**
	 * Taken from code through Integer.valueOf on its string form, so 1 or "1" both give 1; stays 0
	 * until a reply has a code.
	 */
	public int msgCode;
	public String msgDesc;
	public int status;

	/**
	 * Null after the no-argument constructor; passed to the dialog, event and public-key helpers.
	 */
	private Context mContext;

	public BaseResponse() {
		XLog.d("call back");
	}
	
	public BaseResponse(Context context) {
		this.mContext = context;
	}

	public final boolean parse(String response) {
		boolean result = false;
		try {
			// A null or empty string skips onParse and returns false without logging.
			if (!TextUtils.isEmpty(response)) {
				onParse(JSONObjectInstrumentation.init(response));
				result = true;
			}
		} catch (Exception e) {
			XLog.e(e);
		}
		return result;
	}
	public final boolean parse(byte[] response) {
		boolean result = false;
		try {
			// Decoded as UTF-8; a null array throws inside the try, so the method returns false.
			String responseString=new String(response,"UTF-8");
			if (!TextUtils.isEmpty(responseString)) {
				onParse(JSONObjectInstrumentation.init(responseString));
				result = true;
			}
		} catch (Exception e) {
			XLog.e(e);
		}
		return result;
	}

	public final boolean parse(JSONObject response) {
		boolean result = false;
		if (response != null) {
			try {
				onParse(response);
				result = true;
			} catch (Exception e) {
				XLog.e(e);
			}
		}
		return result;
	}

	public final boolean parse(JSONObject response, Class<?> cls) {
		boolean result = false;
		if (response != null) {
			try {
				onParse(response, cls);
				result = true;
			} catch (Exception e) {
				XLog.e(e);
			}
		}
		return result;
	}
	
	/**
	 * 标签
	 */
	public final boolean parse(JSONObject json, String label) {
		boolean result = false;
		if (json != null) {
			try {
				onParse(json, label);
				result = true;
			} catch (Exception e) {
				XLog.e(e);
			}
		}
		return result;
	}
	
	protected void onParse(JSONObject json, String label) throws Exception {
		XLog.d("label = " + label);
		onParse(json);
	}
	
	protected void onParse(JSONObject json, Class<?> cls) throws Exception {
		XLog.d("cls = " + cls.getName());
		onParse(json);
	}

	protected void onParse(JSONObject json) throws Exception {
		if (json != null) {
			if (!json.isNull("code") && json.has("code")) {
				msgCode = Integer.valueOf(json.getString("code"));
			}
			if (!json.isNull("msg") && json.has("msg")) {
				msgDesc = json.getString("msg");
			}
			if (!json.isNull("status") && json.has("status")) {
				this.status = json.getInt("status");
			}
			if (!json.isNull("token") && json.has("token")) {
				AppData.token.set(json.getString("token"));
			}
			// Each login branch but 904 runs only while the login status is not already -1, so
			// repeated rejected replies set it and send 100001 once; only 902 also shows the exit
			// dialog.
			if (status==902&&AppData.getLoginStatus()!=-1) {
				XLog.d("排除登录错误---异地登录--902------>  -1");
				// 异地登录
				AppData.setLoginStatus(-1);
				ErrorUtils.showExitDialog(mContext);
				ThreadUtil.sendMessage(100001);
				
			}else if (status==903&&AppData.getLoginStatus()!=-1) {
				// 强退或密码有修改
				XLog.d("排除登录错误-----903------>  -1");
				AppData.setLoginStatus(-1);
				ThreadUtil.sendMessage(100001);
				
			}else if (status==904) {
				XLog.e("已登录");
			}else if ((status==900||status==901)&&AppData.getLoginStatus()!=-1) {
				XLog.d("排除登录错误-----登录超时  900，901------>  -1");
				// 登录超时
				AppData.setLoginStatus(-1);
				ThreadUtil.sendMessage(100001);
			}

			// Checked apart from status, so both kinds of handling can fire for the same reply.
			if (msgCode == 800) {
				XLog.e("接收请求参数出现异常");
			} else if (msgCode == 801) {
				XLog.e("服务器处理出现异常");
			} else if (msgCode == 802) {
				XLog.e("解密失败");
				MaiDianHelper.M_91000(mContext, "code是802");
				// 重新获取公钥
				ErrorUtils.getPublicKey(mContext);
			}
		}
	}
}

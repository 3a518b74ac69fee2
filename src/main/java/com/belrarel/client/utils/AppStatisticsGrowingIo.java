/*
 * Fetches the user's profile fields from the server and, on a successful reply, hands them to the
 * GrowingIO SDK as its five custom dimensions. The request is asynchronous, so the dimensions are
 * set some time after getUserInfo has returned.
 */
package com.belrarel.client.utils;

import android.app.Activity;

import com.growingio.android.sdk.collection.GrowingIO;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.GrowingIoResponse;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class AppStatisticsGrowingIo {

    /**
     * 获取userinfo信息
     */
    public static void getUserInfo(final Activity activity) {
        ReqParam param = new ReqParam(activity);
        HttpClientUtils.post(activity, "appStatistics/userInfo", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                GrowingIoResponse growingIoResponse = new GrowingIoResponse(activity);
                growingIoResponse.parse(response);
                // Only msgCode 1 applies the values; any other code, or a failure left to the base
                // JsonHttpResponseHandler, sets nothing here.
                if (growingIoResponse.msgCode == 1) {
                    GrowingIO growingIO = GrowingIO.getInstance();
                    growingIO.setCS1("user_id", growingIoResponse.userId);
                    growingIO.setCS2("create_month", growingIoResponse.create_month);
                    growingIO.setCS3("invest_status", growingIoResponse.invest_status);
                    growingIO.setCS4("KOL_status", growingIoResponse.KOL_status);
                    growingIO.setCS5("member_level", growingIoResponse.member_level);
                }
            }
        });
    }
}

/*
 * Displays the details of one booking, fetched from the server by its id. A caller passes the id
 * through startToActivity, and onCreate reads it back from the extras before binding views and
 * sending the request, so the id is set before requestHttp runs. The response handler parses the
 * JSON into a detail response. On code 1, init fills the amount, red-bag money, order time, period
 * and rank views; any other code shows the server's message instead. The back arrow and the bottom
 * button both post the same thread message and close the screen.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.ReservationDetail;
import com.belrarel.client.protocol.ReservationDetailResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;
import com.gartario.libs.xutil.ThreadUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class AddBookingResultActivity extends BaseActivity {

    /**
     * Sent as the "id" request parameter; it stays 0 when the activity is started without extras.
     */
    private long id;
    private TextView mAmount;
    private TextView mRed;
    private TextView mReservationTime;
    private TextView mJoinPeriod;
    private TextView mTvRank;//排名
    private TextView mButton;

    public static void startToActivity(Activity activity, long id) {
        Bundle paramBundle = new Bundle();
        paramBundle.putLong("id", id);
        Util.xStartActivityByLeftIn(activity, AddBookingResultActivity.class, paramBundle);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addbooking_result);
        Bundle bun = getIntent().getExtras();
        if (bun != null) {
            id = bun.getLong("id");
        }
        bindViews();
        requestHttp();
    }

    @Override
    public void bindViews() {
        findViewById(R.id.back).setOnClickListener(this);
        mAmount = (TextView) findViewById(R.id.amount);
        mRed = (TextView) findViewById(R.id.red);
        mReservationTime = (TextView) findViewById(R.id.reservationTime);
        mJoinPeriod = (TextView) findViewById(R.id.joinPeroid);
        mButton = (TextView) findViewById(R.id.cancelTv);
        mButton.setOnClickListener(this);
        mTvRank = (TextView) findViewById(R.id.rank);
    }

    private void init(ReservationDetail item) {
        // Only the rank view is guarded: if the layout has no rank view, findViewById returns
        // null, the rank is skipped and the other fields still fill.
        if (mTvRank!=null){
            // Appending an empty string turns the rank into a String, so setText shows the value
            // itself.
            mTvRank.setText(item.rank+"");
        }
        mAmount.setText(Util.formatNumb(item.amount));
        mRed.setText(Util.formatNumb(item.redBagMoney));
        // The pattern puts two spaces between the date and the 24-hour time.
        mReservationTime.setText(DateUtil.formatDate(item.orderTime, "yyyy-MM-dd  HH:mm"));
        mJoinPeriod.setText(getType(item.productType));
    }

    /**
     * Maps a product type code to a period label. 1 and 4 give "3个月", 5 gives "6个月", and 2 and 6
     * give "12个月". 0, 3, 7 and any other value return an empty string, which blanks the period
     * view. For example, type 4 falls to its case and returns "3个月".
     */
    protected String getType(int type) {
        String res = "";
        switch (type) {
            case 0:
                break;
            case 1:
                res = "3个月";
                break;
            case 2:
                res = "12个月";
                break;
            case 3:
                break;
            case 4:
                res = "3个月";
                break;
            case 5:
                res = "6个月";
                break;
            case 6:
                res = "12个月";
                break;
            case 7:
                break;
            default:
                break;
        }
        return res;
    }

    @Override
    protected void requestHttp() {
        // This progress bar is closed in both the success and the failure callback, so every
        // finished request dismisses it.
        showProgressBarNew(mContext);
        ReqParam reqParam = new ReqParam(AddBookingResultActivity.this);
        reqParam.put("id", id);
        HttpClientUtils.post(AddBookingResultActivity.this, "CT3000/MT3004", reqParam, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgressBar();
                ReservationDetailResponse detailResponse = new ReservationDetailResponse(AddBookingResultActivity.this);
                detailResponse.parse(response);

                // Only msgCode 1 counts as success. Any other code shows msgDesc and leaves the
                // views as the layout set them.
                if (detailResponse.msgCode == 1) {
                    init(detailResponse.item);
                } else {
                    showToast(mContext, detailResponse.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The progress bar is closed before the network error is reported, so it does not
                // stay on screen behind the message.
                closeProgressBar();
                reportNetError(mContext);
            }
        });
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            case R.id.back:
                // Posts message 105 before leaving; the bottom button posts the same message, so
                // both ways of leaving send it.
                ThreadUtil.sendMessage(105);
                backUpByRightOut();
                break;
            case R.id.cancelTv:
                // Only this exit also records the statistics event before posting the message and
                // closing.
                AppStatisticsUtil.onEvent(mContext, "40145");
                ThreadUtil.sendMessage(105);
                backUpByRightOut();
                break;

        }
    }
}

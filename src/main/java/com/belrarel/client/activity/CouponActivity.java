/*
 * Shows the user's red-packet coupon list. requestHttp posts to C3000/M3046 and parses the reply
 * into a CouponListResponse. initData then copies that reply into mData, the header total and the
 * calculator button, and CouponAdapter renders each CouponModel in mData. Message 100039,
 * registered in onCreate through regMsg, drains pending red-packet ids into lists, republishes the
 * emptied RedCircle on RxBus and schedules a reload 500 ms later. mData is the one list shared by
 * initData and the adapter, so it is changed in place and followed by notifyDataSetChanged.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.CouponModel;
import com.belrarel.client.model.DepositItem;
import com.belrarel.client.protocol.CouponListResponse;
import com.belrarel.client.utils.RxBus;
import com.belrarel.client.utils.Util;
import com.belrarel.client.utils.rxjavaBean.RedCircle;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;
import com.gartario.libs.xutil.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity {

    private ListView mListView;
    private TextView mHeaderTotalRed;
    private LinearLayout mHeaderView;
    private CouponAdapter mAdapter;
    /**
     * Cleared and refilled in place rather than replaced, because the adapter reads this field
     * directly on every getCount and getItem call.
     */
    private List<CouponModel> mData;
    private ImageView mRewardCalculator;
    /**
     * Plan list from the latest successful response; null until one arrives, and handed as is to
     * the calculator screen on click.
     */
    private List<DepositItem> planList;
    /**
     * Collects the red-packet ids drained on each 100039 message; ids are appended without any
     * duplicate check.
     */
    List<Long> lists;

    /**
     * Registers the callback in two places: with ThreadUtil for delivery, and as an (id, callback)
     * pair in MyRewardActivity.localCallback.
     */
    @Override
    protected void regMsg(int actionID, Handler.Callback handleMsg) {
        ThreadUtil.addMessageListener(actionID, handleMsg);
        MyRewardActivity.localCallback.add(new Pair<>(actionID, handleMsg));
    }

    private Handler.Callback msgCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100039: //消息

                    // If a RedCircle is stored, its ids are copied into lists, then its own id
                    // list is emptied and stored back before being sent on RxBus, so subscribers
                    // receive it with no ids left. Without a RedCircle the reload still runs.
                    RedCircle redCircle =  AppData.unReadConponsAndRed.get();
                    if(redCircle != null){
                        lists.addAll(redCircle.getRedbagIds());
                        redCircle.getRedbagIds().clear();
                        AppData.unReadConponsAndRed.set(redCircle);
                        RxBus.getInstance().send(redCircle);
                    }

                    refreshHttp();
                    break;
            }
            // Returning false marks the message as not consumed, so the Handler's own
            // handleMessage still runs after this callback.
            return false;
        }
    };

    private void refreshHttp(){
        // Each call posts its own delayed request, so several 100039 messages within 500 ms
        // trigger several requests.
        ThreadUtil.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestHttp();
            }
        },500);
    }

    public static void startToActivity(Activity activity, int showType) {
        Bundle bundle = new Bundle();
        bundle.putInt("showType", showType);
        Util.xStartActivityByLeftIn(activity, CouponActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        // The message listener is registered first; lists, the adapter and mData are then created
        // before bindViews, so mData is non-null by the time the ListView asks the adapter for its
        // count.
        this.regMsg(100039, msgCallback);
        lists = new ArrayList<>();
        mAdapter = new CouponAdapter(mContext);
        mData = new ArrayList<CouponModel>();
        bindViews();
    }

    @Override
    protected void bindViews() {
        mListView = (ListView) findViewById(R.id.listView);
        // Inflated without a parent, so layout params on the header's XML root are not applied.
        mHeaderView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.coupon_header, null);

        mHeaderTotalRed = (TextView) mHeaderView.findViewById(R.id.headerTv);
        mRewardCalculator = (ImageView) findViewById(R.id.reward_calcutor);
        mRewardCalculator.setOnClickListener(this);

        // The header is added before setAdapter, which older ListView releases require. As row 0,
        // it shifts ListView positions one ahead of mData indices.
        mListView.addHeaderView(mHeaderView);
        mListView.setAdapter(mAdapter);
    }

    private void initData(CouponListResponse resp) {
        // The rule URL goes into the shared AppData.redRule holder, and planList is kept for the
        // calculator button.
        planList = resp.planList;
        AppData.redRule.set(resp.ruleUrl);
        mHeaderTotalRed.setText("累计可用红包总金额：" + Util.formatNumb(resp.redBagAmount) + "元");

        mData.clear();
        mData.addAll(resp.lists);

        // Each branch sets both the header text and the no-content view, so a state left by an
        // earlier response never survives a refresh.
        if (mData.isEmpty()) {
            mHeaderTotalRed.setVisibility(View.GONE);
            baseNoContentNoLineVISIBLE();
        } else {
            mHeaderTotalRed.setVisibility(View.VISIBLE);
            baseNoContentGONE();
        }
        mAdapter.notifyDataSetChanged();

        // The button needs both conditions. For example, isShowBuy 1 with redBagAmount 0 still
        // hides it.
        if (resp.isShowBuy == 1 && resp.redBagAmount != 0) {
            mRewardCalculator.setVisibility(View.VISIBLE);
        } else {
            mRewardCalculator.setVisibility(View.GONE);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Every click goes to VdsAgent.onClick first; only reward_calcutor then acts.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.reward_calcutor:
                MyRewardCalcutorActivity.startToActivity(mContext, planList);
                break;
        }
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        // 100041 is sent before the request and 100042 in both success and failure, so every start
        // message gets a matching end.
        ThreadUtil.sendMessage(100041);
        ReqParam param = new ReqParam(mContext);
        HttpClientUtils.post(mContext, "C3000/M3046", param, new
                JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        ThreadUtil.sendMessage(100042);
                        CouponListResponse resp = new CouponListResponse(mContext);
                        resp.parse(response);
                        // Only msgCode 1 counts as success. Any other code, even on an HTTP
                        // success, shows msgDesc as a toast and the no-network view.
                        if (resp.msgCode == 1) {
                            mListView.setVisibility(View.VISIBLE);
                            baseNoNetWorkGONE();
                            initData(resp);
                        } else {
                            showToast(mContext, resp.msgDesc);
                            mListView.setVisibility(View.GONE);
                            baseNoNetWorkNoLineVISIBLE();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ThreadUtil.sendMessage(100042);
                        // On failure mData and the adapter keep their previous rows; only the
                        // list's visibility changes.
                        mListView.setVisibility(View.GONE);
                        baseNoNetWorkNoLineVISIBLE();
                    }
                });
    }

    class CouponAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public CouponAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row id is just the position, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A new row is inflated only when no recycled view is offered; the holder stored as
            // the tag spares repeated findViewById calls.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.coupom_item, null);
                holder.mScopeName = (TextView) convertView.findViewById(R.id.scopeName);
                holder.mAmount = (TextView) convertView.findViewById(R.id.amount);
                holder.mTime = (TextView) convertView.findViewById(R.id.time);
                holder.mDesc = (TextView) convertView.findViewById(R.id.desc);
                holder.mRightIcon = (ImageView) convertView.findViewById(R.id.rightIcon);
                holder.mRootLayout = (RelativeLayout) convertView.findViewById(R.id.rootLayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CouponModel item = (CouponModel) getItem(position);
            if (item != null) {

                holder.mScopeName.setText(item.getScopeName());
                holder.mAmount.setText(item.getRedbagParDesc());
                holder.mDesc.setText(item.getRemark());
                // The corner icon is cleared before the status branches because a recycled row may
                // still carry the label of the item it showed before.
                holder.mRightIcon.setImageResource(0);
                /*
                    循环的时候要考虑复用问题
                 */
                if (item.getRedbagItemStatus() == 2) {
                    //正常
                    holder.mTime.setText(DateUtil.formatDate(item.getRedbagValidityEndDate(), "yyyy.MM.dd") + " 过期");
                    // Status 2 shows the validity end date in orange with no label; statuses 3, 4
                    // and 5 below switch to grey and set a corner label.
                    setTextColorRed(holder.mAmount);
                    setTextColorRed(holder.mTime);
                    holder.mRightIcon.setImageResource(0);
                } else if (item.getRedbagItemStatus() == 3) {
                    //已使用
                    holder.mTime.setText(DateUtil.formatDate(item.getRedbagUseDate(), "yyyy.MM.dd") + " 已使用");
                    setTextColorGrey(holder.mAmount);
                    setTextColorGrey(holder.mTime);
                    // Only status 3 uses the use date; statuses 4 and 5 show the validity end
                    // date.
                    holder.mRightIcon.setImageResource(R.drawable.zh_redpacket_label_stale);
                } else if (item.getRedbagItemStatus() == 4) {
                    //已过期
                    holder.mTime.setText(DateUtil.formatDate(item.getRedbagValidityEndDate(), "yyyy.MM.dd") + " 已过期");
                    setTextColorGrey(holder.mAmount);
                    setTextColorGrey(holder.mTime);
                    holder.mRightIcon.setImageResource(R.drawable.zh_redpacket_label_end);

                } else if (item.getRedbagItemStatus() == 5) {
                    //已冻结
                    holder.mTime.setText(DateUtil.formatDate(item.getRedbagValidityEndDate(), "yyyy.MM.dd") + " 过期");
                    setTextColorGrey(holder.mAmount);
                    setTextColorGrey(holder.mTime);
                    holder.mRightIcon.setImageResource(R.drawable.zh_redpacket_label_frozen);
                }

                // The background depends only on type and not on status: type 1 gets one drawable,
                // and any other value gets the other.
                setBackground(item.getType(), holder.mRootLayout);
            }
            return convertView;
        }

        private void setBackground(int type, View view) {
            if (type == 1) {
                view.setBackgroundResource(R.drawable.zh_redpacket_zhongyao);
            } else {
                view.setBackgroundResource(R.drawable.zh_redpacket_qita);
            }
        }

        private void setTextColorRed(TextView view) {
            // getResources here resolves against the enclosing activity, not the adapter.
            view.setTextColor(getResources().getColor(R.color.c_3_orange));
        }

        private void setTextColorGrey(TextView view) {
            view.setTextColor(getResources().getColor(R.color.c_2_darkGrey));
        }

        private class ViewHolder {
            TextView mScopeName, mAmount, mTime, mDesc;
            RelativeLayout mRootLayout;
            ImageView mRightIcon;

        }
    }
}

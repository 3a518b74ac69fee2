/*
 * Lists the user's interest-raising tickets and is shown as page 1 inside MyRewardActivity. It
 * loads nothing in onCreate; the list is fetched when message 100040 arrives, which the host sends
 * whenever this tab is shown. A refresh clears the unread interest ids held in AppData and sends
 * that state on the RxBus. After 500 ms it posts a request bracketed by messages 100043 and
 * 100044, which the host turns into a progress bar. A successful reply stores the rule URL for the
 * host's rules button, keeps the title and share fields for the rule page, and refills mData,
 * switching between a list footer and a page-bottom link to expired tickets.
 */
package com.belrarel.client.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.adapter.MyRewardAddInterestAdapter;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.InterestBeanAll;
import com.belrarel.client.model.InterestList;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.InterestResponse;
import com.belrarel.client.utils.RxBus;
import com.belrarel.client.utils.rxjavaBean.RedCircle;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我的加息券
 */
public class MyRewardAddInterestActivity extends BaseActivity {

    // 存储加息券活动的列表
    private List<InterestList> mData;

    // 加息券列表展示
    private MyRewardAddInterestAdapter adapter;

    /**
     * Page-bottom entry to expired tickets; shown when fewer than three tickets are listed, when
     * the list is empty, and after a failed request.
     */
    private RelativeLayout mBottomLayout;
    /**
     * 过期加息券view
     */
    private RelativeLayout mFooterView;

    /**
     * 加息券规则说明
     */
    private String addInterestMsg;
    /**
     * Set from the last successful reply; until then it is null and startToAddInterestRule ignores
     * clicks.
     */
    private String addInterestUrl;
    private String shareIcon;
    private String shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_plus_coupons);
        // 100040 is the message MyRewardActivity sends when the interest tab is shown, so data
        // loads only after that.
        regMsg(100040, msgCallback);
        bindViews();
    }

    private Handler.Callback msgCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100040:
                    // The stored unread state is cast to RedCircle; a null value is allowed and
                    // skips the unread reset.
                    onRefreshAction((RedCircle) AppData.unReadConponsAndRed.get());
                    break;
            }
            return false;
        }
    };

    protected void onRefreshAction(RedCircle redCircle) {
        if (null != redCircle) {
            // Clears the interest ids, stores the object back in AppData and passes the cleared
            // state to RxBus subscribers.
            redCircle.getInterestIds().clear();
            AppData.unReadConponsAndRed.set(redCircle);
            RxBus.getInstance().send(redCircle);
        }
        // The request runs on the UI handler 500 ms later, not at once.
        ThreadUtil.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestHttp();
            }
        }, 500);
    }

    @Override
    protected void bindViews() {
        mData = new ArrayList<InterestList>();
        findViewById(R.id.myPlusCouponsActivity_enjoy_img).setOnClickListener(this);
        mBottomLayout = (RelativeLayout) findViewById(R.id.show_guoqi_layout_buttom);
        mBottomLayout.setOnClickListener(this);

        ListView mListView = (ListView) findViewById(R.id.listView);
        // The footer is part of the ListView, so it appears after the last row; both it and
        // mBottomLayout open the expired-ticket list.
        View footView = LayoutInflater.from(this).inflate(R.layout.footerview_my_plus, null);
        mFooterView = (RelativeLayout) footView.findViewById(R.id.show_guoqi_layout);
        mFooterView.setOnClickListener(this);
        mListView.addFooterView(footView);
        // mData is the list the adapter shows; it is refilled in place and never replaced, so
        // notifyDataSetChanged sees the changes.
        adapter = new MyRewardAddInterestAdapter(this, mData, 2);
        mListView.setAdapter(adapter);

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.myPlusCouponsActivity_enjoy_img:
                startToAddInterestRule(addInterestUrl);
                break;
            case R.id.show_guoqi_layout_buttom:
            case R.id.show_guoqi_layout:
                MyRewardAddInterestExpiredActivity.startToActivity(this);
                break;
        }
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        // Makes MyRewardActivity show its progress bar; 100044 on both success and failure closes
        // it.
        ThreadUtil.sendMessage(100043);
        ReqParam param = new ReqParam(mContext);
        // The status value -1 is sent as given.
        param.put("status", -1);
        HttpClientUtils.post(mContext, "C3000/M3009",
                param, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        InterestResponse mReponse = new InterestResponse(mContext);
                        mReponse.parse(response);
                        // Closes the progress bar before the reply is handled, so it closes even
                        // when the reply code is not 1.
                        ThreadUtil.sendMessage(100044);
                        onResponseSuccessCallBack(mReponse);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ThreadUtil.sendMessage(100044);
                        /*显示无网络无内容页*/
                        baseNoNetWorkNoLineVISIBLE();
                        mBottomLayout.setVisibility(View.VISIBLE);
                    }
                });
    }

    protected void onResponseSuccessCallBack(InterestResponse mReponse) {
        // Only msgCode 1 updates the list; any other code shows the reply's message and keeps the
        // current list.
        if (mReponse.getMsgCode() == 1) {
            initData(mReponse.getInterestBeanAll());
        } else {
            showToast(mReponse.getMsgDesc());
        }
    }

    protected void initData(InterestBeanAll mBean) {
        /*加息券规则*/
        AppData.hikeTicketRules.set(mBean.getRuleUrl());
        // The reply's red bag message and URL give the rule page's title and address.
        addInterestMsg = mBean.getRedBagMsg();
        addInterestUrl = mBean.getRedBagUrl();
        shareIcon = mBean.getShareIcon();
        shareContent = mBean.getShareContent();
        setViewByResponseData(mBean.getList(), mData, adapter, mFooterView, mBottomLayout);
    }

    /**
     * 使用response数据填充view内容
     *
     * @param list         response list数据
     * @param mData        显示的列表集合
     * @param adapter      列表数据适配器
     * @param mFooterView  过期加息券view
     * @param mBottomLayout 没有数据时底部展示view
     */
    protected void setViewByResponseData(List<InterestList> list, List<InterestList> mData, MyRewardAddInterestAdapter adapter, RelativeLayout mFooterView, RelativeLayout mBottomLayout) {
        // A null or empty list empties mData and the adapter. It shows the page-bottom
        // expired entry instead of the footer.
        if (list == null || list.isEmpty()) {
            mData.clear();
            adapter.notifyDataSetChanged();
            baseNoContentNoLineVISIBLE();
            mFooterView.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.VISIBLE);
        } else {
            baseNoContentGONE();
            mData.clear();
            mData.addAll(list);
            // Visibility is set from the new size before the adapter is told to redraw.
            setExpireButtonStatus(mData.size(), mFooterView, mBottomLayout);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 如果加息卷个数不少于三个，则显示列表底部的过期入口；否则显示页面底部的过期入口，两者互斥
     *
     * @param size          加息券数量
     * @param mFooterView   列表底部，显示查看过期加息券入口
     * @param mBottomLayout 页面底部，显示查看过期加息券入口
     */
    protected void setExpireButtonStatus(int size, RelativeLayout mFooterView, RelativeLayout mBottomLayout) {
        // For example, 2 tickets show mBottomLayout and hide the footer; 3 or more do the reverse.
        if (size >= 3) {
            mBottomLayout.setVisibility(View.GONE);
            mFooterView.setVisibility(View.VISIBLE);
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
            mFooterView.setVisibility(View.GONE);
        }
    }

    protected void startToAddInterestRule(String addInterestUrl) {
        // With no URL yet, as before the first successful reply, the click does nothing; page type
        // 500 and the share fields go with the rule page.
        if (!TextUtils.isEmpty(addInterestUrl)) {
            BelrarelPublicModel bean = new BelrarelPublicModel();
            bean.setDetailUrl(addInterestUrl);
            bean.setH5PageType(500);
            bean.setColumnTitle(addInterestMsg);
            bean.setTitle(addInterestMsg);
            bean.setShareContent(shareContent);
            bean.setShareIcon(shareIcon);
            H5TransitionActivity.startToActivity(this, bean);
        }
    }

    @Override
    protected void regMsg(int msg, Handler.Callback callback) {
        ThreadUtil.addMessageListener(msg, callback);
        // Listeners go into MyRewardActivity's static list, so the host's onDestroy removes them.
        MyRewardActivity.localCallback.add(new Pair<Integer, Handler.Callback>(msg, callback));
    }

}

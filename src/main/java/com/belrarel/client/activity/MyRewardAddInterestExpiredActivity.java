/*
 * Loads a list of InterestList entries by posting status 1 to the C3000/M3009 endpoint and shows
 * them in a swipe-to-refresh ListView. onCreate binds the views and then sends the first request,
 * and each pull-to-refresh sends the same request again. A successful response with msgCode 1
 * clears the shared list, refills it through onResponseSuccessCallBack and showViewByResponse, and
 * stores ruleUrl. A network failure or any other msgCode shows the no-network state instead. The
 * rules button opens ruleUrl in H5TransitionActivity, or does nothing while ruleUrl is empty.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.belrarel.client.R;
import com.belrarel.client.adapter.MyRewardAddInterestAdapter;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.InterestBeanAll;
import com.belrarel.client.model.InterestList;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.InterestResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyRewardAddInterestExpiredActivity extends BaseActivity{
    
    /**
     * The adapter is built around this same list instance, which is cleared and refilled in place,
     * so replacing the reference would leave the adapter showing a stale list.
     */
    private List<InterestList> lists;
    private BaseAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Stays null until the first successful response, so tapping the rules button before then does
     * nothing.
     */
    protected String ruleUrl;
    
    public static void startToActivity(Activity ac) {
    	Util.xStartActivity(ac, MyRewardAddInterestExpiredActivity.class);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myreward_expired);
        bindViews();
        // Must follow bindViews, because the request uses mSwipeRefreshLayout and lists, which
        // bindViews sets up.
        requestHttp();
    }
    
    @Override
    protected void bindViews() {
        lists = new ArrayList<InterestList>();
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.expired_rules).setOnClickListener(this);
        ListView mListView = (ListView) findViewById(R.id.listView);
        
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestHttp();
            }
        });
        // The adapter holds the activity's lists object, so it only needs notifyDataSetChanged
        // after each refill.
        mAdapter = new MyRewardAddInterestAdapter(this, lists, 1);
        mListView.setAdapter(mAdapter);
    }
    
    @Override
    protected void requestHttp() {
        super.requestHttp();

        // The spinner is turned on here and turned off again in both callbacks, so it cannot stay
        // spinning after a response or a failure.
        setSwipeRefreshStatus(mSwipeRefreshLayout,true);
        ReqParam params = new ReqParam(mContext);
        params.put("status", 1);
        HttpClientUtils.post(mContext, "C3000/M3009", params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject errorResponse) {
                super.onSuccess(statusCode, headers, errorResponse);
                setSwipeRefreshStatus(mSwipeRefreshLayout,false);
                InterestResponse mResponse = new InterestResponse(mContext);
                // Despite its name, errorResponse is the success body here and is parsed as an
                // InterestResponse.
                mResponse.parse(errorResponse);
                onResponseSuccessCallBack(mResponse, lists);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, error, errorResponse);
                setSwipeRefreshStatus(mSwipeRefreshLayout,false);
                baseNoNetWorkNoLineVISIBLE();
            }
        });
    }
    
    protected void onResponseSuccessCallBack(InterestResponse mResponse, List<InterestList> lists2) {
        if (mResponse.getMsgCode() == 1) {
            // The list is cleared only on msgCode 1, so a failed refresh leaves the previous
            // entries on screen under the no-network state.
            lists2.clear();
            InterestBeanAll mInterestBeanAll = mResponse.getInterestBeanAll();
            // ruleUrl is updated even when the returned list is empty.
            ruleUrl = mInterestBeanAll.getRuleUrl();
            showViewByResponse(mInterestBeanAll, lists2, mAdapter);
        }else{
            baseNoNetWorkNoLineVISIBLE();
        }
    }
    
    protected void showViewByResponse(InterestBeanAll mInterestBeanAll, List<InterestList> lists2, BaseAdapter mAdapter) {
        // A null list and an empty list both show the no-content state. The adapter is
        // notified in both branches.
        if (mInterestBeanAll.getList() == null || mInterestBeanAll.getList().isEmpty()) {
            baseNoContentNoLineVISIBLE();
            mAdapter.notifyDataSetChanged();
        } else {
            baseNoContentGONE();
            // Appending is safe because the caller has just cleared the list, so repeated
            // refreshes do not pile up duplicates.
            lists2.addAll(mInterestBeanAll.getList());
            mAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Posts the change to the layout's message queue, so it runs on the UI thread even when called
     * from a network callback; a null layout is ignored.
     */
    protected void setSwipeRefreshStatus(final SwipeRefreshLayout mSwipeRefreshLayout, final boolean isRefresh) {
        if(mSwipeRefreshLayout != null){
            mSwipeRefreshLayout.post(new Runnable(){
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(isRefresh);
                }
            });
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
                backUpByRightOut();
            break;
        case R.id.expired_rules:
            startAddInterestRule(ruleUrl);
            break;
        default:
            break;
        }
    }

    protected void startAddInterestRule(String ruleUrl2) {
        // A null or empty URL, for example before any response has arrived, leaves the screen
        // unchanged.
        if(TextUtils.isEmpty(ruleUrl2)){
            return;
        }
        BelrarelPublicModel bean = new BelrarelPublicModel();
        bean.setDetailUrl(ruleUrl2);
        bean.setH5PageType(910);
        bean.setColumnTitle("加息券规则");
        bean.setTitle("加息券规则");
        H5TransitionActivity.startToActivity(this,bean);
    }
}

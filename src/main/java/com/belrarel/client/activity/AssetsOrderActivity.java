/*
 * Lists reservation orders for one of three status tabs (1, 2, 3), showing cached rows first and
 * then replacing them with rows from the server. Each onResume and each tab switch calls initData,
 * which loads the cached rows for currentPosition and calls requestHttp 400 ms later;
 * pull-to-refresh calls requestHttp directly. requestHttp tags every request with requestSeq and
 * the tab it was sent for, so late answers are dropped. The adapter reads the shared lists field
 * and currentPosition each time it draws to pick labels, dates and status text. The new-booking
 * button first fetches user info, then opens booking or certification depending on ID
 * verification.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.AssetsOrderManager;
import com.belrarel.client.manager.UserInfoManager;
import com.belrarel.client.model.AssetsOrder;
import com.belrarel.client.model.UserInfo;
import com.belrarel.client.protocol.ReservationListResponse;
import com.belrarel.client.protocol.UserInfoResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;
import com.gartario.libs.xutil.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Description 所有预约列表
 */
public class AssetsOrderActivity extends BaseActivity {
    /**
     * Both response paths call onRefreshComplete, so the pull spinner stops whether the request
     * succeeds or fails.
     */
    private PullToRefreshListView listView;

    private OrderAdapter adapter;
    /**
     * Created in bindViews, which must run before initData clears it; the adapter reads this same
     * list for count, items and rows.
     */
    private List<AssetsOrder> lists;
    // 1.预约中 2.已加入 3.已取消
    private int currentPosition = 1;
    // Incremented for each list request, so only the newest response is applied.
    private int requestSeq;

    /**
     * getList supplies cached rows for a status when a tab loads, and saveList stores fresh rows
     * that are not empty.
     */
    private AssetsOrderManager manager;
    private UserInfoManager infoManager;

    private TextView oneText;
    private TextView twoText;
    private TextView threeText;

    /**
     * The selected tab's underline is set INVISIBLE and the other two VISIBLE.
     */
    private View oneLine;
    private View twoLine;
    private View threeLine;

    public static void startToActivity(Activity activity) {
        Util.xStartActivityByLeftIn(activity, AssetsOrderActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_order);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        // Both managers exist before bindViews and before onResume, so initData and checkUserInfo
        // can use them at once.
        manager = new AssetsOrderManager(this);
        infoManager = new UserInfoManager(this);

        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate, so lists and adapter already exist; it also reloads the
        // tab when the user returns from a detail or booking screen.
        initData();
    }

    private void initData() {
        // Cached rows are shown at once, so the list is not blank while the request waits.
        lists.clear();
        lists.addAll(manager.getList(currentPosition));
        adapter.notifyDataSetChanged();

        // The request reads currentPosition when it runs, not when posted. For example, tapping
        // tab 2 and then tab 3 within 400 ms posts two runnables that both send status 3 with seq
        // 1 and 2, and only seq 2 is applied.
        ThreadUtil.getUIHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestHttp();
            }
        }, 400);
    }

    @Override
    protected void requestHttp() {
        showProgressBarNew(mContext);
        ReqParam param = new ReqParam(this);
        // The status sent is the tab number, 1 to 3.
        param.put("status", currentPosition);
        // Example: requests go out with seq 1 and then seq 2; if seq 1 answers last, requestSeq is
        // already 2 and that answer is dropped.
        final int seq = ++requestSeq;
        final int reqPosition = currentPosition;

        HttpClientUtils.post(this, "CT3000/MT3003", param,
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        closeProgressBar();
                        listView.onRefreshComplete();

                        // The no-network view is hidden on every success, before the response is
                        // parsed or checked.
                        baseNoNetWorkGONE();
                        ReservationListResponse res = new ReservationListResponse(
                                AssetsOrderActivity.this);
                        res.parse(response);
                        // A response to an older request, or for another tab, is ignored.
                        // Otherwise, on success the local list is replaced. A non-empty result is
                        // also saved to the cache. An empty result shows the no-content view and
                        // leaves the cache as it was. Any msgCode other than 1 keeps the current
                        // rows and shows msgDesc.
                        if (seq != requestSeq || reqPosition != currentPosition) {
                            return;
                        }
                        if (res.msgCode == 1) {
                            lists.clear();
                            lists.addAll(res.list);
                            if (lists.isEmpty()) {
                                baseNoContentNoLineVISIBLE();
                            } else {
                                manager.saveList(lists);
                                baseNoContentGONE();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast(res.msgDesc);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        // This path has no seq or tab check, so a failure from an older request
                        // also stops the refresh and updates the views.
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        closeProgressBar();
                        listView.onRefreshComplete();
                        // With no rows at all, not even cached ones, the full-page no-network view
                        // is shown; otherwise the rows stay and only the error is reported.
                        if (lists.isEmpty()) {
                            baseNoNetWorkNoLineVISIBLE();
                        } else {
                            reportNetError();
                        }
                    }
                });
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.assets_order_back).setOnClickListener(this);
        findViewById(R.id.assets_order_new).setOnClickListener(this);

        listView = (PullToRefreshListView) findViewById(R.id.assets_order_listview);

        lists = new ArrayList<AssetsOrder>();

        initHeaderView();

        adapter = new OrderAdapter(this);
        listView.setAdapter(adapter);
        // Pull-to-refresh skips the cache reload and the 400 ms delay and sends the request at
        // once.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestHttp();
            }
        });
    }

    /**
     * The three header texts are set here, in the order that matches status values 1, 2 and 3.
     */
    private void initHeaderView() {
        findViewById(R.id.status_one_layout).setOnClickListener(this);
        findViewById(R.id.status_two_layout).setOnClickListener(this);
        findViewById(R.id.status_three_layout).setOnClickListener(this);

        oneText = (TextView) findViewById(R.id.status_one_text);
        oneText.setText("预约中");
        twoText = (TextView) findViewById(R.id.status_two_text);
        twoText.setText("已加入");
        threeText = (TextView) findViewById(R.id.status_three_text);
        threeText.setText("已取消");
        oneLine = findViewById(R.id.status_one_line);
        twoLine = findViewById(R.id.status_two_line);
        threeLine = findViewById(R.id.status_three_line);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.assets_order_back:
                backUpByRightOut();
                break;
            case R.id.assets_order_new:
                checkUserInfo();
                break;
            case R.id.status_one_layout:
                // A tap on the tab already shown does nothing. Otherwise it colours this text
                // orange and the others black, hides this underline and shows the others, and sets
                // currentPosition before initData so the cache and the request both use the new
                // tab.
                if (currentPosition != 1) {
                    oneText.setTextColor(getResources().getColor(
                            R.color.c_3_orange));
                    twoText.setTextColor(getResources().getColor(
                            R.color.c_1_black));
                    threeText.setTextColor(getResources().getColor(
                            R.color.c_1_black));
                    oneLine.setVisibility(View.INVISIBLE);
                    twoLine.setVisibility(View.VISIBLE);
                    threeLine.setVisibility(View.VISIBLE);

                    currentPosition = 1;
                    initData();
                }
                break;
            case R.id.status_two_layout:
                // Same steps as tab 1, for status 2.
                if (currentPosition != 2) {
                    oneText.setTextColor(getResources().getColor(
                            R.color.c_1_black));
                    twoText.setTextColor(getResources().getColor(
                            R.color.c_3_orange));
                    threeText.setTextColor(getResources().getColor(
                            R.color.c_1_black));
                    oneLine.setVisibility(View.VISIBLE);
                    twoLine.setVisibility(View.INVISIBLE);
                    threeLine.setVisibility(View.VISIBLE);

                    currentPosition = 2;
                    initData();
                }
                break;
            case R.id.status_three_layout:
                // Same steps as tab 1, for status 3.
                if (currentPosition != 3) {
                    oneText.setTextColor(getResources().getColor(
                            R.color.c_1_black));
                    twoText.setTextColor(getResources().getColor(
                            R.color.c_1_black));
                    threeText.setTextColor(getResources().getColor(
                            R.color.c_3_orange));
                    oneLine.setVisibility(View.VISIBLE);
                    twoLine.setVisibility(View.VISIBLE);
                    threeLine.setVisibility(View.INVISIBLE);

                    currentPosition = 3;
                    initData();
                }
                break;
        }
    }

    /**
     * Fetches the user's info from the server before deciding which screen a new booking starts
     * from.
     */
    private void checkUserInfo() {

        showProgressBarNew(this);
        final ReqParam req = new ReqParam(this);

        HttpClientUtils.post("C3000/M3003", req, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgressBar();
                UserInfoResponse res = new UserInfoResponse(AssetsOrderActivity.this);
                res.parse(response);
                // Any msgCode other than 1 only closes the progress bar, with no message shown and
                // no screen opened.
                if (res.msgCode == 1) {
                    // The cached user for the current id is loaded, or a new one made if there is
                    // none; only its idVerified flag is changed before it is saved back.
                    UserInfo u = infoManager.getUserItem(AppData.getUserId());
                    if (u == null) {
                        u = new UserInfo();
                    }
                    u.setIdVerified(res.userInfo.getIdVerified());
                    infoManager.saveUser(u);

                    // Booking opens only when idVerified is 1 and an ID number is present;
                    // idVerified 1 with an empty idNo still goes to certification.
                    if (res.userInfo.getIdVerified() == 1
                            && !TextUtils.isEmpty(res.userInfo.getIdNo())) {
                        AddBookingActivity.startToActivity(
                                AssetsOrderActivity.this, 12);
                    } else {
                        AssetsCertificationActivity.startToActivity(
                                AssetsOrderActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgressBar();
                reportNetError();
            }
        });
    }

    /**
     * The adapter holds no data of its own and reads the outer lists and currentPosition on every
     * call.
     */
    class OrderAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public OrderAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id; the order's own id is read in the click listener
            // instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated only when none is recycled, and its child views are
            // looked up once and kept in the holder tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.assets_order_item, null);
                holder.mTextView = (TextView) convertView.findViewById(R.id.assets_order_item_status_text);
                holder.mDate = (TextView) convertView.findViewById(R.id.assets_order_item_date);
                holder.mType = (TextView) convertView.findViewById(R.id.assets_order_item_issue);
                holder.mPeriod = (TextView) convertView.findViewById(R.id.assets_order_item_period_value);
                holder.mMoney = (TextView) convertView.findViewById(R.id.assets_order_item_order_value);
                holder.mStatus = (TextView) convertView.findViewById(R.id.assets_order_item_status_value);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The label reads currentPosition while drawing, so notifyDataSetChanged after a tab
            // switch relabels every row.
            holder.mTextView.setText(currentPosition == 1 ? "预约排名" : "预约状态");
            final AssetsOrder item = (AssetsOrder) getItem(position);
            if (item != null) {
                int type = item.getProductType();
                String title = "整存宝";

                // Product types 1 and 2 get the plain title, while any other type, 0 included,
                // gets the "+" title; the starting value is always overwritten.
                if (type == 1 || type == 2) {
                    title = "整存宝";
                } else {
                    title = "整存宝+";
                }

                // The issue is appended only on tab 2, and on tabs 1 and 3 the title is shown
                // alone even when an issue exists.
                if (item.getIssue() != null) {
                    holder.mType.setText(title + (currentPosition == 2 ? item.getIssue() : ""));
                } else {
                    holder.mType.setText(title);
                }

                // The date comes from the order time on tab 1, the invest time on tab 2, and the
                // cancel time on any other value.
                long date;
                if (currentPosition == 1) {
                    date = item.getOrderTime();
                } else if (currentPosition == 2) {
                    date = item.getInvestTime();
                } else {
                    date = item.getCancelTime();
                }

                // A time of 0 is shown as blank text; the format call below repeats the same tab
                // choice to get the value it formats.
                if (date == 0) {
                    holder.mDate.setText("");
                } else {
                    holder.mDate.setText(DateUtil
                            .formatChinaDate(currentPosition == 1 ? item
                                            .getOrderTime() : (currentPosition == 2 ? item.getInvestTime() : item.getCancelTime()))
                    );
                }

                holder.mMoney.setText(Util.formatNumb(item.getAmount()));
                // The month count gets a months suffix, so 6 is shown as "6个月".
                holder.mPeriod.setText(item.getMonth() + "个月");

                // Tab 1 shows the rank, for example rank 3 as "第3名"; tabs 2 and 3 show fixed
                // status text.
                holder.mStatus.setText(currentPosition == 1 ? ("第" + item.getRank() + "名") : (currentPosition == 2 ? "已加入" : "已取消"));
            } else {
                // A null item gets placeholder texts, with the amount formatted from 0.
                holder.mDate.setText("");
                holder.mMoney.setText(Util.formatNumb(0d));
                holder.mPeriod.setText("?个月");
                holder.mStatus.setText("第?名");
            }

            // The listener is set again on each bind so it holds this row's item, and it reads
            // currentPosition when tapped.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Tapping a row whose item is null does nothing.
                    if (item != null) {

                        AssetsOrderDetailActivity.startToActivity(
                                AssetsOrderActivity.this, currentPosition,
                                item.getId());
                    }
                }
            });

            return convertView;
        }

        /**
         * Holds the six text views of one row so recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView mTextView;
            TextView mDate;
            TextView mType;
            TextView mPeriod;
            TextView mStatus;
            TextView mMoney;
        }
    }
}

/*
 * Shows the user's withdrawal records as an expandable list in which each record is a group row
 * and its single child row draws a three-step progress tracker. Records are loaded from
 * "C3000/M3040" on every resume, on pull-to-refresh and when an idle scroll reaches the bottom.
 * Each load asks again from index 0 with a page size that grows by 20 per page, and the answer
 * replaces groupData and childData wholesale. The inherited mRefresh flag lets only one list
 * request run at a time. Rows in status 1 offer a cancel dialog that posts to "C3000/M3008",
 * patches the record in place and makes the back action return result 1003.
 */
package com.belrarel.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.WithRecordBean;
import com.belrarel.client.protocol.BaseResponse;
import com.belrarel.client.protocol.WithDrawableRecordResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.ListViewPullState;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.AsyncHttpResponseHandler;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;
import com.gartario.libs.xutil.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class AssetsWithdrawProgressActivity extends BaseActivity{
    /**
     * Map keys under which setAdapterDate stores each record, for the group list and the child
     * list.
     */
    private static final String GROUP_TEXT = "group_text";
    private static final String CHILD_TEXT = "child_text";
    MyExpandableListAdapter myExpandableListAdapter;
    LayoutInflater flater;
    /**
     * One single-entry map per record, in server order; the adapter reads group rows from here. It
     * is set to null in onDestroy, so readers check for null first.
     */
    List<Map<String, WithRecordBean>> groupData = new ArrayList<Map<String, WithRecordBean>>();
    /**
     * Parallel to groupData: index i holds a one-element list that wraps the same WithRecordBean
     * object as groupData index i.
     */
    List<List<Map<String, WithRecordBean>>> childData = new ArrayList<List<Map<String, WithRecordBean>>>();
    PullToRefreshExpandableListView myExpandableListView;
    /**
     * Set after each successful load by comparing the returned count with the server total. The
     * scroll listener reads it before asking for another page.
     */
    private boolean mIsMore;// 是否有更多数据

    /**
     * Set to PUSH only by the scroll listener. requestHttp reads it and clears it, so the "page
     * was raised" mark applies to exactly one request.
     */
    ListViewPullState mPullState;
    /**
     * Becomes true after the first successful cancellation, and back() then returns result 1003 to
     * the caller.
     */
    private boolean isReqeustCancle = false;
    /**
     * Colours resolved once in bindViews and reused by setImageState for the lines and text of the
     * steps.
     */
    private int RedColor;
    private int GreyColor;
    private int TvGreyColor;

    RelativeLayout footerLayout;// 加载更多
    private AnimationDrawable drawable;
    private ImageView mFooterIcon;
    private TextView mFooterText;

    /**
     * Not assigned or read anywhere in this class; the request code passed by startToActivity goes
     * straight to Util.xStartActivityForResult.
     */
    int type;
    /**
     * Starts this screen for a result, passing the caller's type as the request code.
     */
    public static void startToActivity(Activity context, int type) {
        Util.xStartActivityForResult(context, AssetsWithdrawProgressActivity.class, null, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.assets_withdraw_progerss);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate, with the current mPage.
        // A return from another screen therefore refetches everything loaded so far.
        requestHttp();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lists are cleared and nulled here. getGroupCount and the success callback check for
        // null, so a response that arrives after destruction does not repopulate them.
        if(groupData != null) {
            groupData.clear();
            groupData = null;
        }
        if(childData != null) {
            childData.clear();
            childData = null;
        }
    }
    @Override
    public void bindViews() {
        // The back button is routed through onClick, which uses back() so that a completed
        // cancellation can still be reported.
        findViewById(R.id.assets_take_money_progress_back).setOnClickListener(this);

        // Footer shows the loading animation and the "load more" or "no more" text.
        // initFooterLayout must run before any showFooter call, because that call uses the icon
        // and its drawable.
        View footer = getLayoutInflater().inflate(R.layout.footer_layout, null);
        footerLayout = (RelativeLayout) footer.findViewById(R.id.footer_layout);
        flater = this.getLayoutInflater();
        initFooterLayout(footerLayout);
        RedColor = getResources().getColor(R.color.v4_fontColor_6);
        GreyColor = getResources().getColor(R.color.v4_frameColor_3);
        TvGreyColor = getResources().getColor(R.color.v4_fontColor_3);
        myExpandableListView = (PullToRefreshExpandableListView) this.findViewById(R.id.assets_take_money_progress_listview);
        // The footer is added to the inner ExpandableListView and sits after all groups and
        // children.
        myExpandableListView.getRefreshableView().addFooterView(footer);

        myExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only acts when scrolling stops, so one fling triggers at most one page request.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 当不滚动时
                    // 判断滚动到底部
                    int pos = view.getLastVisiblePosition();
                    // The bottom counts as reached when the last visible flat position is at least
                    // the number of groups. For example, with 20 collapsed groups, position 20 or
                    // higher qualifies. mIsMore and !mRefresh stop a request when nothing is left
                    // or one is already running.
                    if (mIsMore && !mRefresh && (pos >= groupData.size())) {
                        mPullState = ListViewPullState.PUSH;
                        mFooterText.setText(R.string.footer_loading);
                        showFooter(true);
                        // The page number is raised before the request. If the request fails,
                        // onFailure lowers it again because mPullState marked this request as a
                        // push.
                        mPage = mPage + 1;
                        requestHttp();// 请求网络
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        myExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pull-to-refresh goes back to page 0, which shrinks the requested size back to 20
                // records.
                mPage = 0;
                requestHttp();
            }
        });

        myExpandableListAdapter = new MyExpandableListAdapter();
        myExpandableListView.getRefreshableView().setAdapter(myExpandableListAdapter);
        myExpandableListView.getRefreshableView().setGroupIndicator(null);
        myExpandableListView.getRefreshableView().setDivider(null);
        // Keeps at most one group open: expanding a group collapses every other group.
        myExpandableListView.getRefreshableView().setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                AppStatisticsUtil.onEvent(mContext,"30132");
                for (int i = 0; i < myExpandableListAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        myExpandableListView.getRefreshableView().collapseGroup(i);
                    }
                }
            }
        });
        myExpandableListView.getRefreshableView().setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                AppStatisticsUtil.onEvent(mContext,"30133");
            }
        });
    }

    @Override
    public void requestHttp() {
        // mRefresh works as an in-flight guard. A call made while a request is pending is dropped,
        // not queued.
        if(!mRefresh) {
            mRefresh = true;
            showProgressBarNew(mContext);
            // Captured before mPullState is reset, so the failure callback knows whether this
            // request raised mPage and has to undo it.
            final boolean pageRaised = mPullState == ListViewPullState.PUSH;
            mPullState = null;
            ReqParam req = new ReqParam(this);
            // pageIndex stays 0 and pageSize covers all pages so far. For example, mPage 2 asks
            // for 60 records. This is why the success path clears and rebuilds the lists instead
            // of appending.
            req.put("pageIndex", 0);
            req.put("pageSize", (mPage + 1) * 20);

            AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                    super.onSuccess(statusCode, headers, json);
                    mRefresh = false;
                    closeProgressBar();
                    myExpandableListView.onRefreshComplete();
                    showFooter(false);
                    mFooterText.setText(R.string.footer_default);
                    WithDrawableRecordResponse res = new WithDrawableRecordResponse(AssetsWithdrawProgressActivity.this);
                    res.parse(json);
                    if (res.msgCode == 1) {
                        if (res.lists.size() != 0) {
                            myExpandableListView.setVisibility(View.VISIBLE);
                            // The activity was destroyed while the request was in flight, so there
                            // is nothing to fill.
                            if (groupData == null) {
                                return;
                            }
                            groupData.clear();
                            childData.clear();
                            // groupData and childData were cleared just above, so the full server
                            // list becomes the new content.
                            setAdapterDate(res.lists);

                        } else {
                            // An empty list hides the list view and shows the base "no content"
                            // view. The check below then still runs against res.total.
                            myExpandableListView.setVisibility(View.GONE);
                            baseNoContentVISIBLE();
                        }
                        // All records have arrived once the returned count reaches the total. For
                        // example, total 45 with pageSize 60 returns 45 rows, so mIsMore becomes
                        // false and the footer says there is no more. With 40 of 45 returned,
                        // mIsMore stays true.
                        if (res.lists != null && res.lists.size() >= res.total) {
                            mIsMore = false;
                            mFooterText.setText(R.string.footer_no_more);
                        } else {
                            mIsMore = true;
                        }
                    } else {
                        // A non-1 msgCode keeps the current rows and only shows the server's
                        // message.
                        showToast(mContext, res.msgDesc);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    mRefresh = false;
                    closeProgressBar();
                    myExpandableListView.onRefreshComplete();
                    // Rolls back the page raised by the scroll listener so that the next scroll at
                    // the bottom asks for the same page again. The mPage > 0 check keeps it from
                    // going negative.
                    if(pageRaised && mPage > 0) {
                        mPage--;
                    }
                    // On any network failure the list is hidden and the base "no network" view is
                    // shown, even if rows were already loaded.
                    myExpandableListView.setVisibility(View.GONE);
                    mFooterIcon.setVisibility(View.GONE);
                    mFooterText.setText(R.string.footer_default);
                    baseNoNetWorkVISIBLE();
                }
            };
            HttpClientUtils.post(this, "C3000/M3040", req, responseHandler);
        }
    }

    /**
     * Builds one group entry and one child entry per record, and assigns each record a year-month
     * heading. Only the first record of each consecutive run of the same month keeps its heading;
     * the others get "". getGroupView shows the heading only when it is non-empty.
     */
    public void setAdapterDate(List<WithRecordBean> lists) {
        int size = lists.size();
        /****处理时间显示*****/
        String firstStr = "";
        int firstPos = 0;
        // isAgain is true while the previous record was blanked as a repeat. firstStr then keeps
        // the current run's month instead of being reread from the previous record, whose heading
        // is already "".
        boolean isAgain = false;
        for(int i = 0; i < size; i++) {
            lists.get(i).setTitleTime(DateUtil.formatDate(lists.get(i).getApplyTime(), "yyyy年MM月"));
            if(isAgain == false) {
                // firstPos is the previous index (0 on the first pass), so firstStr becomes the
                // previous record's heading. For example, months Mar, Mar, Feb: i=0 keeps Mar; i=1
                // reads Mar from record 0, matches, is blanked and sets isAgain; i=2 is Feb, which
                // differs, so it keeps its heading.
                firstStr = lists.get(firstPos).getTitleTime();
            }
            if(firstStr.equals(lists.get(i).getTitleTime())) {
                // Record 0 always matches itself here and must keep its heading, so blanking
                // starts at index 1.
                if(i > 0) {
                    WithRecordBean bean = lists.get(i);
                    bean.setTitleTime("");
                    isAgain = true;
                }
            } else {
                firstStr = lists.get(i).getTitleTime();
                lists.get(i).setTitleTime(firstStr);
                isAgain = false;
            }
            firstPos = i;
            Map<String, WithRecordBean> groupMap = new HashMap<String, WithRecordBean>();
            groupMap.put(GROUP_TEXT, lists.get(i));
            groupData.add(groupMap);

            List<Map<String, WithRecordBean>> childList = new ArrayList<Map<String, WithRecordBean>>();
            // Runs once, so every group has exactly one child, which wraps the same bean as the
            // group.
            for (int j = 0; j < 1; j++) {
                Map<String, WithRecordBean> childMap = new HashMap<String, WithRecordBean>();
                childMap.put(CHILD_TEXT, lists.get(i));
                childList.add(childMap);

            }

            childData.add(childList);
        }

        // The adapter reads groupData and childData directly, so it must be told about the change
        // after the rebuild.
        myExpandableListAdapter.notifyDataSetChanged();
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
        case R.id.assets_take_money_progress_back:
            AppStatisticsUtil.onEvent(mContext,"30130");
            back();
            break;

        default:
            break;
        }
    }

    /**
     * Reports result 1003 only if a cancellation succeeded on this screen, then leaves with the
     * right-out transition in every case.
     */
    private void back() {
        if(isReqeustCancle){
            xBackForResult(1003, null);
        }
        backUpByRightOut();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Only the first back-key event is handled, through back(). Auto-repeat events and other
        // keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            back();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Caches the views of a group row so that recycled rows skip findViewById.
     */
    class ViewParentHolder {
        TextView bank;
        TextView price;
        TextView time;
        TextView cancle;
        TextView title;
    }
    @SuppressLint("ResourceAsColor")
    class MyExpandableListAdapter extends BaseExpandableListAdapter {

        @Override
        public int getChildrenCount(int groupPosition) {
            // Always 1 while data is loaded, because setAdapterDate adds a one-element list per
            // record.
            return childData.get(groupPosition).size();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childData.get(groupPosition).get(childPosition).get(CHILD_TEXT);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildTypeCount() {
            return 1;
        }

        /**
         * Reuses a recycled child view when one is passed in and rebinds it to this position's
         * record. setImageState sets every step view, so styling left over from the recycled row's
         * previous status is overwritten.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewChildHolder vh = null;
            if (convertView == null) {
                convertView = flater.inflate(R.layout.withdrawal_state_item_child, null);
                vh = new ViewChildHolder();
                vh.mStep_one_img = (ImageView) convertView.findViewById(R.id.step_one_img);
                vh.mStep_one_line = (TextView) convertView.findViewById(R.id.step_one_line);
                vh.mStep_one_tv = (TextView) convertView.findViewById(R.id.step_one_tv);
                vh.mStep_two_img = (ImageView) convertView.findViewById(R.id.step_two_img);
                vh.mStep_two_line = (TextView) convertView.findViewById(R.id.step_two_line);
                vh.mStep_two_tv = (TextView) convertView.findViewById(R.id.step_two_tv);
                vh.mStep_three_img = (ImageView) convertView.findViewById(R.id.step_three_img);
                vh.mStep_three_tv = (TextView) convertView.findViewById(R.id.step_three_tv);
                vh.mItem_title = (TextView) convertView.findViewById(R.id.item_title);
                vh.mAmout = (TextView) convertView.findViewById(R.id.amout);
                vh.mWithdrawFee = (TextView) convertView.findViewById(R.id.withdrawFee);
                vh.mTime_item = (TextView) convertView.findViewById(R.id.time_item);
                vh.mCancle_item = (TextView) convertView.findViewById(R.id.cancle_item);
                convertView.setTag(vh);
            } else {
                vh = (ViewChildHolder) convertView.getTag();
            }
            final WithRecordBean bean = (WithRecordBean) getChild(groupPosition, childPosition);
            setImageState(groupPosition, childPosition, vh, bean);
            return convertView;
        }

        private void setImageState(final int groupPosition, final int childPosition, ViewChildHolder vh, final WithRecordBean bean) {
            // Each branch sets the selection state, colour and image of all three steps, and the
            // visibility of every text view. A recycled row must not keep another status's look,
            // so a new branch needs to set them all too. Any status other than 1, 3, 4 and 21
            // falls into default.
            switch (bean.getStatus()) {
                case 1:
                    vh.mStep_one_img.setSelected(true);
                    vh.mStep_one_line.setBackgroundColor(GreyColor);
                    vh.mStep_one_tv.setTextColor(RedColor);
                    vh.mStep_two_img.setSelected(false);
                    vh.mStep_two_line.setBackgroundColor(GreyColor);
                    vh.mStep_two_tv.setTextColor(TvGreyColor);
                    // Status 1 lights only the first step, and it is the only status whose child
                    // row shows the cancel control and the estimate time.
                    vh.mStep_three_img.setImageResource(R.drawable.icon_graysuccess);
                    vh.mStep_three_tv.setTextColor(TvGreyColor);

                    vh.mItem_title.setVisibility(View.VISIBLE);
                    vh.mCancle_item.setVisibility(View.VISIBLE);
                    vh.mAmout.setVisibility(View.GONE);
                    vh.mWithdrawFee.setVisibility(View.GONE);
                    vh.mTime_item.setVisibility(View.VISIBLE);

                    vh.mItem_title.setText("提现申请提交成功");
                    vh.mTime_item.setText(bean.getEstimateTime());
                    // A new listener is set on each bind. The captured positions and bean
                    // therefore always belong to the row currently displayed.
                    vh.mCancle_item.setOnClickListener(new View.OnClickListener() {

                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            AppStatisticsUtil.onEvent(mContext,"30131");
                            showCancleDialog(bean.getId(), bean.getVersion(), getGroup(groupPosition),
                                    getChild(groupPosition, childPosition));
                        }
                    });
                    break;
                // Status 3 draws all three steps red with the success icon, and shows net amount
                // and fee instead of a title.
                case 3:
                    vh.mStep_one_img.setSelected(true);
                    vh.mStep_one_line.setBackgroundColor(RedColor);
                    vh.mStep_one_tv.setTextColor(RedColor);
                    vh.mStep_two_img.setSelected(true);
                    vh.mStep_two_line.setBackgroundColor(RedColor);
                    vh.mStep_two_tv.setTextColor(RedColor);
                    vh.mStep_three_img.setImageResource(R.drawable.icon_redsuccess);
                    vh.mStep_three_tv.setTextColor(RedColor);

                    // The net amount shown is the withdrawal minus the fee. For example, 100.0 -
                    // 2.0 gives 98.0, which is passed to Util.formatNumb.
                    double amout = bean.getWithdrawAmount() - bean.getWithdrawFee();

                    vh.mItem_title.setVisibility(View.GONE);
                    vh.mCancle_item.setVisibility(View.GONE);
                    vh.mAmout.setVisibility(View.VISIBLE);
                    vh.mWithdrawFee.setVisibility(View.VISIBLE);
                    vh.mTime_item.setVisibility(View.VISIBLE);

                    vh.mAmout.setText(getString(R.string.bank_state_amout)
                            + " " + Util.formatNumb(amout));
                    vh.mWithdrawFee.setText(getString(R.string.bank_state_free)
                            + " " + Util.formatNumb(bean.getWithdrawFee()));

                    vh.mTime_item.setText(DateUtil.formatDate(
                            bean.getUpdateTime(), "yyyy-MM-dd HH:mm"));
                    break;
                // Statuses 4 and 21 share a branch. A successful cancel sets status 21 locally, so
                // a cancelled row is drawn here with the failure icon.
                case 4:
                case 21:
                    vh.mStep_one_img.setSelected(true);
                    vh.mStep_one_line.setBackgroundColor(RedColor);
                    vh.mStep_one_tv.setTextColor(RedColor);
                    vh.mStep_two_img.setSelected(true);
                    vh.mStep_two_line.setBackgroundColor(RedColor);
                    vh.mStep_two_tv.setTextColor(RedColor);
                    vh.mStep_three_img.setImageResource(R.drawable.icon_redfail);
                    vh.mStep_three_tv.setTextColor(RedColor);

                    vh.mItem_title.setVisibility(View.VISIBLE);
                    vh.mCancle_item.setVisibility(View.GONE);
                    vh.mAmout.setVisibility(View.GONE);
                    vh.mWithdrawFee.setVisibility(View.GONE);
                    vh.mTime_item.setVisibility(View.VISIBLE);
                    // The server memo is shown when present. Otherwise a fixed user-cancelled
                    // title is used.
                    if(TextUtils.isEmpty(bean.getMemo())){
                        vh.mItem_title.setText("用户取消提现");
                    }else{
                        vh.mItem_title.setText(bean.getMemo());
                    }
                    vh.mTime_item.setText(DateUtil.formatDate(
                            bean.getUpdateTime(), "yyyy-MM-dd HH:mm"));

                    break;
                // Any other status shows the first two steps as reached, with the second line
                // still grey and the final step grey.
                default:
                    vh.mStep_one_img.setSelected(true);
                    vh.mStep_one_line.setBackgroundColor(RedColor);
                    vh.mStep_one_tv.setTextColor(RedColor);
                    vh.mStep_two_img.setSelected(true);
                    vh.mStep_two_line.setBackgroundColor(GreyColor);
                    vh.mStep_two_tv.setTextColor(RedColor);
                    vh.mStep_three_img.setImageResource(R.drawable.icon_graysuccess);
                    vh.mStep_three_tv.setTextColor(TvGreyColor);

                    vh.mItem_title.setVisibility(View.VISIBLE);
                    vh.mCancle_item.setVisibility(View.GONE);
                    vh.mAmout.setVisibility(View.GONE);
                    vh.mWithdrawFee.setVisibility(View.GONE);
                    vh.mTime_item.setVisibility(View.VISIBLE);

                    vh.mItem_title.setText("提现申请处理中");
                    vh.mTime_item.setText(DateUtil.formatDate(
                            bean.getUpdateTime(), "yyyy-MM-dd HH:mm"));
                    break;
            }
        }

        class ViewChildHolder {
            ImageView mStep_one_img;
            TextView mStep_one_line;
            TextView mStep_one_tv;
            ImageView mStep_two_img;
            TextView mStep_two_line;
            TextView mStep_two_tv;
            ImageView mStep_three_img;
            TextView mStep_three_tv;
            TextView mItem_title;
            TextView mAmout;
            TextView mWithdrawFee;
            TextView mTime_item;
            TextView mCancle_item;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows only display progress and have no selection behaviour of their own; the
            // cancel text carries its own click listener.
            return false;
        }

        @Override
        public int getGroupCount() {
            // Returns 0 after onDestroy nulls groupData, so the list can still query the adapter
            // safely.
            return groupData == null ? 0 : groupData.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupData.get(groupPosition).get(GROUP_TEXT);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds is false, so ids change whenever the list
            // is rebuilt.
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Binds the bank, amount, apply time and optional month heading for one record. It also
         * shows a status label with its own colour for statuses 1, 3, 4 and 21, and hides the
         * label for any other status.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewParentHolder vh = null;
            if (convertView == null) {
                vh = new ViewParentHolder();
                convertView = flater.inflate(R.layout.withdrawal_state_item, null);
                vh.bank = (TextView) convertView.findViewById(R.id.bank_item);
                vh.price = (TextView) convertView.findViewById(R.id.privce_item);
                vh.time = (TextView) convertView.findViewById(R.id.time_item);
                vh.cancle = (TextView) convertView.findViewById(R.id.cancle);
                vh.title = (TextView) convertView.findViewById(R.id.group_title);
                convertView.setTag(vh);
            } else {
                vh = (ViewParentHolder) convertView.getTag();
            }
            final WithRecordBean bean = (WithRecordBean) getGroup(groupPosition);
            vh.price.setText(Util.formatNumb(bean.getWithdrawAmount()));
            vh.bank.setText(bean.getBankName() + "(尾号" + bean.getBankNo() + ")");
            vh.time.setText(DateUtil.formatDate(bean.getApplyTime(), "yyyy-MM-dd HH:mm"));
            // Only the first record of each month run keeps a heading from setAdapterDate, so
            // other rows hide the title view.
            if(TextUtils.isEmpty(bean.getTitleTime())){
                vh.title.setVisibility(View.GONE);
            }else{
                vh.title.setVisibility(View.VISIBLE);
                vh.title.setText(bean.getTitleTime());
            }
            // The heading's click only logs. Because it consumes the click, tapping the heading
            // does not toggle the group.
            vh.title.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    XLog.e("onClick");
                }
            });
            switch (bean.getStatus()) {
                case 1:
                    vh.cancle.setVisibility(View.VISIBLE);
                    vh.cancle.setTextColor(getResources().getColor(R.color.v4_fontColor_9));
                    vh.cancle.setText("可撤销");
                    break;

                case 4:
                case 21:
                    vh.cancle.setVisibility(View.VISIBLE);
                    vh.cancle.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
                    vh.cancle.setText("提现失败");
                    break;
                case 3:
                    vh.cancle.setVisibility(View.VISIBLE);
                    vh.cancle.setTextColor(getResources().getColor(R.color.v4_fontColor_7));
                    vh.cancle.setText("提现成功");
                    break;
                default:
                    vh.cancle.setVisibility(View.GONE);
                    break;

            }

            return convertView;
        }

    }

    /**
     * Shows a two-button confirmation; only the "confirm" button continues to requestCancle. The
     * bean's id and version are forwarded unchanged, together with the group and child objects to
     * patch on success.
     */
    private void showCancleDialog(final long id, final long version, final Object group, final Object child) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(mContext);
        builder.setMessage("是否取消本次提现？");
        builder.setPositiveButton("放弃取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                AppStatisticsUtil.onEvent(mContext,"30134");
                dialog.dismiss();
            }
        });

        builder.setNegativeButton("确认取消", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                AppStatisticsUtil.onEvent(mContext,"30135");
                dialog.dismiss();
                // The dialog is dismissed before the request starts. The progress bar shown by
                // requestCancle then takes its place.
                requestCancle(id, version, group, child);
            }
        });
        builder.create().show();
    }

    /**
     * Posts the record id and version to "C3000/M3008". It does not use the mRefresh guard, so a
     * list load and a cancel can overlap.
     */
    private void requestCancle(long id, long version, final Object group, final Object child) {
        showProgressBarNew(mContext);
        ReqParam req = new ReqParam(this);
        req.put("id", id);
        req.put("version", version);

        AsyncHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                closeProgressBar();
                BaseResponse resp = new BaseResponse(AssetsWithdrawProgressActivity.this);
                resp.parse(json);
                // On success the screen does not reload. The shared bean is switched to status 21
                // and its estimate time is cleared, and the refreshed adapter redraws the row
                // through the 4/21 branches.
                if (resp.msgCode == 1) {
                    WithRecordBean groupBean = (WithRecordBean) group;
                    WithRecordBean childBean = (WithRecordBean) child;
                    // group and child come from getGroup and getChild for the same position, and
                    // both wrap one bean, so both calls change the same object.
                    groupBean.setStatus(21);
                    childBean.setStatus(21);
                    childBean.setEstimateTime("");
                    myExpandableListAdapter.notifyDataSetChanged();
                    // Only ever moves from false to true. Later cancellations leave it set, and
                    // back() then returns result 1003.
                    if(isReqeustCancle == false){
                        isReqeustCancle = true;
                    }
                } else {
                    showToast(mContext, resp.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgressBar();
                // A failed cancel changes no local data; the row stays cancellable.
                reportNetError(mContext);
            }
        };
        HttpClientUtils.post(this, "C3000/M3008", req, responseHandler);
    }

    /**
     * 初始化footerview.
     */
    private void initFooterLayout(RelativeLayout view) {
        mFooterIcon = (ImageView) view.findViewById(R.id.footer_icon);
        mFooterIcon.setImageResource(R.drawable.floading);
        mFooterText = (TextView) view.findViewById(R.id.footer_text);
        mFooterText.setText(R.string.footer_loading);

        // The cast requires the floading resource to be an animation list; any other drawable type
        // would make it throw here.
        drawable = (AnimationDrawable) mFooterIcon.getDrawable();
    }
    /**
     * Starts or stops the footer animation together with the icon's visibility. The adapter is
     * then notified so the list re-lays out its rows.
     */
    private void showFooter(boolean flag) {
        if (flag) {
            mFooterIcon.setVisibility(View.VISIBLE);
            drawable.start();
        } else {
            mFooterIcon.setVisibility(View.GONE);
            drawable.stop();
        }

        myExpandableListAdapter.notifyDataSetChanged();
    }

}

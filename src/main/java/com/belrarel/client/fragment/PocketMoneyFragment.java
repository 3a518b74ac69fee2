/*
 * Shows a pull-to-refresh list of pocket-money items, first filled from PocketMoneyManager's
 * cached list read on a background thread and then replaced by network results. Scrolling the
 * footer into view raises mPage and calls requestHttp, which always asks for page 0 with a page
 * size of (mPage + 1) * 20, so each response replaces mDatas with every row up to the current
 * page. mRefresh is set while a request is in flight and blocks new loads; pull-to-refresh resets
 * mPage to 0, and only page-0 results are written back to the cache. Tapping a row opens the
 * detail screen, while the row's button goes through panStatus to login, certification, joining or
 * details.
 */
package com.belrarel.client.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.R;
import com.belrarel.client.activity.AssetsCertificationActivity;
import com.belrarel.client.activity.JoinPocketMoneyActivity;
import com.belrarel.client.activity.PmDetailNewActivity;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.manager.PocketMoneyManager;
import com.belrarel.client.model.BaseModel;
import com.belrarel.client.model.PocketMoney;
import com.belrarel.client.protocol.PocketMoneyListResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.utils.refreshutil.BGARefreshLayout;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PocketMoneyFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private ListView mListView;
    /**
     * Shared by the adapter, the scroll listener and the item click handler; each successful
     * response clears it and refills it, so it never holds more than one response's rows.
     */
    private List<BaseModel> mDatas;
    private ImageView mFooterIcon;
    private TextView mFooterText;
    private PocketMoneyAdapter mAdapter;
    private AnimationDrawable drawable;
    private RelativeLayout mFooterLayout;
    /**
     * True from the start of requestHttp until its success or failure callback; while set, scroll
     * loads, refreshHttp and requestHttp all do nothing.
     */
    protected boolean mRefresh = false;
    private BGARefreshLayout mPocketRefreshLayout;
    private PocketMoneyManager mManager;
    /**
     * Cleared once a response reaches the last page by the total count, which stops the scroll
     * listener from loading more; any later response that still has more pages sets it again.
     */
    private boolean mIsMore = true;
    // Set by the scroll listener when it bumps mPage, so only that request's failure rolls it back.
    private boolean mPageRaised;
    /**
     * Taken from the last successful response and shown only above the first row.
     */
    private String loanMsg;
    View view;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        curPos = 4;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pocket_money, null);
        mAdapter = new PocketMoneyAdapter();
        mDatas = new ArrayList<BaseModel>();
        mManager = new PocketMoneyManager(this.mContext);
        // mAdapter and mDatas must exist before this call, because bindViews attaches the adapter
        // and its listeners read mDatas.
        bindViews(view);

        // Load the cached list in the background, then refresh the adapter on the main thread
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // The cache read fills the list only if no rows are loaded yet. If getList throws,
                // onError ignores it and the list stays empty until a network load fills it.
                subscriber.onNext(mManager.getList());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                // Runs only after onNext has finished, so rows added from the cache appear in one
                // refresh; if getList throws, onError runs instead and nothing is redrawn.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object o) {
                // Skipping when rows already exist keeps a network response that finished first
                // from getting the stale cached rows appended behind it; a null cache result
                // leaves the list empty.
                if (mDatas.isEmpty() && o != null) {
                    mDatas.addAll((List<? extends BaseModel>) o);
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle extras = getArguments();
        // When the arguments carry type 2, every resume reloads the list through refreshHttp's 300
        // ms delay and sets the application flag; missing arguments or other types leave the list
        // as it is.
        if (extras != null) {
            if (extras.getInt("type") == 2) {
                refreshHttp();
                MyApplication.getInstance().isFromLQTAssetsRecord = true;
            }
        }
    }

    private void bindViews(View view) {
        mPocketRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.pocket_refresh_layout);
        // Registers this fragment for the layout's pull-to-refresh callbacks, which arrive in
        // onBGARefreshLayoutBeginRefreshing.
        mPocketRefreshLayout.setDelegate(getActivity(), this);
        mListView = (ListView) view.findViewById(R.id.pocket_listView);
        mFooterLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.footer_layout, null);
        // Stays hidden until a successful response holds at least 10 rows.
        mFooterLayout.setVisibility(View.GONE);
        initFooterLayout(mFooterLayout);
        // The footer is added before setAdapter, which older Android releases require for
        // addFooterView.
        mListView.addFooterView(mFooterLayout);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // With no header and a single footer, the footer sits at position
                    // mDatas.size(); for example, with 20 rows the rows use positions 0 to 19 and
                    // the footer is 20, so pos == 20 means the footer is on screen.
                    int pos = mListView.getLastVisiblePosition();
                    if (mIsMore && !mRefresh && pos == mDatas.size()) {
                        mFooterText.setText(R.string.footer_loading);
                        showFooter(true);
                        // For example, mPage goes from 0 to 1 and the request asks for 40 rows;
                        // mPageRaised lets a failed request undo this step.
                        mPage++;
                        mPageRaised = true;
                        requestHttp();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                AppStatisticsUtil.onEvent(mContext, "20023");
                // Leaves out the footer, whose position equals mDatas.size(), and any position
                // outside the list.
                if (position >= 0 && position < mDatas.size()) {
                    // The cast assumes every element of mDatas is a PocketMoney, which holds for
                    // both the cache and network paths only if they supply PocketMoney items.
                    PocketMoney item = (PocketMoney) mDatas.get(position);
                    Bundle b = new Bundle();
                    b.putLong("loanId", item.getLoanId());
                    b.putString("sid", item.getSid());
                    b.putString("issue", item.getIssue());
                    b.putInt("status", item.getStatus());
                    b.putInt("channel", item.getChannel());
                    b.putInt("NewInvestor", 0);
                    Intent in = new Intent(mContext, PmDetailNewActivity.class);
                    in.putExtras(b);
                    startActivity(in);
                }
            }
        });
    }

    protected void initFooterLayout(RelativeLayout view) {
        mFooterIcon = (ImageView) view.findViewById(R.id.footer_icon);
        mFooterIcon.setImageResource(R.drawable.floading);
        mFooterText = (TextView) view.findViewById(R.id.footer_text);
        mFooterText.setText(R.string.footer_loading);
        // The cast works only if the floading drawable is an animation list; setFooterStatus
        // starts and stops it.
        drawable = (AnimationDrawable) mFooterIcon.getDrawable();
    }

    /**
     * Toggles only the footer icon and its animation; callers set the footer text themselves.
     */
    protected void showFooter(boolean flag) {
        setFooterStatus(flag);
        mAdapter.notifyDataSetChanged();
    }

    protected void setFooterStatus(boolean flag) {
        if (flag) {
            mFooterIcon.setVisibility(View.VISIBLE);
            drawable.start();
        } else {
            mFooterIcon.setVisibility(View.GONE);
            drawable.stop();
        }
    }

    @Override
    public void refreshHttp() {
        // Checked now and again inside requestHttp after the 300 ms delay, since a request may
        // start during the wait.
        if (mRefresh == false) {

            ThreadUtil.getUIHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestHttp();
                    // The personal data reload runs only when the user id is not -1 and the host
                    // context is still set.
                    if (AppData.getUserId() != -1) {
                        if (mContext != null)
                            mContext.getPersonDate();
                    }
                }
            }, 300);
        }
    }

    @Override
    public void requestHttp() {
        if (mRefresh == false) {
            // The top spinner shows only for first-page loads; scroll loads show the footer
            // animation instead.
            if (mPage == 0)
                mPocketRefreshLayout.beginRefreshingNoCallBack();
            mRefresh = true;
            // The flag is copied and cleared at once, so only this request's failure undoes the
            // page increment and a later request starts without it.
            final boolean pageRaised = mPageRaised;
            mPageRaised = false;
            ReqParam req = new ReqParam(mContext);
            // Always reloads from the first page, growing the page size with each loaded page
            req.put("pageIndex", 0);
            // For example, mPage 2 asks for 60 rows from index 0, which covers the first three
            // pages of 20.
            req.put("pageSize", (mPage + 1) * 20);
            HttpClientUtils.post(mContext, "C5000/M5001", req, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                    super.onSuccess(statusCode, headers, json);
                    mRefresh = false;
                    showFooter(false);
                    mFooterText.setText(R.string.footer_default);
                    mPocketRefreshLayout.endRefreshing();
                    PocketMoneyListResponse resp = new PocketMoneyListResponse(mContext);
                    resp.parse(json, PocketMoney.class);
                    if (resp.msgCode == 1) {
                        baseNoNetWorkGONE();
                        loanMsg = resp.loanMsg;
                        mPocketRefreshLayout.setVisibility(View.VISIBLE);
                        // Clearing before adding is safe because each response already holds every
                        // page up to mPage, so no rows are duplicated.
                        mDatas.clear();
                        if (resp.list != null) {
                            mDatas.addAll(resp.list);
                            // Only first-page results are cached, so the cache holds at most 20
                            // rows.
                            if (mPage == 0)
                                mManager.saveList(mDatas);
                        }
                        // Integer division decides the last page. With total 45, 45 / 20 is 2, so
                        // loading stops once mPage reaches 2, or 60 rows. With total 40 the limit
                        // is also 2, so at mPage 1 one more scroll runs, returns the same 40 rows,
                        // then stops. A null list keeps loading enabled.
                        if (resp.list != null && mPage >= resp.total / 20) {
                            mIsMore = false;
                            mFooterText.setText(R.string.footer_no_more);
                        } else {
                            mIsMore = true;
                        }
                        // Once the footer is shown, nothing in this class hides it again.
                        if (mDatas.size() >= 10) {
                            mFooterLayout.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A msgCode other than 1 shows the no-network view and the server's
                        // message, and keeps the rows already loaded.
                        baseNoNetWorkVISIBLE(view);
                        mContext.showToast(mContext, resp.msgDesc);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    mRefresh = false;
                    // Rows already loaded stay visible after a failure; the no-network view
                    // replaces the list only when nothing has been loaded.
                    if (!mDatas.isEmpty()) {
                        mPocketRefreshLayout.setVisibility(View.VISIBLE);
                        baseNoNetWorkGONE();
                    } else {
                        mPocketRefreshLayout.setVisibility(View.GONE);
                        baseNoNetWorkVISIBLE(view);
                    }
                    // This undoes the scroll listener's increment, so the next scroll retries the
                    // same page. A reload that did not raise the page keeps it. mPage never goes
                    // below 0.
                    if (pageRaised && mPage > 0) mPage--;
                    // The icon is hidden here and showFooter(false) below also stops its animation
                    // and redraws the list.
                    mFooterIcon.setVisibility(View.GONE);
                    mFooterText.setText(R.string.footer_default);
                    mPocketRefreshLayout.endRefreshing();
                    mContext.reportNetError(mContext);
                    showFooter(false);
                }
            });
        }
    }

    @Override
    public void onClick(View pV) {
    }

    class PocketMoneyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Counts only the data rows; the ListView adds the footer position itself.
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever rows move after a reload.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated and its child views are looked up once; recycled rows
            // reuse the holder from their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_docket_money, null);
                holder.mPocket_issue = (TextView) convertView.findViewById(R.id.pocket_issue);
                holder.mPocket_icon = (ImageView) convertView.findViewById(R.id.pocket_icon);
                holder.mPocket_interest = (TextView) convertView.findViewById(R.id.pocket_interest);
                holder.mPocket_perid = (TextView) convertView.findViewById(R.id.pocket_perid);
                holder.mPocket_join_button = (TextView) convertView.findViewById(R.id.pocket_join_button);
                holder.mPocket_loanMsg_layout = (RelativeLayout) convertView.findViewById(R.id.pocket_loanMsg_layout);
                holder.mPocket_loanMsg = (TextView) convertView.findViewById(R.id.pocket_loanMsg);
                holder.mTv_yield_problem = (TextView) convertView.findViewById(R.id.tv_yield_problem);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final PocketMoney item = (PocketMoney) getItem(position);
            // The empty handler makes the message view clickable, so a tap on it does nothing and
            // does not open the row.
            holder.mPocket_loanMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Recycled rows must have their icon visibility set both ways, or an old icon could
            // show on a row without an icon URL.
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                holder.mPocket_icon.setVisibility(View.VISIBLE);
                mContext.setViewImage(holder.mPocket_icon, item.getIconUrl(), mContext.getClass());
            } else {
                holder.mPocket_icon.setVisibility(View.GONE);
            }
            //标记到第一个产品，显示活动描述
            if (position == 0) {
                holder.mTv_yield_problem.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(loanMsg)) {
                    holder.mPocket_loanMsg.setVisibility(View.VISIBLE);
                    holder.mPocket_loanMsg.setText(loanMsg);
                } else {
                    holder.mPocket_loanMsg.setVisibility(View.GONE);
                }
            } else {
                // Hidden on every other row, because a recycled view that once showed position 0
                // would still show these views.
                holder.mTv_yield_problem.setVisibility(View.GONE);
                holder.mPocket_loanMsg.setVisibility(View.GONE);
            }

            holder.mPocket_issue.setText(item.getIssue());
            holder.mPocket_interest.setText(Util.formatNumb(Double.valueOf(item.getInsterest())));
            holder.mPocket_perid.setText(item.getPeriod() + "");
            holder.mPocket_join_button.setText(Util.getSmallStatus(item.getStatus()));
            // Status 2 gets the first button background, and in panStatus it is the only status
            // that starts the join flow.
            if (item.getStatus() == 2) {
                holder.mPocket_join_button.setBackgroundResource(R.drawable.com_button_selector_new);
            } else {
                holder.mPocket_join_button.setBackgroundResource(R.drawable.btn_buy1_d);
            }
            holder.mPocket_join_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppStatisticsUtil.onEvent(mContext, "20024");
                    panStatus(item);
                }
            });

            return convertView;
        }

        private class ViewHolder {
            RelativeLayout mPocket_loanMsg_layout;
            TextView mPocket_join_button;
            TextView mPocket_perid;
            TextView mPocket_interest;
            ImageView mPocket_icon;
            TextView mPocket_issue;
            TextView mPocket_loanMsg;
            TextView mTv_yield_problem;
        }
    }

    /**
     * 判断列表项的点击事件
     */
    private void panStatus(PocketMoney item) {
        // For status 2, a login status of -1 sends the user to login; otherwise idVerified 1 opens
        // the join screen and any other value opens certification. Any other status opens the
        // detail screen.
        if (item.getStatus() == 2) {
            if (AppData.getLoginStatus() == -1) {
                Util.startLoginToBack(mContext);
            } else {
                if (AppData.idVerified.get() == 1) {
                    JoinPocketMoneyActivity.startToActivity(mContext, item.getLoanId(), item.getSid());
                } else {
                    AssetsCertificationActivity.startToActivity(mContext);
                }
            }
        } else {
            Bundle b = new Bundle();
            b.putLong("loanId", item.getLoanId());
            b.putString("sid", item.getSid());
            b.putInt("status", item.getStatus());
            b.putInt("channel", item.getChannel());
            b.putInt("NewInvestor", 0);
            Intent in = new Intent(mContext, PmDetailNewActivity.class);
            in.putExtras(b);
            startActivity(in);
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh goes back to page 0 without setting mPageRaised, so the request shrinks
        // to 20 rows and its result is written to the cache.
        mPage = 0;
        requestHttp();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines the layout's own load-more, because paging is driven by the
        // scroll listener.
        return false;
    }

}

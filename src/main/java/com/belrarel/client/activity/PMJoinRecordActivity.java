/*
 * Shows a paged list of the records of people who joined one loan. startToActivity puts loanId and
 * sid into the launch extras, and onCreate reads them back and loads page 1. Each requestHttp call
 * fetches 20 records at an offset taken from mPage and appends them to mList, which RecordAdapter
 * draws. A footer row with an animated icon shows whether a page is loading or no more pages
 * remain. When scrolling stops with the footer on screen, the next page is requested; mIsMore and
 * mRefresh keep this to one load at a time, and a failed load steps mPage back.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BaseModel;
import com.belrarel.client.model.PocketMoneyRecord;
import com.belrarel.client.protocol.CommListModelResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 *  参加微财富记录
 */
public class PMJoinRecordActivity extends BaseActivity {

    /**
     * Loan whose records are listed; it travels in the extras under the key "loanld" and is sent
     * with every request.
     */
    private long loanId;
    private String sid;
    /**
     * Holds the records of every page loaded so far; responses are appended and the list is never
     * cleared.
     */
    private List<BaseModel> mList;
    private ListView mListView;
    private RecordAdapter mAdapter;
    /**
     * Page number starting at 1; requestHttp turns it into a record offset.
     */
    private int mPage = 1;
    private RelativeLayout mFooterLayout;
    private ImageView mFooterIcon;
    private AnimationDrawable drawable;
    private TextView mFooterText;
    /**
     * Set to false once a page comes back with fewer than 20 records; after that, reaching the
     * bottom starts no more requests.
     */
    private boolean mIsMore = true;

    /**
     * Activity 开启入口
     */
    public static void startToActivity(Activity activity, long loanId, String sid) {
        Bundle bundle = new Bundle();
        // The key "loanld" must match the key that onCreate reads.
        bundle.putLong("loanld", loanId);
        bundle.putString("sid", sid);
        Util.xStartActivityByLeftIn(activity, PMJoinRecordActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_record);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        mAdapter = new RecordAdapter(this);
        // Created before bindViews attaches the adapter, because getCount reads mList as soon as
        // the adapter is set.
        mList = new ArrayList<>();
        bindViews();
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            loanId = extra.getLong("loanld");
            sid = extra.getString("sid");
        }
        requestHttp();
    }

    @Override
    public void bindViews() {
        findViewById(R.id.back).setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.listView);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mFooterLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.footer_layout,
                null);
        initFooterLayout(mFooterLayout);
        // The footer sits after the last record, at position mList.size(), and the scroll check
        // relies on that.
        mListView.addFooterView(mFooterLayout);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (mIsMore) {
                        if (!mRefresh) {
                            // With N records loaded, the footer is at index N, so this test passes
                            // only when the footer is visible. For example, after 20 records the
                            // footer is position 20, and reaching it requests page 2.
                            if (mListView.getLastVisiblePosition() == mList.size()) {
                                mFooterText.setText(R.string.footer_loading);
                                showFooter(true);
                                // The counter is advanced before the request so that requestHttp
                                // computes the next offset; onFailure undoes this step.
                                mPage = mPage + 1;
                                // Set before the request so that further idle scroll events are
                                // ignored until the response clears it.
                                mRefresh = true;
                                requestHttp();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    private void initFooterLayout(RelativeLayout view) {
        mFooterIcon = (ImageView) view.findViewById(R.id.footer_icon);
        mFooterIcon.setImageResource(R.drawable.floading);
        mFooterText = (TextView) view.findViewById(R.id.footer_text);
        mFooterText.setText(R.string.footer_loading);
        // The cast needs floading to be an animation drawable; showFooter starts and stops it.
        drawable = (AnimationDrawable) mFooterIcon.getDrawable();
    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        showProgressBarNew(mContext);
        ReqParam req = new ReqParam(this);
        req.put("pageSize", 20);
        // pageIndex is a record offset, not a page number: page 1 sends 0 and page 3 sends 40.
        req.put("pageIndex", (mPage - 1) * 20);
        req.put("loanId", loanId);
        req.put("sid", sid);
        HttpClientUtils.post("C5000/M5004", req, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgressBar();
                // Clearing the guard lets the next idle scroll ask for another page.
                mRefresh = false;
                showFooter(false);
                mFooterText.setText(R.string.footer_default);
                CommListModelResponse resp = new CommListModelResponse(mContext);
                resp.parse(response, PocketMoneyRecord.class);
                if (resp.msgCode == 1) {
                    baseNoNetWorkGONE();
                    // Records are appended, so the screen keeps growing page by page.
                    mList.addAll(resp.list);
                    // The check covers the whole accumulated list, so a later empty page still
                    // leaves earlier records on screen.
                    if (!mList.isEmpty()) {
                        baseNoContentGONE();
                        mListView.setVisibility(View.VISIBLE);
                    } else {
                        baseNoContentVISIBLE();
                        mListView.setVisibility(View.GONE);
                    }
                    // A short page marks the end. For example, 13 records is fewer than 20, so
                    // loading stops. A full page of 20 keeps mIsMore true; the next fetch may come
                    // back empty, and 0 < 20 then stops it.
                    if (resp.list != null && resp.list.size() < 20) {
                        mIsMore = false;
                        mFooterText.setText(R.string.footer_no_more);
                    } else {
                        mIsMore = true;
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // A non-success code hides the list, even if earlier pages had loaded, and
                    // shows the server message.
                    mListView.setVisibility(View.GONE);
                    baseNoNetWorkVISIBLE();
                    showToast(mContext, resp.msgDesc);
                }
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, error, errorResponse);
                // The screen is blanked only when nothing has loaded yet; records from earlier
                // pages stay visible.
                if (mList.isEmpty()) {
                    mListView.setVisibility(View.GONE);
                    baseNoNetWorkVISIBLE();
                }
                closeProgressBar();
                reportNetError(mContext);
                mRefresh = false;
                mFooterIcon.setVisibility(View.GONE);
                mFooterText.setText(R.string.footer_default);
                showFooter(false);
                // Rolls the page back so the next scroll asks for the same page again. If page 2
                // fails, mPage returns to 1 and the next trigger requests 2 again. If page 1
                // fails, mPage becomes 0 and the next trigger moves it back to 1.
                if (mPage > 0) {
                    mPage = mPage - 1;
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the footer icon and runs its animation, or hides the icon and stops it; the adapter
     * refresh then redraws the list.
     */
    private void showFooter(boolean isVisibility) {
        if (isVisibility) {
            mFooterIcon.setVisibility(View.VISIBLE);
            drawable.start();
        } else {
            mFooterIcon.setVisibility(View.GONE);
            drawable.stop();
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Caches one row's text views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    private class ViewHolder {
        TextView nickName;
        TextView channal;
        TextView money;
        TextView time;
    }

    /**
     * The count equals mList only; the ListView adds the footer row itself, outside this adapter.
     */
    class RecordAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public RecordAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.pm_record_item, null);
                holder.nickName = (TextView) view.findViewById(R.id.userName);
                holder.channal = (TextView) view.findViewById(R.id.channal);
                holder.money = (TextView) view.findViewById(R.id.money);
                holder.time = (TextView) view.findViewById(R.id.time);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Every item is a PocketMoneyRecord, because requestHttp parses responses with that
            // class.
            PocketMoneyRecord entity = (PocketMoneyRecord) getItem(position);
            holder.nickName.setText(entity.getLenderName());
            holder.channal.setText(entity.getInvestmentChannelDesc());
            // The amount is converted with Double.valueOf before Util.formatIntNumb formats it.
            holder.money.setText(Util.formatIntNumb(Double.valueOf(entity.getAmount())));
            // Formats the creation time as month.day, two spaces, then hours:minutes.
            holder.time.setText(DateUtil.formatDate(entity.getCreateTime(), "MM.dd  HH:mm"));
            return view;
        }
    }
}

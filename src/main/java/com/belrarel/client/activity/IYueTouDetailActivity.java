/*
 * Shows a detail screen for one product whose terms are counted in months: it loads the product by
 * id and sid, fills a stack of sections, and lets the user pick a term from a horizontal gallery.
 * onCreate reads the intent extras and builds the sections through bindViews. Every onResume and
 * every pull-to-refresh then calls requestHttp, whose success path stores the model in mode and
 * runs initData. initData refills the period list and selects the gallery item that matches month;
 * the selection listener then calls the four setSelect methods, which look up the per-month rate,
 * profit and exit date in mode's maps. The join button sends the user to login, identity
 * certification or the join screen, based on login state and the verification flag from the last
 * response.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.IHueTouDetailModel;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.IYueTouDetailResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.ProductDiffTimerUtils;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class IYueTouDetailActivity extends BaseActivity {
    private TextView mTitle;//标题
    private TextView mRemain;//余额-数字
    private TextView mRemainPoint;//余额-文字
    private TextView mRemainYuan;//余额-元
    private TextView mSubmit;//提交按钮
    private TextView mCalCulatorTitle;//计算器标题
    private TextView mMaxProfit;//计算器
    private TextView mMinProfit;
    private TextView mInvestmentAlert;
    private TextView mInvestmentAlert2;
    private TextView mTvNewTime;
    private TextView mTvFristInterrestTime;
    private TextView mTvLockEndTime;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * id and sid come from the intent extras and are sent unchanged with the detail request and
     * with every screen opened from here.
     */
    private long id;
    private String sid;
    /**
     * Status code copied from the last loaded model; initButton reads it to choose between the
     * "立即投资" and "已售罄" button states.
     */
    private int mStatus;
    /**
     * Copied from getIdVerified on each successful load and stays 0 until then; onClick treats -1
     * as needing certification before joining.
     */
    private int checkInfo;//验证身份信息
    private LinearLayout mMainContainer;
    private Gallery mGallery;
    private PeriodAdapter mAdapter;
    /**
     * Backing list for PeriodAdapter, holding term lengths in months; it is cleared and refilled
     * in place so the adapter keeps the same list reference.
     */
    private ArrayList<Integer> mPeriodList = new ArrayList<Integer>();
    private LinearLayout mPlanFormLayout;
    private TextView mTvInsterest;
    private TextView mTvInsterestTitle;
    private TextView mTvReardInsteret;

    /**
     * Selected term as a string: first the intent extra, then overwritten on each gallery
     * selection, and passed to JoinIYueTouActivity; initData parses it with Integer.parseInt, so a
     * non-numeric value throws there.
     */
    private String month;
    private int currentPeriod;//选中的期限（月）

    /**
     * Last loaded model; null until the first successful response, and every setSelect method
     * dereferences it.
     */
    IHueTouDetailModel mode;
    private TextView timeLimitTv;

    /**
     * 打开爱月投详情
     */
    public static void startToActivity(Activity activity, long id, String sid, String month) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        bundle.putString("sid", sid);
        bundle.putString("month", month);
        Util.xStartActivityByLeftIn(activity, IYueTouDetailActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dplan);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        // Registers msgCallback for message 105 so that the screen can be finished by a message
        // from elsewhere.
        regMsg(105, msgCallback);
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            id = b.getLong("id");
            sid = b.getString("sid");
            month = b.getString("month");
        }
        // The adapter is created before bindViews because addGalleryLayout attaches it to the
        // gallery.
        mAdapter = new PeriodAdapter(mContext);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate means the data is reloaded each time the user
        // comes back to this screen.
        requestHttp();
    }

    @Override
    protected void bindViews() {
        mTitle = (TextView) findViewById(R.id.plan_title);
        mTitle.setText("爱月投");
        mRemain = (TextView) findViewById(R.id.plan_remain);
        mRemainPoint = (TextView) findViewById(R.id.remain_point);
        mRemainYuan = (TextView) findViewById(R.id.remain_yuan);

        findViewById(R.id.plan_back).setOnClickListener(this);
        mMainContainer = (LinearLayout) findViewById(R.id.planContainer);
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Sections are appended to mMainContainer in call order, so this order is the
        // top-to-bottom order on screen; addDetailLayout must run before any load because initData
        // uses mPlanFormLayout.
        addInsterestLayout(mInflater);
        addGalleryLayout(mInflater);
        addUserCheckMonth(mInflater);//投资多少个月
        addPeroidLayout(mInflater);
        addCalCulatorLayout(mInflater);
        addDetailLayout(mInflater);
        mSubmit = (TextView) findViewById(R.id.plan_join);
        // Stays disabled until initButton enables it, so joining is not possible before the first
        // successful load.
        mSubmit.setEnabled(false);
        mSubmit.setOnClickListener(this);

        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.plan_refresh_layout);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestHttp();
            }
        });
    }

    private void addInsterestLayout(LayoutInflater mInflater) {
        LinearLayout mRootView = (LinearLayout) mInflater.inflate(R.layout.plan_part_insterest_ihuobao, null);
        mTvInsterest = (TextView) mRootView.findViewById(R.id.plan_insterest);
        mTvInsterestTitle = (TextView) mRootView.findViewById(R.id.plan_peroid_title);

        mTvReardInsteret = (TextView) mRootView.findViewById(R.id.plan_reward_insterest);

        mMainContainer.addView(mRootView);
    }

    //按选中月份设置利率
    public void setSelectTvInsterest(int key) {
        // The rate map is keyed by term length; a key absent from the map yields null, and
        // parseDouble then throws.
        String valueIns = (String) mode.getInsterest().get(key);
        mTvInsterest.setText(Util.formatNumb(Double.valueOf(Double.parseDouble(valueIns)), "#,##0.00"));
    }

    private void addGalleryLayout(LayoutInflater mInflater) {
        RelativeLayout mRootView = (RelativeLayout) mInflater.inflate(R.layout.plan_part_garllery, null);
        mGallery = (Gallery) mRootView.findViewById(R.id.gallery);
        mGallery.setAdapter(mAdapter);
        mGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @Instrumented
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemSelected(this, parent, view, position, id);
                // The selection drives all term-dependent views: currentPeriod and month are
                // updated first, then the calculator, exit date, term label and rate are redrawn
                // from mode for that term.
                if (mAdapter.getCount() >= 0) {
                    // Marks the item so PeriodAdapter recolors and refades the visible items
                    // around it.
                    mAdapter.setSelectPos(position);
                    currentPeriod = mPeriodList.get(position);
                    month = Integer.toString(currentPeriod);
                    setSelectCalCulator(currentPeriod);
                    setSelectLockEndTime(currentPeriod);
                    setSelectUserCheckMonth(currentPeriod);
                    setSelectTvInsterest(currentPeriod);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // A tap on the gallery section only logs a statistics event; choosing a term is handled by
        // the item selection listener.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AppStatisticsUtil.onEvent(mContext, "20045");
            }
        });
        mMainContainer.addView(mRootView);
    }

    public void addUserCheckMonth(LayoutInflater mInflater) {
        RelativeLayout mRootView = (RelativeLayout) mInflater.inflate(R.layout.plan_part_timelimit, null);
        timeLimitTv = (TextView) mRootView.findViewById(R.id.plan_iyuetou_timelimit_tv);
        mMainContainer.addView(mRootView);
    }

    public void setSelectUserCheckMonth(int key) {
        timeLimitTv.setText(key + "个月");
    }

    private void initData(IHueTouDetailModel obj) {
        // mode is assigned before notifyDataSetChanged and setSelection, because the selection
        // listener they may trigger reads mode.
        mode = obj;
        mPeriodList.clear();
        mPeriodList.addAll(obj.getMonthList());
        mAdapter.notifyDataSetChanged();
        if (obj.getIsShowDetail() == 1) {
            mPlanFormLayout.setVisibility(View.VISIBLE);
        } else {
            mPlanFormLayout.setVisibility(View.GONE);
        }
        // Selects the gallery item whose term equals month; for example, with month "6" and terms
        // [3, 6, 12], item 1 is selected. With no match, the gallery keeps its current selection.
        for (int i = 0; i < mPeriodList.size(); i++) {
            if (!TextUtils.isEmpty(month)) {
                if (mPeriodList.get(i) == Integer.parseInt(month)) {
                    mGallery.setSelection(i);
                }
            }
        }
        mTvInsterestTitle.setText(obj.getInsterestExplain());

        // When there is no award rate the label is hidden; a later refresh with an award rate
        // shows it again.
        if (obj.getAwardInsterest() > 0) {
            mTvReardInsteret.setVisibility(View.VISIBLE);
            mTvReardInsteret.setText("+" + Util.formatNumb(obj.getAwardInsterest()));
        } else {
            mTvReardInsteret.setVisibility(View.GONE);
        }
        mTvNewTime.setText(DateUtil.formatDateDian(obj.getNowTime()));
        mTvFristInterrestTime.setText(DateUtil.formatDateDian(obj.getFirstInterestTime()));

        mInvestmentAlert.setText(obj.getRegularExplain1());
        mInvestmentAlert2.setText(obj.getRegularExplain2());
        mStatus = obj.getStatus();
        // One phone-clock reading p is used both for the server/phone offset and as the current
        // time in initButton, so both sides of the comparison use the same instant.
        long p = System.currentTimeMillis();
        // The server opening time is shifted by the offset that ProductDiffTimerUtils computes
        // from the server's now time and p, then passed with p so that initButton compares times
        // on the phone's clock.
        initButton(obj.getOpenTime() - ProductDiffTimerUtils.diffOfServiceTimeAndPhoneTime(obj.getNowTime(), p), p, obj.getOverAmount());
        // This check runs after initButton, so a missing invest permission disables the button
        // even when the status would enable it.
        if (obj.getInvestPermission() != 1) {
            mSubmit.setEnabled(false);
        }
    }

    private void initButton(long openTime, long time, double overAmount) {
        // Before the opening time nothing is changed, so the remaining amount and button keep
        // their earlier state; on a first load the button stays disabled from bindViews.
        if (time >= openTime) {
            mRemain.setText(Util.formatIntNumb(overAmount));
            mRemainYuan.setVisibility(View.VISIBLE);
            mRemainPoint.setText(getResources().getString(R.string.surplus_money));
            // Status 2 is checked first, so it enables the button even when time is past openTime;
            // any other status past openTime shows the sold-out state.
            if (mStatus == 2) {
                mSubmit.setText("立即投资");
                mSubmit.setEnabled(true);
                mSubmit.setBackgroundResource(R.drawable.big_button_selector);
            } else if (mStatus == 3 || mStatus == 5 || mStatus == 7 || time > openTime) {// 已售罄
                mSubmit.setText("已售罄");
                mSubmit.setEnabled(false);
                mSubmit.setBackgroundResource(R.drawable.btn_buy1_d);
            }
            mSubmit.setTextColor(getResources().getColor(R.color.v4_fontColor_5));
        }
    }


    private void addCalCulatorLayout(LayoutInflater mInflater) {
        LinearLayout mRootView = (LinearLayout) mInflater.inflate(R.layout.plan_part_calculator_iyuetou, null);
        mCalCulatorTitle = (TextView) mRootView.findViewById(R.id.plan_cal_title);
        mMaxProfit = (TextView) mRootView.findViewById(R.id.plan_maxprofit);
        mMinProfit = (TextView) mRootView.findViewById(R.id.plan_minprofit);
        mMainContainer.addView(mRootView);
        // While a refresh is running the tap only logs the event, so the calculator is never
        // opened with a model that is being replaced.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AppStatisticsUtil.onEvent(mContext, "20308");
                if (!mRefreshLayout.isRefreshing()) {
                    IYTGainCalculatorActivity.startToActivity(IYueTouDetailActivity.this, currentPeriod, mode);
                }
            }
        });
    }

    //按选中月份设置计算器
    public void setSelectCalCulator(int key) {

        // Builds the title from the model's monthly amount and the selected term, so it reads as
        // monthly amount times key months.
        mCalCulatorTitle.setText("每月投资" + Util.formatIntNumb(mode.getMonthAmount()) + "元*" + key + "个月，到期可赚");
        String valuePro = (String) mode.getProfitMap().get(key);
        mMaxProfit.setText(valuePro);
        String valueIns = (String) mode.getInsterest().get(key);
        // The rate text gets the award rate appended; for example, base "8.5" becomes "8.5%"
        // without an award and "8.5+<award>%" with one.
        if (mode.getAwardInsterest() > 0) {
            valueIns = valueIns + "+" + Util.formatNumb(mode.getAwardInsterest()) + "%";
        } else {
            valueIns = valueIns + "%";
        }
        mMinProfit.setText(valueIns);
    }

    private void addDetailLayout(LayoutInflater mInflater) {
        LinearLayout mRootView = (LinearLayout) mInflater.inflate(R.layout.plan_part_bottom, null);
        mRootView.findViewById(R.id.plan_record).setOnClickListener(bottomListener);
        mRootView.findViewById(R.id.plan_details).setOnClickListener(bottomListener);
        mRootView.findViewById(R.id.plan_agreement).setOnClickListener(bottomListener);

        // Shown or hidden by initData according to getIsShowDetail, which decides whether the
        // plan_form entry is visible.
        mPlanFormLayout = (LinearLayout) mRootView.findViewById(R.id.dplanFormLayout);
        mRootView.findViewById(R.id.plan_form).setOnClickListener(bottomListener);
        mMainContainer.addView(mRootView);
    }

    /**
     * One listener shared by the four bottom entries and routed by view id; each entry first logs
     * its own event, except plan_form, which logs nothing.
     */
    View.OnClickListener bottomListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.plan_record:
                    AppStatisticsUtil.onEvent(mContext, "20048");
                    // The record screen gets the same id and sid used for the detail request.
                    DepositJoinRecordActivity.startToActivity(IYueTouDetailActivity.this, id, sid, 1);
                    break;
                case R.id.plan_details:
                    AppStatisticsUtil.onEvent(mContext, "20047");
                    IYueTouPlanDetailActivity.startToActivity(IYueTouDetailActivity.this, id, sid);
                    break;
                case R.id.plan_agreement:
                    AppStatisticsUtil.onEvent(mContext, "20046");
                    BelrarelPublicModel model = new BelrarelPublicModel();
                    // Describes the agreement page as a BelrarelPublicModel that
                    // H5TransitionActivity opens; the numeric page type and type are passed
                    // through unchanged.
                    model.setH5PageType(201);
                    model.setType(8);
                    model.setTitle("爱月投协议");
                    H5TransitionActivity.startToActivity(IYueTouDetailActivity.this, model);
                    overridePendingTransition(R.anim.push_up, R.anim.noaction);
                    break;
                case R.id.plan_form:
                    LabelFormActivity.startToActivity(IYueTouDetailActivity.this, 3, 0, id);
                    break;
                default:
                    break;
            }
        }
    };

    private void addPeroidLayout(LayoutInflater mInflater) {

        // Unlike the other sections, this one is inflated straight into mMainContainer with
        // attachToRoot true, so inflate returns the container itself; the lookups below therefore
        // search the whole container.
        LinearLayout mRootView = (LinearLayout) mInflater.inflate(R.layout.plan_part_peroid_iyuetou, mMainContainer, true);
        // 设置公共时间item数据
        ((TextView) mRootView.findViewById(R.id.plan_opentime_public)).setText("今日投资");
        ((TextView) mRootView.findViewById(R.id.plan_profittime_public)).setText("开始计息");
        ((TextView) mRootView.findViewById(R.id.plan_lockendtime_public)).setText("可退出");
        mInvestmentAlert = (TextView) mRootView.findViewById(R.id.plan_opentime_public_alert);
        mInvestmentAlert.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        mInvestmentAlert.getPaint().setAntiAlias(true);//抗锯齿
        mInvestmentAlert2 = (TextView) mRootView.findViewById(R.id.plan_opentime_public_alert_2);
        // 时间信息
        mTvNewTime = (TextView) mRootView.findViewById(R.id.plan_opentime);
        mTvFristInterrestTime = (TextView) mRootView.findViewById(R.id.plan_profittime);
        mTvLockEndTime = (TextView) mRootView.findViewById(R.id.plan_lockendtime);
    }

    //按选中月份设置可退出时间
    public void setSelectLockEndTime(int key) {
        // The exit-date map holds Long values keyed by term; the cast fails if a value of another
        // type is stored, and the empty-string prefix turns the formatted date into a String.
        mTvLockEndTime.setText("" + DateUtil.formatDateDian((Long) mode.getLockEndTimeMap().get(key)));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.plan_back:
                finish();
                break;
            case R.id.plan_join://提交加入
                AppStatisticsUtil.onEvent(mContext, "20049");
                // Taps during a refresh are ignored, so the join flow never starts with values
                // from a model that is being replaced.
                if (mRefreshLayout.isRefreshing()) {

                } else {
                    // Checks run in order: not logged in goes to login first, then an unverified
                    // identity goes to certification, and only then does the join screen open with
                    // id, sid and the selected month.
                    if (AppData.getLoginStatus() == -1) {
                        AppStatisticsUtil.onEvent(mContext, "20075");
                        Util.startLoginToBack(mContext);
                    } else if (checkInfo == -1) {
                        AppStatisticsUtil.onEvent(mContext, "20076");
                        AssetsCertificationActivity.startToActivity(this);
                    } else {
                        AppStatisticsUtil.onEvent(mContext, "20077");
                        JoinIYueTouActivity.startToActivity(this, id, sid, month);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestHttp() {
        // A failed load hid the scroll view; a retry shows it again and hides the no-network view
        // before sending the request.
        if (findViewById(R.id.mDetailScrollView).getVisibility() == View.GONE) {
            findViewById(R.id.mDetailScrollView).setVisibility(View.VISIBLE);
            baseNoNetWorkGONE();
        }


        // Posting defers the spinner until the layout's message queue runs, so the call also works
        // when requestHttp runs before the layout has been attached.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
            }
        });
        ReqParam param = new ReqParam(this);
        param.put("id", id);
        param.put("sid", sid);
        HttpClientUtils.post("C4000/M4009", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                // The spinner is cleared 500 ms after the response, while the data below is
                // applied at once.
                mRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 500);
                IYueTouDetailResponse resp = new IYueTouDetailResponse(mContext);
                resp.parse(json, IHueTouDetailModel.class);
                // Both an error code and a success code without a model lead to the same result:
                // the message is shown as a toast and the no-network view replaces the content.
                if (resp.msgCode == 1) {
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    baseNoNetWorkGONE();
                    IHueTouDetailModel obj = (IHueTouDetailModel) resp.model;
                    if (obj == null) {
                        showToast(mContext, resp.msgDesc);
                        mRefreshLayout.setVisibility(View.GONE);
                        baseNoNetWorkVISIBLE();
                    } else {
                        // Stored before initData so the join button checks use the verification
                        // flag from this response.
                        checkInfo = obj.getIdVerified();
                        initData(obj);
                    }
                } else {
                    showToast(mContext, resp.msgDesc);
                    mRefreshLayout.setVisibility(View.GONE);
                    baseNoNetWorkVISIBLE();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                mRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshLayout.setRefreshing(false);
                    }
                });
                // On a transport failure the scroll view is hidden instead of the refresh layout;
                // the next requestHttp checks exactly this view to restore it.
                findViewById(R.id.mDetailScrollView).setVisibility(View.GONE);
                baseNoNetWorkVISIBLE();
            }
        });
    }

    private Handler.Callback msgCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Finishing is skipped when the activity is already finishing; returning false lets
            // the Handler's own handleMessage run as well.
            if (msg.what == 105) {
                if (!IYueTouDetailActivity.this.isFinishing()) {
                    finish();
                }
            }
            return false;
        }
    };


    /**
     * 期限适配器
     */
    class PeriodAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Index of the selected item, starting at 0; getView uses it for color and fading.
         */
        private int currentPos;

        public PeriodAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mPeriodList.size();
        }

        @Override
        public Object getItem(int position) {
            return mPeriodList.get(position);
        }

        public void setSelectPos(int position) {
            currentPos = position;
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.period_item, null);
                holder.mTextView = (TextView) convertView.findViewById(R.id.TextView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Views are reused through the ViewHolder tag, so the text, color and alpha are set
            // again on every call.
            holder.mTextView.setText(mPeriodList.get(position) + "个月");
            if (position == currentPos) {
                holder.mTextView.setTextColor(getResources().getColor(R.color.v4_fontColor_6));
            } else {
                holder.mTextView.setTextColor(getResources().getColor(R.color.v4_fontColor_1));
            }
            // 距选中项越远越透明
            if (Math.abs(position - currentPos) == 0) {
                holder.mTextView.setAlpha(1.0f);
            } else {
                holder.mTextView.setAlpha(0.5f * (1f / Math.abs(position - currentPos)));
            }

            return convertView;
        }

        private class ViewHolder {
            TextView mTextView;
        }
    }
}

/*
 * Shows a booking screen for term plans. It loads the user's balance and one option per term from
 * the server each time the screen resumes, and builds one radio tab per option. The amount moves
 * in steps of one share, through the minus and plus buttons, typed input or the all-in checkbox,
 * and the expected profit updates with it. Submitting posts the amount; the reply opens a confirm
 * dialog that sends a second request, a result screen or a recharge screen. All steps share mList,
 * currentPos, maxMoney, minNum, mInvertMoney and rechargeModel, and requestSuccess must fill mList
 * and maxMoney before initData derives minNum and the default amount.
 */
package com.belrarel.client.activity;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.AddBookingDetail;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.RechargeModel;
import com.belrarel.client.protocol.AddBookingResponse;
import com.belrarel.client.protocol.CommModelResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.DetailSubmitTextView;
import com.belrarel.client.view.JoinConfirmDialog;
import com.belrarel.client.view.LocalTextWatcher;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Screen that also listens to its own term tab group, so picking a tab reloads that option's
 * limits. It also listens for global layout, so the bubble icon can be placed under the selected
 * tab once tab widths are known.
 */
public class AddBookingActivity extends BaseJoinPlanActivity implements
        RadioGroup.OnCheckedChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Last tab reported checked by onCheckedChanged; onGlobalLayout waits for it to be non-null
     * before placing the icon.
     */
    private RadioButton selectRadioButton;

    /**
     * Set from resp.available in requestSuccess and zero until then; it bounds the all-in amount,
     * minNum and the checkbox state.
     */
    private double maxMoney;// 可用余额
    /**
     * One list instance is passed to every helper; requestSuccess clears and refills it in place,
     * so the held references stay valid.
     */
    private List<AddBookingDetail> mList;

    private TextView mInterest;// 预期年化利率
    private TextView mBookingCount;// 已经预约人数
    private TextView mUseAbleMoney;// 可用金额
    private TextView mMaxBooking;// 预约须知
    private CheckBox mTotal; // 全投选择框
    private ImageView mReduce;// 减法按钮
    private EditText mEditText;// 输入框
    private ImageView mIncrease;// 加法按钮
    private DetailSubmitTextView mSubmit; // 提交
    private TextView mTvProfit; // 预期收益
    private RadioGroup mTabLayout; // 标签栏
    private View mNoBookingLayout; // 无法预约页面

    /**
     * Term in months from the launch extras; initData selects the tab whose getMonth equals it.
     */
    private int bookingType;

    /**
     * Index into mList of the selected term, written by initData and onCheckedChanged; indexOfList
     * turns an index at or above the list size into an empty detail.
     */
    private int currentPos;// 当前选中项
    private String safelyUrl;

    /**
     * Preset amount from the caller, 0 when absent; updateUI shows it instead of the computed
     * amount, and updateOtherView clears it after one use, so only the first refresh honours it.
     */
    private int mInvertMoney;// 跳转加投页面传入的金额
    /**
     * Whole shares the balance covers, limited by the per-order cap and never below 1; it sets the
     * default amount and limits the all-in amount.
     */
    private int minNum;
    /**
     * Item from the last successful submit reply, read by the confirm dialog and confirmJoin; null
     * until a submit succeeds.
     */
    private RechargeModel rechargeModel;
    private ImageView mImgPeriodIcon;

    /**
     * Launch with a preset amount; onCreate reads both extras back by the same keys.
     */
    public static void startToActivity(Activity context, int bookingType,
                                       int mInvertMoney) {
        Bundle paramBundle = new Bundle();
        paramBundle.putInt("bookingType", bookingType);
        paramBundle.putInt("invertMoney", mInvertMoney);
        Util.xStartActivityByLeftIn(context, AddBookingActivity.class,
                paramBundle);
    }

    /**
     * Launch without a preset; Bundle.getInt returns 0 for the missing "invertMoney" key, which
     * the screen treats as no preset.
     */
    public static void startToActivity(Activity context, int bookingType) {
        Bundle paramBundle = new Bundle();
        paramBundle.putInt("bookingType", bookingType);
        Util.xStartActivityByLeftIn(context, AddBookingActivity.class,
                paramBundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addbooking);
        overridePendingTransition(R.anim.push_up, R.anim.noaction);

        // Routes message 105 from the base message channel to msgCallback, which closes this
        // screen.
        regMsg(105, msgCallback);

        // getExtras is read without a null check; both start methods always put a bundle.
        bookingType = getIntent().getExtras().getInt("bookingType");
        mInvertMoney = getIntent().getExtras().getInt("invertMoney");

        mList = new ArrayList<>();
        bindViews();
    }

    /**
     * Closes the screen unless it is already closing. Returning false lets the Handler run its own
     * handling as well.
     */
    private Handler.Callback msgCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 105:
                    if (!isFinishing()) finish();
                    break;
            }
            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so balances and options are fresh after returning from recharge
        // or protocol pages.
        requestHttp();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        findViewById(R.id.tv_title).setOnClickListener(this);// 什么是预约？
        findViewById(R.id.bottom_protocol2).setOnClickListener(this);
        findViewById(R.id.bottom_booking_protocol).setOnClickListener(this);
        findViewById(R.id.bottom_booking_protocol2).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        mInterest = (TextView) findViewById(R.id.insterest);
        mTvProfit = (TextView) findViewById(R.id.tv_profit);
        mBookingCount = (TextView) findViewById(R.id.bookingCount);
        mUseAbleMoney = (TextView) findViewById(R.id.add_booking_available_amount);
        mTotal = (CheckBox) findViewById(R.id.add_booking_check_total);
        mMaxBooking = (TextView) findViewById(R.id.addbooking_fyi);
        mReduce = (ImageView) findViewById(R.id.ab_reduce);
        mEditText = (EditText) findViewById(R.id.ab_edit);
        mEditText.setSelection(mEditText.getText().toString().length());
        mIncrease = (ImageView) findViewById(R.id.ab_increase);
        mSubmit = (DetailSubmitTextView) findViewById(R.id.submit);
        // Kept invisible until requestSuccess gets a good reply, so no submit is possible before
        // options exist.
        mSubmit.setVisibility(View.INVISIBLE);

        // 泡泡图标
        mImgPeriodIcon = (ImageView) findViewById(R.id.iv_period_icon);

        mTabLayout = (RadioGroup) findViewById(R.id.tabLayout);

        mReduce.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        mIncrease.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
        mTabLayout.setOnCheckedChangeListener(this);
        // Fires after layouts; onGlobalLayout detaches it once a tab has been selected.
        mTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mTotal.setOnClickListener(this);
        findViewById(R.id.ll_redpocket).setOnClickListener(this);
        findViewById(R.id.show_protocol).setOnClickListener(this);

        mEditText.addTextChangedListener(watcher);
        LinearLayout llProfit = (LinearLayout) findViewById(R.id.ll_plan_profit);
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) llProfit.getLayoutParams();
        // Left margin is half the screen width minus 40, e.g. a width of 1080 gives 500, to place
        // an 80-wide block near the centre.
        lParams.setMargins(Util.getScreenWidth(mContext) / 2 - 80 / 2, 0, 0, 0);
        llProfit.setLayoutParams(lParams);
        llProfit.setVisibility(View.VISIBLE);
    }

    LocalTextWatcher watcher = new LocalTextWatcher() {
        @Override
        public void afterTextChange(CharSequence temp) {
            super.afterTextChange(temp);
            // Runs on every edit, including those made by updateUI's setText, and always reads the
            // selected option.
            AddBookingDetail detail = getAddBookingDetail(mList, currentPos);
            // An empty field, or a lone decimal point, shows the profit for one share.
            if (TextUtils.isEmpty(temp.toString()) || ".".equals(temp.toString())) {
                updateOtherView((int) detail.getMinShare(), detail);
            } else {
                // Grouping commas are removed before parsing; the value is truncated to int when
                // passed on.
                double buyMoney = Double.parseDouble(temp.toString().replace(",", ""));
                // The cap is maxShare times minShare, and a maxShare of 0 means no cap. Example:
                // maxShare 50 and share 1000 give a cap of 50000; typing 60000 shows a toast and
                // resets the field to 50000, or to the preset if one is still pending.
                if (buyMoney > ((int) detail.getMaxShare() * (int) detail.getMinShare()) && (int) detail.getMaxShare() != 0) {
                    showToast("已超过最大可预约金额");
                    updateUI(mEditText, mInvertMoney, ((int) detail.getMaxShare() * (int) detail.getMinShare()), detail);
                } else {
                    updateOtherView((int) buyMoney, detail);
                }
            }
        }
    };

    /**
     * 更新UI：收益预期、checkBox状态、加减按钮状态
     *
     * @param mEditText
     * @param mInvertMoney
     */
    protected void updateUI(EditText mEditText, int mInvertMoney, int moneyOfBuy, AddBookingDetail detail) {
        if (mInvertMoney == 0) {
            mEditText.setText(String.valueOf(moneyOfBuy));
        } else {
            mEditText.setText(String.valueOf(mInvertMoney));
        }
        mEditText.setSelection(mEditText.getText().length());
        updateOtherView(moneyOfBuy, detail);// 更新收益显示
    }

    /**
     * Profit always comes from moneyOfBuy, but button states come from a pending preset, which is
     * then set to 0 so later calls use the real amount.
     */
    protected void updateOtherView(int moneyOfBuy, AddBookingDetail detail) {
        setProfitTextView(mTvProfit, moneyOfBuy, detail.getMinShare(), detail.getMaxProfit());
        if (mInvertMoney == 0) {
            updateSelectorButtonStatus(moneyOfBuy, maxMoney, detail);
        } else {
            updateSelectorButtonStatus(mInvertMoney, maxMoney, detail);
            mInvertMoney = 0;// 清零，不再重新显示
        }
    }

    /**
     * Integer division counts whole shares before multiplying by the per-share profit. Example:
     * 3500 / 1000 = 3 shares, times 12.5 gives 37.5.
     */
    public void setProfitTextView(TextView mTvProfit, int moneyOfBuy, double minShare, double maxProfit) {
        mTvProfit.setText(Util.formatNumb(Double.valueOf(moneyOfBuy / (int) minShare * maxProfit)));// 设置预期收益
    }

    /**
     * 更新CheckBox和加按钮的状态
     *
     * @param moneyOfBuy 购买金额
     * @param maxMoney   最大可购买金额
     */
    protected void updateSelectorButtonStatus(int moneyOfBuy, double maxMoney, AddBookingDetail amount) {

        if (isTotalCheckBoxChecked(moneyOfBuy, maxMoney, amount)) {
            mTotal.setChecked(true);
            setIncreaseStatus(mIncrease, moneyOfBuy, amount);
        } else {
            mTotal.setChecked(false);
            mIncrease.setEnabled(true);
        }
        setReduceButtonIsEnable(mReduce, moneyOfBuy, amount);
    }

    // 购买金额达到单笔上限时，加按钮不可点击
    private void setIncreaseStatus(ImageView mIncrease, int moneyOfBuy, AddBookingDetail detail) {
        // A checkbox checked only because of the balance leaves plus enabled here.
        if (moneyOfBuy >= (int) detail.getMaxShare() * (int) detail.getMinShare() && (int) detail.getMaxShare() != 0) {
            mIncrease.setEnabled(false);
        } else {
            mIncrease.setEnabled(true);
        }
    }

    /**
     * 设置减少按钮是否可点击
     *
     * @param mReduce 减少按钮
     * @param buyMoney 预约金额
     * @param detail 预约详情
     */
    void setReduceButtonIsEnable(ImageView mReduce, int buyMoney, AddBookingDetail detail) {
        // At or below one share minus is disabled, so the buttons cannot step the amount under the
        // minimum.
        if (buyMoney <= (int) detail.getMinShare()) {
            mReduce.setEnabled(false);
        } else {
            mReduce.setEnabled(true);
        }
    }

    /**
     * Example: balance 3500, share 1000, amount 3000 gives 1000 + 3000 = 4000 > 3500, so the
     * result is true; with amount 2000 and no cap it is false.
     */
    private boolean isTotalCheckBoxChecked(int money, double maxMoney, AddBookingDetail detail) {
        return (((int) detail.getMinShare() + money > maxMoney)
                || ((money) >= (int) detail.getMaxShare() * (int) detail.getMinShare() && (int) detail.getMaxShare() != 0)) ? true : false;
    }

    /**
     * Never returns null; out-of-range positions yield an empty detail.
     */
    public AddBookingDetail getAddBookingDetail(List<AddBookingDetail> list, int currentPos) {
        return indexOfList(list, currentPos);
    }

    /**
     * 注意，必须先判断list<AddBookingDetail>是否有值，然后再根据pos取值
     * 设置预约详情
     * 单笔上限
     * 单笔递增金额
     * 预期年化利率
     * 预约人数
     *
     * @param pos
     */
    protected void setCurrentItem(int pos, List<AddBookingDetail> mList) {
        // maxMoney must already be set, because setMinNum reads it; requestSuccess assigns it
        // before initData calls here.
        AddBookingDetail addBookingDetail = getAddBookingDetail(mList, pos);
        int mUpperLimit = (int) addBookingDetail.getMaxShare();// 最多预约份数
        int minShare = (int) addBookingDetail.getMinShare();// 起投金额
        double maxProfit = addBookingDetail.getMaxProfit();
        setMaxBookingTextView(mMaxBooking, pos, minShare, mList);
        setMinNum(mUpperLimit, minShare, maxMoney);
        // Checking a tab that was not checked makes the group call onCheckedChanged, which sets
        // currentPos and runs this method again for the same position.
        setRadioButtonChecked(pos, isNotIndexArrayList(pos, mList), mTabLayout);
        setMBookingCountTextView(pos, mList, mInterest, mBookingCount);
        // Profit is recomputed from the current field text, not from the default amount.
        setMProfitTextView(mEditText, minShare, maxProfit, mTvProfit);
    }

    /**
     * Builds the rules line from minShare and maxShare; with a maxShare of 0 the stated
     * single-order maximum reads 0.
     */
    protected void setMaxBookingTextView(TextView mMaxBooking, int pos, int minShare, List<AddBookingDetail> mList) {
        mMaxBooking.setText(Util.formatIntNumb(Double.valueOf(minShare)) + "元起，"
                + Util.formatIntNumb(Double.valueOf(minShare)) + "的倍数递增，单笔最高可预约"
                + Util.formatIntNumb(Double.valueOf(indexOfList(mList, pos).getMaxShare() * minShare))
                + "元");
    }

    /**
     * Child order equals list order because initData adds one tab per element; negative positions
     * fall back to the first tab.
     */
    protected void setRadioButtonChecked(int pos, boolean isChecked, RadioGroup mTabLayout) {
        if (isChecked) {
            RadioButton rb;
            int posIndex = 0;
            if (pos > 0) {
                posIndex = pos;
            }
            rb = (RadioButton) mTabLayout.getChildAt(posIndex);
            rb.setChecked(true);
        }
    }

    protected void setMinNum(int mUpperLimit, int minShare, double maxMoney) {
        // Number of whole shares the balance covers. Example: balance 3500, share 1000, cap 5
        // gives min(5, 3) = 3. A cap of 0 means no cap. A balance under one share gives 0, which
        // is raised to 1.
        int maxFraction = (int) ((double) maxMoney / minShare);
        // Applies the cap only when it is non-zero, as the comment above explains.
        minNum = mUpperLimit != 0 ? Math.min(mUpperLimit, maxFraction) : maxFraction;
        if (minNum == 0) {
            minNum = 1;
        }
    }

    /**
     * Also logs a term-specific analytics event chosen by addAppAnalysis from the month.
     */
    protected void setMBookingCountTextView(int pos, List<AddBookingDetail> mList, TextView mInterest, TextView mBookingCount) {
        if (isNotIndexArrayList(pos, mList)) {
            mInterest.setText(getAddBookingDetail(mList, pos).getInsterest());
            mBookingCount.setText("已经预约" + indexOfList(mList, pos).getNumber() + "人");
            addAppAnalysis(getAddBookingDetail(mList, pos).getMonth(), "40133", "40134", "40135");
        }
    }

    /**
     * True when pos is below the list size; callers use it before indexing tabs or details.
     */
    protected boolean isNotIndexArrayList(int pos, List mList) {
        return pos < mList.size();
    }

    protected void setMProfitTextView(EditText mEditText, int minShare, double maxProfit, TextView mTvProfit) {
        // Skipped for an empty field; otherwise the text is parsed as a plain integer.
        if (isInputEditTextLengthToMoreThan0(mEditText)) {
            setProfitTextView(mTvProfit, Integer.parseInt(Util.getEditTextString(mEditText)), minShare, maxProfit);
        }
    }

    protected boolean isInputEditTextLengthToMoreThan0(EditText mEditText) {
        return mEditText.getText().toString().length() > 0;
    }

    /**
     * 按位置取出list<AddBookingDetail>中的元素，取不到时返回空详情
     *
     * @param mList
     * @param currentPos
     */
    protected AddBookingDetail indexOfList(List<AddBookingDetail> mList, int currentPos) {
        // Returns the element, or a new empty detail when the list is null or empty or pos is at
        // or above its size, so callers always get an object.
        return mList != null && currentPos < mList.size() && !mList.isEmpty() ? mList.get(currentPos) : new AddBookingDetail();
    }

    /**
     * Rebuilds the tabs from scratch on every reply, each 1/counts of the screen width with equal
     * weight. Id and tag are both the list index, which onCheckedChanged reads back. Example:
     * months 3, 6, 12 with bookingType 6 give currentPos 1; if no month matches, currentPos keeps
     * its previous value. It then selects that tab and passes the item info to initPlanConfigure.
     */
    protected void initData(Context mContext, AddBookingResponse resp, List<AddBookingDetail> mList) {
        if (mTabLayout != null) {
            mTabLayout.removeAllViews();
        }
        RadioButton tabRow;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        int counts = mList.size();

        for (int i = 0; i < counts; i++) {
            if (indexOfList(mList, i).getMonth() == bookingType) {
                currentPos = i;
            }

            tabRow = (RadioButton) mInflater.inflate(R.layout.radiobutton, null);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(Util.getScreenWidth(mContext) / counts, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.weight = 1f;
            tabRow.setId(i);
            tabRow.setTag(i);
            String periodString = indexOfList(mList, i).getMonth() + "个月";
            tabRow.setText(periodString);
            tabRow.setLayoutParams(params);
            mTabLayout.addView(tabRow);
        }
        setCurrentItem(currentPos, mList);
        initPlanConfigure(resp.itemInfo);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The base handler runs first; the cases below add analytics events and this screen's
        // actions.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.noaction, R.anim.slide_top_to_bottom);
                break;
            case R.id.submit:
                AppStatisticsUtil.onEvent(mContext, "40144");
                submitJoin();
                break;
            case R.id.tv_title:// 查看 什么是预约？
                showAlertDialog(getResources().getString(R.string.income_label), "我知道了");
                break;
            case R.id.ab_reduce:// 减
                AppStatisticsUtil.onEvent(mContext, "40138");
                adReduceListener(mEditText, getAddBookingDetail(mList, currentPos), mInvertMoney);
                break;
            case R.id.ab_edit:
                AppStatisticsUtil.onEvent(mContext, "40137");
                break;
            case R.id.ab_increase:// 加
                AppStatisticsUtil.onEvent(mContext, "40139");
                adIncreaseListener(mEditText, getAddBookingDetail(mList, currentPos), mInvertMoney);
                break;
            case R.id.add_booking_check_total:// 全投选择框
                AppStatisticsUtil.onEvent(mContext, "40136");
                // The checkbox has already flipped by the time this click runs, so totalCheck sees
                // the new state.
                totalCheck((CheckBox) v, getAddBookingDetail(mList, currentPos), maxMoney, minNum);
                break;
            case R.id.ll_redpocket:// 红包选择
                redPocketClick();
                break;
            case R.id.show_protocol:// 服务计划协议
            case R.id.bottom_protocol2:
                turnToDepositProtocol();
                break;
            case R.id.bottom_booking_protocol2:// 预约协议
            case R.id.bottom_booking_protocol:
                turnToAddBookingProtocol();
                break;
            case R.id.ll_footer:// 底部声明
                AppStatisticsUtil.onEvent(mContext, "40143");
                startSafeIntent(safelyUrl, "");
                break;
        }
    }

    /**
     * 红包点击事件
     */
    private void redPocketClick() {
        if (!TextUtils.isEmpty(Util.getEditTextString(mEditText))) {
            AppStatisticsUtil.onEvent(mContext, "40140");
            try {
                requestRedPocket(Integer.valueOf(Util.getEditTextString(mEditText)), 2, true, null, mList.get(currentPos).getMonth());
            } catch (Exception e) {
                XLog.e(e);
            }
        }
    }

    /**
     * Any button type other than 1 adds one share. Example: 3000 with share 1000 becomes 4000; an
     * empty field becomes 1000.
     */
    protected void adIncreaseListener(EditText mEditText, AddBookingDetail detail, int mInvertMoney) {
        int temp = getUserBuyMoneyIntLessAndReduce(mEditText, detail, -1);
        updateUI(mEditText, mInvertMoney, temp, detail);// 更新UI
    }

    /**
     * Type 1 subtracts one share; the minus button is disabled at one share, so the field is not
     * stepped lower.
     */
    protected void adReduceListener(EditText mEditText, AddBookingDetail detail, int mInvertMoney) {
        int temp = getUserBuyMoneyIntLessAndReduce(mEditText, detail, 1);
        updateUI(mEditText, mInvertMoney, temp, detail);
    }

    /**
     * 获取用户输入的购买金额
     * 输入的金额为空时返回起投金额；否则减少按钮减去、增加按钮加上一个起投金额
     *
     * @param inputMoney
     * @return
     */
    protected int getUserBuyMoneyIntLessAndReduce(EditText inputMoney, AddBookingDetail detail, int buttonType) {
        // The result is not clamped here; the limits come from button enabling and from the
        // watcher's cap check.
        int temp;
        if (TextUtils.isEmpty(Util.getEditTextString(inputMoney))) {
            temp = (int) detail.getMinShare();
        } else {
            if (buttonType == 1) {
                temp = Integer.valueOf(Util.getEditTextString(inputMoney)) - (int) detail.getMinShare();
            } else {
                temp = Integer.valueOf(Util.getEditTextString(inputMoney)) + (int) detail.getMinShare();
            }
        }
        return temp;
    }

    /**
     * 全投checkBox点击事件
     *
     * @param v
     */
    protected void totalCheck(CheckBox v, AddBookingDetail detail, double maxMoney, int minNum) {
        // Unchecking resets to one share; checking fills as many shares as allowed.
        int checkMoneyIsChecked = getCheckedMoney(v, maxMoney, minNum, (int) detail.getMinShare());

        updateUI(mEditText, mInvertMoney, checkMoneyIsChecked, detail);
    }

    protected int getCheckedMoney(CheckBox v, double maxMoney, int minNum, int minShare) {
        int checkMoneyIsChecked;
        if (v.isChecked()) {
            // Example: minNum 3, balance 3500, share 1000 gives min(3, 3) * 1000 = 3000. A balance
            // under one share gives 0 even though minNum is at least 1.
            checkMoneyIsChecked = Math.min(minNum, (int) maxMoney / minShare) * minShare;
        } else {
            checkMoneyIsChecked = minShare;
        }
        return checkMoneyIsChecked;
    }

    /**
     * Opens the booking rules page through H5TransitionActivity with the model passed directly.
     */
    private void turnToAddBookingProtocol() {
        AppStatisticsUtil.onEvent(mContext, "40142");
        BelrarelPublicModel model = new BelrarelPublicModel();
        model.setH5PageType(203);
        model.setType(7);
        model.setTitle("预约规则");
        H5TransitionActivity.startToActivity(this, model);
        overridePendingTransition(R.anim.push_up_in, R.anim.noaction);
    }

    /**
     * Same page opener, but the model travels in a bundle under "data".
     */
    private void turnToDepositProtocol() {
        AppStatisticsUtil.onEvent(mContext, "40141");
        Bundle bundle = new Bundle();
        BelrarelPublicModel item = new BelrarelPublicModel();
        item.setH5PageType(201);
        item.setType(11);// 11、优选服务计划协议
        item.setTitle("优选服务计划协议");
        bundle.putSerializable("data", item);
        H5TransitionActivity.startToActivity(this, bundle);

    }

    @Override
    protected void requestHttp() {
        super.requestHttp();
        // Posted to the view's queue so the spinner starts after the current layout pass.
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
            }
        });
        ReqParam param = new ReqParam(mContext);
        HttpClientUtils.post(mContext, "CT3000/MT3001", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                AddBookingResponse resp = new AddBookingResponse(mContext);
                resp.parse(response);
                // All parsing happens in AddBookingResponse; requestSuccess gets the shared list
                // to refill.
                requestSuccess(resp, mList);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // On network failure the content and submit button are hidden and the base
                // no-network view is shown.
                mRefreshLayout.setRefreshing(false);
                baseNoNetWorkVISIBLE();
                mScrollView.setVisibility(View.GONE);
                mSubmit.setVisibility(View.GONE);
            }

        });
    }

    /**
     * msgCode 1 means success. An empty option list shows the no-booking stub. Otherwise maxMoney
     * is set before initData, which needs it for minNum. The default amount is then minNum shares,
     * e.g. balance 3500, share 1000, cap 5 gives 3 * 1000 = 3000, unless a preset amount is
     * pending.
     */
    protected void requestSuccess(AddBookingResponse resp, List<AddBookingDetail> mList) {
        mRefreshLayout.setRefreshing(false);
        baseNoNetWorkGONE();
        if (resp.msgCode == 1) {
            mScrollView.setVisibility(View.VISIBLE);
            mSubmit.setVisibility(View.VISIBLE);
            mList.clear();
            mList.addAll(resp.list);
            if (mList.isEmpty()) {
                mScrollView.setVisibility(View.GONE);
                mSubmit.setVisibility(View.GONE);
                noBookingVISIBLE();
            } else {
                noBookingGONE();
                mScrollView.setVisibility(View.VISIBLE);
                mSubmit.setVisibility(View.VISIBLE);
                maxMoney = resp.available;
                mUseAbleMoney.setText(Util.formatNumb(Double.valueOf(resp.available)));
                setSafeLayout(resp.safelyExplain);
                safelyUrl = resp.safelyUrl;
                initData(mContext, resp, mList);// 初始化期限标签
                AddBookingDetail detail = getAddBookingDetail(mList, currentPos);
                if (mInvertMoney == 0) {
                    updateUI(mEditText, mInvertMoney, minNum * ((int) detail.getMinShare()), detail);
                } else {
                    updateUI(mEditText, mInvertMoney, mInvertMoney, detail);
                }
            }
        } else {
            // A non-success code is handled like a network failure, and the server's message is
            // shown as a toast.
            baseNoNetWorkVISIBLE();
            mScrollView.setVisibility(View.GONE);
            mSubmit.setVisibility(View.GONE);
            showToast(resp.msgDesc);
        }
    }

    private void submitJoin() {
        int minShare = (int) getAddBookingDetail(mList, currentPos).getMinShare();
        // An empty field or "0" is rejected before any parsing.
        if (!TextUtils.isEmpty(Util.getEditTextString(mEditText)) && !"0".equals(Util.getEditTextString(mEditText))) {
            int buyMoney = Integer.valueOf(mEditText.getText().toString());
            // The amount must be a whole number of shares. Example: 2500 with share 1000 leaves
            // 500, so a toast is shown and nothing is sent.
            if (buyMoney % minShare != 0) {
                addAppAnalysis(indexOfList(mList, currentPos).getProductType(),
                        "3012", "3024", "3030");
                showToast("投资金额为" + minShare + "的倍数");
            } else {

            // Disabled while the request runs; both callbacks re-enable it, so only one submit is
            // in flight at a time.
            mSubmit.setViewOnClickIsEnable(false);

            showProgress(mContext);
            ReqParam req = new ReqParam(mContext);
            req.put("userName", AppData.userName.get());
            req.put("productType", indexOfList(mList, currentPos).getProductType());
            req.put("payMoney", Integer.valueOf(Util.getEditTextString(mEditText)));
            req.put("availableAmount", maxMoney);
            // share is amount divided by minShare, exact after the check above; payMoney and
            // amount carry the same value.
            req.put("share", Integer.valueOf(Util.getEditTextString(mEditText)) / minShare);
            req.put("amount", Integer.valueOf(Util.getEditTextString(mEditText)));
            HttpClientUtils.post(mContext, "CT3000/MT3006", req, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                    super.onSuccess(statusCode, headers, json);

                    mSubmit.setViewOnClickIsEnable(true);

                    closeProgress();
                    CommModelResponse res = new CommModelResponse(mContext);
                    res.parse(json, RechargeModel.class);
                    if (res.msgCode == 1) {
                        rechargeModel = (RechargeModel) res.item;
                        submitSuccess(rechargeModel, indexOfList(mList, currentPos));
                    } else {
                        // A non-success reply opens the result screen with whatever rechargeModel
                        // the last successful submit stored.
                        BuyResultActivity.startToActvity(AddBookingActivity.this, 4, rechargeModel);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    mSubmit.setViewOnClickIsEnable(true);
                    closeProgress();
                    baseNoNetWorkVISIBLE();
                }
            });
            }
        } else {
            showToast("请选择预约金额");
        }
    }

    /**
     * Branches on the reply type; types other than 1, 2 and 3 do nothing.
     */
    protected void submitSuccess(RechargeModel rechargeModel, AddBookingDetail detail) {
        if (rechargeModel.getType() == 1) {// 弹出确认框
            addAppAnalysis(detail.getProductType(),
                    "3013", "3025", "3031");
            // The confirm dialog opens 500 ms later on the UI handler instead of at once.
            ThreadUtil.getUIHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showConfirmDialog();
                }

            }, 500);
        } else if (rechargeModel.getType() == 2) {
            addAppAnalysis(detail.getProductType(),
                    "3016", "3028", "3034");
            AddBookingResultActivity.startToActivity(this, rechargeModel.getId());// 交易结果
            // The screen closes after opening the result page, so back does not return to this
            // form.
            finish();
        } else if (rechargeModel.getType() == 3) {// 充值
            addAppAnalysis(detail.getProductType(),
                    "3017", "3029", "3035");
            JoinConfirmRechargeNewActivity.startToActivity(AddBookingActivity.this, 4, rechargeModel);
        }
    }

    private void showConfirmDialog() {
        JoinConfirmDialog.Builder builder = new JoinConfirmDialog.Builder(mContext);
        // The fourth value is the amount minus the red bag, e.g. 3000 and 50 give 2950 to pay.
        builder.setText(Util.formatNumb(Double.valueOf(rechargeModel.getAmount())), Util.formatNumb(Double.valueOf(rechargeModel.getRedBagAmount())),
                Util.formatNumb(Double.valueOf(rechargeModel.getAvailableAmount())), Util.formatNumb(Double.valueOf(rechargeModel.getAmount() - rechargeModel.getRedBagAmount())));
        builder.setPositiveButton(new android.content.DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                addAppAnalysis(indexOfList(mList, currentPos).getProductType(),
                        "3014", "3026", "3032");
                dialog.dismiss();
                // The dialog is dismissed before the confirm request starts.
                confirmJoin();
            }
        });
        builder.setNegativeButton(new android.content.DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                addAppAnalysis(indexOfList(mList, currentPos).getProductType(),
                        "3015", "3027", "3033");
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Sends the net payment and red-bag details from rechargeModel. share and amount are read
     * again from the field, so they reflect its text at confirm time. Success opens the result
     * screen and closes this one; failure shows the server message and a retry dialog.
     */
    private void confirmJoin() {
        showProgress(mContext);
        ReqParam req = new ReqParam(mContext);
        req.put("userName", AppData.userName.get());
        req.put("productType", indexOfList(mList, currentPos).getProductType());
        req.put("payMoney", rechargeModel.getAmount() - rechargeModel.getRedBagAmount());
        req.put("redBagMoney", rechargeModel.getRedBagAmount());
        req.put("redBagIds", rechargeModel.getRedBagIds());
        req.put("share", Integer.valueOf(Util.getEditTextString(mEditText)) / (int) getAddBookingDetail(mList, currentPos).getMinShare());
        req.put("amount", Integer.valueOf(Util.getEditTextString(mEditText)));
        HttpClientUtils.post(mContext, "CT3000/MT3002", req, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                closeProgress();
                CommModelResponse res = new CommModelResponse(mContext);
                res.parse(json, RechargeModel.class);
                if (res.msgCode == 1) {
                    RechargeModel model = (RechargeModel) res.item;
                    AddBookingResultActivity.startToActivity(AddBookingActivity.this, model.getId());
                    finish();
                } else {
                    showToast(res.msgDesc);
                    showBookFailDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgress();
                baseNoNetWorkVISIBLE();
            }

        });
    }

    /**
     * Retry hands over to the base onRequestAgain; exit closes the screen.
     */
    private void showBookFailDialog() {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(mContext);
        builder.setMessage("预约失败，是否重新预约?");
        builder.setPositiveButton("重新预约", new android.content.DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                onRequestAgain();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("退出预约", new android.content.DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                dialog.dismiss();
                finish();
            }
        });
        builder.create().show();
    }

    private void noBookingVISIBLE() {
        if (mNoBookingLayout == null) {
            ViewStub stub = (ViewStub) findViewById(R.id.no_booking);
            // A ViewStub can be inflated only once, so the inflated view is kept and reused.
            mNoBookingLayout = stub.inflate();
        }
        if (mNoBookingLayout != null) {
            mNoBookingLayout.setVisibility(View.VISIBLE);
        }
    }

    private void noBookingGONE() {
        if (mNoBookingLayout != null) {
            mNoBookingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the same slide-down animation as the back button; other keys
        // return false without the base implementation.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.noaction, R.anim.slide_top_to_bottom);
            return true;
        }
        return false;
    }

    /**
     * Chooses the event for terms of 3, 6 or 12 and logs nothing for other values. Callers pass
     * either getMonth or getProductType as the period.
     */
    private void addAppAnalysis(int period, String threePoint, String sixPoint, String twiPoint) {
        if (period == 3 && !TextUtils.isEmpty(threePoint)) {
            AppStatisticsUtil.onEvent(mContext, threePoint);
        } else if (period == 6 && !TextUtils.isEmpty(sixPoint)) {
            AppStatisticsUtil.onEvent(mContext, sixPoint);
        } else if (period == 12 && !TextUtils.isEmpty(twiPoint)) {
            AppStatisticsUtil.onEvent(mContext, twiPoint);
        }
    }

    @Override
    public void onItemUnSelected() {
        super.onItemUnSelected();
        // Submit follows the base class's selection callbacks.
        mSubmit.setEnabled(false);
    }

    @Override
    public void onItemSelected() {
        super.onItemSelected();
        mSubmit.setEnabled(true);
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        selectRadioButton = (RadioButton) group.findViewById(checkedId);
        try {
            // The tag holds the list index set in initData. Any exception, such as a null button
            // for an id with no child, is caught and logged.
            int select = (Integer) selectRadioButton.getTag();
            if (selectRadioButton.isChecked()) {
                currentPos = select;
                setCurrentItem(select, mList);
                // Moves the icon to the tab's centre. Example: left 360, width 360, icon width 40
                // gives 360 + 180 - 20 = 520.
                addPeriodAnimation(mImgPeriodIcon.getX(), selectRadioButton.getLeft() + selectRadioButton.getWidth() / 2
                        - mImgPeriodIcon.getWidth() / 2);
            }
        } catch (Exception e) {
            XLog.e(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        if (selectRadioButton != null) {
            mTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            addPeriodAnimation(mImgPeriodIcon.getX(), selectRadioButton.getLeft() + selectRadioButton.getWidth() / 2
                    - mImgPeriodIcon.getWidth() / 2);
        }

    }

    /**
     * Animates translationX over 300 ms; the starting value comes from the icon's current x.
     */
    private void addPeriodAnimation(float start, float end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mImgPeriodIcon, "translationX",
                new float[]{start, end});
        animator.setDuration(300);
        animator.start();
    }
}

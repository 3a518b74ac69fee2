/*
 * Drives the withdrawal screen: each onResume posts C3000/M3022 to load the bound cards and the
 * withdrawable balance, then either builds one tappable row per card or shows an add-card panel.
 * Rows, their view tags and the entries of userCard's bind card list share one index, so
 * selection, long-press delete and check-icon toggling all work through that index. On submit the
 * typed amount passes the PATTERN check, then checkInput either shows a toast, opens the add-card
 * or branch-info screen, or lets requestFee post C8000/M8006 and open the confirm screen. Deleting
 * a card posts C3000/M3023 and then reloads through requestHttp.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BindUserCard;
import com.belrarel.client.model.UserBankCard;
import com.belrarel.client.protocol.BankUserBanksResonse;
import com.belrarel.client.protocol.CommResponse;
import com.belrarel.client.utils.AnnotationRes.UserBindCardRes;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.ImageMangerUtils;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.NumberUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.CleanableThinEditText;
import com.belrarel.client.view.DetailSubmitTextView;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 提交提现申请
 *
 */
public class AssetsWithdrawNewActivity extends BaseActivity {
    /**
     * view操作相关
     */
    private LinearLayout mUserHaveBankCardLayout;// 用户有绑定的银行卡的布局
    private LinearLayout mUserNoHaveBankCardLayout;// 用户没有绑定的银行卡的布局
    private DetailSubmitTextView mTvWithdrawSubmit;// 提现按钮
    private TextView rechargeEtHint;// 文本框提示
    private CleanableThinEditText assetsBindCardViewHisagetoEdit;// 用于输入提现金额
    private TextView assetsArrivalTimeTv;// 到账时间 (关联的是assetsArrivalTimeLayout)
    private TextView assetsBindCardViewHisagetoMoneyTv;// 可体现余额
    private LinearLayout assetsArrivalTimeLayout;// 到账时间相关布局 (关联的是assetsArrivalTimeTv)

    /**
     * 业务操作相关
     */
    private BankUserBanksResonse userBindBankCardResponse;// 所有银行卡(以及其可提现金额等数据)
    /**
     * Restored from saved state in onCreate, replaced by the first card on every successful load
     * and by each later selection; a card whose code equals defaultCardNo stands for the add-card
     * or any-amount entry.
     */
    private UserBankCard userSelectBankCard;// 当前选中银行卡
    /**
     * Sentinel card code; checkInput, checkMoneyIsOutpace and userSelectBank compare against it to
     * tell the placeholder entry from a real card.
     */
    private String defaultCardNo = "-1";
    /**
     * Set to the first list entry after each load; appUploadBuriedPoint compares the current
     * selection against it.
     */
    private UserBankCard userDefaultBankCoard; // 默认选中银行卡

    /**
     * Holds the bind card list whose indices match the row tags in mUserHaveBankCardLayout, plus
     * the isUnionpayChannle flag that picks the balance limit and enables deletion.
     */
    BindUserCard userCard;
    private double mAmount; // 账户可提现资金
    private double mTotalAmount; // 从理财列表中传过来的总的活期金额
    /**
     * Cache for getWidth; a value of 0 or less means the display width has not been read yet.
     */
    private int windowWidth = 0;
    /**
     * Accepts an optional plus sign, then either an integer that does not start with 0 (optionally
     * ending in a dot) or a 0 followed by one character, then at most two digits: "12", "+5",
     * "12.", "12.34" and "0.5" match, while "12.345", "0", ".5" and "" do not.
     */
    private static final String PATTERN = "^[+]?(([1-9]\\d*[.]?)|(0.))(\\d{0,2})?$";
    /**
     * 常量(用于经常控件差的padding或者margin属性)
     */
    private static final int LEFT_MARGIN = 15;
    private static final int RIGHT_MARGIN = 10;
    /**
     * 跳转到提现进度页面请求码
     */
    private static final int PROGRESS = 1003;

    /**
     * Packs totalAmount into the bundle that onCreate reads back as mTotalAmount, and hands
     * request code 101 to Util.xStartActivityForResult.
     */
    public static void startToActivity(final Activity activity, final double totalAmount) {
        Bundle paramBundle = new Bundle();
        paramBundle.putDouble("totalAmount", totalAmount);
        Util.xStartActivityForResult(activity, AssetsWithdrawNewActivity.class, paramBundle, 101);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.assets_withdraw_new);
        // 动画从右到左出
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);

        // 恢复选中的银行卡
        userSelectBankCard = new UserBankCard();
        // With no saved state the selection stays an empty card until the first load replaces it.
        if (null != savedInstanceState) {
            userSelectBankCard = savedInstanceState.getParcelable("userbank");
        }

        userCard = new BindUserCard();
        // Read before bindViews; setPopWindow later compares this value with the loaded balance.
        mTotalAmount = getIntent().getExtras().getDouble("totalAmount");
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so after the add-card, branch-info, confirm or
        // progress screens close, the card list and balance are fetched again and the rows
        // rebuilt.
        requestHttp();
    }

    /**
     * 绑定view
     */
    @Override
    protected void bindViews() {
        assetsArrivalTimeTv = (TextView) findViewById(R.id.assets_arrival_time);
        assetsArrivalTimeLayout = (LinearLayout) findViewById(R.id.assetsAlert_layout);

        // 输入提现金额
        assetsBindCardViewHisagetoEdit = (CleanableThinEditText) findViewById(R.id.assetsBindCardViewHisagetoEdit);
        // editWatcher hides the hint while text is present and trims input to two decimals.
        assetsBindCardViewHisagetoEdit.addTextChangedListener(editWatcher);
        // A tap on the amount field only records a tracking event in onClick.
        assetsBindCardViewHisagetoEdit.setOnClickListener(this);

        // 可提现金额
        assetsBindCardViewHisagetoMoneyTv = (TextView) findViewById(R.id.assetsBindCardViewHisagetoMoneyTv);
        // 文本框提示语
        rechargeEtHint = (TextView) findViewById(R.id.rechargeEtHint);
        mUserNoHaveBankCardLayout = (LinearLayout) findViewById(R.id.rechargeContainer);
        mUserHaveBankCardLayout = (LinearLayout) findViewById(R.id.rechargeContainerHorizontalRoot);

        // 设置监听
        mTvWithdrawSubmit = (DetailSubmitTextView) findViewById(R.id.submit);
        mTvWithdrawSubmit.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.assetsAlert).setOnClickListener(this);
        findViewById(R.id.assets_take_money_progress).setOnClickListener(this);

    }
    /**
     * 保存状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the same "userbank" key that onCreate reads back.
        outState.putParcelable("userbank", userSelectBankCard);
        super.onSaveInstanceState(outState);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;
            case R.id.submit:
                // The tracking event is sent before validation, so it is recorded even when
                // submitWithdraw stops on a bad amount.
                appUploadBuriedPointOfOnClick(v.getId());
                submitWithdraw();
                break;
            case R.id.assets_take_money_progress:
                MaiDianHelper.M_030013(getApplicationContext(), "点击提现进度");
                AssetsWithdrawProgressActivity.startToActivity(this, PROGRESS);
                break;
            case R.id.assetsBindCardViewHisagetoEdit:
                MaiDianHelper.M_030013(getApplicationContext(), "点击提现金额输入框");
                break;
            case R.id.assetsAlert:
                MaiDianHelper.M_030013(getApplicationContext(), "点击温馨提示按钮");
                // The three explain texts come from the loaded response, so the alert screen opens
                // only after a load has finished.
                if (userBindBankCardResponse != null) {
                    AssetsAlertActivity.startGoActivity(this, userBindBankCardResponse.explain1, userBindBankCardResponse.explain2, userBindBankCardResponse.explain3, userCard.isUnionpayChannle());
                }
                break;
            default:
                break;
        }
    }

    //点击提现按钮
    private void submitWithdraw() {
        // The flow runs format check, then checkInput, then the fee query; each step stops the
        // flow when it fails.
        String amountStrToWithdraw = assetsBindCardViewHisagetoEdit.getText().toString();// 用户输入的提现金额

        // 校验提现金额
        boolean isAmnountValid = checkTheMoneyOfWithdrawIsValid2(amountStrToWithdraw, true);    // 校验,通过后选择银行卡或者添加银行卡,根据不同的情况进行提现
        // Empty or badly formed text ends here after a toast, before any parsing.
        if (!isAmnountValid) {  return;   }

        // Any exception from checkInput or requestFee, such as a parse failure, is logged and
        // shown as a format error instead of crashing the screen.
        try {
            boolean check = checkInput(amountStrToWithdraw);// 校验数据(是否选中银行卡等)
            // checkInput returns false only when the selected card may be withdrawn to directly;
            // true means it already showed a toast or opened another screen.
            if (!check && userSelectBankCard != null) {
                if (!TextUtils.isEmpty(userSelectBankCard.getAddress()) && !TextUtils.isEmpty(userSelectBankCard.getBankSubbranch())) { // 两个都有值，说明添加了支行信息
                    MaiDianHelper.M_030013(getApplicationContext(), "点击提现按钮", "0", userSelectBankCard.getBankName());
                } else {
                    MaiDianHelper.M_030013(getApplicationContext(), "点击提现按钮", "1", userSelectBankCard.getBankName());
                }
                requestFee(amountStrToWithdraw);// 查询提现手续费后进入确认页面 C8000/M8006
            }
        } catch (Exception e) {
            XLog.e(e);
            showToast("金额格式错误");
        }
    }

    /**
     * Steps run in a fixed order: over-limit check, placeholder selection (opens the add-card
     * flow), card without branch info (opens the branch editor), card whose bank name equals the
     * bankCancel string (toast); only a card that passes all four returns false.
     */
    private boolean checkInput(String amountStr) {
        // The body is empty because checkMoneyIsOutpace already showed its toast; reaching the
        // shared return true is all that is needed.
        if (checkMoneyIsOutpace(amountStr, true)) {// 校验提现金额是否超出可提现金额,提示并返回TRUE

        } else if (defaultCardNo.equals(userSelectBankCard.getCode())) { // 选中的是添加银行卡项
            adddNewBankCard(assetsBindCardViewHisagetoEdit.getText().toString(), userBindBankCardResponse.explain3, userBindBankCardResponse.amount);

        } else if (TextUtils.isEmpty(userSelectBankCard.getBankSubbranch())) { // 银行卡没有支行信息;到添加或者修改支行信息页面
            // The balance is turned into text by concatenation, so 100.0 is passed as "100.0"; the
            // final true flag tells the editor the amount was already checked.
            AssetsWithdrawEditCardActivity.startToActivity(this, userSelectBankCard, userBindBankCardResponse.amount + "", amountStr, userBindBankCardResponse.explain3, true);

        } else if (userSelectBankCard.getBankName().equals(getResources().getString(R.string.bankCancel))) {
            showToast("请选择有效银行卡");

        } else {
            return false; // 可以提现
        }
        return true; // 不能直接提现,已提示或已跳转
    }

    // 校验提现金额格式
    private boolean checkTheMoneyOfWithdrawIsValid2(String amountStrToWithdraw, boolean toastOrNot) {
        // Both PATTERN and the emptiness test must pass; with toastOrNot false the check stays
        // silent, which changeAddressPurview relies on.
        boolean patternPass = Util.checkMatcher(PATTERN, amountStrToWithdraw);// 金额格式正则匹配(不能为空)
        if (TextUtils.isEmpty(amountStrToWithdraw) || !patternPass) {
            if (toastOrNot) {showToast("请输入有效提现金额"); }
            return false;
        }
        return true;
    }

    /**
     * Sends one of four codes after a row is tapped: "0" or "1" when the default card is selected,
     * "2" or "3" for another card, the lower code of each pair when an amount has been typed.
     */
    private void appUploadBuriedPoint() {
        if (userCard == null || userCard.getBindCardList() == null) {return; }
        if (userDefaultBankCoard == null) {return; }

        // Cards are matched by code, so the comparison still works after a reload that created new
        // card objects.
        if (userDefaultBankCoard.getCode().equals(userSelectBankCard.code)) {
            if (!TextUtils.isEmpty(assetsBindCardViewHisagetoEdit.getText().toString())) {    // 选中的是默认银行卡,输入了提现金额
                MaiDianHelper.M_030013(getApplicationContext(), "0", userDefaultBankCoard.getBankName());
            } else {
                MaiDianHelper.M_030013(getApplicationContext(), "1", userDefaultBankCoard.getBankName());
            }
        } else {
            if (!TextUtils.isEmpty(assetsBindCardViewHisagetoEdit.getText().toString())) {    // 选中的不是默认银行卡，输入了提现金额
                MaiDianHelper.M_030013(getApplicationContext(), "2", userSelectBankCard.getBankName());
            } else {
                MaiDianHelper.M_030013(getApplicationContext(), "3", userSelectBankCard.getBankName());
            }
        }
    }

    /**
     * 查询所有银行卡(以及其可提现金额等数据) M3022
     */
    @Override
    protected void requestHttp() {
        super.requestHttp();
        // The progress indicator is closed in both callbacks.
        showProgress(mContext);
        ReqParam reqParam = new ReqParam(this);
        // type 1 is also sent by requestFee.
        reqParam.put("type", 1);
        HttpClientUtils.post("C3000/M3022", reqParam, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                // A fresh response object per load, so values from an earlier load never carry
                // over.
                userBindBankCardResponse = new BankUserBanksResonse(AssetsWithdrawNewActivity.this);
                userBindBankCardResponse.parse(response);

                // 请求无误;开始解析数据
                if (userBindBankCardResponse.msgCode == 1) {
                    // The factory call below fills this list, which is read at index 0 right after
                    // it, so clearing first keeps a reload (each onResume or after a delete) from
                    // stacking old entries on the new ones.
                    userCard.getBindCardList().clear(); // 这个集合不能多次setData
                    mAmount = userBindBankCardResponse.amount;
                    // The balance label is set before the card rows are built, so it updates even
                    // if building the rows fails.
                    assetsBindCardViewHisagetoMoneyTv.setText(Util.formatNumb(userBindBankCardResponse.amount));

                    // 列表无数据
                    if (AssetsWinthDrawActivityFactory.getArrayListSize(userBindBankCardResponse.list) == 0) {
                        // No cards: the add-card panel is shown and a placeholder selection with
                        // code "-1" is made.
                        setBankBuildView(false);
                    // 有一些数据需要校验
                    } else {
                        // 设置默认选中银行卡
                        try {
                            AssetsWinthDrawActivityFactory.checkLianlianOrKaiqian(AssetsWithdrawNewActivity.this, userBindBankCardResponse.list, userCard);
                            // The first card becomes both the selection and the default, replacing
                            // any selection restored from saved state.
                            userSelectBankCard = userCard.getBindCardList().get(0);
                            userDefaultBankCoard = userSelectBankCard;
                            setBankBuildView(true);
                        } catch (Exception e) {
                            XLog.d("------绑定多个银行卡后，出现异常");
                            XLog.e(e);
                        }
                    }

                    setAlertViewState();// 到账时间
                    // Runs after every successful load.
                    setPopWindow(mTotalAmount, mAmount);
                } else {
                    showToast(userBindBankCardResponse.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // The progress indicator is closed first so the error report is not hidden behind
                // it.
                closeProgress();
                reportNetError();
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names; requestHttp passes those fields in, and
     * the alert shows only when NumberUtil.compare returns false for the total against 0 and true
     * for the balance against 0.
     */
    protected void setPopWindow(double mTotalAmount, double mAmount) {
        if (!NumberUtil.compare(mTotalAmount, 0) && NumberUtil.compare(mAmount, 0)) {
            showAlert();
        }

    }

    /**
     * A single-button notice asking the user to exit financial products before withdrawing.
     */
    protected void showAlert() {
        showAlertDialog("请先进行理财产品的退出操作,再进行提现",  "我知道了");
    }


    /**
     * 设置到账时间显示
     */
    private void setAlertViewState() {
        if (userCard != null) {
            if (null != userBindBankCardResponse && !TextUtils.isEmpty(userBindBankCardResponse.withdrawTips)) {
                assetsArrivalTimeTv.setText(userBindBankCardResponse.withdrawTips);
                assetsArrivalTimeLayout.setVisibility(View.VISIBLE);
            } else {
                assetsArrivalTimeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绑定银行卡布局
     */
    public void buildBankCardView() {
        if (userCard == null || userCard.getBindCardList() == null) { return; }

        // Taken before addEmptyViewForPayGateN3 appends the placeholder, so the margins below are
        // worked out for real cards only.
        int bankCardSize = userCard.getBindCardList().size();// 所有银行卡数量
        for (int i = 0; i < bankCardSize; i++) {
            UserBankCard entity = userCard.getBindCardList().get(i);

            // 加载布局,把和数据相关的属性设置进去
            View headerView = LayoutInflater.from(mContext).inflate(R.layout.assets_new_item, null);
            final ImageView mRechargeNewItemCheckIcon = (ImageView) headerView.findViewById(R.id.mRechargeNewItemCheckIcon);
            TextView mJoinConfirmItemChangeAddressTv = (TextView) headerView.findViewById(R.id.mJoinConfirmItemChangeAddress);
            final TextView bankName = (TextView) headerView.findViewById(R.id.mRechargeNewItemNameTv);
            ImageView bankIconImg = (ImageView) headerView.findViewById(R.id.assetsWithdrawEditCardIcon);
            final TextView bankCode = (TextView) headerView.findViewById(R.id.r9b_card);
            TextView extracMonneyTv = (TextView) headerView.findViewById(R.id.bank_select_extrac_monney);
            // Each row shows its own card's actualWithdraw, the same limit checkMoneyIsOutpace
            // uses when isUnionpayChannle is false.
            extracMonneyTv.setText(entity.getActualWithdraw() + "元");
            // The listener finds the card through the button's tag set below, not through the
            // current selection.
            mJoinConfirmItemChangeAddressTv.setOnClickListener(changeAddressViewListener);
            mRechargeNewItemCheckIcon.setVisibility(View.VISIBLE);
            headerView.setOnClickListener(bankBannerViewListener);
            // Every row gets the delete listener, but deletion only goes ahead when
            // isUnionpayChannle is set.
            headerView.setOnLongClickListener(bankOnLongClickListener);

            ImageMangerUtils.getInstance().setAssetsWithDrawBankImg(AssetsWithdrawNewActivity.this, bankIconImg, entity.getIcon(), entity.getIconUrl(), UserBindCardRes.class);
            mJoinConfirmItemChangeAddressTv.setTag(entity);
            bankName.setText(entity.getBankName());
            // Twelve asterisks are put before the card's code as stored.
            bankCode.setText("************" + entity.getCode());
            // The button label follows whether branch info exists, matching the tracking text
            // chosen in appUploadBuriedPointOfOnClick.
            if(TextUtils.isEmpty(entity.getBankSubbranch())) {
                mJoinConfirmItemChangeAddressTv.setText("添加支行信息");
            }else {
                mJoinConfirmItemChangeAddressTv.setText("修改支行信息");
            }

            LinearLayout.LayoutParams layoutParams = getBankCardLayoutParams(bankCardSize, i);
            addBankCardLayoutParams(i, headerView, layoutParams);
        }

        // 联动渠道添加任意金额提现选项
        if (userCard.isUnionpayChannle()) {
            addEmptyViewForPayGateN3();
        }

        try {
            // Failures while marking the first row are logged so the list still appears.
            userSelectBank(0);
        } catch (Exception e) {
            XLog.e(e);
        }
    }

    /**
     * The index tag links the row to its list entry; the click, long-click and userSelectBank code
     * read it back as an Integer.
     */
    private void addBankCardLayoutParams(int i, View headerView,LinearLayout.LayoutParams layoutParams) {
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        headerView.setLayoutParams(layoutParams);
        headerView.setTag(i);
        mUserHaveBankCardLayout.addView(headerView); // userHaveBankCardLayout:用户已经绑定的银行卡
    }

    /**
     * 获得银行卡布局参数
     */
    @NonNull
    private LinearLayout.LayoutParams getBankCardLayoutParams(int imageSize, int i) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getWidth() - Util.dip2px(this, 40), LinearLayout.LayoutParams.WRAP_CONTENT);
        if (imageSize == 1) {
            layoutParams.leftMargin = Util.dip2px(this, 20);
            layoutParams.rightMargin = Util.dip2px(this, RIGHT_MARGIN);
        } else if (i == imageSize - 1) {
            layoutParams.rightMargin = Util.dip2px(this, 15);
        } else if (isMoreThanTwoCards(imageSize, i)) {
            layoutParams.rightMargin = Util.dip2px(this, RIGHT_MARGIN);
        } else {
            layoutParams.leftMargin = Util.dip2px(this, LEFT_MARGIN);
            layoutParams.rightMargin = Util.dip2px(this, RIGHT_MARGIN);
        }
        return layoutParams;
    }

    /**
     * 是否超过两张卡
     */
    private boolean isMoreThanTwoCards(int imageSize, int i) {
        // True for any row after the first when there are at least two cards, e.g. (2, 1) gives
        // true and (3, 0) gives false.
        return imageSize > 1 && i > 0;
    }

    /**
     * 获取window的宽度
     */
    private int getWidth() {
        // The width is read from the display once and reused for every row built later.
        if (windowWidth <= 0) {
            WindowManager wm = getWindowManager();
            windowWidth = wm.getDefaultDisplay().getWidth();
        }
        return windowWidth;
    }

    /**
     * Handles only two view ids: the branch-info button, where the event text depends on whether
     * branch info exists, and the submit button, where the last argument is "0" only when both
     * address and branch are set.
     */
    private void appUploadBuriedPointOfOnClick(int viewId) {
        if (userSelectBankCard == null) {return;  }

        if(viewId == R.id.mJoinConfirmItemChangeAddress){
            if (TextUtils.isEmpty(userSelectBankCard.getBankSubbranch())) {
                MaiDianHelper.M_030013(getApplicationContext(), "点击添加支行信息按钮");
            } else {
                MaiDianHelper.M_030013(getApplicationContext(), "点击修改支行信息按钮");
            }

        } else if (viewId == R.id.submit) {
            if (!TextUtils.isEmpty(userSelectBankCard.getAddress()) && !TextUtils.isEmpty(userSelectBankCard.getBankSubbranch())) {
                MaiDianHelper.M_030013(getApplicationContext(), "点击提现按钮", userSelectBankCard.getBankName(), "0");
            } else {
                MaiDianHelper.M_030013(getApplicationContext(), "点击提现按钮", userSelectBankCard.getBankName(), "1");
            }
        }
    }

    /**
     * 点击修改或者添加支行信息
     */
    private View.OnClickListener changeAddressViewListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            appUploadBuriedPointOfOnClick(view.getId());
            String amount = assetsBindCardViewHisagetoEdit.getText().toString(); // 用户输入的提现金额
            // Silent check, so an empty or over-limit amount only sets the flag to false without a
            // toast.
            boolean changeAddressPurview = changeAddressPurview(amount); // 直接使用了页面上输入的提现金额
            UserBankCard userBankCard = (UserBankCard) view.getTag();
            String money = userBindBankCardResponse.amount + "";
            AssetsWithdrawEditCardActivity.startToActivity(AssetsWithdrawNewActivity.this, userBankCard, money, amount, userBindBankCardResponse.explain3, changeAddressPurview);
        }
    };
    /**
     * 选择银行卡布局
     */
    private View.OnClickListener bankBannerViewListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            try {
                // The tag is the row index set in addBankCardLayoutParams; the bounds check guards
                // against a list that changed after the rows were built.
                int index = (Integer) v.getTag();
                if (index >= 0 && index < userCard.getBindCardList().size()) {
                    userSelectBank(index);
                    // Tracking runs after selection, so it compares the new selection with the
                    // default card.
                    appUploadBuriedPoint();
                }
            } catch (Exception e) {
                XLog.e(e);
            }
        }
    };
    /**
     * 选择添加任意金额布局
     */
    private View.OnClickListener bankBanneEmptyViewListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            try {
                int index = (Integer) v.getTag();
                if (index >= 0 && index < userCard.getBindCardList().size()) {
                    userSelectBank(index);
                }
            } catch (Exception e) {
                XLog.e(e);
            }
        }
    };
    /**
     * 选择布局时长按删除银行卡
     */
    private View.OnLongClickListener bankOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View v) {
            // Recorded on every long press, even when deletion is not allowed.
            AppStatisticsUtil.onEvent(mContext, "30112");// 长按"XXXX银行"

            // 非联动的无法删除
            if (!userCard.isUnionpayChannle()) {
                return true;
            }

            // 弹出提示框,确定则删除当前银行卡
            DialogInterface.OnClickListener checkListOnClickYes = new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    AppStatisticsUtil.onEvent(mContext, "30113");// 提示框点击确定
                    dialog.cancel();
                    // The index is read from the pressed row only when the user confirms, then the
                    // selection is moved to that card before the delete request.
                    int index = (Integer) v.getTag();

                    if (index >= 0 && index < userCard.getBindCardList().size()) {
                        userSelectBankCard = userCard.getBindCardList().get(index);
                        if (null != userSelectBankCard) {
                            deleteBank(userSelectBankCard.getId());
                        }
                    }
                }
            };
            DialogInterface.OnClickListener checkListOnClickNo = new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                    AppStatisticsUtil.onEvent(mContext, "30114");// 提示框点击取消
                    dialog.cancel(); // 取消对话框
                }
            };
            showAlertDialog("是否删除此卡", checkListOnClickYes, checkListOnClickNo);
            // Returning false leaves the long press unconsumed, so Android may also deliver the
            // row's click on release and select that card.
            return false;
        }
    };

    // 添加任意金额布局
    private void addEmptyViewForPayGateN3() {
        UserBankCard r9BannerEntity = new UserBankCard();
        r9BannerEntity.setCode(defaultCardNo);
        userCard.getBindCardList().add(r9BannerEntity);
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.recharge_empty, null);
        final ImageView mRechargeNewItemCheckIcon = (ImageView) headerView.findViewById(R.id.mRechargeNewItemCheckIcon);
        mRechargeNewItemCheckIcon.setVisibility(View.GONE);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(getWidth() - Util.dip2px(this, 40), LinearLayout.LayoutParams.MATCH_PARENT);
        ll.rightMargin = Util.dip2px(this, 15);
        headerView.setLayoutParams(ll);
        // Must follow the add above so size minus one is the placeholder's own index.
        headerView.setTag(userCard.getBindCardList().size() - 1);
        mUserHaveBankCardLayout.addView(headerView);
        headerView.setOnClickListener(bankBanneEmptyViewListener);
    }



    /**
     * 删除银行卡
     */
    private void deleteBank(long id) {
        showProgress(mContext);
        ReqParam reqParam = new ReqParam(this);
        reqParam.put("id", id);
        HttpClientUtils.post("C3000/M3023", reqParam, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                requestHttp();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeProgress();
                reportNetError();
            }
        });

    }

    /**
     * 选择银行卡
     */
    public void userSelectBank(int index) throws Exception {
        userSelectBankCard = userCard.getBindCardList().get(index);
        int length = userCard.getBindCardList().size();
        for (int i = 0; i < length; i++) {
            View childAt = mUserHaveBankCardLayout.getChildAt(i);
            final ImageView mRechargeNewItemCheckIcon = (ImageView) childAt.findViewById(R.id.mRechargeNewItemCheckIcon);
            int tag = (Integer) childAt.getTag();
            if (index == tag) {
                mRechargeNewItemCheckIcon.setVisibility(View.VISIBLE);
            } else {
                mRechargeNewItemCheckIcon.setVisibility(View.GONE);
            }
        }

        // Choosing the placeholder starts the add-card checks at once with the amount currently
        // typed.
        if (defaultCardNo.equals(userSelectBankCard.getCode())) { // 任意金额
            // 添加银行卡
            adddNewBankCard(assetsBindCardViewHisagetoEdit.getText().toString(), userBindBankCardResponse.explain3,
                    userBindBankCardResponse.amount);
        }
    }

    // 判断是否允许继续提现流程
    private boolean changeAddressPurview(String withdrawMoney) {
        // 金额不合法
        if (!checkTheMoneyOfWithdrawIsValid2(withdrawMoney, false)) { return false; }

        // 超额
        if (checkMoneyIsOutpace(withdrawMoney, false)) { return false;}
        return true;
    }

    /**
     * 校验提现金额是否超出可提现金额
     * true: 不能提现
     * false: 可以提现
     */
    private boolean checkMoneyIsOutpace(String money, boolean toast) {

        if (!defaultCardNo.equals(userSelectBankCard.getCode())) {      // 选中的不是添加银行卡项
            // 联动渠道与账户可提现金额比较,其余与银行卡可提现金额比较
            if (userCard.isUnionpayChannle()) {
                // Double.parseDouble throws NumberFormatException on text it cannot parse;
                // submitWithdraw catches that and shows "金额格式错误". Both sides are compared as
                // double, so "100.01" against an amount of 100.0 counts as over the limit.
                double value = Double.parseDouble(money);
                if (value > userBindBankCardResponse.amount) {  // 超额需要提示
                    if (toast) { showToast(mContext, "提现金额超出您的余额，请修改哦");  }
                    return true;
                }
            } else {
                double value = Double.parseDouble(money);
                if (value > userSelectBankCard.getActualWithdraw()) { // 超额需要提示
                    if (toast) {    showToast(mContext, "提现金额超出您的余额，请修改哦");  }
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 根据获取 可提现金额 来进行添加或绑定银行卡判断
     */
    protected void adddNewBankCard(String amount, String explain, double max) {
        // 可提现金额为0提示
        if (max <= 0) {
            showChidActivityToast("可提金额为0,不可以绑定银行卡"); return;
        // 输入金额为空提示
        } else if (TextUtils.isEmpty(amount)) {
            showChidActivityToast("请输入提现金额"); return;
        } else if (!Util.checkMatcher(PATTERN, amount)) {
            showChidActivityToast("请输入提现金额"); return;
        // 输入金额为0提示
        } else if (Double.parseDouble(amount) <= 0) {
            showChidActivityToast("可提金额不能为0");return;
        }

        // 输入金额超出总额提示
        if (max < Double.parseDouble(amount)) {
            showChidActivityToast("提现金额超出您的余额，请修改哦"); return;
        } else {
            AssetsAddCreditActivity.startToActivity(this, amount, explain);
        }

    }

    /**
     * Builds a short toast and passes it to VdsAgent.showToast instead of calling show on it
     * directly.
     */
    private void showChidActivityToast(String message) {
        Toast tt = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        VdsAgent.showToast((Toast) tt);
    }

    // 显示银行卡列表或者添加银行卡列表
    public void setBankBuildView(boolean isUserHasBindBank) {
        if (isUserHasBindBank) {
            mUserNoHaveBankCardLayout.setVisibility(View.GONE);
            mUserHaveBankCardLayout.setVisibility(View.VISIBLE);
            mUserHaveBankCardLayout.removeAllViews();
            buildBankCardView();
        } else {
            buildBankEmptyView();
        }
    }

    // 显示添加银行卡布局
    private void buildBankEmptyView() {
        mUserHaveBankCardLayout.setVisibility(View.GONE);
        mUserNoHaveBankCardLayout.removeAllViews();
        mUserNoHaveBankCardLayout.setVisibility(View.VISIBLE);
        userSelectBankCard = new UserBankCard();
        userSelectBankCard.setCode(defaultCardNo);
        // With attachToRoot true, inflate returns the container itself, so the click listener is
        // set on the whole panel.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.recharge_assets_empty, mUserNoHaveBankCardLayout, true);
        headerView.setOnClickListener(bankEmptyOnClick);
    }

    private View.OnClickListener bankEmptyOnClick = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            adddNewBankCard(assetsBindCardViewHisagetoEdit.getText().toString(), userBindBankCardResponse.explain3, userBindBankCardResponse.amount);
        }
    };

    /**
     * 监听提现金额输入,控制提示语显示并限制最多两位小数
     */
    TextWatcher editWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            XLog.d("AssetsWithdrawNewActivity--onTextChanged");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            XLog.d("AssetsWithdrawNewActivity--beforeTextChanged");
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            if (temp.length() <= 0) {
                rechargeEtHint.setVisibility(View.VISIBLE);
            } else {
                rechargeEtHint.setVisibility(View.GONE);
            }

            int posDot = temp.indexOf(".");
            // Also returns when the text starts with a dot, so ".123" is not trimmed here; PATTERN
            // rejects such text on submit.
            if (posDot <= 0) {
                return;
            }
            // For "12.345" the dot is at 2 and 6 - 2 - 1 = 3, so the character at 5 is deleted,
            // giving "12.34"; the deletion fires the watcher again, which trims a longer paste one
            // digit per pass.
            if (temp.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }
    };

    /**
     * 查询提现手续费 C8000/M8006,成功后进入提现确认页面
     */
    public void requestFee(String money) {
        mTvWithdrawSubmit.setViewOnClickIsEnable(false);
        showProgress(mContext);
        ReqParam reqParam = new ReqParam(this);
        reqParam.put("type", 1);
        reqParam.put("money", money);
        HttpClientUtils.post("C8000/M8006", reqParam, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                mTvWithdrawSubmit.setViewOnClickIsEnable(true);
                closeProgress();
                CommResponse userBanks = new CommResponse(AssetsWithdrawNewActivity.this);
                userBanks.setCommKey("fee");
                userBanks.parse(response);
                if (userBanks.msgCode == 1) {
                    AssetsWithdrawConfirmActivity.startToActivity(AssetsWithdrawNewActivity.this, userSelectBankCard, userBindBankCardResponse.amount + "", money,
                            userBanks.commKey, userBanks.point);
                } else {
                    // On a non-success code the user stays on this screen with the button enabled
                    // again.
                    showToast(mContext, userBanks.msgDesc);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                mTvWithdrawSubmit.setViewOnClickIsEnable(true);
                closeProgress();
                reportNetError(mContext);
            }

        });
    }

}

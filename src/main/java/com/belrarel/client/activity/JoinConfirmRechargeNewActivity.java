/*
 * Shows the confirm-purchase screen for one recharge order passed in as a RechargeModel, lets the
 * user pay with a bound bank card or add a new one, and then asks the server for the order result.
 * onCreate reads the model from the launch extras, then bindViews, initData and initBankStatus
 * fill in the amounts and either the card row or an empty-card layout. A submit click goes through
 * submitOnClick, which either flips the ViewFlipper to the add-card page through
 * startAddBankActivity or calls payOrder, which hands the card, amount and order id to the
 * inherited joinRecharge. The payment channel reports back through the RechargeResultImp
 * callbacks: success triggers queryOrderResult, which opens a result screen and finishes, while
 * failure or cancel just leaves the screen. model, differentIntent, orderId, mSubmit, the card
 * containers, defaultBank, userSelectedBank and payGate are inherited fields shared with the base
 * class.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.RechargeModel;
import com.belrarel.client.protocol.JoinRechargeResultResponse;
import com.belrarel.client.recharge.RechargeResultImp;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.PhoneAlertFactory;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.DetailSubmitTextView;
import com.belrarel.client.view.RechargeAddBankView;
import com.gartario.libs.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class JoinConfirmRechargeNewActivity extends BaseRechargeActivity implements RechargeResultImp {
    // base header
    View headerView;
    // view flipper
    private ViewFlipper viewFlipper;
    // 电话标题
    private ImageView titlePhonePicon;
    // 充值说明
    private TextView topTitleLimitBankTv;
    // title
    private TextView titleTv;
    // 添加银行卡视图
    private RechargeAddBankView mRechargeAddBankRootView;
    // 使用积分
    private TextView mPayPoint;
    // 购买金额
    private TextView mBuyAccount;
    // 使用红包
    private TextView mUseRedAccount;
    // 可用余额
    private TextView mAvaiAccount;
    // 应充金额
    private TextView mPayAccount;

    /**
     * Launch helper: packs the entry-type code and the order model under the "differentIntent" and
     * "data" keys that onCreate reads back.
     */
    public static void startToActivity(Activity from, int differentIntent, RechargeModel item) {
        Bundle b = new Bundle();
        b.putInt("differentIntent", differentIntent);
        b.putParcelable("data", item);
        Util.xStartActivity(from, JoinConfirmRechargeNewActivity.class, b);
    }


    // ---------------------------------------------------
    // 第三方支付通道 start
    @Override
    public void buriedPointResponseGetOrderInfo(int paygate) {
        // 无 用
    }

    // 显示提示框
    @Override
    public void onPayProccess(int paygate, String s) {
         // The channel's progress message s is shown as an alert dialog.
         showAlertDialog(s);
    }

    // 支付失败
    @Override
    public void onPayChannleFail(int paygate) {
       // 支付失败 直接返回
       backUpByRightOut();
    }
    // 支付成功
    @Override
    public void onPayChannelSuccess(int paygate) {
        // 请求服务器查询订单结果
        queryOrderResult();
    }

    /**
     * Cancel is handled the same way as a failed payment: the screen is left without querying the
     * order.
     */
    @Override
    public void onPayCancel(int paygate) {
        // 支付取消
        backUpByRightOut();
    }
    // 第三方支付通道  end
    // ---------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_confirm_recharge);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        Bundle extras = getIntent().getExtras();
        // Both values are read only when a "data" extra exists; differentIntent is not read on its
        // own.
        if (extras != null && extras.containsKey("data")) {
            model = extras.getParcelable("data");
            differentIntent = extras.getInt("differentIntent");
        }
        // Without a model, only a toast is shown and no views are bound, so the bare layout stays
        // on screen.
        if (model == null) {
            showToast(mContext, "数据错误");
        } else {
            // bindViews must run before initData and initBankStatus because both write to the
            // views it looks up, and bindViews itself reads model for the points text.
            orderId = model.getOrderId();
            bindViews();
            initData();
            initBankStatus(mContext, model, mBankCorner, mEmptyCorner);
        }
    }

    /**
     * Stores the model and entry type under the same two keys that the launch bundle uses.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("data", model);
        outState.putInt("differentIntent", differentIntent);
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void bindViews() {
        // Page 0 is the confirm page and page 1 is the add-card page; setDisplayedChild switches
        // between them and updates the title bar.
        viewFlipper = (ViewFlipper) findViewById(R.id.mRechargeNewFlipper);
        viewFlipper.setDisplayedChild(0);
        // 热线电话按键
        titlePhonePicon = (ImageView) findViewById(R.id.titlePhoneIcon);
        // The phone icon, bank-limit link, back button and submit button all route their clicks to
        // onClick.
        titlePhonePicon.setOnClickListener(this);
        titlePhonePicon.setVisibility(View.VISIBLE);
        // 顶部充值说明
        topTitleLimitBankTv = (TextView) findViewById(R.id.mBankLimitTv);
        topTitleLimitBankTv.setVisibility(View.GONE);
        topTitleLimitBankTv.setOnClickListener(this);
        // 标题名字
        titleTv = (TextView) findViewById(R.id.titleTv);
        // 底部添加银行卡 视图
        mRechargeAddBankRootView = (RechargeAddBankView) findViewById(R.id.mRechargeAddBankRootView);
        // Gives the add-card view this activity.
        mRechargeAddBankRootView.setActivity(this);
        // 返回键
        findViewById(R.id.joinConfirmBack).setOnClickListener(this);
        // 使用积分
        mPayPoint = (TextView) findViewById(R.id.ajcPoint);
        // 购买金额
        mBuyAccount = (TextView) findViewById(R.id.buyAccount);
        // 使用红包
        mUseRedAccount = (TextView) findViewById(R.id.useRedAccount);
        // 可用余额
        mAvaiAccount = (TextView) findViewById(R.id.availAccount);
        // 应充金额
        mPayAccount = (TextView) findViewById(R.id.payAccount);
        // 确定提交按键
        mSubmit = (DetailSubmitTextView) findViewById(R.id.submit);
        // mSubmit is an inherited field; its click reaches submitOnClick through onClick. The two
        // card containers assigned below are also inherited, and onCreate passes them to
        // initBankStatus after this method returns.
        mSubmit.setOnClickListener(this);
        // 使用积分
        mPayPoint.setText(model.getPayPoint());
        // 空银行卡视图
        mEmptyCorner = (LinearLayout) findViewById(R.id.rechargeContainer);
        // 银行卡
        mBankCorner = (LinearLayout) findViewById(R.id.rechargeContainerHorizontalRoot);
    }

    /**
     * The key is consumed (true) only when back turns the add-card page back to page 0. On the
     * confirm page, viewFlipperBack has already finished the activity and false is returned. Every
     * other key returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       return keyCode == KeyEvent.KEYCODE_BACK && viewFlipperBack();
    }

    // 底部导航监听
    private boolean viewFlipperBack() {
        // On page 1, back logs an event and returns to the confirm page. On any other page, it
        // finishes with the right-slide animation and reports false.
        boolean isBackResult = true;
        if (viewFlipper != null && viewFlipper.getDisplayedChild() == 1) {
            AppStatisticsUtil.onEvent(mContext, "30053");
            setDisplayedChild(0);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            isBackResult = false;
        }
        return isBackResult;
    }

    /**
     * 底部导航
     */
    protected void setDisplayedChild(int child) {
        // Besides flipping the page, this swaps the title text, shows either the phone icon or the
        // bank-limit link, and tells the add-card view whether to drop its top spacing. Any child
        // other than 0 is treated as the add-card page and logs an event.
        viewFlipper.setDisplayedChild(child);
        if (child == 0) {
            titleTv.setText("确认购买");
            titlePhonePicon.setVisibility(View.VISIBLE);
            topTitleLimitBankTv.setVisibility(View.GONE);
            mRechargeAddBankRootView.setTopLimitBan(false);
        } else {
            AppStatisticsUtil.onEvent(this, "30055");
            titleTv.setText("添加银行卡");
            mRechargeAddBankRootView.setTopLimitBan(true);  //设置消除顶部间距
            titlePhonePicon.setVisibility(View.GONE);
            topTitleLimitBankTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 购买金额
        mBuyAccount.setText(Util.formatNumb(model.getAmount()));
        // 使用红包
        mUseRedAccount.setText(Util.formatNumb(model.getRedBagAmount()));
        // 可用余额
        mAvaiAccount.setText(Util.formatNumb(model.getAvailableAmount()));
        // 应充金额
        mPayAccount.setText(Util.formatNumb(model.getRechargeAmount()));
    }

    /**
     * 初始化银行卡 状态
     */
    protected void initBankStatus(Context mContext, RechargeModel model, LinearLayout mBankCorner, LinearLayout mEmptyCorner) {
        // 通道不可用时禁用提交
        if (model.getChannelStatus() == 1) {
            // A channel status of 1 disables submit, and neither card container's visibility is
            // touched.
            mSubmit.setEnabled(false);
        } else {
            //有绑卡
            if (model.getBankCardList().size() > 0) {
                // The user has cards: the horizontal card row is shown, the empty container is
                // hidden, and buildBankHorz fills the row.
                mBankCorner.setVisibility(View.VISIBLE);
                mEmptyCorner.setVisibility(View.GONE);
                buildBankHorz(mContext, mBankCorner, model);
            } else {
                // With attachToRoot true, inflate adds the empty layout into mEmptyCorner and
                // returns mEmptyCorner itself, so headerView is the container. findViewById then
                // searches the attached layout.
                headerView = LayoutInflater.from(mContext).inflate(R.layout.recharge_empty, mEmptyCorner, true);
                // 安全提示默认选中
                headerView.findViewById(R.id.mRechargeNewItemCheckIcon).setVisibility(View.VISIBLE);
                mBankCorner.setVisibility(View.GONE);
                mEmptyCorner.setVisibility(View.VISIBLE);
                // buildBankEmptyView receives the container that now holds the inflated empty
                // layout.
                buildBankEmptyView(headerView);
            }
        }
    }

    /**
     * A bank-card click runs the same path as the submit button.
     */
    public void bankClickEvent() {
        submitOnClick();
    }

    /**
     * 选择银行卡页面打点
     */
    @Override
    public void appUploadBuriedPointUserCheckedBank() {
        // Logs the card-selection event with the application context.
        MaiDianHelper.M_030003(getApplicationContext());
    }

    /**
     * 打点
     */
    protected void appUploadBuriedPoint(RechargeModel model, RechargeModel.BankCardListLjwGsonEntity defaultBank, RechargeModel.BankCardListLjwGsonEntity selectBanEntity) {
        // Logs only when both the default and the selected card are known. Code "0" is sent when
        // the selected card's short number equals the default card's, and "2" otherwise;
        // startAddBankActivity sends "4".
        if (model != null && model.getBankCardList() != null && defaultBank != null && selectBanEntity != null) {
            if (defaultBank.getBankNoShort().equals(selectBanEntity.getBankNoShort())) {
                MaiDianHelper.M_030003_submitToRecharge(getApplicationContext(), "0", selectBanEntity.getBankName());
            } else {
                MaiDianHelper.M_030003_submitToRecharge(getApplicationContext(), "2", selectBanEntity.getBankName());
            }
        }
    }

    /**
     * 有银行卡 绑定银行卡
     */
    public void startAddBankActivity(Context mContext, final RechargeModel model, RechargeAddBankView mRechargeAddBankRootView) {
        // This event is sent before the channel check, so it also fires when the status is 1 and
        // the page does not change.
        MaiDianHelper.M_030003_submitToRecharge(mContext, "4", "");
        if (model.getChannelStatus() != 1) {
            // Switches to the add-card page, clears any previously typed card number and shows the
            // model's safety explanation.
            setDisplayedChild(1);
            mRechargeAddBankRootView.setclearBankCard();
            mRechargeAddBankRootView.setSafely(model.getSafelyExplain());
            // The safety link opens an H5 page only when an explain URL exists. It passes the URL
            // and safety title in a BelrarelPublicModel with page type 404 under the key "data".
            mRechargeAddBankRootView.setSafeLinkListener(new RechargeAddBankView.SafeLinkListener2() {
                @Override
                public void onSafeLinkListener() {
                    AppStatisticsUtil.onEvent(JoinConfirmRechargeNewActivity.this, "30054");
                    if (!TextUtils.isEmpty(model.getExplainUrl())) {
                        Bundle b = new Bundle();
                        BelrarelPublicModel item = new BelrarelPublicModel();
                        item.setDetailUrl(model.getExplainUrl());
                        item.setColumnTitle(model.getSafelyTitle());
                        item.setH5PageType(404);
                        b.putSerializable("data", item);
                        H5TransitionActivity.startToActivity(JoinConfirmRechargeNewActivity.this, b);
                    }
                }
            });

            // Prefills the cardholder name with the model's real name.
            mRechargeAddBankRootView.setCardUsername(model.getRealName());
            mRechargeAddBankRootView.setAddRechargeBankLimitListener(new RechargeAddBankView.AddRechargeBankLimitView() {
                @Override
                public void gotoBankLimit() {
                    BankLimitActivity.startGoActivity(JoinConfirmRechargeNewActivity.this);
                }
            });
            // A card entered on this page is paid with userBankId 0, repRechargeData true and
            // hasCarNo false, the opposite flags to the saved-card path in submitOnClick.
            mRechargeAddBankRootView.setAddRechargeBankSubmitListener(new RechargeAddBankView.AddRechargeBankSubmit() {
                @Override
                public void submit(String cardId) {
                    payOrder(cardId,0,true,false);
                }
            });
        }
    }

    /**
     * 提交事件操作
     */
    @Override
    public void submitOnClick() {
        // The submit event is logged before any checks, so it fires even when the method returns
        // early below.
        appUploadBuriedPoint(model, defaultBank, userSelectedBank);
        // Without a model, or when the channel status is 1, the click does nothing.
        if (model == null || model.getChannelStatus() == 1) {
            return;
        }
        // With no bound cards, the add-card page opens.
        if (model.getBankCardList().size() <= 0) {
            startAddBankActivity(getApplicationContext(), model, mRechargeAddBankRootView);
        } else {// 银行卡长度>0
            // When cards exist but none is selected, the click does nothing. A selected entry with
            // bank type 1 opens the add-card page, just like having no cards.
            if (userSelectedBank != null) {
                if (userSelectedBank.getBankType() == 1) {// 用户选择卡
                    startAddBankActivity(getApplicationContext(), model, mRechargeAddBankRootView);
                } else {
                    if (userSelectedBank.getStatus()  == 1) {// 正常卡
                        // A card with status 1 is paid with its short number and user bank id,
                        // with repRechargeData false and hasCarNo true.
                        payOrder(userSelectedBank.getBankNoShort(), userSelectedBank.getUserBankId(), false, true);
                    } else {
                        // Any other card status shows that card's own notice text as a toast
                        // instead of paying.
                        showToast(this, userSelectedBank.getCardPoint());
                    }
                }
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // VdsAgent is notified of every click before the dispatch on the view id.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.submit: // 确定提交
                // 提交录入数据
                submitOnClick();
                break;
            case R.id.joinConfirmBack:// 返回按键
                backUpByRightOut();
                break;
            case R.id.mBankLimitTv:
                BankLimitActivity.startGoActivity(this);
                break;
            case R.id.titlePhoneIcon:
                // The phone icon logs one event id, then opens the phone dialog with another.
                AppStatisticsUtil.onEvent(this, "40148");
                PhoneAlertFactory.showPhoneDialog(JoinConfirmRechargeNewActivity.this, "40149");
                break;
        }
    }

    /**
     * The amount is appended to "", so whatever type getRechargeAmount returns is sent as its
     * string form. The order id comes from the model rather than from the orderId field.
     */
    private void payOrder(String number,int userBankId, boolean repRechargeData, boolean hasCarNo) {
        joinRecharge(number, model.getRechargeAmount()+"",userBankId,model.getOrderId(),repRechargeData,hasCarNo);
    }


    /**
     * Posts the model's order id and the inherited payGate to payLianLian/queryOrderBuy behind a
     * loading dialog. Every outcome, success, error code or network failure, ends by finishing
     * this activity.
     */
    private void queryOrderResult() {
        showSafetyLoadingProgress(mContext);
        ReqParam param = new ReqParam(mContext);
        param.put("orderId", model.getOrderId());
        param.put("payGate", payGate);
        HttpClientUtils.post(mContext, "payLianLian/queryOrderBuy", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeSafetyLoadingProgress();
                JoinRechargeResultResponse resp = new JoinRechargeResultResponse(mContext);
                resp.parse(response);
                if (resp.msgCode == 1) {
                    // Entry type 4 with pay status 1 opens the booking result for the returned
                    // item id. Any other combination, for example type 4 with status 0, opens
                    // BuyResultActivity with the type, item, amount, pay status and gate.
                    if (differentIntent == 4 && resp.payStatus == 1) {
                        AddBookingResultActivity.startToActivity(JoinConfirmRechargeNewActivity.this, resp.item.getId());
                    } else {
                        BuyResultActivity.startToActvity(JoinConfirmRechargeNewActivity.this, differentIntent, resp.item, model.getRechargeAmount(), resp.payStatus, payGate);
                    }
                    finish();
                } else {
                    // A msgCode other than 1 shows the server's message, then leaves the screen.
                    showToast(mContext, resp.msgDesc);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                closeSafetyLoadingProgress();
                // Network failures are reported through the base class's error handler before
                // finishing.
                reportNetError(mContext);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where model was missing and bindViews never ran, leaving
        // the view unset.
        if (mRechargeAddBankRootView != null) {
            mRechargeAddBankRootView.onDestory();
        }
    }

}

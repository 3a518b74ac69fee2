/*
 * Shared base for two recharge screens: it lays out the user's bank cards as a horizontal row of
 * views built from a RechargeModel, remembers which card is picked, and starts a recharge for it.
 * joinRecharge installs progress and error callbacks on the public-key helper and hands it the
 * Observable from createObserver. That Observable's subscribe action posts the card number, amount
 * and bank id to the order-info endpoint; on success it stores payGate and orderId and passes the
 * response on to RechargeLibsHelper through startRechargePay. An RxBus subscription opened in
 * onCreate and closed in onDestroy uploads channel error codes against the stored orderId.
 * Subclasses supply submitOnClick and the two buried-point hooks.
 */
package com.belrarel.client.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.encryption2.RSAUtil;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.RechargeModel;
import com.belrarel.client.model.RechargeModel.BankCardListLjwGsonEntity;
import com.belrarel.client.protocol.BaseRecordResponse;
import com.belrarel.client.protocol.GetOrderInfoResponse;
import com.belrarel.client.recharge.QuickPayDataBean;
import com.belrarel.client.recharge.RechargeLibsHelper;
import com.belrarel.client.recharge.RechargeResultImp;
import com.belrarel.client.recharge.RechargeRusultErrorImp;
import com.belrarel.client.utils.AnnotationRes.BankCardRes;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.ImageMangerUtils;
import com.belrarel.client.utils.MyPublicKeyOperatorHelper;
import com.belrarel.client.utils.RxBus;
import com.belrarel.client.utils.Util;
import com.belrarel.client.utils.rxjavaBean.RechargeErrorMessage;
import com.belrarel.client.view.DetailSubmitTextView;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 用于抽取 页面3 正在加入页面 和 页面6 直接充值页面中 相同的代码
 *
 */
public abstract class BaseRechargeActivity extends BaseActivity implements RechargeResultImp, RechargeRusultErrorImp{
    protected LinearLayout mEmptyCorner;
    protected LinearLayout mBankCorner;   //充值添加银行卡的 容器
    protected DetailSubmitTextView mSubmit; //充值页面
    protected int differentIntent;
    protected String remain="0.00";
    /**
     * Assigned only the first time getUserCheckedBankOfMode runs with a valid index and never
     * replaced afterwards, while userSelectedBank follows every later pick; because buildBankHorz
     * selects index 0, this is usually list item 0, or the add-card placeholder when the list held
     * no cards.
     */
    protected BankCardListLjwGsonEntity defaultBank;

    /**
     * Read by bankBannerViewListener to get the current list size, so it must be non-null before
     * any card view can be tapped.
     */
    RechargeModel model;
    /**
     * payGate and orderId are overwritten on each successful order response; orderId is also read
     * by the RxBus handler, so an error event that arrives before any order is reported with a
     * null orderId.
     */
    protected int payGate;
    protected String orderId;
    /**
     * A new helper is created for each successful order; onActivityResult forwards results only
     * once one exists.
     */
    RechargeLibsHelper rechargeLibsHelper;
    protected BankCardListLjwGsonEntity userSelectedBank;
    /**
     * Created lazily in joinRecharge, reused for later submits, and released and nulled in
     * onDestroy.
     */
    MyPublicKeyOperatorHelper myPublicKeyOperotorHelper;

    /**
     * Set to this activity after a successful order and handed to the recharge helper only when
     * payGate is 3.
     */
    RechargeRusultErrorImp rechargeRusultErrorImp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus subscription starts after the base activity is set up and stays open until
        // onDestroy unsubscribes it.
        initRxjava();
    }

    Subscription mRxSubscription;
    protected void initRxjava() {
        mRxSubscription = RxBus.getInstance().toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // The bus delivers every event to this subscriber, so anything that is not
                        // a RechargeErrorMessage is ignored.
                        if (event instanceof RechargeErrorMessage) {
                            RechargeErrorMessage rechargeErrorMessage = (RechargeErrorMessage) event;
                            // Only channel value 4 triggers an upload; error messages carrying any
                            // other channel value are dropped here.
                            if (rechargeErrorMessage.changel==4) {
                                //连连充值错误
                                postLianLianErrorCode(mContext, orderId, rechargeErrorMessage.getCode(), rechargeErrorMessage.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    protected void bindViews() {

    }

    /**
     * Only forwards the click to the VdsAgent analytics hook; the screens handle their own views.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
    }

    public void buildBankEmptyView(final View mRechargeAddBankFl) {
        //添加银行卡空白界面 界面设置
        LayoutParams ll = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The empty view wraps its content with 15dp on both sides; Util.dip2px scales the dp
        // value to pixels for the current screen density. Both the icon and the text route to
        // submitOnClick.
        ll.leftMargin = Util.dip2px(this, 15f);
        ll.rightMargin = Util.dip2px(this, 15f);
        mRechargeAddBankFl.setLayoutParams(ll);
        mRechargeAddBankFl.findViewById(R.id.mRechargeEmptyIcon).setOnClickListener(bankEmptyOnClick);
        mRechargeAddBankFl.findViewById(R.id.mRechargeEmptyAddBankTv).setOnClickListener(bankEmptyOnClick);
    }

    private OnClickListener bankEmptyOnClick = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            submitOnClick();
        }
    };

    public abstract void submitOnClick();

    private OnClickListener bankBannerViewListener = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The tag is the item index set in buildBankHorz. The size passed on includes the
            // add-card placeholder, so with two cards the size is 3 and tapping the placeholder
            // (tag 2) passes the range check.
            int select = (int) v.getTag();
            userCheckBank(select, model.getBankCardList().size(), mBankCorner, model);
        }
    };

    public void buildBankHorz(Context mContext, LinearLayout mBankCorner, RechargeModel model) {
        // Without a model or a card list nothing is added, not even the add-card placeholder.
        if (model == null)
            return;

        if (model.getBankCardList() == null) {
            return;
        }
        int bankCardCount = model.getBankCardList().size();
        for (int k = 0; k < bankCardCount; k++) {
            BankCardListLjwGsonEntity newsItem = (BankCardListLjwGsonEntity) model.getBankCardList().get(k);
            final View headerView = LayoutInflater.from(mContext).inflate(R.layout.recharge_new_item, null);
            final RelativeLayout mBankRl = (RelativeLayout)headerView.findViewById(R.id.mBankRl);
            RelativeLayout errorRl = (RelativeLayout)headerView.findViewById(R.id.mBankErrorRl);
            // Status 1 shows the normal card layout; any other status hides it and shows the error
            // layout with the card's explanation text instead.
            if (newsItem.getStatus() == 1) {
                mBankRl.setVisibility(View.VISIBLE);
                errorRl.setVisibility(View.GONE);

                TextView bankName = (TextView) headerView.findViewById(R.id.mRechargeNewItemNameTv);
                ImageView bankIcon = (ImageView) headerView.findViewById(R.id.assetsWithdrawEditCardIcon);
                ImageMangerUtils.getInstance().setRechargeBankImg(this, bankIcon, newsItem.getBankEname(), newsItem.getBankIconUrl(), BankCardRes.class);
                TextView bankCode = (TextView) headerView.findViewById(R.id.r9b_card);
                bankName.setText(newsItem.getBankName());
                // Shows twelve asterisks followed by the short card number, so only the tail of
                // the number is visible.
                bankCode.setText("************" + newsItem.getBankNoShort());
                TextView limitPay = (TextView) headerView.findViewById(R.id.mJoinConfirmItemLimitMoneyTv);
                limitPay.setText(newsItem.getCardPoint());
            } else {
                mBankRl.setVisibility(View.GONE);
                errorRl.setVisibility(View.VISIBLE);

                TextView alertTv = (TextView) headerView.findViewById(R.id.mBankErrorAlert);
                alertTv.setText(newsItem.getExplain());
            }

            headerView.setOnClickListener(bankBannerViewListener);
            LayoutParams ll = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The first item gets a 15dp left margin plus 10dp right; every later item gets only
            // the 10dp right margin, which keeps the row aligned with the 15dp page edge.
            if (bankCardCount > 1 && k > 0) {
                ll.rightMargin = Util.dip2px(mContext, 10f);
            } else {
                ll.leftMargin = Util.dip2px(mContext, 15f);
                ll.rightMargin = Util.dip2px(mContext, 10f);
            }

            headerView.setLayoutParams(ll);
            // The tag equals the card's index in model.getBankCardList(); both the click listener
            // and setSelectedCheckImg rely on this match.
            headerView.setTag(k);
            mBankCorner.addView(headerView);
        }
        // The placeholder is appended to the model's own list, so the list grows by one and the
        // placeholder's index equals the number of real cards, e.g. index 2 after two cards.
        BankCardListLjwGsonEntity bankEmpty = new BankCardListLjwGsonEntity();
        bankEmpty.setBankType(1);
        model.getBankCardList().add(bankEmpty);
        final View headerView = LayoutInflater.from(mContext).inflate(R.layout.recharge_empty, null);
        final RelativeLayout mRechargeNewItemRl = (RelativeLayout)headerView.findViewById(R.id.mRechargeNewItemRl);
        final ImageView mRechargeNewItemCheckIcon = (ImageView)headerView.findViewById(R.id.mRechargeNewItemCheckIcon);
        // The placeholder's check icon starts visible, but the default selection below resets
        // every icon by tag.
        mRechargeNewItemCheckIcon.setVisibility(View.VISIBLE);

        LayoutParams ll = new LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ll.rightMargin = Util.dip2px(mContext, 15f);
        headerView.setLayoutParams(ll);
        // size - 1 is the placeholder's index, keeping the tag-to-index rule for this last view
        // too.
        headerView.setTag(model.getBankCardList().size() - 1);
        mBankCorner.addView(headerView);

        // Here the listener sits on the inner layout, not the inflated root; the tag is read from
        // the view that is clicked.
        mRechargeNewItemRl.setOnClickListener(bankBannerViewListener);

        // Because the placeholder was just added the count is at least 1, so item 0 is always
        // selected by default: the first card, or the placeholder when there were no cards.
        // Failures during selection are logged, not thrown.
        int bankCount = model.getBankCardList().size();
        if (model == null || bankCount < 1)
            return;
        try {
            setUserCheckedIconOfBank(0, bankCount, mBankCorner, model);
        } catch (Exception e) {
            XLog.e(e);
        }
    }

    /**
     * 获取订单信息 获取参数样例 充值传正常的卡和金额  快钱充值传一个空“” 字符串
     * @param mCard
     * @param money
     */
    public void joinRecharge(final String mCard, final String money, final long userBankId, final String order, final boolean isDoRes, final boolean userBuildCard) {

        // Submit stays disabled until the order request succeeds, onHttpFailure runs or the
        // public-key step reports an error, so repeated taps cannot start duplicate orders.
        mSubmit.setViewOnClickIsEnable(false);
        // The helper is reused across submits, but its callbacks are replaced on each call so they
        // refer to this request.
        if (myPublicKeyOperotorHelper == null) {
            myPublicKeyOperotorHelper = new MyPublicKeyOperatorHelper();
        }
        myPublicKeyOperotorHelper.setRxJavaStartCallBack(new MyPublicKeyOperatorHelper.RxJavaStartCallBack() {
            @Override
            public void startRxjava() {
                showSafetyLoadingProgress(mContext);
            }

            @Override
            public void errorRxJava() {
                // On a failure in the public-key step, submit is re-enabled and the progress
                // dialog closed, matching what onHttpFailure does for HTTP errors.
                reportNetError(BaseRechargeActivity.this);
                mSubmit.setViewOnClickIsEnable(true);
                closeSafetyLoadingProgress();
            }

            @Override
            public void onNext() {

            }
        });

        // The helper receives the unsubscribed Observable; the order request runs only when its
        // subscribe action is executed.
        myPublicKeyOperotorHelper.lift(this, createObserver(mCard, money, userBankId, order, isDoRes, userBuildCard));
    }

    Observable createObserver(final String mCard, final String money, final long userBankId, final String order, final boolean isDoRes, final boolean userBuildCard) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // card_no is sent empty unless isDoRes is set and mCard is non-empty, in which
                // case it is RSA-encrypted with the public key; orderId is added only when
                // non-empty, while money and userBankId are always sent.
                ReqParam params = new ReqParam(mContext);
                String card = "";
                if (isDoRes) {
                    if (!TextUtils.isEmpty(mCard)) {
                        // 加密
                        card = RSAUtil.encryptByPublicKey(mContext, mCard);
                    }
                }
                params.put("card_no", card);
                params.put("money", money);
                if (!TextUtils.isEmpty(order)) {
                    params.put("orderId", order);
                }
                params.put("userBankId", userBankId);
                HttpClientUtils.post( mContext, "payLianLian/getOrderInfo", params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                        super.onSuccess(statusCode, headers, json);
                        // Submit is re-enabled and progress closed before parsing, so this happens
                        // whatever msgCode the server returns.
                        mSubmit.setViewOnClickIsEnable(true);
                        closeSafetyLoadingProgress();
                        GetOrderInfoResponse resp = new GetOrderInfoResponse(mContext);
                        resp.parse(json);
                        // msgCode 1 continues into payment, -100 and -101 open limitDialog, and
                        // every other code only shows msgDesc as a toast.
                        if (resp.msgCode == 1) {
                            payGate = resp.payGate;
                            orderId = resp.orderId;
                            // This activity serves as both constructor arguments, and it is also
                            // set as the error callback used for payGate 3.
                            rechargeLibsHelper = new RechargeLibsHelper(BaseRechargeActivity.this, BaseRechargeActivity.this);
                            setRechargeRusultErrorImp(BaseRechargeActivity.this);

                            //快钱专用 快钱的接受数据类  QuickPayDataBean
                            startRechargePay(rechargeLibsHelper, resp, payGate, createQuickPayDataBean(mCard, money, userBuildCard, userBankId));
                        } else if (resp.msgCode == -100 || resp.msgCode == -101) {
                            limitDialog(resp.msgDesc, resp.msgCode);
                        }else {
                            showToast(mContext, resp.msgDesc);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);

                        // Both failure overloads (text body and JSON body) end the same way
                        // through onHttpFailure.
                        onHttpFailure(mSubmit);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);

                        onHttpFailure(mSubmit);
                    }
                });
            }
        });
    }

    /*******************************
     * 上传连连支付错误码
     *********************************/
    public static void postLianLianErrorCode(final Context mContext, String orderId, String errorCode, String errorMessage) {
        // Static upload of a payment failure for logging: the result code is only logged, and
        // failures of this request are ignored, so nothing is retried or shown to the user.
        ReqParam reqParam = new ReqParam(mContext);
        reqParam.put("orderId", orderId);
        reqParam.put("errorCode", errorCode);
        reqParam.put("errorMessage", errorMessage);
        HttpClientUtils.post(mContext, "payLianLian/addRechargeFailLog", reqParam, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                super.onSuccess(statusCode, headers, json);
                BaseRecordResponse resp = new BaseRecordResponse(mContext);
                resp.parse(json);
                XLog.i("上传连连错误码 返回的的状态是：" + resp.msgCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

            }
        });
    }

    // 充值页面 和 加入页面公用的点击选择银行的方法；
    protected void userCheckBank(int select, int bankCount, LinearLayout mBankCorner, RechargeModel model) {
        // An out-of-range index is ignored; otherwise the selection is stored, the check icons
        // updated, and submitOnClick runs. Any exception along the way is logged, not thrown.
        try {
            if (!checkIsCanNextSeleced(select, bankCount))
                return;
            setUserCheckedIconOfBank(select, bankCount, mBankCorner, model);
            submitOnClick();
        } catch (Exception e) {
            XLog.e(e);
        }
    }

    // 检查 是不是可以 点击下一步
    protected boolean checkIsCanNextSeleced(int select, int bankCount) {
        // Valid indices run from 0 to bankCount - 1; with bankCount 3, index 3 or -1 is rejected.
        if (select < 0 || select >= bankCount)
            return false;
        return true;
    }


    // 用保存 用户 选择的 银行
    public void getUserCheckedBankOfMode(int select, RechargeModel model) {
        // An index past the end of the list leaves both stored selections unchanged.
        if (select < model.getBankCardList().size()) {
            BankCardListLjwGsonEntity bankCard = (BankCardListLjwGsonEntity) model.getBankCardList().get(select);

            if (defaultBank == null) {
                defaultBank = bankCard;
            }

            userSelectedBank = bankCard;
        }
    }

    // 设置用户选定的银行卡的 选择按钮 都在这里：
    public void setUserCheckedIconOfBank(int select, int bankCount, LinearLayout mBankCorner, RechargeModel model) throws Exception {
        // The order is: store the selection, update the check icons, then let the subclass report
        // the event.
        getUserCheckedBankOfMode(select, model);

        setSelectedCheckImg(select, mBankCorner);

        appUploadBuriedPointUserCheckedBank();
    }

    protected void setSelectedCheckImg(int select, LinearLayout mBankCorner) {
        // Every child of the container must have an int tag and a check icon view, as
        // buildBankHorz provides; the child whose tag equals select shows its icon and all others
        // hide theirs.
        int count = mBankCorner.getChildCount();
        View v;
        ImageView check;
        for (int j = 0; j < count; j++) {
            v = mBankCorner.getChildAt(j);
            int tag = (int)v.getTag();
            if (select == tag) {       //选定一个银行
                check = (ImageView) v.findViewById(R.id.mRechargeNewItemCheckIcon);
                check.setVisibility(View.VISIBLE);
            } else {
                check = (ImageView) v.findViewById(R.id.mRechargeNewItemCheckIcon);
                check.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 当银行卡 充值 未成功 进行的自定义 失败 页面 显示
     */
    protected void limitDialog(String msg, final int code) {
        MyAlertDialog.Builder builder = new MyAlertDialog.Builder(mContext);

        builder.setMessage(msg);

        // On RechargeActivity both -100 and -101 get a single acknowledge button. Elsewhere -100
        // offers to open RechargeActivity (with argument 1) or decline, and -101 gets the
        // acknowledge button. Any other code shows only the message, with no button.
        if(this instanceof RechargeActivity) {
            if(code==-100||code==-101) {
                builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int id) {
                        VdsAgent.onClick(this, dialog, id);
                        AppStatisticsUtil.onEvent(BaseRechargeActivity.this, "40154");
                        dialog.cancel();
                    }
                });
            }
        }else {
            if(code==-100) {
                builder.setPositiveButton("立即充值", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int id) {
                        VdsAgent.onClick(this, dialog, id);
                        dialog.cancel();
                        AppStatisticsUtil.onEvent(BaseRechargeActivity.this, "40152");
                        RechargeActivity.startAToActivity(BaseRechargeActivity.this, 1);
                    }
                });

                builder.setNegativeButton("暂不充值", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int id) {
                        VdsAgent.onClick(this, dialog, id);
                        AppStatisticsUtil.onEvent(BaseRechargeActivity.this, "40153");
                        dialog.dismiss();
                    }
                });
            }else if(code==-101){
                builder.setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int id) {
                        VdsAgent.onClick(this, dialog, id);
                        AppStatisticsUtil.onEvent(BaseRechargeActivity.this, "40154");
                        dialog.cancel();
                    }
                });
            }
        }
        builder.create().show();
    }

    public abstract void buriedPointResponseGetOrderInfo(int payGate) ;

    public abstract void appUploadBuriedPointUserCheckedBank();

    protected void onHttpFailure(DetailSubmitTextView mSubmit) {
        // Undoes the submit lock and progress dialog set up by joinRecharge, then reports the
        // network error.
        mSubmit.setViewOnClickIsEnable(true);
        closeSafetyLoadingProgress();
        reportNetError();
    }

    @NonNull
    protected QuickPayDataBean createQuickPayDataBean(String mCard, String money, boolean userBuildCard, long userBankId) {
        //快钱的数据包装类
        QuickPayDataBean quickPayDataBean = new QuickPayDataBean();
        // The raw mCard is stored, not the encrypted value that was sent as card_no.
        quickPayDataBean.mCard = mCard;
        quickPayDataBean.money = money;
        quickPayDataBean.userBuildCard = userBuildCard;

        quickPayDataBean.userBankId = userBankId;
        return quickPayDataBean;
    }

    protected void startRechargePay(RechargeLibsHelper rechargeLibsHelper, GetOrderInfoResponse resp, int payGate, QuickPayDataBean quickPayDataBean) {

        // 13: 快钱渠道
        if (payGate == 13) {
            // payGate 13 requires a data bean; payGate 3 attaches the error callback; every gate,
            // including other values, then goes on to startToRecharge.
            if (quickPayDataBean == null)
                throw new NullPointerException("快钱渠道 数据（QuickPayDataBean） 不可以为空");

            rechargeLibsHelper.createQuickPayModeBean(quickPayDataBean);
        } else if(payGate == 3){
            rechargeLibsHelper.setRechargeRusultErrorImp(rechargeRusultErrorImp);
        }

        rechargeLibsHelper.startToRecharge(this, payGate, resp, rechargeLibsHelper.getmHandler());
    }

    protected void setRechargeRusultErrorImp(RechargeRusultErrorImp rechargeRusultErrorImp) {
        this.rechargeRusultErrorImp = rechargeRusultErrorImp;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only when an Intent was returned and an order has already created
        // the helper.
        if (data != null && rechargeLibsHelper != null) {
            rechargeLibsHelper.onActivityResult(data);
        }
    }

    @Override
    public void resultError() {
        // A recharge error reported by the helper is shown as a network error.
        reportNetError();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the public-key helper and closes the bus subscription so no events reach this
        // activity after it is destroyed.
        if (myPublicKeyOperotorHelper != null) {
            myPublicKeyOperotorHelper.onDestorty();
            myPublicKeyOperotorHelper = null;
        }

        if (mRxSubscription != null && !mRxSubscription.isUnsubscribed())
            mRxSubscription.unsubscribe();
    }
}

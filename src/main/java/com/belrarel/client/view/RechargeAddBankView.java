/*
 * Lets the user enter a bank card for a quick recharge, look up the card's bank and confirm it.
 * setCardUsername wires the text watcher, the spinner frames and the click listeners, so typing
 * and clicks do nothing until it runs. Each edit is adjusted by the watcher and passed to
 * editTextChange, which, at 16 or 19 non-space characters, sends the public-key-encrypted number
 * to the bank query endpoint through MyPublicKeyOperatorHelper. A successful reply sets the bank
 * icon, the alert text and bankEname. The confirm button hands the typed text to the submit
 * listener, and clicks record tracking events.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.activity.BaseActivity;
import com.belrarel.client.encryption2.RSAUtil;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.QueryBankResponse;
import com.belrarel.client.protocol.maidianMode.DataBuriedPointMode;
import com.belrarel.client.utils.AnnotationRes.RechargeIconRes;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.MyPublicKeyOperatorHelper;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.XLog;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.Observable;

/**
 * @describe 快捷充值添加银行卡。
 */
public class RechargeAddBankView extends RelativeLayout implements OnClickListener {
    private TextView mDetailSafeTv;
    private ImageView mNewCardIcon;
    private TextView cardUsername;
    private CardEditText cardEt;
    private ImageView mQueryCardProgress;
    private TextView mBankLimitTv;
    private TextView mPayButton;
    private LinearLayout alertLl;
    private TextView bankNameTv;
    private LinearLayout mBindCardExplain_layout;//绑卡添加描述

    /**
     * Set through setActivity; onClick and submit dereference it, and changeBankIcon does nothing
     * while it is null.
     */
    BaseActivity activity;
    /**
     * Text before the first space of the last successful reply's card point; sent with the confirm
     * event and null until a query succeeds.
     */
    private String bankEname;
    /**
     * Card type from the last successful query reply.
     */
    int cardType;
    AddRechargeBankSubmit submitListener;
    AddRechargeBankLimitView bankLimitListener;
    SafeLinkListener2 listener;

    /**
     * Space-stripped length seen by the previous editTextChange, used to tell when the 16 or 19
     * threshold is newly reached.
     */
    private long cardLenth;
    private String lastQueriedCardNo;
    private Context mContext;

    public interface AddRechargeBankSubmit {
        void submit(String bankNum);

    }

    public interface AddRechargeBankLimitView {
        void gotoBankLimit();

    }

    public interface SafeLinkListener2 {
        public void onSafeLinkListener();
    }

    public RechargeAddBankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Called directly so the child views are bound during construction; if the framework calls
        // it again, bindViews only reassigns the same fields.
        onFinishInflate();
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    protected void bindViews() {
        mDetailSafeTv = (TextView) findViewById(R.id.dplan_detail_safe);
        mNewCardIcon = (ImageView) findViewById(R.id.mNewCardIcon);
        cardUsername = (TextView) findViewById(R.id.cardUsername);
        cardEt = (CardEditText) findViewById(R.id.cardEt);
        mQueryCardProgress = (ImageView) findViewById(R.id.queryCarProgressBar);
        alertLl = (LinearLayout) findViewById(R.id.mNewBankAlertll);
        bankNameTv = (TextView) findViewById(R.id.mNewBankAlertBankName);
        mBankLimitTv = (TextView) findViewById(R.id.mBankLimitTv);
        mPayButton = (TextView) findViewById(R.id.r9b_submit);
        mBindCardExplain_layout = (LinearLayout) findViewById(R.id.bindCardExplain_layout);
    }


    /**
     * Beyond the name, this wires the watcher, the spinner frames that showQueryCardProgressBar
     * later starts, and the click handlers; calling it twice adds a second watcher, so each edit
     * would be handled twice.
     */
    public void setCardUsername(String cardUser) {
        cardUsername.setText(cardUser);
        cardEt.setFocusable(true);
        cardEt.addTextChangedListener(watcher);
        mQueryCardProgress.setImageResource(R.drawable.progressback);
        mPayButton.setOnClickListener(this);
        mDetailSafeTv.setOnClickListener(this);
        cardEt.setOnClickListener(this);
    }

    public void setSafely(String safeLy) {
        mDetailSafeTv.setText(safeLy);
    }

    /*设置绑卡描述*/
    public void setBindCardExplain(List<String> list) {
        // Null or empty input keeps the lines already shown instead of clearing them.
        if (list == null || list.size() == 0) {
            return;
        }
        if (mBindCardExplain_layout.getChildCount() > 0) {
            mBindCardExplain_layout.removeAllViews();
        }
        // One 12sp text line per string, in list order, replacing any earlier lines.
        for (int i = 0; i < list.size(); i++) {
            ThinTextView thinTextView = new ThinTextView(mContext);
            thinTextView.setTextColor(getResources().getColor(R.color.v4_fontColor_3));
            thinTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            thinTextView.setText(list.get(i));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            thinTextView.setLayoutParams(lp);
            mBindCardExplain_layout.addView(thinTextView);
        }
    }

    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String et1 = Util.getEditTextString(cardEt);
            // Uses the raw text length; below 16 the previous lookup result, icon and alert, is
            // cleared.
            if (et1.length() < 16) {
                changeBankIcon("");
                setAlert("");
            }
            if (et1.contains(".")) {
                // Keeps at most two characters after the first dot, so 12.345 becomes 12.34;
                // setText re-enters this watcher with the shortened text.
                if ((et1.length() - 1 - et1.indexOf(".")) > 2) {
                    et1 = et1.subSequence(0, et1.indexOf(".") + 3).toString();
                    cardEt.setText(et1);
                    cardEt.setSelection(et1.length());
                }
            }
            // A lone dot becomes 0. with the cursor after it.
            if (".".equals(et1.trim())) {
                et1 = "0" + et1;
                cardEt.setText(et1);
                cardEt.setSelection(2);
            }

            // A leading zero may be followed only by a dot: 05 is cut back to 0 and the method
            // returns before editTextChange, the setText call having already re-run the watcher
            // for 0.
            if (et1.startsWith("0") && et1.trim().length() > 1) {
                if (!".".equals(et1.substring(1, 2))) {
                    cardEt.setText(et1.subSequence(0, 1));
                    cardEt.setSelection(1);
                    return;
                }
            }
            editTextChange();

        }
    };

    public void editTextChange() {
        String et2 = Util.getEditTextString(cardEt);
        // Spaces are stripped, so only the other characters count toward 16 or 19.
        et2 = et2.replace(" ", "");
        // A query runs only when the length reaches 16 or 19 and either the length differs from the
        // previous call or the digits differ from the last queried number.
        if (et2.length() == 16 || et2.length() == 19) {
            if (cardLenth != et2.length() || !et2.equals(lastQueriedCardNo)) {
                lastQueriedCardNo = et2;
                queryBankCard(et2);
            }
        }
        // Updated on every call, including lengths that trigger no query: deleting the 16th
        // character and typing it again gives 15 then 16, so the same number is queried again.
        cardLenth = et2.length();
    }


    private void queryBankCard(String et2) {
        // Created once and reused, so onDestory tears down this single instance.
        if (myPublicKeyOperotorHelper == null) {
            myPublicKeyOperotorHelper = new MyPublicKeyOperatorHelper();
        }
        // The callbacks are replaced on each query; they show the spinner when the request starts
        // and hide it on error.
        myPublicKeyOperotorHelper.setRxJavaStartCallBack(new MyPublicKeyOperatorHelper.RxJavaStartCallBack() {
            @Override
            public void startRxjava() {
                showQueryCardProgressBar();
            }

            @Override
            public void errorRxJava() {
                closeQueryCardProgressBar();
            }

            @Override
            public void onNext() {

            }
        });
        // The request inside the observable runs when the helper subscribes to it.
        myPublicKeyOperotorHelper.lift(activity, startObservable(et2));
    }

    AnimationDrawable drawable;
    MyPublicKeyOperatorHelper myPublicKeyOperotorHelper;
    //开始加载动画
    private void showQueryCardProgressBar() {
        if (mQueryCardProgress != null) {
            mQueryCardProgress.setVisibility(View.VISIBLE);
            // Casts the image set in setCardUsername to an AnimationDrawable, so setCardUsername
            // must run before the first query.
            drawable = (AnimationDrawable) mQueryCardProgress.getDrawable();
            drawable.start();
        }
    }

    //动画停止
    private void closeQueryCardProgressBar() {
        if (mQueryCardProgress != null) {
            mQueryCardProgress.setVisibility(View.GONE);
        }
        // drawable stays null until the spinner has been shown once.
        if (drawable != null) {
            drawable.stop();
        }
    }

    //网络请求开始
    private Observable startObservable(final String card_no) {
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                //获得请求参数
                ReqParam param = new ReqParam(mContext);
                // The card number is encrypted with the public key before it is sent; the other
                // request fields come from ReqParam.
                param.put("card_no", RSAUtil.encryptByPublicKey(mContext, card_no));
                HttpClientUtils.post(mContext, "payLianLian/queryBankCard", param, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
                        super.onSuccess(statusCode, headers, json);

                        // The spinner is hidden for every successful reply whatever its msgCode;
                        // only msgCode 1 updates the card data.
                        closeQueryCardProgressBar();
                        QueryBankResponse resp = new QueryBankResponse(mContext);
                        resp.parse(json);

                        if (resp.msgCode == 1) {
                            cardType = resp.cardType;
                            try {
                                // Keeps the text before the first space; with no space indexOf
                                // gives -1 and substring throws, as does a null cardPoint, so the
                                // error is logged and bankEname keeps its earlier value.
                                bankEname = resp.cardPoint.substring(0, resp.cardPoint.indexOf(" "));
                            } catch (Exception e) {
                                XLog.e(e);
                            }
                            changeBankIcon(resp.bankIconUrl);
                            setAlert(resp.cardPoint);
                        }

                    }


                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        // A failed request only hides the spinner; the earlier icon and alert
                        // stay.
                        closeQueryCardProgressBar();
                    }
                });
            }
        });
    }

    public void setActivity(BaseActivity mainActivity) {
        this.activity = mainActivity;

    }

    public void changeBankIcon(String iconUrl) {

        if (activity != null) {
            // An empty url shows the default card icon; the watcher passes empty text to reset it.
            if (!TextUtils.isEmpty(iconUrl)) {
                activity.setViewImage(mNewCardIcon, iconUrl, RechargeIconRes.class);
            } else {
                mNewCardIcon.setImageResource(R.drawable.icon_bankcard_limit);
            }
        }

    }


    public void setAlert(String alert) {
        // Empty text hides the whole alert row.
        if (!TextUtils.isEmpty(alert)) {
            alertLl.setVisibility(VISIBLE);
            bankNameTv.setText(alert);
        } else {
            alertLl.setVisibility(GONE);
        }
    }

    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.r9b_submit://确定button
                // Checks the raw text here; submit checks again on the helper's string before
                // using it.
                if(!TextUtils.isEmpty(cardEt.getText())){
                    submit();
                }
                break;
            case R.id.dplan_detail_safe://安全保障
                //买点
                MaiDianHelper.M_030004(activity.getApplicationContext(), "点击本息保护机制");
                if (listener != null) {
                    listener.onSafeLinkListener();
                }
                break;
            case R.id.cardEt:
                //买点
                MaiDianHelper.M_030004(activity.getApplicationContext(), "点击银行卡框");
                break;

        }

    }

    public void setAddRechargeBankSubmitListener(AddRechargeBankSubmit submitListener) {
        this.submitListener = submitListener;
    }

    public void setAddRechargeBankLimitListener(AddRechargeBankLimitView limitListener) {
        bankLimitListener = limitListener;
    }

    public void setclearBankCard() {
        // Empty text runs the watcher, which clears the icon and alert because the length is under
        // 16.
        cardEt.setText("");
    }

    public void setSafeLinkListener(SafeLinkListener2 listener) {
        this.listener = listener;
    }

    public void setTopLimitBan(boolean is_limit_ban) {
        if (mBankLimitTv != null) {
            mBankLimitTv.setVisibility(is_limit_ban ? VISIBLE : GONE);
        }
    }

    /**
     * 设置页面进入时间戳。
     * @param start
     */
    public void setIntoViewTime(long start){
        // Works only after setPushModeTime has created viewMode; before that the call is ignored.
        if (viewMode!=null) {
            viewMode.setStartTime(start);
        }
    }

    public DataBuriedPointMode viewMode;//添加银行卡页面报名周期
    /**
     * 页面进入时间重置
     */
    public void setPushModeTime(){
           // Replaces viewMode with one started at the current time; a start time set earlier
           // through setIntoViewTime goes with the old object.
           viewMode = new DataBuriedPointMode(System.currentTimeMillis());
    }


    public String getNewCardEt() {
        return Util.getEditTextString(cardEt);
    }

    private void submit() {
        String bankNo = Util.getEditTextString(cardEt);
        // Empty text only moves focus to the card field.
        if (TextUtils.isEmpty(bankNo)) {
            cardEt.requestFocus();
        } else {
            //买点
            MaiDianHelper.M_030004(activity, "点击确认按钮", bankEname);
            if (submitListener == null) {
                // A missing submit listener is reported by an exception rather than ignored.
                throw new NullPointerException("请调用setAddRechargeBankSubmit 进行绑定");
            }
            // Passes the helper's string without the space stripping that editTextChange applies
            // before a query.
            submitListener.submit(bankNo);
        }
    }

    public void onDestory(){
        if(myPublicKeyOperotorHelper!=null){
            // A helper exists only after a query has run; with none, nothing happens.
            myPublicKeyOperotorHelper.onDestorty();
        }

    }
}

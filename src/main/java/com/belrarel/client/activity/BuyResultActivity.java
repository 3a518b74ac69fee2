/*
 * Shows the outcome of a purchase or top-up. Launch helpers pack a product-type code, a
 * RechargeModel, an amount and a status into the extras, and onCreate reads them back and inflates
 * either the success or the failure ViewStub. Status 1 selects the success view, whose title,
 * period row and fields depend on the product-type code; every other status selects failure text.
 * If the model's activity URL is non-empty, a pop-up H5 page opens straight away. Buttons on the
 * result view lead to the main screen, record screens, a share page or the service phone dialog,
 * and the back key is swallowed, so leaving goes through those buttons.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.MyApplication;
import com.belrarel.client.R;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.RechargeModel;
import com.belrarel.client.utils.AnnotationRes.NoRes;
import com.belrarel.client.utils.AppStatisticsGrowingIo;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.PhoneAlertFactory;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.WhewView;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

/**
 * Views are looked up only when their stub is inflated, so the fields of the layout that was not
 * inflated stay null.
 */
public class BuyResultActivity extends BaseActivity {

    private TextView mSubmit, mServiceMobile, mFailRetry, mFailTitle, mFailDesc, //
            mBuyIssue, mPeriod, mJoinAmount, mUseCoupon, mTvIssue, mTvAmount;
    private ImageView mRedBagIcon, mCurrentAction;
    private WhewView mRedbagBack;
    private View successLayout, failLayout;
    /**
     * The model from the "data" extra; onCreate finishes the screen when it is null, so a layout
     * is only inflated and filled when it is present.
     */
    private RechargeModel item;

    /**
     * mStatus defaults to 1 (success) when the extra is missing; differentIntent stays 0 when
     * absent, which falls to the default branches of the title and navigation methods.
     */
    private int mStatus, differentIntent;

    /**
     * Amount quoted in the purchase-failure text; getDouble yields 0.0 when the extra is absent.
     */
    private double rechargeAmount;

    /**
     * @param activity
     * @param differentIntent 1:整存宝+ 2:爱月投 3:散标 5:零存宝+
     * @param rechargeModel   充值、投资成功的对象
     */
    public static void startToActvity(Activity activity, int differentIntent, RechargeModel rechargeModel) {
        // Delegates with amount 0 and status 1, so this overload always opens the success view.
        startToActvity(activity, differentIntent, rechargeModel, 0, 1);
    }

    /**
     * @param activity
     * @param differentIntent 1:整存宝+ 2:爱月投 3:散标 5:零存宝+
     * @param rechargeModel   充值、投资成功的对象
     * @param newLabel
     */
    public static void startToActvity(Activity activity, int differentIntent, RechargeModel rechargeModel, int newLabel) {
        // Amount is fixed at 0.0 and status at 1, so this overload also always shows the success
        // view.
        Bundle bundle = new Bundle();
        bundle.putInt("differentIntent", differentIntent);
        bundle.putParcelable("data", rechargeModel);
        bundle.putDouble("rechargeAmount", 0.0);
        bundle.putInt("status", 1);
        bundle.putInt("newLabel", newLabel);
        Util.xStartActivityByLeftIn(activity, BuyResultActivity.class, bundle);
    }

    /**
     * @param activity
     * @param differentIntent    1:整存宝+ 2:爱月投 3:散标 5:零存宝+
     * @param rechargeModel      充值、投资成功的对象
     * @param rechargeAmount     充值、投资的金额
     * @param differentComeFrom1 1:成功 -1:支付失败 其他:购买失败
     */
    public static void startToActvity(Activity activity, int differentIntent, RechargeModel rechargeModel,
                                      double rechargeAmount, int differentComeFrom1) {

        // The status is passed through unchanged: 1 shows success, -1 the payment-failure text,
        // and anything else the purchase-failure text.
        Bundle bundle = new Bundle();
        bundle.putInt("differentIntent", differentIntent);
        bundle.putParcelable("data", rechargeModel);
        bundle.putDouble("rechargeAmount", rechargeAmount);
        bundle.putInt("status", differentComeFrom1);
        Util.xStartActivityByLeftIn(activity, BuyResultActivity.class, bundle);

    }

    /**
     * @param activity
     * @param differentIntent    1:整存宝+ 2:爱月投 3:散标 5:零存宝+
     * @param rechargeModel      充值、投资成功的对象
     * @param rechargeAmount     充值、投资的金额
     * @param differentComeFrom1 1:成功 -1:支付失败 其他:购买失败
     * @param payGate
     */
    public static void startToActvity(Activity activity, int differentIntent,
                                      RechargeModel rechargeModel, double rechargeAmount,
                                      int differentComeFrom1, int payGate) {
        // Same extras as the previous overload plus a "payGate" entry.
        Bundle bundle = new Bundle();
        bundle.putInt("differentIntent", differentIntent);
        bundle.putParcelable("data", rechargeModel);
        bundle.putDouble("rechargeAmount", rechargeAmount);
        bundle.putInt("status", differentComeFrom1);
        bundle.putInt("payGate", payGate);
        Util.xStartActivityByLeftIn(activity, BuyResultActivity.class, bundle);

    }

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("data")) {
                item = extras.getParcelable("data");
            }
            if (extras.containsKey("differentIntent")) {
                differentIntent = extras.getInt("differentIntent");
            }
            // Defaults to 1, so a missing status is treated as success.
            mStatus = extras.getInt("status", 1);
            rechargeAmount = extras.getDouble("rechargeAmount");
        }
        bindViews();

        // Neither layout can be filled without the model, so the screen closes before inflating
        // anything.
        if (item == null) {
            showToast(mContext, "数据错误");
            finish();
        } else {
            // Example: status -1 from the five-argument launcher goes to inflateFailLayout with
            // the payment-failure text, while status 1 inflates the success stub.
            if (mStatus == 1) {
                inflateSuccessLayout();
            } else {
                inflateFailLayout(mStatus, differentIntent);
            }
            XLog.d("购买成功后是否弹窗-------->" + item.getActivityUrl());
            //含字段跳转到具体详情
            toShareActivity(item.getActivityUrl());
            AppStatisticsGrowingIo.getUserInfo(this);
        }
    }


    // 活动链接不为空时打开弹窗界面
    protected void toShareActivity(String activityUrl) {
        // An empty or null URL opens nothing; otherwise the URL is wrapped in a page model with H5
        // page type 500 and opened in the pop-up activity.
        if (!TextUtils.isEmpty(activityUrl)) {
            BelrarelPublicModel modle = new BelrarelPublicModel();
            modle.setDetailUrl(activityUrl);
            modle.setH5PageType(500);
            H5PopUpActivity.startToActivity(mContext, modle);
        }
    }

    @Override
    protected void bindViews() {

    }

    private void inflateSuccessLayout() {

        // ViewStub.inflate works only once because the stub replaces itself in its parent, so the
        // null check keeps a repeated call from inflating again.
        if (successLayout == null) {

            ViewStub successStub = (ViewStub) findViewById(R.id.successLayout);

            successLayout = successStub.inflate();

            // These child views exist only after inflation, so the lookups must follow
            // successStub.inflate().
            mTvIssue = (TextView) findViewById(R.id.tvIssue);

            mTvAmount = (TextView) findViewById(R.id.tvAmount);

            mRedBagIcon = (ImageView) findViewById(R.id.redbag_icon);
            mRedBagIcon.setOnClickListener(this);

            mRedbagBack = (WhewView) findViewById(R.id.redbag_back);
            // Started here and stopped in onDestroy if it is still running.
            mRedbagBack.start();

            mCurrentAction = (ImageView) findViewById(R.id.buy_success_action);
            setViewImage(mCurrentAction, item.getImgUrl(), NoRes.class);
            mCurrentAction.setOnClickListener(this);
            mBuyIssue = (TextView) findViewById(R.id.buyIssue);
            mPeriod = (TextView) findViewById(R.id.period);
            mJoinAmount = (TextView) findViewById(R.id.joinAmount);
            mUseCoupon = (TextView) findViewById(R.id.useCoupon);

            mSubmit = (TextView) findViewById(R.id.submit);
            mSubmit.setOnClickListener(this);
            findViewById(R.id.viewRecord).setOnClickListener(this);
            // mPeriod must be bound before this call because the title step may hide it, and the
            // title runs before the model's values are filled in.
            inflateSuccessLayoutTitle(differentIntent);
            inflateSuccessLayoutView(item);
        }
    }

    /**
     * Maps the product code to labels: codes 1, 2, 3 and 5 get a product title and the same amount
     * label, and code 5 also hides the period row. Any other code, such as 0 when the extra was
     * absent, gets an empty title, keeps the layout's amount label and hides the period row.
     */
    protected void inflateSuccessLayoutTitle(int differentIntent) {

        if (differentIntent == 1) {
            mTvIssue.setText("整存宝+");
            mTvAmount.setText("投资金额");
        } else if (differentIntent == 2) {
            mTvIssue.setText("爱月投");
            mTvAmount.setText("投资金额");
        } else if (differentIntent == 3) {
            mTvIssue.setText("散标");
            mTvAmount.setText("投资金额");
        } else if (differentIntent == 5) {
            mTvIssue.setText("零存宝+");
            mTvAmount.setText("投资金额");
            mPeriod.setVisibility(View.GONE);
        } else {
            mTvIssue.setText("");
            mPeriod.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the failure text once, guarded like the success stub. Status -1 gives the
     * payment-failure message. Any other status names the product from getProductName and quotes
     * rechargeAmount through Util.formatIntNumb, after which code 4 replaces both texts with the
     * reservation-failure title and only the refund sentence.
     */
    protected void inflateFailLayout(int mStatus, int differentIntent) {

        if (failLayout == null) {

            ViewStub failStub = (ViewStub) findViewById(R.id.failLayout);

            failLayout = failStub.inflate();

            mFailTitle = (TextView) findViewById(R.id.failTitle);
            mFailDesc = (TextView) findViewById(R.id.failDesc);

            mFailRetry = (TextView) findViewById(R.id.failRetry);
            mFailRetry.setOnClickListener(this);

            mServiceMobile = (TextView) findViewById(R.id.serviceMobile);
            Util.setUnderLine(mServiceMobile);
            mServiceMobile.setOnClickListener(this);
            if (mStatus == -1) {
                mFailTitle.setText("抱歉，支付失败");
                mFailDesc.setText("请检查所支付使用银行卡信息是否有误！");
            } else {
                mFailTitle.setText("抱歉，购买失败");
                mFailDesc.setText("由于您投资的" + getProductName(differentIntent)
                        + "计划剩余金额不足，导致购买失败，您支付的"
                        + Util.formatIntNumb(rechargeAmount) + "元已返回“可用余额”中");
                if (differentIntent == 4) {
                    mFailTitle.setText("抱歉，预约失败");
                    mFailDesc.setText("您支付的"
                            + Util.formatIntNumb(rechargeAmount) + "元已返回“可用余额”中");
                }
            }
        }
    }


    /**
     * The period is written as a month count even when the title step has hidden that row.
     */
    protected void inflateSuccessLayoutView(RechargeModel item) {
        mBuyIssue.setText(item.getIssue());
        mPeriod.setText(item.getPeriod() + "个月");
        mJoinAmount.setText(Util.formatNumb(item.getAmount()));
        mUseCoupon.setText(Util.formatNumb(item.getRedBagAmount()));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Every click first reports to the analytics agent and sends message 105 through
        // ThreadUtil, before the id is dispatched.
        VdsAgent.onClick(this, v);
        ThreadUtil.sendMessage(105);
        switch (v.getId()) {
            case R.id.submit:
                // Each success-view button logs event M_030007 with its own index: 1 for the red
                // bag, 2 for submit, 3 for view record and 4 for the action image.
                MaiDianHelper.M_030007(this, 2);
                submitToView(differentIntent);
                break;
            case R.id.failRetry:
                // Retry opens MainActivityGroup without finishing this screen.
                Util.xStartActivity(this, MainActivityGroup.class);
                break;
            case R.id.serviceMobile:
                PhoneAlertFactory.showPhoneDialog(this, "40132");
                break;
            case R.id.redbag_icon:
                MaiDianHelper.M_030007(this, 1);
                submitToWeixin(item);
                break;
            case R.id.viewRecord:
                MaiDianHelper.M_030007(this, 3);
                submitToRecord(differentIntent);
                break;
            case R.id.buy_success_action:
                MaiDianHelper.M_030007(this, 4);
                submitToAction(item);
                break;

            default:
                break;
        }
    }

    /**
     * Same rule as toShareActivity: an empty activity URL makes the click do nothing.
     */
    protected void submitToWeixin(RechargeModel item) {
        /*******************************
         * 同上
         * ******************************
         */
        if (!TextUtils.isEmpty(item.getActivityUrl())) {
            BelrarelPublicModel modle = new BelrarelPublicModel();
            modle.setDetailUrl(item.getActivityUrl());
            modle.setH5PageType(500);
            H5PopUpActivity.startToActivity(mContext, modle);
        }
    }

    /**
     * Unlike the activity-URL path, this copies the share title, content, icon and URL into the
     * page model and opens H5Activity instead of the pop-up; an empty detail URL makes the click
     * do nothing.
     */
    protected void submitToAction(RechargeModel item) {
        if (!TextUtils.isEmpty(item.getDetailUrl())) {
            BelrarelPublicModel modle = new BelrarelPublicModel();
            modle.setDetailUrl(item.getDetailUrl());
            modle.setShareContent(item.getShareContent());
            modle.setShareTitle(item.getShareTitle());
            modle.setShareIcon(item.getShareIcon());
            modle.setShareUrl(item.getShareUrl());
            modle.setH5PageType(500);
            H5Activity.startToActivity(mContext, modle);
        }
    }

    /**
     * Opens the record screen for codes 1, 2, 3 or 5 and then finishes in every case, so an
     * unknown code just closes this screen.
     */
    protected void submitToRecord(int differentIntent) {

        if (differentIntent == 1) {
            AssetsDepositRecordActivity.startToActivity(this);
        } else if (differentIntent == 2) {
            AssetsLoveInvestActivity.startToActivity(this);
        } else if (differentIntent == 3) {
            AssetsUSCActivity.startToActivity(this);
        } else if (differentIntent == 5) {
            IHuoBaoInvestmentRecord.startToActivity(this, 2);
        }
        finish();

    }

    /**
     * Each product code sends its own ThreadUtil message before opening MainActivityGroup. Code 3
     * instead opens PocketMoneyActivity when the application-wide isFromLQTAssetsRecord flag is
     * set, and unknown codes reuse code 1's message. This screen is not finished here.
     */
    protected void submitToView(int differentIntent) {

        if (differentIntent == 1) {
            ThreadUtil.sendMessage(100032);
            Util.xStartActivity(this, MainActivityGroup.class);
        } else if (differentIntent == 2) {
            ThreadUtil.sendMessage(100038);
            Util.xStartActivity(this, MainActivityGroup.class);
        } else if (differentIntent == 3) {
            if (MyApplication.getInstance().isFromLQTAssetsRecord) {
                PocketMoneyActivity.startToActivity(this);
            } else {
                ThreadUtil.sendMessage(100035);
                Util.xStartActivity(this, MainActivityGroup.class);
            }
        } else if (differentIntent == 5) {
            ThreadUtil.sendMessage(100036);
            Util.xStartActivity(this, MainActivityGroup.class);
        } else {
            ThreadUtil.sendMessage(100032);
            Util.xStartActivity(this, MainActivityGroup.class);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for a back-key down event, marking it handled so the default back
        // navigation does not run; other keys return false without calling the superclass.
        return (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mRedbagBack is null when only the failure layout was inflated, hence the null check.
        if (mRedbagBack != null && mRedbagBack.isStarting()) {
            mRedbagBack.stop();
        }
    }

    /**
     * Codes 1 and 4 share a name; any other code returns null.
     */
    private String getProductName(int differentIntent) {
        String name = null;
        switch (differentIntent) {
            case 1:
            case 4:
                name = "整存宝+";
                break;
            case 2:
                name = "爱月投";
                break;
            case 3:
                name = "散标";
                break;
            case 5:
                name = "零存宝+";
                break;
        }
        return name;
    }

}

/*
 * Shows a closable notice screen listing numbered alert texts: three strings supplied by the
 * caller, followed by fixed notices. startGoActivity packs the three strings and a boolean flag
 * into intent extras. onCreate reads them back into a list, then bindViews and addBindView add one
 * TextView per notice to a vertical container. The two card-related notices are added only when
 * the flag is false. Tapping the close image records a statistics event and finishes the screen.
 */
package com.belrarel.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;

import java.util.ArrayList;

/**
 * 资产警告，关闭页面
 */

public class AssetsAlertActivity extends BaseActivity {
    /**
     * Container that addBindView fills; it is assigned in bindViews, so bindViews must run before
     * addBindView.
     */
    LinearLayout assetsAlertLinearLayout;
    /**
     * Holds the ex1, ex2 and ex3 extras in that order, so they become notices 1 to 3.
     */
    ArrayList<String> stringArrayList;
    private boolean nionpayChannle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assets_alert);
        stringArrayList = new ArrayList<>();

        // getExtras() assumes the activity was started with extras, as startGoActivity always
        // supplies.
        String ex1 = getIntent().getExtras().getString("ex1");
        stringArrayList.add(ex1);

        String ex2 = getIntent().getExtras().getString("ex2");
        stringArrayList.add(ex2);

        String ex3 = getIntent().getExtras().getString("ex3");
        stringArrayList.add(ex3);

        // Bundle.getBoolean returns false when the key is absent, and false makes addBindView
        // include the two card-related notices.
        nionpayChannle = getIntent().getExtras().getBoolean("nionpayChannle");

        bindViews();
        addBindView();
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.assetsCloseImg).setOnClickListener(this);
        assetsAlertLinearLayout = (LinearLayout) findViewById(R.id.assetsAlertLinearLayout);
    }

    /**
     * Full width and wrapped height, with a 20dp bottom margin converted to pixels so notices keep
     * the same spacing on any screen density.
     */
    private LinearLayout.LayoutParams getContentLayoutParams() {
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.bottomMargin = Util.dip2px(this, 20);
        return ll;
    }

    /**
     * Numbers continue from the list size through pre-increment: with three strings and the flag
     * false, the fixed notices are 4 to 7; with the flag true, they are 4 and 5.
     */
    protected void addBindView() {
        int exSize = stringArrayList.size();
        for (int i = 0; i < exSize; i++) {
            assetsAlertLinearLayout.addView(getAlertView(i + 1, "." + stringArrayList.get(i)), getContentLayoutParams());
        }
        if (!nionpayChannle) {
            assetsAlertLinearLayout.addView(getAlertView(++exSize, ". 已使用快捷卡进行充值，如需更换快捷卡，请联系示例金融客服400–123-4567。"), getContentLayoutParams());
            assetsAlertLinearLayout.addView(getAlertView(++exSize, ". 每张卡的提现需从充值时绑定的银行卡进行操作。"), getContentLayoutParams());
        }
        assetsAlertLinearLayout.addView(getAlertView(++exSize, ". 如果您填写的提现信息不正确可能会导致提现失败，由此产生的提现费用将不予返还。"), getContentLayoutParams());
        assetsAlertLinearLayout.addView(getAlertView(++exSize, ". 当您的提现操作出现人为异常时（包括但不限于涉嫌非法套现等违法行为），示例金融将视具体情况提高您的审核级别（包括但不限于要求提供证明、延长审核时间等），我们将最大限度保证您的资金安全。"), getContentLayoutParams());
    }

    @NonNull
    private TextView getAlertView(int exSize, String message) {
        // Inflates a fresh item layout for every notice and keeps only its content TextView.
        TextView alertTv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_assets_alert, null).findViewById(R.id.itemAlertContent);
        // Every message starts with ".", so number 4 with ". text" displays as "4. text".
        alertTv.setText(exSize + message);
        return alertTv;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.assetsCloseImg:
                AppStatisticsUtil.onEvent(mContext, "30111");
                finish();
                break;
        }
    }

    /**
     * The flag is stored under the same key that onCreate reads.
     */
    public static void startGoActivity(BaseActivity activity, String explain1, String explain2, String explain3, boolean nionpayChannle) {
        Bundle bundle = new Bundle();
        bundle.putString("ex1", explain1);
        bundle.putString("ex2", explain2);
        bundle.putString("ex3", explain3);
        bundle.putBoolean("nionpayChannle", nionpayChannle);
        Intent intent = new Intent(activity, AssetsAlertActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}

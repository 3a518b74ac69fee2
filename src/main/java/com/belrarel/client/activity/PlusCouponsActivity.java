/*
 * Shows a picker of interest-boost coupons passed in by the caller and returns the chosen one
 * through the activity result. A caller launches it for a result with startToActivity. onCreate
 * reads the coupon list, the already chosen id, a rules URL and the amount being invested, and
 * puts an opt-out row first. bindViews then wires the list and a rules web page that share the
 * same space. The adapter greys out coupons whose quota is above the amount, and the item listener
 * returns only coupons the amount reaches. isShowWebView decides which of the list and the rules
 * page the rules icon shows next.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.model.InterestList;
import com.gartario.libs.xutil.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlusCouponsActivity extends BaseActivity {

    /**
     * True means the next tap on the rules icon shows the web page; onClick flips it after each
     * toggle.
     */
    private boolean isShowWebView = true;//默认加息券可见
    private ListView mPlusCouponsListView;
    private ArrayList<InterestList> mlist;
    private ImageView mPlusCouponsRuleImg;
    private WebView mWebView;
    /**
     * Id of the coupon the caller already chose; the adapter marks the row whose id equals it.
     */
    private long interestId;
    private PlusCouponsAdapter adapter;
    private String ruleUrl;
    /**
     * Amount compared against each coupon's quota. The first launcher overload never sets it and
     * Bundle.getDouble defaults to 0.0, so only rows with a quota of 0 or less can then be picked.
     */
    private double inputMoney;

    /**
     * Opens the picker without an amount. The list is cast to Serializable for the bundle, and the
     * result reaches the caller's onActivityResult under requsetCode.
     */
    public static void startToActivity(Activity activity, List<InterestList> bean, long interestId,
                                       String ruleUrl, int requsetCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", (Serializable) bean);
        bundle.putLong("interestId", interestId);
        bundle.putString("ruleUrl", ruleUrl);
        Intent intent = new Intent(activity, PlusCouponsActivity.class);
        intent.putExtras(bundle);
        // CLEAR_TOP with SINGLE_TOP reuses an instance already at the top of the task instead of
        // stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, requsetCode);
    }

    /**
     * Same as the other overload, but also passes the amount that decides which coupons can be
     * selected.
     */
    public static void startToActivity(Activity activity, List<InterestList> bean, long interestId, String ruleUrl, double inputMoney, int requsetCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", (Serializable) bean);
        bundle.putLong("interestId", interestId);
        bundle.putString("ruleUrl", ruleUrl);
        bundle.putDouble("inputMoney", inputMoney);
        Intent intent = new Intent(activity, PlusCouponsActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, requsetCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_coupons);
        // Makes the window full width and lets its height follow the content, so the picker is
        // sized by its list.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mlist = (ArrayList<InterestList>) bundle.getSerializable("bean");
            interestId = bundle.getLong("interestId");
            ruleUrl = bundle.getString("ruleUrl");
            // Missing when launched through the first overload, which gives 0.0.
            inputMoney = bundle.getDouble("inputMoney");
        }
        // Puts the opt-out row at index 0. The adapter relies on that index to hide the expiry
        // date, and list positions map straight onto mlist indices.
        mlist.add(0, new InterestList("暂不使用加息券"));
        bindViews();
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.plusCoupons_main_layout).setOnClickListener(this);
        findViewById(R.id.plusCoupons_canel_btn).setOnClickListener(this);
        (mPlusCouponsRuleImg = (ImageView) findViewById(R.id.plusCoupons_rule_img)).setOnClickListener(this);
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());

        mPlusCouponsListView = (ListView) findViewById(R.id.plusCoupons_listView);
        adapter = new PlusCouponsAdapter();
        mPlusCouponsListView.setAdapter(adapter);
        mPlusCouponsListView.setFocusable(false);
        mWebView.setFocusable(false);
        mPlusCouponsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The position indexes mlist directly because the adapter serves rows in the same
                // order, with the opt-out row at 0.
                InterestList item2 = mlist.get(position);
                // Rows below their threshold ignore the tap. With inputMoney 5000, a coupon with
                // quota 10000 does nothing, which matches its greyed look in the adapter.
                if (inputMoney >= item2.getQuota()) {//大于 或等于起点
                    Intent in = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putLong("interestId", item2.getId());
                    bundle.putDouble("addInterestQuota", item2.getAddInterestQuota());
                    // An id of 0 is reported with the fixed opt-out text instead of the coupon's
                    // own limit.
                    bundle.putString("interestLimit", item2.getId() == 0 ? "暂不使用" : mlist.get(position).getInterestLimit());
                    bundle.putDouble("quota", item2.getQuota());
                    in.putExtras(bundle);
                    // Result code 100 carries the selection; the caller reads interestId,
                    // addInterestQuota, interestLimit and quota from the extras.
                    setResult(100, in);
                    finish();
                    overridePendingTransition(R.anim.noaction, R.anim.slide_top_to_bottom);
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.plusCoupons_canel_btn:
                // Cancel also uses code 100 but attaches no Intent, so the caller receives null
                // data for it.
                setResult(100);
                finish();
                overridePendingTransition(R.anim.noaction, R.anim.slide_top_to_bottom);
                break;
            case R.id.plusCoupons_rule_img:
                // The first tap hides the list and loads ruleUrl; the next tap restores the list
                // and leaves the loaded page in the hidden web view.
                if (isShowWebView) {
                    mPlusCouponsRuleImg.setImageResource(R.drawable.icon_instructions1);
                    mPlusCouponsListView.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                    mWebView.loadUrl(ruleUrl);
                } else {
                    mPlusCouponsRuleImg.setImageResource(R.drawable.icon_instructions);
                    mPlusCouponsListView.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                }
                isShowWebView = !isShowWebView;
                break;
        }
    }

    /**
     * Back finishes without setResult, so the caller gets the default RESULT_CANCELED rather than
     * 100. Returning true skips the default back handling, so the slide-down animation is used.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.noaction, R.anim.slide_top_to_bottom);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the web view's children and then destroys it, freeing its resources once the
        // activity is gone.
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /**
     * Binds mlist rows and reuses each row view through a VoliHolder kept in its tag.
     */
    class PlusCouponsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id; the click listener ignores it and uses
            // mlist.get(position) instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VoliHolder voliHolder;
            if (convertView == null) {
                voliHolder = new VoliHolder();
                convertView = LayoutInflater.from(PlusCouponsActivity.this).inflate(R.layout.item_plus_conpons, null);
                voliHolder.mItem_hike = (TextView) convertView.findViewById(R.id.item_hike);
                voliHolder.mItem_hike2 = (TextView) convertView.findViewById(R.id.item_hike2);
                voliHolder.mItem_expired = (TextView) convertView.findViewById(R.id.item_expired);
                voliHolder.mItem_juan_ischeck = (ImageView) convertView.findViewById(R.id.item_juan_ischeck);
                voliHolder.mItem_quota = (TextView) convertView.findViewById(R.id.item_quota);
                voliHolder.mlayout_plus_conpons = (RelativeLayout) convertView.findViewById(R.id.layout_plus_conpons);
                convertView.setTag(voliHolder);
            } else {
                voliHolder = (VoliHolder) convertView.getTag();
            }
            InterestList item = (InterestList) getItem(position);
            voliHolder.mItem_hike.setText(item.getInterestName());
            voliHolder.mItem_hike2.setText(item.getInterestLimit());

            // Row 0 is the opt-out entry and shows no expiry date; every other row shows
            // invalidTime formatted as year.month.day.
            if (position == 0) {
                voliHolder.mItem_expired.setVisibility(View.GONE);
            } else {
                voliHolder.mItem_expired.setVisibility(View.VISIBLE);
                voliHolder.mItem_expired.setText(DateUtil.formatDate(item.getInvalidTime(), "yyyy.MM.dd") + "过期");
            }

            // The condition text collapses when it is empty or null.
            if (!TextUtils.isEmpty(item.getConditionExplain())) {
                voliHolder.mItem_quota.setVisibility(View.VISIBLE);
                voliHolder.mItem_quota.setText(item.getConditionExplain());
            } else {
                voliHolder.mItem_quota.setVisibility(View.GONE);
            }

            // The chosen coupon gets the checked icon even when its quota is above inputMoney.
            // Every other row is styled by whether the amount reaches its quota; for example,
            // inputMoney 10000 against quota 10000 counts as reached.
            if (interestId == item.getId()) {//选择过的
                voliHolder.mItem_juan_ischeck.setImageResource(R.drawable.zc_withdraw_icon_default_succeed_unfold);
                setBackgroundResourceWithPadding(voliHolder.mlayout_plus_conpons, R.drawable.pic_content);
            } else {
                if (inputMoney >= item.getQuota()) {//达到起投范围
                    setBackgroundResourceWithPadding(voliHolder.mlayout_plus_conpons, R.drawable.pic_content);
                    voliHolder.mItem_juan_ischeck.setImageResource(R.drawable.icon_choose2);
                } else {//没达到起投范围
                    setBackgroundResourceWithPadding(voliHolder.mlayout_plus_conpons, R.drawable.buy_not_bg);
                    voliHolder.mItem_juan_ischeck.setImageResource(R.drawable.buy_notselected2);
                }
            }
            return convertView;
        }


        /**
         * Caches a row's child views so that recycled rows skip findViewById.
         */
        class VoliHolder {
            TextView mItem_hike;
            TextView mItem_hike2;
            TextView mItem_expired;//过期时间
            TextView mItem_quota;
            ImageView mItem_juan_ischeck;
            RelativeLayout mlayout_plus_conpons;
        }
    }

    /**
     * Keeps every link followed from the rules page inside this web view; returning true tells the
     * web view the load is handled here.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * setBackgroundResource can replace a view's padding with the drawable's own padding. The
     * current padding is therefore saved first and restored afterwards, so rows that switch
     * backgrounds keep their content in place.
     */
    public void setBackgroundResourceWithPadding(View view, int res) {
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        view.setBackgroundResource(res);
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

    }
}

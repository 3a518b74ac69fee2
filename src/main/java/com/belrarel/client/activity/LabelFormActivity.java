/*
 * Shows a two-page plan form fetched from the server by type and period, with a dot indicator
 * marking the current page. onCreate reads type, period and planId from the extras. bindViews then
 * looks up the views, builds the pager with the amount fragment first and the period fragment
 * second, and fires requestHttp. On a reply with msgCode 1, initData fills the three text views
 * and passes the same response to both fragments; any other code or a network failure shows the
 * base no-network view instead. The adapter's instantiateItem keeps the two fragment fields
 * pointing at the instances the pager actually shows, so initData reaches those instances.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.fragment.BaseDPlanFormFragment;
import com.belrarel.client.fragment.DPlanFormAmountFragment;
import com.belrarel.client.fragment.DPlanFormPeriodFragment;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.protocol.DPlanFormResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.CustomCircleView;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class LabelFormActivity  extends BaseActivity {
    /**
     * Without launch extras, planId, type and period keep their default of 0 and are sent as such.
     */
    private long planId;
    private int type;
    private int period;
    // 透支最低额度
    private TextView mLoanAmt;
    // 个人月薪
    private TextView mPersonAmt;
    // 描述
    private TextView mLoanDesc;

    private ViewPager mViewPager;
    private CustomCircleView guideCircle1, guideCircle2;
    private List<Fragment> viewLists;
    private BaseDPlanFormFragment dPlanFormPeriodFragment;
    private BaseDPlanFormFragment dPlanFormAmountFragment;
    private ViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dplan_form);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            period = bundle.getInt("period");
            planId = bundle.getLong("planId");
        }
        bindViews();
    }

    /**
     * Launch helper using the left-in transition; the keys match those read in onCreate.
     */
    public static void startToActivity(Activity from, int type, int period, long planId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("period", period);
        bundle.putLong("planId", planId);
        Util.xStartActivityByLeftIn(from, LabelFormActivity.class, bundle);
    }

    @Override
    protected void bindViews() {
        // 描述
        mLoanDesc = (TextView) findViewById(R.id.loanDesc);
        // 个人月薪
        mPersonAmt = (TextView) findViewById(R.id.personAmtNumTv);
        // 透支最低额度
        mLoanAmt = (TextView) findViewById(R.id.loanAmtNumTv);
        // 透支滚动区
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // 返回键
        findViewById(R.id.back).setOnClickListener(this);
        // 规则说明
        findViewById(R.id.detailRl).setOnClickListener(this);
        // 初始化ViewPager
        initViewPager();
        // requestHttp
        requestHttp();
    }

    private void initViewPager() {
        // 透支灰点
        guideCircle1 = (CustomCircleView) findViewById(R.id.guideCircle1);
        guideCircle2 = (CustomCircleView) findViewById(R.id.guideCircle2);

        // The order is fixed: index 0 is the amount page and index 1 is the period page.
        // onPageSelected and instantiateItem both rely on it.
        viewLists = new ArrayList<>();
        dPlanFormAmountFragment = new DPlanFormAmountFragment();
        dPlanFormPeriodFragment = new DPlanFormPeriodFragment();
        viewLists.add(dPlanFormAmountFragment);
        viewLists.add(dPlanFormPeriodFragment);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(viewPagerAdapter);
        // An offscreen limit equal to the page count (2) keeps both fragments alive while either
        // page is shown.
        mViewPager.setOffscreenPageLimit(viewLists.size());
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 colours the first dot red and the second grey; any other position
                // reverses them.
                if (position == 0) {
                    guideCircle1.setCircleColor(getResources().getColor(R.color.redCircleColor));
                    guideCircle2.setCircleColor(getResources().getColor(R.color.v4_frameColor_3));
                } else {
                    guideCircle1.setCircleColor(getResources().getColor(R.color.v4_frameColor_3));
                    guideCircle2.setCircleColor(getResources().getColor(R.color.redCircleColor));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void requestHttp() {
        // Shows a progress dialog, then posts type and period to C4000/M4020.
        showProgress(this);
        ReqParam reqParam = new ReqParam(this);
        reqParam.put("type", type);
        reqParam.put("period", period);
        HttpClientUtils.post(this, "C4000/M4020", reqParam, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                closeProgress();
                DPlanFormResponse response1 = new DPlanFormResponse(LabelFormActivity.this);
                response1.parse(response);
                // Only msgCode 1 hides the no-network view and fills the screen; other codes keep
                // the old content and show it.
                if (response1.msgCode == 1) {
                    baseNoNetWorkGONE();
                    initData(response1);
                } else {
                    baseNoNetWorkVISIBLE();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                closeProgress();
                // A network failure ends the same way as an error code: the progress closes and
                // the no-network view shows.
                baseNoNetWorkVISIBLE();
            }
        });
    }

    /**
     * Fills the description, monthly salary and minimum amount from the response, then hands the
     * same response to both fragments.
     */
    private void initData(DPlanFormResponse response1) {
        // 描述
        mLoanDesc.setText(response1.loanDesc);
        // 个人月薪
        mPersonAmt.setText(response1.detail.getPersonAmt());
        // 透支最低额度
        mLoanAmt.setText(response1.detail.getLoanAmt());

        dPlanFormAmountFragment.initData(response1);
        dPlanFormPeriodFragment.initData(response1);
        // Called after the fragments have received the data through their own initData calls.
        viewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.back:
                backUpByRightOut();
                break;
            case R.id.detailRl:// 规则说明
                LabelFormDetailActivity.startToActivity(LabelFormActivity.this, planId);
                break;
            default:
                break;
        }
    }

    /**
     * 填写订单 viewpager 公共adapter
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands the pager the fragment built in initViewPager for that position.
            return viewLists.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager may hand back a fragment restored by the manager; keep the fields on it.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Position 0 updates the amount field and any other position updates the period field.
            // The list entry is replaced as well, so getItem returns that same instance.
            if (position == 0) {
                dPlanFormAmountFragment = (BaseDPlanFormFragment) fragment;
            } else {
                dPlanFormPeriodFragment = (BaseDPlanFormFragment) fragment;
            }
            viewLists.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns 0 until initViewPager has built the list, and 2 afterwards.
            return viewLists == null ? 0 : viewLists.size();
        }
    }

}

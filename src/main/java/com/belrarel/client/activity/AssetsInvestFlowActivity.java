/*
 * Shows investment flow records in a ViewPager with one tab per record type. Each title in menu is
 * paired by index with a type code in invertFlowTypes. The adapter builds an AssetsFlowFragment
 * for each code, and a TabPageIndicator draws the titles it reads from the adapter.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.fragment.AssetsFlowFragment;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.TabPageIndicator;

/**
 * 投资流水
 */
public class AssetsInvestFlowActivity extends BaseActivity {

	/**
	 * This array and invertFlowTypes must keep the same length and order. getCount uses
	 * menu.length, so an extra title without a matching code would make getItem index past the end
	 * of the array.
	 */
	private String[] menu = new String[] { "全部", "充值", "提现", "投资", "回收", "转让债权" };
	/**
	 * -1 selects every record type, for the first tab.
	 */
	private int[] invertFlowTypes = new int[]{-1,1,11,22,32,40};// 全部 充值 提现 投资 回收 债权转让

	public static void startToActivity(Activity activity) {
		Util.xStartActivityByLeftIn(activity, AssetsInvestFlowActivity.class, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_invest_flow);
		// Plays the slide-left transition as the page opens.
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		bindViews();
	}

	@Override
	protected void bindViews() {
		findViewById(R.id.assets_invert_flow_back).setOnClickListener(this);

		FlowFragmentAdapter adapter = new FlowFragmentAdapter(getSupportFragmentManager());

		ViewPager pager = (ViewPager) findViewById(R.id.viewPager);
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
		// The indicator takes its tab titles from the adapter's getPageTitle.
		indicator.setViewPager(pager);//关联要绑定的ViewPager
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.assets_invert_flow_back:// 后退
			backUpByRightOut();
			break;
		default:
			break;
		}
	}

	class FlowFragmentAdapter extends FragmentPagerAdapter {
		public FlowFragmentAdapter(FragmentManager fm) {
			super(fm);
			
		}

		@Override
		public Fragment getItem(int position) {
			// Maps the tab position to its flow type code, so position 3 creates the fragment for
			// code 22.
			return AssetsFlowFragment.newInstance(invertFlowTypes[position]);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo never changes the index, because position is always below getCount, which
			// equals menu.length.
			return menu[position % menu.length];
		}

		@Override
		public int getCount() {
			return menu.length;
		}

	}

}

/*
 * Builds a two-level province picker from CityManager data and returns the chosen pair to the
 * caller. onCreate sorts the cities and builds leftData and rightData before bindViews, because
 * bindViews hands both to AboutLinkageView together with the preselected values from the extras.
 * The view calls callBack when a right-side item is chosen. callBack returns the current left and
 * right values under the same keys with result code 200.
 */
package com.belrarel.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.manager.CityManager;
import com.belrarel.client.model.City;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.AboutLinkageView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

@SuppressLint("ResourceAsColor")
public class AssetsChooseLocationActivity extends BaseActivity implements AboutLinkageView.SetRightItemListener {
	ArrayList<City> openCityArray;
	private List<String> leftData;
	/**
	 * Maps each left entry to the list shown on the right when that entry is selected.
	 */
	private HashMap<String, List<String>> rightData;
	private AboutLinkageView mLinkList;
	public static final String SELECTED_LEFT = "SELECTED_LEFT";
	public static final String SELECTED_RIGHT = "SELECTED_RIGHT";

	/**
	 * left and right are the values to preselect, and they come back under the same keys.
	 */
	public static void startToActivity(Activity activity, int requestCode, String left, String right) {
		Bundle bundle = new Bundle();
		bundle.putString(SELECTED_LEFT, left);
		bundle.putString(SELECTED_RIGHT, right);
		Util.xStartActivityForResult(activity, AssetsChooseLocationActivity.class, bundle, requestCode);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_choose_location2);
		
		CityManager openCityModel = new CityManager(this);

		openCityArray = new ArrayList<City>();
		openCityArray.addAll(openCityModel.getList());
		leftData = new ArrayList<String>();
		rightData = new HashMap<String, List<String>>();
		Comparator compare = new Mycomparator();
		// The cities are sorted by province with Chinese collation, so leftData follows that
		// order.
		Collections.sort(openCityArray, compare);

		// leftData gets one entry per City row, so a province shared by several rows appears
		// several times; rightData keeps one list per key because put replaces any earlier one.
		for (int i = 0; i < openCityArray.size(); i++) {
			leftData.add(openCityArray.get(i).getProvince());
			// The LIKE pattern with % on both sides matches any province that contains this name
			// as a substring.
			ArrayList<City> mArray = (ArrayList<City>) openCityModel.getList("select distinct * from CITY where PROVINCE like \"%" + openCityArray.get(i).getProvince() + "%\"");
			List<String> tempCityStr = new ArrayList<String>();
			for (int j = 0; j < mArray.size(); j++) {
				tempCityStr.add(mArray.get(j).getProvince());
			}
			rightData.put(leftData.get(i), tempCityStr);
		}

		bindViews();
	}

	@Override
	protected void bindViews() {
		findViewById(R.id.choose_city_back).setOnClickListener(this);
		
		mLinkList = (AboutLinkageView) findViewById(R.id.link_list);
		mLinkList.setListener(this);
		Bundle bd = getIntent().getExtras();
		mLinkList.setLeftValue(leftData, bd.getString(SELECTED_LEFT));
		mLinkList.setRightValue(rightData, bd.getString(SELECTED_RIGHT));
		// initialize is called only after both the left and right values are set.
		mLinkList.initialize();
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		if (view.getId() == R.id.choose_city_back) {
			AppStatisticsUtil.onEvent(mContext, "30104");
			backUpByRightOut();
		}
	}

	/**
	 * Called through the listener registered in bindViews; the returned keys match those accepted
	 * by startToActivity.
	 */
	@Override
	public void callBack() {
		Intent it = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString(SELECTED_LEFT, mLinkList.getLeftVaue());
		bundle.putString(SELECTED_RIGHT, mLinkList.getRightValue());
		it.putExtras(bundle);
		setResult(200, it);
		backUpByRightOut();
	}

	class Mycomparator implements Comparator<City> {

		// 按中文排序规则排列
		@Override
		public int compare(City object1, City object2) {
			// A new Collator is made for every comparison, and it orders the names by Chinese
			// collation rules.
			Collator cmp = Collator.getInstance(Locale.CHINESE);
			return cmp.compare(object1.getProvince(), object2.getProvince());
		}

	}
}

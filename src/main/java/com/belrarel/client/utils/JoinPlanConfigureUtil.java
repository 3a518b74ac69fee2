/*
 * Fills a LinearLayout with rows built from a map, each row showing a key, a value and a checkbox,
 * and reports checkbox clicks through OnItemSelectedListener. counters maps each layout to {total,
 * checked count}, and both start at the map size, including any "title" entry that gets no row.
 * Unchecking lowers the count and calls onItemUnSelected; checking raises it and calls
 * onItemSelected only when the count reaches the total again.
 */
package com.belrarel.client.utils;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 参与优选计划配置公共类
 *
 */
public class JoinPlanConfigureUtil {

	/**
	 * Per plan list {size, count}, keyed by the list layout, used by the click handlers.
	 */
	private static final Map<LinearLayout, int[]> counters = new WeakHashMap<LinearLayout, int[]>();

	/**
	 * 参与优选计划动态加载项
	 * 
	 * @param mPlanItemLayout
	 * @param itemInfo
	 * @param onItemSelectedListener
	 */
	public static void addView(Activity activity, LinearLayout mPlanItemLayout,
			Map itemInfo, final OnItemSelectedListener onItemSelectedListener) {

		// Old rows are removed, so calling again replaces the rows rather than appending to them.
		mPlanItemLayout.removeAllViews();

		Set<Map.Entry<String, String>> listSet = itemInfo.entrySet();
		Iterator<Map.Entry<String, String>> listIterator = listSet.iterator();
		// The counter is reset on every call. The weak map lets the entry go once the layout is no
		// longer referenced.
		counters.put(mPlanItemLayout, new int[] { itemInfo.size(), itemInfo.size() });

		while (listIterator.hasNext()) {
			Map.Entry<String, String> listMapEntry = listIterator.next();
			// The "title" entry becomes no row.
			if ("title".equals(listMapEntry.getKey())) {
				continue;
			}
			// A value with a full-width comma becomes two rows: "a，b" gives "a" under the key and
			// "b" in a keyless row. Any third part is dropped, and the loop stops there, so later
			// entries get no rows.
			if (listMapEntry.getValue().contains("，")) {
				String[] str = listMapEntry.getValue().split("，", -1);
				addItemView(activity, listMapEntry.getKey(), str[0],
						mPlanItemLayout, onItemSelectedListener);
				addItemView(activity, "", str[1], mPlanItemLayout,
						onItemSelectedListener);
				break;
			}

			addItemView(activity, listMapEntry.getKey(),
					listMapEntry.getValue(), mPlanItemLayout,
					onItemSelectedListener);

		}
	}

	/**
	 * 添加计划配置条目
	 * 
	 * @param key
	 *            计划配置条目项利率范围、假期范围、出借金额、投资标的
	 * @param value
	 *            计划配置条目项文字描述
	 * @param planLayout
	 */
	private static void addItemView(Activity activity, String key,
			String value, final LinearLayout planLayout,
			final OnItemSelectedListener onItemSelectedListener) {
		View view = activity.getLayoutInflater().inflate(
				R.layout.join_plan_configure_item, planLayout, false);

		TextView keyTv = (TextView) view
				.findViewById(R.id.plan_configure_item_key);
		keyTv.setText(key);
		TextView valueTv = (TextView) view
				.findViewById(R.id.plan_configure_item_value);
		valueTv.setText(value);

		final CheckBox selectIcon = (CheckBox) view
				.findViewById(R.id.plan_configure_item_select);
		// Keyless rows are 16dip high and keep the checkbox's space while hiding it; keyed rows
		// are 36dip high.
		if ("".equals(key)) {
			selectIcon.setVisibility(View.INVISIBLE);
			view.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, activity.getResources()
							.getDimensionPixelOffset(R.dimen.dimen_16_dip)));
		} else {
			selectIcon.setVisibility(View.VISIBLE);
			view.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, activity.getResources()
							.getDimensionPixelOffset(R.dimen.dimen_36_dip)));
		}
		selectIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// isChecked already holds the new state. With a map of size 3 the state starts at
				// {3,3}; unchecking gives {3,2} and calls unselected, and rechecking gives {3,3}
				// and calls selected.
				int[] state = counters.get(planLayout);
				if (!selectIcon.isChecked()) {
					state[1]--;
					onItemSelectedListener.onItemUnSelected();
				} else {
					state[1]++;
					if (state[0] == state[1]) {
						onItemSelectedListener.onItemSelected();
					}
				}
			}
		});

		planLayout.addView(view);
	}

	public static interface OnItemSelectedListener {

		public void onItemSelected();

		public void onItemUnSelected();
	}

}

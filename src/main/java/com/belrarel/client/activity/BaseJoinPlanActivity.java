/*
 * Builds and toggles a collapsible panel of key/value configuration rows, each with a checkbox,
 * inside a scrolling join-plan screen. bindViews finds the views and measures the panel, and
 * initPlanConfigure fills the rows from a map once and measures again so the expand animation
 * targets the real content height. A header click expands the panel with a 350 ms height animation
 * that also scrolls the ScrollView, or collapses it at once. Checkbox clicks move labelSelectCount
 * against labelSize and call onItemSelected or onItemUnSelected, which hide or show the unselected
 * hint. Pull-to-refresh calls requestHttp.
 */
package com.belrarel.client.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.utils.JoinPlanConfigureUtil;
import com.belrarel.client.view.GeneralSwipeRefreshLayout;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class BaseJoinPlanActivity extends BaseActivity implements JoinPlanConfigureUtil.OnItemSelectedListener {
	/**
	 * Map key whose value becomes the panel title; addView skips it when building rows.
	 */
	private static final String TITLE_KEY = "title";
	/**
	 * Rebuilt on every measurePlanItemLayoutHeight call, so it must run after the rows change or
	 * the expand animation stops at a stale height; onClick assumes it is already set.
	 */
	private ValueAnimator animatorOpen;

	protected GeneralSwipeRefreshLayout mRefreshLayout;
	LinearLayout mPlanItemLayout;
	private TextView mPlanConfigureTitle;
	private TextView mPlanConfigureUnSelectDesc;
	protected ScrollView mScrollView;
	protected ImageView mPlanOnFingureIcon;
	private TextView mTvSafe;
	private TextView mTvSafe2;
	private LinearLayout safeLayout1,safeLayout2;
	/**
	 * Scroll offset captured in onClick just before expanding; the update listener adds it to each
	 * frame's scroll step.
	 */
	private int scrollY = 0;
	/**
	 * Both counters are set to the map size in addView, so every row starts counted as checked;
	 * checkbox clicks move labelSelectCount and compare it with labelSize.
	 */
	protected int labelSelectCount = -1;
	protected int labelSize = 0;
	protected LinearLayout mIncomeLayout;
	protected RadioButton mCompound;
	protected RadioButton mRestitution;

	@Override
	protected void bindViews() {		
		mRefreshLayout = (GeneralSwipeRefreshLayout) findViewById(R.id.plan_refresh_layout);
		mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				requestHttp();
			}
		});
		mScrollView = (ScrollView) findViewById(R.id.scrollView);
		mRefreshLayout.setScrollView(mScrollView);
		mPlanItemLayout = (LinearLayout) findViewById(R.id.plan_item_Layout);
		mPlanConfigureTitle = (TextView) findViewById(R.id.plan_configure_title);
		mPlanConfigureUnSelectDesc = (TextView) findViewById(R.id.plan_configure_unselect_desc);
		mPlanOnFingureIcon = (ImageView) findViewById(R.id.plan_configure_icon);
		safeLayout2 = (LinearLayout) findViewById(R.id.safeLayout2);
		safeLayout1 = (LinearLayout) findViewById(R.id.safeLayout1);
		mTvSafe = (TextView) findViewById(R.id.bottom_safe);
		// Clicks on both safety texts and the header all reach this activity's onClick, which here
		// reacts only to the header id.
		mTvSafe.setOnClickListener(this);
		mTvSafe2 = (TextView) findViewById(R.id.bottom_safe_2);
		mTvSafe2.setOnClickListener(this);
		findViewById(R.id.plan_configure_layout).setOnClickListener(this);

		// Measuring now creates animatorOpen before the header can be clicked.
		measurePlanItemLayoutHeight();
	}

	/**
	 * Binds only the scroll and panel views and sets no listeners, so header clicks and refresh do
	 * nothing unless a caller wires them.
	 */
	void bindViews2() {
		mScrollView = (ScrollView) findViewById(R.id.scrollView);
		mPlanItemLayout = (LinearLayout) findViewById(R.id.plan_item_Layout);
		mPlanConfigureTitle = (TextView) findViewById(R.id.plan_configure_title);
		mPlanConfigureUnSelectDesc = (TextView) findViewById(R.id.plan_configure_unselect_desc);
		mPlanOnFingureIcon = (ImageView) findViewById(R.id.plan_configure_icon);

		measurePlanItemLayoutHeight();
	}

	void initPlanConfigure(Map itemInfo){
		// Rows are built only once; any existing child makes later calls return early, so new map
		// data does not replace the rows.
		if (mPlanItemLayout.getChildCount() > 0) {
			return;
		}
		Object title = itemInfo.get(TITLE_KEY);
		if (itemInfo.containsKey(TITLE_KEY)) {
			mPlanConfigureTitle.setText(String.valueOf(title));
		}
		addView(mPlanItemLayout, itemInfo);
		// Only JoinDepositActivity gets the income-type block appended under the rows.
		if(this instanceof  JoinDepositActivity) {
			addProfitLayout(mPlanItemLayout);
		}
		// Measures again after adding rows so the open animation reaches the full content height.
		measurePlanItemLayoutHeight();

	}

	protected void addProfitLayout(LinearLayout mPlanItemLayout){
		// Inflated with no parent, so the root's XML layout params are dropped and addView gives
		// it the container's defaults.
		LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.join_deposit_profit_layout, null);
		mIncomeLayout = (LinearLayout) linearLayout.findViewById(R.id.join_deposit_income_layout);
		mCompound = (RadioButton) linearLayout.findViewById(R.id.compound);
		mRestitution = (RadioButton) linearLayout.findViewById(R.id.restitution);
		mCompound.setOnClickListener(this);
		mRestitution.setOnClickListener(this);
		mPlanItemLayout.addView(linearLayout);
	}

	/**
	 * Null or empty text hides both copies; otherwise both show the same text, and which of the
	 * two safety layouts is visible is switched by onClick and the animation end.
	 */
	void setSafeLayout(String safelyExplain){
		if (!TextUtils.isEmpty(safelyExplain)) {
			mTvSafe.setVisibility(View.VISIBLE);
			mTvSafe2.setVisibility(View.VISIBLE);
			mTvSafe.setText(safelyExplain);
			mTvSafe2.setText(safelyExplain);
		} else {
			mTvSafe.setVisibility(View.GONE);
			mTvSafe2.setVisibility(View.GONE);
		}
	}

	protected void measurePlanItemLayoutHeight() {
		// UNSPECIFIED with size 0 lets the panel report its natural height, even while it is GONE.
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		mPlanItemLayout.measure(widthMeasureSpec,heightMeasureSpec);
		mPlanItemLayout.requestLayout();
		mScrollView.requestLayout();
		// For example, rows measuring 400 px give an animator running from 0 to 400.
		animatorOpen = slideAnimator(0, mPlanItemLayout.getMeasuredHeight());
	}

	private ValueAnimator slideAnimator(int start, int end) {
		ValueAnimator animator = ValueAnimator.ofInt(start, end);
		animator.setDuration(350);
		
		animator.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Posted so the layout swap and the scroll to the bottom run after the last height
				// change is laid out.
				mScrollView.post(new Runnable() {
					
					@Override
					public void run() {
						// Reverses onClick's swap: safeLayout2 shows during expansion, safeLayout1
						// after it.
						safeLayout1.setVisibility(View.VISIBLE);
						safeLayout2.setVisibility(View.GONE);
						mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
					}
				});
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				int value = (Integer) valueAnimator.getAnimatedValue();
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPlanItemLayout.getLayoutParams();
				layoutParams.height = value;
				mPlanItemLayout.setLayoutParams(layoutParams);

				mPlanItemLayout.requestLayout();
				// Each frame sets the panel height to the animated value and scrolls by scrollY
				// plus that value, e.g. scrollY 120 and value 200 scroll by 320 in that frame; a
				// value of 0 skips scrolling.
				if(value != 0){
					mScrollView.scrollBy(0, scrollY + value);
				}
			}
		});
		return animator;
	}

	public void addView(LinearLayout parent, Map itemInfo) {
		parent.removeAllViews();
		Set<Map.Entry<String, String>> listSet= itemInfo.entrySet();
		Iterator<Map.Entry<String, String>> listIterator= listSet.iterator();
		// The count includes the title entry, so a title plus three items gives 4.
		labelSelectCount = labelSize = itemInfo.size();
		while (listIterator.hasNext()) {
			Map.Entry<String, String> listMapEntry= listIterator.next();
			if(TITLE_KEY.equals(listMapEntry.getKey())){
				continue;
			}
			// "a,b" values are shown as two rows, the second without a key
			if(listMapEntry.getValue().contains(",")){
				// The -1 limit keeps trailing empties, so "a," gives a second row with blank text;
				// parts after the second comma are not shown.
				String values[] = listMapEntry.getValue().split(",", -1);
				addItemView(listMapEntry.getKey(), values[0], parent);
				addItemView("",values[1], parent);
			}else {
				addItemView(listMapEntry.getKey(), listMapEntry.getValue(), parent);
			}

		}
	}

	private void addItemView(String key,String value,LinearLayout parent){
		View view = getLayoutInflater().inflate(R.layout.join_plan_configure_item, null);
		TextView keyTv = (TextView) view.findViewById(R.id.plan_configure_item_key);
		keyTv.setText(key);
		TextView valueTv = (TextView) view.findViewById(R.id.plan_configure_item_value);
		valueTv.setText(value);
		final CheckBox selectIcon = (CheckBox) view.findViewById(R.id.plan_configure_item_select);

		// Key-less continuation rows get a hidden checkbox and a 16dip height; keyed rows get a
		// visible one and 36dip.
		if(TextUtils.isEmpty(key)){
			selectIcon.setVisibility(View.INVISIBLE);
			view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_16_dip)));
		}else{
			selectIcon.setVisibility(View.VISIBLE);
			view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_36_dip)));
		}
		selectIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View view) {
				VdsAgent.onClick(this, view);
				// isChecked already holds the new state here. With both counters at 4, unchecking
				// gives 3 and shows the hint; checking again gives 4, equals labelSize, and hides
				// it.
				if(!selectIcon.isChecked()){
					labelSelectCount--;
					onItemUnSelected();
				}else{
					labelSelectCount++;
					if(labelSize == labelSelectCount){
						onItemSelected();
					}
				}
			}
		});
		parent.addView(view);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if (v.getId() == R.id.plan_configure_layout) {
			addUploadPoinitOfConfigure();
			// Expanding records the scroll offset, shows safeLayout2 while the animator grows the
			// panel from height 0; collapsing hides the panel at once with no animation.
			if (mPlanItemLayout.getVisibility() == View.GONE) {
				scrollY = mScrollView.getScrollY();
				mPlanItemLayout.setVisibility(View.VISIBLE);
				safeLayout2.setVisibility(View.VISIBLE);
				safeLayout1.setVisibility(View.GONE);
				animatorOpen.start();
				mPlanOnFingureIcon.setImageResource(R.drawable.buy_arrow2);
			} else {
				mPlanItemLayout.setVisibility(View.GONE);
				mPlanOnFingureIcon.setImageResource(R.drawable.buy_arrow1);
			}
		}
	}

	/**
	 * Empty hook run on every header click before the toggle.
	 */
	public  void addUploadPoinitOfConfigure(){
	}

	@Override
	public void onItemUnSelected() {
		mPlanConfigureUnSelectDesc.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemSelected() {
		mPlanConfigureUnSelectDesc.setVisibility(View.GONE);
	}
}

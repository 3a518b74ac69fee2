/*
 * Shows a list of interest-rate-hike tickets. The caller passes two ticket lists through a Bundle,
 * and onCreate reads them back. bindViews wires the confirm button and hands both lists to
 * initData, which adds one row view per ticket to a LinearLayout inside a ScrollView. Rows from
 * the first list come first, then rows from the second. Once the rows are added, the ScrollView's
 * height is chosen from the row count, and the confirm button finishes the activity.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.model.IhuoBaoTicketModel;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.CustomerPendingLayout;
import com.belrarel.client.view.CustomerRateHikeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**  加息说明  */
public class IncreasedInterestExplanationActivity extends BaseActivity{
	private ScrollView mScrollow;
	private LinearLayout mLayout_contain;
	private List<IhuoBaoTicketModel.IHuoBaoTicket> useingList;
	private List<IhuoBaoTicketModel.IHuoBaoTicket> toUseList;
	
	/**
	 * Each list is cast to Serializable, so a non-serializable List implementation fails here with
	 * a ClassCastException; a null list is stored as null and later skipped by initData.
	 */
	public static void startToActivity(Activity mContext,List<IhuoBaoTicketModel.IHuoBaoTicket> mUsedTickets,List<IhuoBaoTicketModel.IHuoBaoTicket> mUnUsedTickets) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("useingList", (Serializable) mUsedTickets);
		bundle.putSerializable("toUseList", (Serializable) mUnUsedTickets);
		Util.xStartActivity(mContext, IncreasedInterestExplanationActivity.class,bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inceeased_interest);
		// A touch outside the window does not finish the activity, so only the confirm button
		// closes it.
		setFinishOnTouchOutside(false);
		// Empty lists are the defaults when no extras arrive; if extras exist but a key is absent,
		// getSerializable yields null, which initData tolerates.
		useingList = new ArrayList<IhuoBaoTicketModel.IHuoBaoTicket>();
		toUseList = new ArrayList<IhuoBaoTicketModel.IHuoBaoTicket>();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			useingList = (List<IhuoBaoTicketModel.IHuoBaoTicket>) extras.getSerializable("useingList");
			toUseList = (List<IhuoBaoTicketModel.IHuoBaoTicket>) extras.getSerializable("toUseList");
		}
		// bindViews must run after the lists are read, because it passes them straight to
		// initData.
		bindViews();
	}

	@Override
	protected void bindViews() {
		mLayout_contain = (LinearLayout) findViewById(R.id.layout_contain);
		mScrollow = (ScrollView) findViewById(R.id.scroll_layout);
		findViewById(R.id.dialog_confirm).setOnClickListener(this);
		initData(useingList, toUseList);
	}
	
	/**
	 * Existing rows are removed first, so calling this again replaces the rows instead of
	 * duplicating them; each loop passes its own index to setLabelIsShow, so the numbering
	 * restarts at 0 for the second list.
	 */
	protected void initData(List<IhuoBaoTicketModel.IHuoBaoTicket> useingList, List<IhuoBaoTicketModel.IHuoBaoTicket> toUseList) {
		if (0 < mLayout_contain.getChildCount()) {
			mLayout_contain.removeAllViews();
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if (null != useingList && !useingList.isEmpty()) {
			for (int i = 0; i < useingList.size(); i++) {
				CustomerRateHikeLayout childView = new CustomerRateHikeLayout(this);
				childView.setInterestName(useingList.get(i).getInterestName());
				// The limit gets a "%" suffix, and the start and end dates are both formatted as
				// yyyy.MM.dd and joined with "~".
				childView.setInterestLimit(useingList.get(i).getInterestLimit() + "%");
				childView.setInterestTime(Util.formatDate(useingList.get(i).getInterestStartDate(), "yyyy.MM.dd") + "~"
						+ Util.formatDate(useingList.get(i).getInterestEndDate(), "yyyy.MM.dd"));
				childView.setLabelIsShow(i);
				mLayout_contain.addView(childView, lp);
			}
		}
		if (null != toUseList && !toUseList.isEmpty()) {
			for (int i = 0; i < toUseList.size(); i++) {
				CustomerPendingLayout pendingView = new CustomerPendingLayout(this);
				pendingView.setInterestName(toUseList.get(i).getInterestName());
				pendingView.setInterestLimit(toUseList.get(i).getInterestLimit() + "%");
				pendingView.setInterestTime(Util.formatDate(toUseList.get(i).getInterestStartDate(), "yyyy.MM.dd") + "~"
						+ Util.formatDate(toUseList.get(i).getInterestEndDate(), "yyyy.MM.dd"));
				pendingView.setLabelIsShow(i);
				mLayout_contain.addView(pendingView, lp);
			}
		}
		// The cast assumes the ScrollView sits in a LinearLayout; the params are changed in place
		// and then set again so the new height is applied.
		LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) mScrollow.getLayoutParams());
		setScrollowHeght(mLayout_contain.getChildCount(), layoutParams);
		mScrollow.setLayoutParams(layoutParams);
	}
	
	/**
	 * For example, 3 rows give WRAP_CONTENT, while 4 rows give the fixed dimension resource
	 * converted to pixels and truncated to an int, so the rows scroll inside it.
	 */
	protected void setScrollowHeght(int childCount, LinearLayout.LayoutParams layoutParams) {
		if (3 >= childCount) {
			layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		} else {
			layoutParams.height = (int) getResources().getDimension(R.dimen.customer_dialog_height_forInhuobaoInterest);
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// The click is forwarded to VdsAgent before handling; only dialog_confirm is acted on.
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.dialog_confirm:
			finish();
			break;
		}
	}
	
}

/*
 * Shows the detail page of one plan. The plan id and sid arrive as launch extras and are posted to
 * the C4000/M4018 endpoint. initData turns a successful reply into a stack of label rows in
 * mPlanDetailRootView, and addLabel picks one of two row layouts for each label. Type-4 labels get
 * a histogram chart whose points are built from the label's chart map, sorted by month and handed
 * to the chart after its first layout. The safety title and URL from the reply are kept in fields
 * so that a tap on the safety text can open them in H5TransitionActivity.
 */
package com.belrarel.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.IYueTouPlanMode;
import com.belrarel.client.model.IYueTouPlanMode.ExplainListLjwGsonEntity;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.IYueTouPlanResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.PlanHistogramView;
import com.belrarel.client.view.temp.Point;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 爱月投详情
 */
public class IYueTouPlanDetailActivity extends BasePlanActivity {
	/**
	 * planId and sid come from the launch extras and are sent as the "id" and "sid" request
	 * parameters; without extras they stay 0 and null.
	 */
	private long planId;
	private String sid;

	private TextView mTvSafe;
	/**
	 * Filled from the reply in initData and read by onClick; while the URL is unset, a tap on the
	 * safety text does nothing.
	 */
	private String mSafetyTitle;
	private String mSafetyUrl;
	private LinearLayout mPlanDetailRootView;

	private LayoutInflater mInflater;
	/**
	 * Chart of a type-4 label, kept so onDestroy can release it; null when the reply had no type-4
	 * label.
	 */
	PlanHistogramView tempView;
	
	/**
	 * Packs the id and sid under the keys onCreate reads back, then starts this screen with the
	 * left-in animation.
	 */
	public static void startToActivity(Activity context, long planId, String sid) {
		Bundle bundle = new Bundle();
		bundle.putLong("planId", planId);
		bundle.putString("sid", sid);
		Util.xStartActivityByLeftIn(context, IYueTouPlanDetailActivity.class,
				bundle);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_iyuetou_plan_detail);
		overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
		mInflater = LayoutInflater.from(mContext);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			planId = bundle.getLong("planId");
			sid = bundle.getString("sid");
		}
		// bindViews must run before requestHttp, because the reply handler writes into mTvSafe and
		// mPlanDetailRootView.
		bindViews();
		requestHttp();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// tempView is set only when a type-4 label was rendered, hence the null check.
		if(tempView != null)
			tempView.onDesotry();
	}

	protected void bindViews() {
		findViewById(R.id.plan_detail_back).setOnClickListener(this);
		mPlanDetailRootView = (LinearLayout) findViewById(R.id.mPlanDetailRootView);
		mTvSafe = (TextView) findViewById(R.id.dplan_detail_safe);
		mTvSafe.setOnClickListener(this);
	}

	/**
	 * 填充页面数据
	 */
	private void initData(IYueTouPlanMode obj) {
		mSafetyTitle = obj.getSafelyTitle();
		mSafetyUrl = obj.getSafelyUrl();
		// The safety line is made visible only when the reply carries explain text.
		if (!TextUtils.isEmpty(obj.getSafelyExplain())) {
			mTvSafe.setVisibility(View.VISIBLE);
			mTvSafe.setText(obj.getSafelyExplain());
		}
		// Rows are appended in list order, so the reply's order is the on-screen order.
		for (int i = 0; i < obj.getExplainList().size(); i++) {
			addLabel(obj.getExplainList().get(i));

		}
	}

	private void addLabel(ExplainListLjwGsonEntity label) {
		if (label != null) {
			// Type 4 is the only label type with the chart layout; every other type shares the
			// standard row.
			if (label.getType() != 4) {
				View view = mInflater.inflate(R.layout.view_plan_detail_child,
						null);
				addItemView(view, label);
				mPlanDetailRootView.addView(view);
			} else {
				View view = mInflater.inflate(
						R.layout.view_plan_detail_child_type4, null);
				addItemViewType4(view, label);
				mPlanDetailRootView.addView(view);
			}
		}
	}

	private void addItemView(View layoutLayout, ExplainListLjwGsonEntity label) {
		ImageView mViewPlanDetailIcon = (ImageView) layoutLayout
				.findViewById(R.id.mViewPlanDetailLableIcon);
		setlableIcon(mViewPlanDetailIcon, label.getType());

		TextView mViewPlanLableTitleTv = (TextView) layoutLayout
				.findViewById(R.id.mViewPlanLableTitleTv);
		setlableTextColor(mViewPlanLableTitleTv, label.getType());
		mViewPlanLableTitleTv.setText(label.getTitle());

		TextView mViewPlanLableAlertTv = (TextView) layoutLayout
				.findViewById(R.id.mViewPlanLableAlertTv);
		if (!TextUtils.isEmpty(label.getAlert())) {
			mViewPlanLableAlertTv.setVisibility(View.VISIBLE);
			mViewPlanLableAlertTv.setText(label.getAlert());
		} else {
			mViewPlanLableAlertTv.setVisibility(View.GONE);
		}

		LinearLayout mViewPlanLableCenterLl = (LinearLayout) layoutLayout
				.findViewById(R.id.mViewPlanLableCenterLl);

		TextView mViewPlanLableRemarkTv = (TextView) layoutLayout
				.findViewById(R.id.mViewPlanLableRemarkTv);
		// Remark and bottom text are not used by these rows, so they are always hidden.
		mViewPlanLableRemarkTv.setVisibility(View.GONE);
		TextView mViewPlanLableButtomTv = (TextView) layoutLayout
				.findViewById(R.id.mViewPlanLableButtomTv);
		mViewPlanLableButtomTv.setVisibility(View.GONE);

		if (label.getMiddleContent() == null
				|| label.getMiddleContent().size() == 0) {
			mViewPlanLableCenterLl.setVisibility(View.GONE);
		} else {
			mViewPlanLableCenterLl.setVisibility(View.VISIBLE);
			for (int i = 0; i < label.getMiddleContent().size(); i++) {
				// Type-1 labels draw each middle line as an icon row through addChildViewType1;
				// other types use addChildView.
				if(label.getType() == 1){
					addChildViewType1(mViewPlanLableCenterLl,
							label.getMiddleContent().get(i), label.getType());
				}else{
					addChildView(mViewPlanLableCenterLl,
							label.getMiddleContent().get(i), label.getType());
				}
			}
		}
	}

	private void addItemViewType4(View layoutLayout,
			ExplainListLjwGsonEntity label) {
		ImageView mViewPlanDetailIcon = (ImageView) layoutLayout
				.findViewById(R.id.mViewPlanDetailLableIcon);
		setlableIcon(mViewPlanDetailIcon, label.getType());

		TextView mViewPlanLableTitleTv = (TextView) layoutLayout
				.findViewById(R.id.mViewPlanLableTitleTv);
		setlableTextColor(mViewPlanLableTitleTv, label.getType());
		mViewPlanLableTitleTv.setText(label.getTitle());

		LinearLayout mViewPlanLableCenterLl = (LinearLayout) layoutLayout
				.findViewById(R.id.mViewPlanLableCenterLl);
		// The chart is configured here, but its data is given only after its first layout, further
		// below.
		tempView = (PlanHistogramView) layoutLayout.findViewById(R.id.type4Charview);
		tempView.setAlertText("预期年化收益率(%)");
		tempView.setViewType(0);
		tempView.setIsFlowingToMove(false);
		tempView.setScrllView((ScrollView) findViewById(R.id.mScrollView));

		RelativeLayout alertRl = (RelativeLayout) layoutLayout
				.findViewById(R.id.type4CharAlertRL);
		TextView type4CharAlert = (TextView) layoutLayout
				.findViewById(R.id.type4CharAlert);
		TextView type4CharAlertTv = (TextView) layoutLayout
				.findViewById(R.id.type4CharAlertTv);

		// Without a chart map, the bonus row and chart data are skipped and only the middle
		// content below is drawn.
		if(label.getChartInfoMap() != null){
			int awardInsterest = label.getAwardInsterest();
			// A positive bonus shows the alert row with "+", the formatted bonus and "%"; zero or
			// negative hides it.
			if (awardInsterest > 0) {
				alertRl.setVisibility(View.VISIBLE);
				type4CharAlert.setText(label.getAlert());
				type4CharAlertTv
						.setText("+" + com.belrarel.client.utils.Util.formatNumb(label.getAwardInsterest())
								+ "%");
			} else {
				alertRl.setVisibility(View.GONE);
			}
			final ArrayList<Point> points = new ArrayList<Point>();
			final PlanHistogramView chartView = tempView;
			
			// Each map entry becomes one Point built from the formatted value and the key.
			Iterator<Entry<String, String>> entries = label.getChartInfoMap().entrySet().iterator();  
			while (entries.hasNext()) {  
			    Entry<String, String> entry = entries.next();
			    String key = entry.getKey();
			    String value = entry.getValue();
			    Point point = new Point(com.belrarel.client.utils.Util.formatNumb(value),key + "");
			    // A key containing 月 loses its last character before parsing, so "6月" gives 6; a
			    // key without it is parsed whole, so "12" gives 12. Anything left that is not an
			    // integer makes parseInt throw NumberFormatException.
			    if(key.indexOf("月")>=0){
			    	point.mathInt = Integer.parseInt(key.substring(0, key.length() - 1));
			    }else{
			    	point.mathInt = Integer.parseInt(key);
			    }
			    // Every point carries the same bonus value.
			    point.premium = awardInsterest;
				points.add(point);
			} 
			
			// Points are sorted by month in ascending order rather than by map iteration order, so
			// keys 12月, 3月 and 6月 yield 3, 6 and 12. Equal months compare as 0, and
			// Collections.sort is stable, so those points keep their map order.
			Collections.sort(points, new Comparator<Point>() {  
	            @Override  
	            public int compare(Point lhs, Point rhs) {
	            	if(lhs.mathInt < rhs.mathInt){
	            		return -1;
	            	}else if(lhs.mathInt == rhs.mathInt){
	            		return 0;
	            	}
	                return 1;  
	            }  
	        });
			// Points are handed over on the first global layout, when the chart already has its
			// size. The listener then removes itself, so addList runs once.
			// removeOnGlobalLayoutListener needs API 16, which the NewApi suppression covers.
			tempView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
				@SuppressLint("NewApi")
				@Override
				public void onGlobalLayout() {
					chartView.addList(points);
					chartView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
			
		}

		// Middle lines of a type-4 label always go through addChildView.
		if (label.getMiddleContent() == null
				|| label.getMiddleContent().size() == 0) {
			mViewPlanLableCenterLl.setVisibility(View.GONE);
		} else {
			mViewPlanLableCenterLl.setVisibility(View.VISIBLE);
			for (int i = 0; i < label.getMiddleContent().size(); i++) {
				addChildView(mViewPlanLableCenterLl,
						label.getMiddleContent().get(i), label.getType());
			}
		}
	}
	
	/**
	 * Inflates one middle-content row whose icon is chosen by setOptionImg from the label type,
	 * with the text beside it. The row is added using the text view's own RelativeLayout params,
	 * with margins of 17 px on the left and 10 px above and below.
	 */
	public void addChildViewType1(LinearLayout contentLayout,
			String childItem, int type) {
		View view =mInflater.inflate(R.layout.view_plan_detail_income_child_type4, null);
		TextView planChildTv = (TextView) view.findViewById(R.id.planChildTv);
		ImageView planChildIcon = (ImageView) view.findViewById(R.id.planChildIcon);
		RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) planChildTv.getLayoutParams();
		setOptionImg(planChildIcon, type);
		
		planChildTv.setText(childItem);
		rl.setMargins(17, 10, 0, 10);
		contentLayout.addView(view, rl);
	}
	


	@Override
	@Instrumented
	public void onClick(View v) {
		// Reports the click to the GrowingIO agent before handling it.
		VdsAgent.onClick(this, v);
		Bundle b;
		switch (v.getId()) {
		case R.id.plan_detail_back:
			// Logs event 20304 before leaving with the right-out animation.
			AppStatisticsUtil.onEvent(mContext,
					"20304");
			backUpByRightOut();
			break;
		case R.id.dplan_detail_safe:
			// Without a URL from the reply the tap is ignored. Otherwise the URL and title are
			// wrapped in a BelrarelPublicModel with page type 404 and passed under "data".
			if (!TextUtils.isEmpty(mSafetyUrl)) {
				b = new Bundle();
				BelrarelPublicModel item = new BelrarelPublicModel();
				item.setDetailUrl(mSafetyUrl);
				item.setColumnTitle(mSafetyTitle);
				item.setH5PageType(404);
				b.putSerializable("data", item);
				H5TransitionActivity.startToActivity(this, b);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void requestHttp() {
		super.requestHttp();
		ReqParam param = new ReqParam(mContext);
		param.put("id", planId);
		param.put("sid", sid);
		HttpClientUtils.post("C4000/M4018", param,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject json) {
						super.onSuccess(statusCode, headers, json);
						IYueTouPlanResponse resp = new IYueTouPlanResponse(
								mContext);
						resp.parse(json, IYueTouPlanMode.class);
						// Only msgCode 1 counts as success; any other code is reported the same
						// way as a network failure.
						if (resp.msgCode == 1) {
							IYueTouPlanMode item = resp.model;
							initData(item);
						} else {
							reportNetError(IYueTouPlanDetailActivity.this);
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable,
								errorResponse);
						reportNetError(IYueTouPlanDetailActivity.this);
					}
				});
	}

}

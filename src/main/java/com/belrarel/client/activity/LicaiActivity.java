/*
 * Hosts up to three product tabs: a RadioGroup of tab buttons paired with a ViewPager of
 * fragments, where the "零存宝+" and "散标" pages appear only when their AppData flags are 1. onCreate
 * must run its steps in order, because button ids are sized from the fragment list and the buttons
 * read those ids. Tab clicks and page swipes keep each other in sync, and each page switch calls
 * the fragment's refreshHttp. Message 100027 or the sort request sets currentPos, and refresh then
 * selects that tab. Viewing time for the first two products is recorded by pushing a start record
 * onto fragmentLinkLists and uploading it on page change or pause.
 */
package com.belrarel.client.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.fragment.BaseFragment;
import com.belrarel.client.fragment.DepositFragment;
import com.belrarel.client.fragment.IHuoBaoFragment;
import com.belrarel.client.fragment.PocketMoneyFragment;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.LiCaiSortResponse;
import com.belrarel.client.protocol.maidianMode.DataBuriedPointMode;
import com.belrarel.client.utils.MaiDianHelper;
import com.belrarel.client.utils.TabManger;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class LicaiActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
	private RadioGroup mLicai_radioGroup;
	private ViewPager mLicai_viewpager;
	private List<Fragment> mViews;//页面集合
	private List<String> initTabStr;//tab集合
	/**
	 * Each button gets a third of the width left after 100dp; if 100dp is 300px on a 1080px
	 * screen, each button is 260px.
	 */
	private int mWinth = 0;//RadioButton宽度
	/**
	 * Button ids equal page indexes 0..n-1, so a checked id maps straight to a page.
	 */
	private int[] iDs;//RadioButton的ID
	/**
	 * Index of the selected page; the sort response or message 100027 may set it before refresh
	 * applies it.
	 */
	private int currentPos = 0;
	private ImageView mDetailUrl;
	private String detailUrlForIuoBao,detailUrlForDeposite,detailUrlForIYutTou;
	private int lastPos=0;
	/**
	 * A stack of view-start records; the top one is popped and uploaded when the page changes or
	 * the activity pauses.
	 */
	LinkedList<DataBuriedPointMode> fragmentLinkLists = new LinkedList<DataBuriedPointMode>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_licai);
    	// Message 100027 carries the tab to open; msgCallback handles it.
    	regMsg(100027,msgCallback);//第一次请求网络的注册
    	mWinth = (Util.getScreenWidth(this) - Util.dip2px(this,100))/3;//计算RadioButton宽度
    	initTabTopTitle();//初始化分层标题
		bindViews();//初始化View
		initViewPagerViews();//初始化页面内容
		setRadioButtonId();//设置RadioButton的ID
		initRadioGroup();//初始化RadioButton
		iniListener();//监听事件
    }
    
    /**
     * 初始化 分层 标题
     */
    private void initTabTopTitle() {
    	initTabStr = new ArrayList<String>();
		// Only the tab that is always shown; initRadioGroup adds the optional titles in the same
		// order as the pages.
		initTabStr.add("整存宝+");
	}

    /**
     * 初始化View
     */
	@Override
	protected void bindViews(){
		mLicai_radioGroup = (RadioGroup) findViewById(R.id.licai_radioGroup);
		mLicai_viewpager = (ViewPager) findViewById(R.id.licai_viewpager);
		mDetailUrl=(ImageView)findViewById(R.id.detailUrl);
		mDetailUrl.setOnClickListener(this);
	}
	/**
	 * 初始化页面内容
	 * 注意 setOffscreenPageLimit(int limit);
	 */
	private void initViewPagerViews() {
		if (mViews == null) {
			mViews = new ArrayList<Fragment>();
		}
		// Page order is 零存宝+ (optional), 整存宝+, then 散标 (optional); the titles must follow the same
		// order.
		if(AppData.isShowIHB.get() == 1)
			mViews.add(new IHuoBaoFragment());// 零存宝+
		mViews.add(new DepositFragment());// 整存宝+
		if(AppData.isShowLQT.get() == 1)
			mViews.add(new PocketMoneyFragment());// 散标
		mLicai_viewpager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_10_dip));//设置ViewPager页面之间的间距
		// Keeps every page alive, so switching tabs never destroys a fragment's view.
		mLicai_viewpager.setOffscreenPageLimit(mViews.size());//保留页面的数量
		mLicai_viewpager.setAdapter(new LiCaiPagerAdapter(getSupportFragmentManager()));
		mLicai_viewpager.setCurrentItem(0);//设置选中页面
	}

	/**
	 * 低内存时只记录日志
	 */
	@Override
	public void onTrimMemory(int level) {
		XLog.d("onTrimMemory", "onTrimMemory = "+ level);
	}
    
	/**
	 * 设置RadioButton的ID
	 */
	private void setRadioButtonId() {
		// The array is sized from mViews, so initViewPagerViews must run first.
		if (iDs == null)
			iDs = new int[mViews.size()];
		for (int i = 0; i < mViews.size(); i++) {
			iDs[i] = i;
		}
	}
	
	/**
	 * 初始化RadioButton
	 */
	private void initRadioGroup() {
		// 散标 is appended at the end and 零存宝+ is put at the front, matching the page order; with
		// both flags at 1 the titles are 零存宝+, 整存宝+, 散标.
		if(AppData.isShowLQT.get() == 1 && initTabStr.size() >=0){
			initTabStr.add(initTabStr.size(), "散标");
		}
		if(AppData.isShowIHB.get() == 1 && initTabStr.size() >=0){
			initTabStr.add(0, "零存宝+");
		}
		for (int i = 0; i < initTabStr.size(); i++) {
			LayoutInflater mInflater = LayoutInflater.from(this);
			RadioButton mRadioButton = (RadioButton) mInflater.inflate(
					R.layout.radio_button_layout, null);
			// Assumes initTabStr and iDs have the same length, which holds only while both flags
			// read the same values as in initViewPagerViews.
			mRadioButton.setId(iDs[i]);
			mRadioButton.setText(initTabStr.get(i));
			mRadioButton.setWidth(mWinth);
			mLicai_radioGroup.addView(mRadioButton);
		}
		((RadioButton)mLicai_radioGroup.getChildAt(0)).setChecked(true);
		((RadioButton)mLicai_radioGroup.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
	}

	/**
	 * 监听事件
	 */
	private void iniListener() {
		mLicai_radioGroup.setOnCheckedChangeListener(this);
		mLicai_viewpager.setOnPageChangeListener(new MyPagerOnPageChangeListener());
	}

	@Override
	@Instrumented
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		VdsAgent.onCheckedChanged(this, group, checkedId);
		for (int i = 0; i < mViews.size(); i++) {
			if (checkedId == iDs[i]) {
				mLicai_viewpager.setCurrentItem(i);
				break;
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Opens a new view-time record for the visible page, because onPause uploaded the previous
		// one.
		Fragment current = mViews.get(mLicai_viewpager.getCurrentItem());
		if (current instanceof IHuoBaoFragment || current instanceof DepositFragment) {
			createViewTimeMode(current.getClass());
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Only the most recent record is uploaded.
		if(!fragmentLinkLists.isEmpty()){
			DataBuriedPointMode bPointMode = fragmentLinkLists.pop();
			appUploadBuriedPoint(bPointMode);
		}
	}
	

	private void appUploadBuriedPoint(DataBuriedPointMode bPointMode) {
		if (bPointMode != null) {
			uploadBuriedPoint(bPointMode.className,bPointMode.getStartTime());
		}
	}
	
	private void createViewTimeMode(Class mClass) {
		// The start time is taken now; uploadBuriedPoint later receives the class name and this
		// start time.
		DataBuriedPointMode bPointMode = new DataBuriedPointMode(System.currentTimeMillis());
		bPointMode.setClassName(mClass.getSimpleName());
		if(!fragmentLinkLists.contains(bPointMode)){
			fragmentLinkLists.push(bPointMode);
		}
	}
	/**
	 * 初始化页面内容的适配器
	 *
	 */
	private class LiCaiPagerAdapter extends FragmentPagerAdapter {

		public LiCaiPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return mViews.get(position);
		}

		@Override
		public int getCount() {
			return mViews.size();
		}
	}



	/**
	 * 监听ViewPager的页面切换
	 * 
	 */
	private class MyPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			lastPos = position;
			currentPos = position;
			if(!fragmentLinkLists.isEmpty()){
				DataBuriedPointMode bPointMode = fragmentLinkLists.pop();
				appUploadBuriedPoint(bPointMode);
			}
			// Maps the page to its place in the full product list: without 零存宝+ page 0 is 整存宝+ and
			// goes to case 1; 散标 falls to default and records nothing.
			switch (AppData.isShowIHB.get() == 1 ? currentPos : currentPos + 1) {
				case 0:
					MaiDianHelper.m_020002(mContext, "点击零存宝+页");
					createViewTimeMode(IHuoBaoFragment.class);
					break;
				case 1:
					createViewTimeMode(DepositFragment.class);
					break;
				default:
					break;
			}
			// Clicking the matching button fires onCheckedChanged, which selects the same page
			// again; the other buttons drop to 15sp.
			for (int i = 0; i < mViews.size(); i++) {
				if (position == iDs[i]) {
					((RadioButton) mLicai_radioGroup.getChildAt(position))
							.performClick();// 将按钮选中
					((RadioButton) mLicai_radioGroup.getChildAt(position)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				} else {
					((RadioButton) mLicai_radioGroup.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				}
			}
			BaseFragment fragment = (BaseFragment)mViews.get(position);
			// Every page switch reloads that page, and the cast requires each page to be a
			// BaseFragment.
			fragment.refreshHttp();
		}
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.detailUrl:
			BelrarelPublicModel modle = new BelrarelPublicModel();
			modle.setH5PageType(1500);
			// The tab name comes from TabManger by currentPos, not from initTabStr.
			switch (TabManger.getInstance().getTabNameOfArrayList(currentPos)) {
			case "零存宝+"://零存宝+
				modle.setDetailUrl(detailUrlForIuoBao);
				break;
			case "整存宝+"://整存宝+
				MaiDianHelper.m_020001(mContext,7);
				modle.setDetailUrl(detailUrlForDeposite);
				break;
			case "爱月投"://爱月投
				modle.setDetailUrl(detailUrlForIYutTou);
				break;
			default:
				break;
			}
			H5Activity.startToActivity(mContext,modle);
			break;
		}
	}

	
	
	/**
	 * 请求网络数据
	 */
	private void requestLiCaiSort(){
		ReqParam params = new ReqParam(this);
		HttpClientUtils.post("CT1000/MT1004",params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
				super.onSuccess(statusCode, headers, jsonObject);
				LiCaiSortResponse mLicaiResponse = new LiCaiSortResponse(LicaiActivity.this);
				mLicaiResponse.parse(jsonObject);
				if(mLicaiResponse.msgCode == 1){
					// The server position counts 零存宝+ as well, so when that tab is hidden it
					// shifts down by one, floored at 0; position 2 opens page 1. Positions of 4 or
					// more fall back to 0.
					if(mLicaiResponse.position < 4){
						if (AppData.isShowIHB.get() == 1)
							currentPos = mLicaiResponse.position;
						else
							currentPos = Math.max(mLicaiResponse.position - 1, 0);
					}else{
						currentPos = 0;
					}
					detailUrlForDeposite = mLicaiResponse.detailUrl;
					detailUrlForIuoBao = mLicaiResponse.demandDetailUrl;
					detailUrlForIYutTou = mLicaiResponse.regularDetailUrl;
					refresh();
					// Clears the flag, so the next 100027 with -1 refreshes without a new request.
					AppData.isTab2click.set(false);
				}else {
					showToast(mContext,mLicaiResponse.msgDesc);
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject jsonObject) {
				super.onFailure(statusCode, headers, throwable,jsonObject);
				reportNetError(LicaiActivity.this);
				currentPos = 0;
				refresh();
			}
		});
	}
	
	private Handler.Callback msgCallback = new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 100027:
				ThreadUtil.sendMessage(100045);
				// A value of -1 means no tab was given: the server is asked only when isTab2click
				// is set, otherwise the current tab is refreshed. Any other value is used directly
				// as the page index.
				int currentPos = (Integer)msg.obj;
				if(currentPos == -1){
					if(AppData.isTab2click.get())//判断是否点击二级标签,如果点击了就请求网络
						requestLiCaiSort();
					else
						refresh();
					
				}else{
					LicaiActivity.this.currentPos = currentPos;
					refresh();
				}
				break;
			}
			return false;
		}
	};
	@Override
	public void refresh() {
		super.refresh();
		// The fragment is reloaded here only when the target is the last selected page; for a
		// different page, setCurrentItem fires onPageSelected, which reloads it.
		if(lastPos == currentPos){
		BaseFragment fragment = (BaseFragment)mViews.get(currentPos);
		fragment.refreshHttp();
		}
		// An out-of-range index falls back to the second page when more than one page exists.
		if(currentPos < mViews.size()){
			((RadioButton)mLicai_radioGroup.getChildAt(currentPos)).setChecked(true);
			mLicai_viewpager.setCurrentItem(currentPos);
		}else if (mViews.size() > 1) {
			((RadioButton)mLicai_radioGroup.getChildAt(1)).setChecked(true);
			mLicai_viewpager.setCurrentItem(1);
		}
		setRadioButtonTextSize();
	}

	/**
	 * 设置tab的文字大小
	 */
	private void setRadioButtonTextSize() {
		if(mLicai_radioGroup != null){
			// getChildAt returns null for an index outside the group, which is why the button is
			// checked before use.
			RadioButton button =  (RadioButton)mLicai_radioGroup.getChildAt(currentPos);
			if(button != null)
				button.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		}
	}

}

/*
 * Shows the user's invite records and lets the user share an invite. Each call to requestHttp
 * sends two independent POSTs. One fetches records and totals: it fills the header and the mList
 * that the inner adapter reads directly. The other stores share content, icon, title and URL in
 * fields. The invite button opens the share screen only when all four share fields are non-empty;
 * otherwise it requests them again. The expandable list shows every group expanded, and an
 * empty-state view is inflated lazily inside the list header.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.InviteRecord;
import com.belrarel.client.model.InviteRecordChild;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.protocol.InviteInfoResponse;
import com.belrarel.client.protocol.InviteRecordResponse;
import com.belrarel.client.utils.Util;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class InviteActivity extends BaseActivity{
	
	private ExpandableListView mListView;
	/**
	 * Created in onCreate before bindViews, because bindViews attaches it to the list.
	 */
	private MyAdapter mAdapter;
	/**
	 * MyAdapter keeps no copy of this list, so any change to it is shown only after
	 * notifyDataSetChanged.
	 */
	private List<InviteRecord> mList;
	private TextView mRedTotal;
	private TextView mPersonCount;
	
	/**
	 * Set only by a successful share-info response and null until then; the invite click checks
	 * all four.
	 */
	private String shareContent,shareIcon, shareTitle,shareUrl;
	
	/**
	 * Holds both the totals views and the ViewStub for the empty state.
	 */
	private View mHeaderView;
	
	public static void startActivity(Activity mContext) {
		Util.xStartActivity(mContext,InviteActivity.class,null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		
		mList = new ArrayList<InviteRecord>();
		mAdapter = new MyAdapter(this);
		bindViews();
		
		requestHttp();
	}
	
	@Override
	protected void requestHttp() {
		super.requestHttp();
		getDatas();
		getShareInfo();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		requestHttp();
	};

	@Override
	protected void bindViews() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.invite).setOnClickListener(this);
		findViewById(R.id.rules).setOnClickListener(this);
		
		mListView = (ExpandableListView) findViewById(R.id.listView);
		mHeaderView = LayoutInflater.from(this).inflate(R.layout.invite_header, null);
		initHeaderLayout(mHeaderView);
		// The header is added before setAdapter, which older platform versions require for list
		// headers.
		mListView.addHeaderView(mHeaderView);
		mListView.setAdapter(mAdapter);
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			@Instrumented
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning true consumes the group click, so groups cannot collapse and stay as
				// getDatas expanded them.
				VdsAgent.onGroupClick(this, parent, v, groupPosition, id);
				//把group点击效果去掉
				return true;
			}
		});
	}
	
	private void initHeaderLayout(View view) {
		mRedTotal = (TextView) view.findViewById(R.id.red_total);
		mPersonCount = (TextView) view.findViewById(R.id.person_count);
	}
	
	/**
	 * For example, a count of 3 is shown as "成功邀请：3人"; the total goes through Util.formatNumb.
	 */
	private void initHeaderDate(double total,int count) {
		mRedTotal.setText(Util.formatNumb(total));
		mPersonCount.setText("成功邀请："+count+"人");
	}
	
	/**
	 * The ViewStub is inflated at most once; the inflated view is kept in noContentLayout, a field
	 * not declared in this class, and reused on later calls with the new description.
	 */
	public void noContentVISIBLE(String desc) {
		if (noContentLayout == null) {
			ViewStub s  = (ViewStub) mHeaderView.findViewById(R.id.no_content);
			noContentLayout = s.inflate();
		}
		if (noContentLayout != null) {
			noContentLayout.setVisibility(View.VISIBLE);
			TextView descTV = (TextView) noContentLayout.findViewById(R.id.desc);
			descTV.setText(desc);
		}
	}
	
	/**
	 * Does nothing if the empty-state view was never inflated.
	 */
	public void noContentGONE() {
		if (noContentLayout != null)
			noContentLayout.setVisibility(View.GONE);
	}

	private void getDatas() {
		// The progress bar opened here is closed in both the success and the failure callback.
		showProgressBarNew(mContext);
		ReqParam reqParam = new ReqParam(this);
		HttpClientUtils.post(this, "C3000/M3048", reqParam, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,	JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgressBar();
				InviteRecordResponse inviteRecordResponse = new InviteRecordResponse(InviteActivity.this);
				inviteRecordResponse.parse(response);
				// msgCode 1 counts as success; any other code only shows msgDesc, leaving the
				// header and list as they were.
				if(inviteRecordResponse.msgCode == 1){
					// Clearing before addAll replaces the records, so refreshes from onResume do
					// not stack duplicate groups.
					mList.clear();
					initHeaderDate(inviteRecordResponse.allMoney, inviteRecordResponse.total);
					mList.addAll(inviteRecordResponse.list);
					if(!mList.isEmpty()){
						mAdapter.notifyDataSetChanged();
						// Groups are expanded after notifyDataSetChanged, so the group count
						// matches the new data.
						for (int i = 0; i < mAdapter.getGroupCount(); i++) {
							mListView.expandGroup(i);
						}
						noContentGONE();
					}else{
						mAdapter.notifyDataSetChanged();
						// The response's point text becomes the empty-state message.
						noContentVISIBLE(inviteRecordResponse.point);
					}
				}else{
					showToast(mContext, inviteRecordResponse.msgDesc);
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,	Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				closeProgressBar();
				reportNetError(mContext);
			}
		});
	}
	
	private void getShareInfo() {
		// No progress bar is shown, and a failure keeps any share values stored earlier.
		ReqParam reqParam = new ReqParam(this);
		HttpClientUtils.post(this, "C3000/M3047", reqParam, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers,	JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				InviteInfoResponse inviteResponse = new InviteInfoResponse(InviteActivity.this);
				inviteResponse.parse(response);
				if(inviteResponse.msgCode == 1){
					shareContent = inviteResponse.shareContent;
					shareIcon = inviteResponse.shareIcon;
					shareTitle = inviteResponse.shareTitle;
					shareUrl = inviteResponse.inviteUrl;
				}else{
					showToast(mContext, inviteResponse.msgDesc);
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,	Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				reportNetError(mContext);
			}
		});
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.back:
			backUpByRightOut();
			break;
		case R.id.rules:
			BelrarelPublicModel bean = new BelrarelPublicModel();
			bean.setDetailUrl("http://m.app.example/app/activity/20150305/intro.jsp");
			bean.setH5PageType(910);
			bean.setColumnTitle("邀请规则");
			bean.setTitle("邀请规则");
			H5TransitionActivity.startToActivity(InviteActivity.this, bean);
			break;
		case R.id.invite:
			// If any share field is empty, this tap only requests the values again, and no share
			// screen opens until a later tap.
			if (TextUtils.isEmpty(shareContent) 
					|| TextUtils.isEmpty(shareIcon)
					|| TextUtils.isEmpty(shareTitle)
					|| TextUtils.isEmpty(shareUrl) ) {
				getShareInfo();
			}
			else{
				Intent it = new Intent(this, ShareActivity.class);
				it.setFlags(1011);
				Bundle b = Util.createShareBundle(shareContent, shareIcon, shareTitle, shareUrl);
				it.putExtras(b);
				startActivity(it);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Groups are the InviteRecord entries of mList, and each group's children are the entries of
	 * its getList.
	 */
	class MyAdapter extends BaseExpandableListAdapter{

		private LayoutInflater mInflater;
		
		public MyAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public int getGroupCount() {
			return mList.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A group with an empty child list still reports one child, so a placeholder row is
			// drawn: a size of 0 gives 1, and a size of 2 gives 2.
			return mList.get(groupPosition).getList().size()==0?1:mList.get(groupPosition).getList().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return mList.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Returns null for the placeholder child, which getChildView renders as "0.00元" with
			// no time.
			return mList.get(groupPosition).getList().size()==0?null:mList.get(groupPosition).getList().get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Positions serve as ids, which matches hasStableIds returning false.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			GroupViewHolder mHolder;
			// findViewById runs once per inflated row, and recycled rows reuse the holder stored
			// in the tag.
			if(convertView == null){
				mHolder = new GroupViewHolder();
				convertView = mInflater.inflate(R.layout.invite_item, null);
				mHolder.mNickName = (TextView) convertView.findViewById(R.id.nickName);
				mHolder.mRegistDate = (TextView) convertView.findViewById(R.id.registDate);
				mHolder.mDepositAccount = (TextView) convertView.findViewById(R.id.deposit_account);
				mHolder.mLoveAccount = (TextView) convertView.findViewById(R.id.love_account);
				mHolder.mRewarded = (TextView) convertView.findViewById(R.id.rewarded);
				mHolder.mRewardDate = (TextView) convertView.findViewById(R.id.rewardDate);
				convertView.setTag(mHolder);
			}else{
				mHolder = (GroupViewHolder) convertView.getTag();
			}
			InviteRecord groupBean = (InviteRecord) getGroup(groupPosition);
			if(groupBean != null){
				mHolder.mNickName.setText(groupBean.getNickName());
				mHolder.mRegistDate.setText(DateUtil.formatChinaDate(groupBean.getRegisterDate())+"注册");
				// An amount exactly equal to 0 is shown as "未投" instead of a formatted number with
				// "元".
				mHolder.mDepositAccount.setText(groupBean.getInvestAmount()==0?"未投":Util.formatNumb(groupBean.getInvestAmount())+"元");
				mHolder.mLoveAccount.setText(groupBean.getRegularAmount()==0?"未投":Util.formatNumb(groupBean.getRegularAmount())+"元");
				mHolder.mRewarded.setText(Util.formatNumb(groupBean.getInviteReward())+"元");
				// Visibility is set in both branches because a recycled row may still carry the
				// state of the group it showed before.
				if(groupBean.getInviteReward()==0){
					mHolder.mRewardDate.setVisibility(View.GONE);
				}else{
					mHolder.mRewardDate.setVisibility(View.VISIBLE);
					mHolder.mRewardDate.setText(DateUtil.formatChinaDate(groupBean.getInviteRewardDate())+"发放");
				}
				
			}else{
				// A null group resets every field, so no values from a recycled row remain.
				mHolder.mNickName.setText("");
				mHolder.mRegistDate.setText("");
				mHolder.mDepositAccount.setText("0.00元");
				mHolder.mLoveAccount.setText("0.00元");
				mHolder.mRewarded.setText("0.00元");
				mHolder.mRewardDate.setVisibility(View.GONE);
			}
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			ChildHolder mHolder;
			if(convertView == null){
				mHolder = new ChildHolder();
				convertView = mInflater.inflate(R.layout.invite_item_child, null);
				mHolder.mTv = (TextView) convertView.findViewById(R.id.textview);
				mHolder.mLine = (ImageView) convertView.findViewById(R.id.line);
				mHolder.mMoney = (TextView) convertView.findViewById(R.id.money);
				mHolder.mTime = (TextView) convertView.findViewById(R.id.time);
				convertView.setTag(mHolder);
			}else{
				mHolder = (ChildHolder) convertView.getTag();
			}
			InviteRecordChild childBean = (InviteRecordChild) getChild(groupPosition,childPosition);
			if(childBean !=null ){
				mHolder.mMoney.setText(Util.formatNumb(childBean.getShareReward())+"元");
				mHolder.mTime.setText(DateUtil.formatChinaDate(childBean.getShareRewardDate())+"发放");
				mHolder.mTime.setVisibility(View.VISIBLE);
			}else{
				mHolder.mMoney.setText("0.00元");
				mHolder.mTime.setVisibility(View.GONE);
			}
			// The label shows only on the first child; INVISIBLE keeps its space in the row for
			// the other children.
			if(childPosition==0){
				mHolder.mTv.setVisibility(View.VISIBLE);
			}else{
				mHolder.mTv.setVisibility(View.INVISIBLE);
			}
			
			// The line shows only on the last child, for example position 2 of 3 children; a
			// placeholder row is both the first and the last child.
			if(childPosition == (getChildrenCount(groupPosition)-1)){
				mHolder.mLine.setVisibility(View.VISIBLE);
			}else{
				mHolder.mLine.setVisibility(View.GONE);
			}
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
		
		private class ChildHolder{
			TextView mTv;
			ImageView mLine;
			TextView mMoney;
			TextView mTime;
		}
		
		private class GroupViewHolder{
			TextView mNickName;
			TextView mRegistDate;
			TextView mDepositAccount;
			TextView mLoveAccount;
			TextView mRewarded;
			TextView mRewardDate;
		}
	}
	

}

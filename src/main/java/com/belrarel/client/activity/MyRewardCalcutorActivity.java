/*
 * Shows the DepositItem plans passed in the intent as a cover-flow carousel, where each card holds
 * an investment amount changed in steps of initInvertMoney and a red-pocket amount fetched from
 * C4000/M4019. Selecting a card, or pressing its plus or minus button, updates the amount and
 * sends a new red-pocket request. Amounts and red-pocket values are cached per carousel position
 * in two maps that the activity and the inner adapter both read and write, keyed by
 * selectPosition. Submit opens either AddBookingActivity or JoinDepositActivity for the selected
 * plan with its cached amount. A row of dot views mirrors the selected position.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.DepositItem;
import com.belrarel.client.protocol.RedPocketDetailResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.viewpager.FancyCoverFlow;
import com.belrarel.client.viewpager.FancyCoverFlowAdapter;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyRewardCalcutorActivity extends BaseActivity {
	
	/**
	 * Passed as the type to getInvertMoneyByType; any value other than ADD_INVERT_MONEY subtracts.
	 */
	public static final int ADD_INVERT_MONEY = 1;
	public static final int REDUCE_INVERT_MONEY = 2;
	private FancyCoverFlow fancyCoverFlow;
	private LinearLayout mCircleGuideLayout;
	/**
	 * Maps carousel position to the chosen amount; a missing position means initInvertMoney.
	 */
	private HashMap<Integer, Integer> mInvertMoneyMap;
	/**
	 * Maps carousel position to the last red-pocket amount received; a missing position is shown
	 * as "0".
	 */
	private HashMap<Integer, Integer> mRedPocketMap;
	/**
	 * One dot per plan, created in setImageResources and recoloured in changeCircleView.
	 */
	private ImageView[] mImageViews = null;
	private ArrayList<DepositItem> planList = new ArrayList<DepositItem>();
	/**
	 * Serves both as the starting amount and as the step size: from 1000, plus gives 2000, and
	 * minus from 2000 gives 1000.
	 */
	private int initInvertMoney = 1000;
	/**
	 * Set by onItemSelected; the plus and minus listeners and submit all act on this position, not
	 * on the card whose views they were bound to.
	 */
	private int selectPosition = 0;
	
	public static void startToActivity(Activity ac, List<DepositItem> planList){
		Bundle bundle = new Bundle();
		// The cast needs the caller to pass an ArrayList; any other List type throws
		// ClassCastException here.
		bundle.putParcelableArrayList("planList", (ArrayList<? extends Parcelable>) planList);
		Util.xStartActivity(ac, MyRewardCalcutorActivity.class, bundle);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myreward_calcutor);
		// Without extras, planList keeps its empty initial list.
		if(getIntent().getExtras() != null){
		    planList = getIntent().getExtras().getParcelableArrayList("planList");
		}
		bindViews();
	}

	@SuppressWarnings("deprecation")
    @Override
	protected void bindViews() {
	    findViewById(R.id.back).setOnClickListener(this);
		mCircleGuideLayout = (LinearLayout) findViewById(R.id.viewGroup);
		fancyCoverFlow = (FancyCoverFlow) findViewById(R.id.fancyCoverFlow);
		findViewById(R.id.submit).setOnClickListener(this);
		// Runs after the views are looked up, because initData uses fancyCoverFlow and
		// mCircleGuideLayout.
		initData();
	}
	
	private void initData() {
        mInvertMoneyMap = new HashMap<Integer, Integer>();
        mRedPocketMap = new HashMap<Integer, Integer>();
        initFancyCoverFlow();
		// One dot per plan keeps changeCircleView's index within mImageViews for every carousel
		// position.
		setImageResources(planList.size());
    }
	
	@SuppressWarnings("deprecation")
	private void initFancyCoverFlow() {
		fancyCoverFlow.setAdapter(new FancyCoverFlowSampleAdapter(this));
		// Negative spacing makes neighbouring cards overlap by the dimen_12_dip offset.
		fancyCoverFlow.setSpacing(-getResources().getDimensionPixelOffset(R.dimen.dimen_12_dip));
		fancyCoverFlow.setActionDistance(Integer.MAX_VALUE);
		fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
		    
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			    // Each selection refreshes the card's amount and buttons, sends a red-pocket
			    // request for the shown amount and moves the highlighted dot.
			    selectPosition = position;
			    final TextView mInvertMoneyTmp = (TextView) view.findViewById(R.id.invert_money);
			    final TextView mRedPocketTmp = (TextView) view.findViewById(R.id.redPocketNumTv);
			    final ImageView mMoneyReduceIv = (ImageView) view.findViewById(R.id.money_reduce);
			    final ImageView mMoneyIncreaceIv = (ImageView) view.findViewById(R.id.money_increase);
			    setInvertMoneyStatus(mInvertMoneyTmp, mMoneyReduceIv, mMoneyIncreaceIv, view);
			    // Shows the cached value at once; the response started in setInvertMoneyStatus
			    // overwrites it later.
			    mRedPocketTmp.setText(getRedPocketValue(mRedPocketMap, selectPosition));
			    changeCircleView(position);
			}
		
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			    fancyCoverFlow.setSelection(0);
			}
			
		});
	}

    public String getRedPocketValue(Map mRedPocketMap, int selectPostion) {
        // Example: with {0=15}, position 0 gives "15" and position 1 gives "0".
        return mRedPocketMap.containsKey(selectPostion) ? mRedPocketMap.get(selectPostion).toString() : "0";
    }
    
	public int getInvertMoneyValue(Map mInvertMoneyMap, int selectPostion) {
	    // A missing position falls back to initInvertMoney, so a card never touched shows 1000.
	    return mInvertMoneyMap.containsKey(selectPostion) ? (Integer) mInvertMoneyMap.get(selectPostion) : initInvertMoney;
    }
	
	public int getInvertMoneyByType(int type, Map mInvertMoneyMap, int selectPostion) {
	    int invertMoneyInteger = getInvertMoneyValue(mInvertMoneyMap, selectPostion);
	    // Example: with 3000 stored, ADD returns 4000 and REDUCE returns 2000; with nothing
	    // stored, ADD returns 2000 and REDUCE returns 0.
	    return type == ADD_INVERT_MONEY ?  invertMoneyInteger + initInvertMoney : invertMoneyInteger - initInvertMoney;
	}
	
	private void setInvertMoneyStatus(TextView mInvertMoneyTmp, ImageView mMoneyReduceIv, ImageView mMoneyIncreaceIv, View view) {
	    int textValue = getInvertMoneyValue(mInvertMoneyMap, selectPosition);
	    mInvertMoneyTmp.setText(Integer.toString(textValue));
	    // Below the start amount both buttons are disabled; at the start amount only increase
	    // works; above it both work.
	    if (textValue < initInvertMoney) {
	        mMoneyReduceIv.setEnabled(false);
	        mMoneyIncreaceIv.setEnabled(false);
	    } else if(textValue == initInvertMoney){
	        mMoneyReduceIv.setEnabled(false);
	        mMoneyIncreaceIv.setEnabled(true);
	    }else{
	        mMoneyReduceIv.setEnabled(true);
	        mMoneyIncreaceIv.setEnabled(true);
	    }
	   // Re-requests the red pocket for the displayed amount on every selection, even when a
	   // cached value exists.
	   requestRedPocket(textValue, 2, view);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
		    startToJoinByType();
		    break;
		default:
			break;
		}
	}

    private void startToJoinByType() {
        // Reads the plan at selectPosition; buttonType 3 sends the user to booking, and any other
        // value goes to the join screen with planId and sid.
        DepositItem mItem = planList.get(selectPosition);
        if (mItem.getButtonType() == 3) {
            AddBookingActivity.startToActivity(this, mItem.getPeriod(), getInvertMoneyValue(mInvertMoneyMap, selectPosition));
        }else{
            JoinDepositActivity.startToActivity(this,mItem.getPlanId(), mItem.getSid(), mItem.getPeriod(), true, getInvertMoneyValue(mInvertMoneyMap, selectPosition));
        }
    }
	
	public void setImageResources(int count) {
		// Removes old dots first, so repeated calls rebuild the row instead of appending to it.
		mCircleGuideLayout.removeAllViews();
		mImageViews = new ImageView[count];
		for (int i = 0; i < count; i++) {
			ImageView mImageView = new ImageView(mContext);
			LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// Margins are in pixels, 8 on the left and right.
			layout.setMargins(8, 0, 8, 0);
			mImageView.setLayoutParams(layout);
			mImageViews[i] = mImageView;
			// 默认第一个图标为点中
			if (i == 0) {
				mImageViews[i].setBackgroundResource(R.drawable.pic_circles);
			} else {
				mImageViews[i].setBackgroundResource(R.drawable.pic_circles1);
			}
			mCircleGuideLayout.addView(mImageViews[i]);
		}
	}
	
	private void changeCircleView(int position){
	    // Highlights the chosen dot, then the loop resets every other index, so exactly one dot is
	    // highlighted.
	    mImageViews[position]
                .setBackgroundResource(R.drawable.pic_circles);
	    for (int i = 0; i < mImageViews.length; i++) {
            if(position != i){
                mImageViews[i].setBackgroundResource(R.drawable.pic_circles1);
            }
        }
	}
	
	protected void requestRedPocket(final double amount,int type, final View view) {
	    // The response writes into this TextView, so the text goes to the view passed in,
	    // whichever card it shows by then.
	    final TextView redPocketNumTv = (TextView) view.findViewById(R.id.redPocketNumTv);
	    final int requestPosition = selectPosition;
	    // A progress dialog is shown for each request and closed in both callbacks.
	    showProgress(mContext);
        ReqParam params = new ReqParam(mContext);
        // Callers pass int amounts, which are widened to double here.
        params.put("amount", amount);
        params.put("type", type);
        HttpClientUtils.post("C4000/M4019", params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                            JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        closeProgress();
                        RedPocketDetailResponse resp = new RedPocketDetailResponse(mContext);
                        resp.parse(response);
                        if (resp.msgCode == 1) {
                            // The amount is cast to int, so any fractional part is dropped before
                            // it is shown and cached.
                            redPocketNumTv.setText(Integer.toString((int) resp.redBagAmount));
                            // The value is stored under the position that was selected when the
                            // request was sent.
                            mRedPocketMap.put(requestPosition, (int) resp.redBagAmount);
                            // Asks the card to measure again after its text changed.
                            view.requestLayout();
                        } else {
                            // On any other msgCode the message is shown and the cached value is
                            // left unchanged.
                            showToast(mContext, resp.msgDesc);
                        }
                    }
                    
                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                            Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable,
                                errorResponse);
                        closeProgress();
                        reportNetError(mContext);
                    }
                });
    }
	
	/**
	 * Reads planList and both maps of the enclosing activity directly, so what each card shows
	 * depends on that shared state.
	 */
	private class FancyCoverFlowSampleAdapter extends FancyCoverFlowAdapter {
        
        private LayoutInflater mInflater;
        
        public FancyCoverFlowSampleAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }
        
        @Override
        public int getCount() {
            return planList.size();
        }

        @Override
        public DepositItem getItem(int position) {
            return planList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getCoverFlowItem(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // Views are inflated and looked up once; recycled views reuse the ViewHolder stored in
            // the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.viewpager_item, null);
                holder.mTitle = (TextView) convertView.findViewById(R.id.title);
                holder.mInvertMoney = (TextView) convertView.findViewById(R.id.invert_money);
                holder.redPocketNumTv = (TextView) convertView.findViewById(R.id.redPocketNumTv);
                holder.mMoneyReduceIv = (ImageView) convertView.findViewById(R.id.money_reduce);
                holder.mMoneyIncreaceIv = (ImageView) convertView.findViewById(R.id.money_increase);
                holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.parentLayout);
                holder.infoChildLayout = (RelativeLayout) convertView.findViewById(R.id.infoChildLayout);
                // Each card is sized to 85% of the screen width and 65% of the screen height.
                convertView.setLayoutParams(new FancyCoverFlow.LayoutParams((int) (Util.getScreenWidth(MyRewardCalcutorActivity.this) * 0.85f), (int) (Util.getScreenHeight(MyRewardCalcutorActivity.this) * 0.65)));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DepositItem mItem = planList.get(i);
            holder.mTitle.setText(planList.get(i).getPeriod() + "月期整存宝+");
            // Rendering uses the card's own index i, while the plus and minus listeners below use
            // selectPosition.
            holder.mInvertMoney.setText(Integer.toString(getInvertMoneyValue(mInvertMoneyMap, i)));
            holder.redPocketNumTv.setText(getRedPocketValue(mRedPocketMap, i));
            // Periods 3, 6 and 12 choose red, green and blue backgrounds; other periods keep the
            // layout's default backgrounds.
            switch (mItem.getPeriod()) {
            case 3:
                holder.parentLayout.setBackgroundResource(R.drawable.pic_background_red);
                holder.infoChildLayout.setBackgroundResource(R.drawable.pic_circular_red);
                break;
            case 6:
                holder.parentLayout.setBackgroundResource(R.drawable.pic_background_green);
                holder.infoChildLayout.setBackgroundResource(R.drawable.pic_circular_green);
                break;
            case 12:
                holder.parentLayout.setBackgroundResource(R.drawable.pic_background_blue);
                holder.infoChildLayout.setBackgroundResource(R.drawable.pic_circular_blue);
                break;
            default:
                break;
            }

            // A final copy is needed so the anonymous listeners can reach this holder.
            final ViewHolder holder1 = holder;
            holder.mMoneyReduceIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with 3000 stored for the selected card, minus passes 2000 to
                    // setInvertMoneyValue.
                    setInvertMoneyValue(getInvertMoneyByType(REDUCE_INVERT_MONEY, mInvertMoneyMap, selectPosition), holder1, holder1.parentLayout);
                }
            });
            
            holder.mMoneyIncreaceIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with nothing stored for the selected card, plus passes 2000.
                    setInvertMoneyValue(getInvertMoneyByType(ADD_INVERT_MONEY, mInvertMoneyMap, selectPosition), holder1, holder1.parentLayout);
                }
            });
            return convertView;
        }
        
        private void setInvertMoneyValue(int expectValue, ViewHolder holder, View view) {
            // Only amounts above the start amount are stored and trigger a red-pocket request.
            // Reaching the start amount stores it and requests the red pocket for it.
            if (!isLowThanInitValye(expectValue, holder)) {
                holder.mInvertMoney.setText(Integer.toString(expectValue));
                mInvertMoneyMap.put(selectPosition, expectValue);
                requestRedPocket(expectValue, 2, view);
            } else {
                // Example: at 1000, minus asks for 0, which isLowThanInitValye clamps to 1000, so
                // 1000 is shown, stored and requested.
                requestRedPocket(initInvertMoney, 2, view);
            }
            
        }
        
        /**
         * Returns true for any value up to and including initInvertMoney. It also updates the
         * shown amount, the reduce button and the map for the selected position.
         */
        private boolean isLowThanInitValye(int expectValue, ViewHolder holder) {
            boolean isLowValue = false;
            if (expectValue <= initInvertMoney) {
                holder.mInvertMoney.setText(Integer.toString(initInvertMoney));
                holder.mMoneyReduceIv.setEnabled(false);
                isLowValue = true;
                mInvertMoneyMap.put(selectPosition, initInvertMoney);
            }else{
                holder.mMoneyReduceIv.setEnabled(true);
            }
            return isLowValue;
        }
        
        private class ViewHolder {
            TextView mTitle;
            TextView mInvertMoney;
            TextView redPocketNumTv;
            ImageView mMoneyReduceIv;
            ImageView mMoneyIncreaceIv;
            RelativeLayout parentLayout;
            RelativeLayout infoChildLayout;
        }
    }
}

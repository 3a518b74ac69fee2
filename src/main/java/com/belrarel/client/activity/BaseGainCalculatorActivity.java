/*
 * Provides the shared screen behavior for the income calculator pages: an animated panel that
 * slides in and out, plus handling for the soft keyboard. bindViews binds the annotated view
 * fields, which startPageAnimation, stopPageAnimation and closeSoftInputWindow all need, so it
 * must run before them. The back key does not close the page at once; it runs stopPageAnimation,
 * which calls finish only when the slide-out animation ends. Subclasses fill the numeric fields
 * and use getInputMoneyParse to read the amount the user typed.
 */
package com.belrarel.client.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;

/**
 * 收益试算
 */
public class BaseGainCalculatorActivity extends BaseActivity {
	
	@Bind(R.id.scrollView)
	ScrollView mScrollView;
	@Bind(R.id.ll_bottom)
	RelativeLayout mBottomRl;
	@Bind(R.id.rl_dp)
	RelativeLayout mMainRl;
	@Bind(R.id.numTv_minProfit)
	TextView mMinProfitNumTv;
	@Bind(R.id.numTv_minInterest)
	TextView mMinInterestNumTv;
	@Bind(R.id.et_invert_money)
	EditText et_invertMoney;
	@Bind(R.id.tv_money_hint)
	TextView money_hint;
	
	/**
	 * Starts at 10000 until a subclass or the user changes it.
	 */
	protected int invertMoney = 10000;
	protected double minInterest;
	protected String profitDesc;
	protected double minProfit;
	protected String calculationExplain2;

	@Override
	protected void bindViews() {
		ButterKnife.bind(this);
	}
	
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
	}
	
	@OnClick(R.id.ll_content)
	void llContentClick(){
		closeSoftInputWindow();
	}
	
	/** 监听返回键弹动画默认优先关闭软键盘 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back-key press is consumed and starts the exit animation, and the activity finishes
		// when that animation ends. Every other key returns false without calling the base class.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
			stopPageAnimation();
			return true;
		}
		return false;
	}
	
	/** 开始动画 */
	protected void startPageAnimation(){
		ObjectAnimator.ofFloat(mMainRl, "alpha", new float[]{0.0f , 1.0f}).setDuration(300).start();
		// The scroll view enters from y = -1000, above the screen, and stops just below the title
		// bar at titleHeight.
		ObjectAnimator moveBottom = ObjectAnimator.ofFloat(mScrollView, "y", new float[]{-1000, getResources().getDimensionPixelOffset(R.dimen.titleHeight)});
		moveBottom.setDuration(300).start();
		moveBottom.addListener(new Animator.AnimatorListener() {
			@Override public void onAnimationStart(Animator animation){}
			@Override public void onAnimationRepeat(Animator animation){}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// The dimmed black background is set only once the slide-in has finished.
				mMainRl.setBackgroundResource(R.color.black_alpha50);
			}
			@Override public void onAnimationCancel(Animator animation){}
		});
		
		// The bottom input bar grows from a height of 0 up to bottomEtHeight at the same time.
		startBottomToTop(0 , getResources().getDimensionPixelOffset(R.dimen.bottomEtHeight));
		
	}
	
	/** 从下面弹出超出整体布局 */
	private void startBottomToTop(final int fromY, final int toY) {
		ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
		anim.setDuration(300);
		anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float currentValue = (Float) animation.getAnimatedValue();
				ViewGroup.LayoutParams params = mBottomRl.getLayoutParams();
				// Linear interpolation of the height: with fromY 0, toY 120 and an animated value
				// of 0.5, the height is 0 + 120 × 0.5 = 60 pixels.
				params.height = (int) (fromY + (toY - fromY) * currentValue);
				mBottomRl.setLayoutParams(params);
			}
		});
		anim.start();
	}
	
	/** 结束动画 */
	protected void stopPageAnimation(){
		// The keyboard is closed first so it does not stay on screen while the panel slides away.
		closeSoftInputWindow();
		ObjectAnimator.ofFloat(mMainRl, "alpha", new float[]{1.0f , 0.0f}).setDuration(300).start();
		ObjectAnimator moveBottom = ObjectAnimator.ofFloat(mScrollView, "y", new float[]{getResources().getDimensionPixelOffset(R.dimen.titleHeight), -1000});
		moveBottom.setDuration(300).start();
		moveBottom.addListener(new Animator.AnimatorListener() {
			@Override public void onAnimationStart(Animator animation){}
			@Override public void onAnimationRepeat(Animator animation){}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				mMainRl.setVisibility(View.GONE);
				// The activity is finished only here, after the 300 ms slide-out has completed.
				finish();
			}
			@Override public void onAnimationCancel(Animator animation){}
		});
		// Moves the bottom bar from its top edge to its bottom edge, so it slides down by its own
		// height.
		ObjectAnimator.ofFloat(mBottomRl, "y", new float[]{mBottomRl.getTop(), mBottomRl.getBottom()}).setDuration(300).start();
	}
	
	/** 隐藏软键盘 */
	protected void closeSoftInputWindow(){
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the amount field's window token, so the views must already be bound.
		inputMethodManager.hideSoftInputFromWindow(et_invertMoney.getWindowToken(), 0);
		et_invertMoney.clearFocus();
	}
	
	protected double getInputMoneyParse(String inputMoney) {
		// Parses the typed text, for example "1500.5" gives 1500.5. Empty or non-numeric text
		// throws NumberFormatException, and null throws NullPointerException.
		return Double.parseDouble(inputMoney);
	}
}

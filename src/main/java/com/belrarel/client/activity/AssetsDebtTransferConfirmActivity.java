/*
 * Screen where the user confirms transferring shares of a held loan: the user picks a share count
 * and a price percentage, and the screen shows the resulting unit price, total and service fee.
 * bindViews wires the controls and fills the percentage gallery, then requestHttp loads the
 * transfer details into the shared bean field through setData. Until bean is set, any price
 * recalculation closes the screen. Confirming hands loanId, count and discount to the password
 * screen and waits for its result. userBuyCount, buyShares and the count field are kept in step by
 * the text watcher, the checkbox listener and the plus/minus buttons, which re-enter one another
 * through setText and setChecked.
 */
package com.belrarel.client.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.adapter.ZhaiQuanGalleryAdapter;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.ZhaiQuanTransferBean;
import com.belrarel.client.protocol.ZhaiQuanTransferResponse;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.LocalTextWatcher;
import com.belrarel.client.view.MyAlertDialog;
import com.gartario.libs.http.JsonHttpResponseHandler;
import com.gartario.libs.xutil.DateUtil;
import com.gartario.libs.xutil.ThreadUtil;
import com.gartario.libs.xutil.XLog;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 确认转让界面
 *
 */
@SuppressLint("CutPasteId")
public class AssetsDebtTransferConfirmActivity extends BaseActivity {
	
    /**
     * Used as the request code for the password screen, and also compared against the result code
     * in onActivityResult.
     */
    private static final int TRANSFER_CODE = 17;

	TextView issueTv;
	
	TextView mValueTv;
	
	TextView shareTv;
	
	TextView yearInsterestTv;
	
	TextView mContentDepositTv;
	
	TextView mTransferCount;//共1份
	
	TextView mZqPriceTv;
	
	TextView mZqFwfTv;
	
	TextView mAmountTv;
	
	ImageView mJdReduce;
	ImageView mJdIncrease;
	
	EditText buyCountEt; // 输入认购份数
	
	TextView showDoy;
	
	Gallery mZaiquanTransterGallery;
	
	/**
	 * Maximum number of shares that can be transferred. It starts from the launch extras and is
	 * replaced by the server value in setData.
	 */
	int buyShares = 1;//可转让份数
	
	ZhaiQuanTransferBean bean;
	
	/**
	 * What-code of the delayed gallery recalculation posted to moveListenerHandler.
	 */
	public final static int MESSAGE = 1;
	
	ZhaiQuanGalleryAdapter adapter;
	
	/**
	 * The 21 gallery values from 90 to 100 in steps of 0.5. Whole values are stored as Integer and
	 * halves as Float, which getProportion handles separately.
	 */
	ArrayList<Object> childArray;
	private TextView mFeeFyi;
	private Long loanId;
	private CheckBox mTotalInvestment;
	private int buyLoandType;
	
	/**
	 * Packs the launch extras read back in onCreate. The type is stored under the key
	 * "buyLoanType", which onCreate and the confirm click both read.
	 */
	public static void startToActivity(Activity activity, long loanId, String sid, int buyShares, int buyLoandType,
			int requestCode) {
        Bundle paramBundle = new Bundle();
        paramBundle.putLong("loanId", loanId);
        paramBundle.putString("sid", sid);
        paramBundle.putInt("buyShares", buyShares);
        paramBundle.putInt("buyLoanType", buyLoandType);
        Util.xStartActivityForResult(activity, AssetsDebtTransferConfirmActivity.class, paramBundle, requestCode);
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the soft keyboard starts hidden.
		switchKeyBoardCancle();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_debt_transfer_info);
		Bundle bundle = getIntent().getExtras();
		//最大可转让份数
		if (bundle != null) {
			buyShares = bundle.getInt("buyShares");
			loanId = bundle.getLong("loanId");
			buyLoandType = bundle.getInt("buyLoanType");
		}
		// A saved state holding a bean overrides the extras, so a recreated screen keeps the share
		// count and details it already loaded.
		if(savedInstanceState != null &&  null != savedInstanceState.getSerializable("obj")) {
			buyShares = savedInstanceState.getInt("buyShares");
			bean = (ZhaiQuanTransferBean) savedInstanceState.getSerializable("obj");
		}
		// bindViews ends by firing requestHttp, so the details are fetched again after a restore
		// as well.
		bindViews();
	}
	
	/**
	 * Fills the screen from a server result and makes it the current bean. With no shares left,
	 * every control is disabled. With exactly one share, checking the checkbox runs its listener,
	 * which sets the count to 1 and disables both step buttons.
	 */
	public void setData(ZhaiQuanTransferBean res) {
		if (res.feeRate == 2) {
			mFeeFyi.setText("持有天数不足90天，收取2%服务费");
		} else {
			mFeeFyi.setText("持有天数超过90天(含90天)，收取0.5%服务费");
		}
		bean = res;
		buyShares = res.buyShares;
		if (buyShares <= 0) {
			mTotalInvestment.setEnabled(false);
			buyCountEt.setEnabled(false);
			findViewById(R.id.assets_debt_transfer_info_confirm).setEnabled(false);
			findViewById(R.id.assets_debt_transfer_info_reduce).setEnabled(false);
			findViewById(R.id.assets_debt_transfer_info_increase).setEnabled(false);
		} else if (buyShares == 1){
			mTotalInvestment.setChecked(true);
			mTotalInvestment.setEnabled(false);
		}
		issueTv.setText(res.issue);
		mValueTv.setText(Util.formatNumb(res.perShaValue));
		shareTv.setText(Util.formatNumb(res.waitProfit));
		yearInsterestTv.setText(Util.formatNumb(res.insterest)+"%");
		mContentDepositTv.setText(DateUtil.formatDate(res.startDate, "yyyy.MM.dd")+"至"+DateUtil.formatDate(res.endDate, "yyyy.MM.dd"));
		setPartCount(mTransferCount, buyShares);
		// Shows the price at the full 100 percent, meaning no discount. The gallery's delayed
		// recalculation replaces it with the selected percentage.
		setZq_priceTv(100,userBuyCount);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("obj", bean);
		outState.putInt("buyShares", buyShares);
		super.onSaveInstanceState(outState); 
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Serializable o = savedInstanceState.getSerializable("obj");
		if(o != null) {
			bean = (ZhaiQuanTransferBean) o;
		}
		super.onRestoreInstanceState(savedInstanceState); 
	}
	
	/**
	 * 债权转让价格（比例最高为100，最小为90）
	 * @param f 百分比  默认百分之百
	 * @param count 转让份数
	 */
	public void setZq_priceTv(double f,int count) {
		XLog.iTag("ui", f+" setZq_priceTv "+count);
		// Until the server response has set bean, a recalculation closes the screen instead. The
		// delayed gallery one is skipped until then.
		if(bean == null) {
			backUpByRightOut();
			return;
		}
		double zrl = (100-f)/100.0;
		double zrj = bean.amount * zrl;  //转让降价
		double zqjg = bean.perShaValue - zrj; //债权标的价格
		mZqPriceTv.setText(Util.formatNumb(zqjg));

		// The unit price is rounded by Util before multiplying, so the total matches the shown
		// price times the share count.
		double totalPrice = Util.formatDoubleNumb(zqjg)*userBuyCount;
		mAmountTv.setText(""+Util.formatNumb(totalPrice));

		double fwf = Util.formatDoubleNumb(bean.feeRate*zqjg/100)*userBuyCount;
		mZqFwfTv.setText(""+Util.formatNumb(fwf));
	}
	
	//隐藏软键盘
	public void switchKeyBoardCancle() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}
	
	@Override
	public void onRequestAgain() {
		baseNoNetWorkGONE();
		requestHttp();
	}

	@Override
	protected void requestHttp() {
		showProgressBarNew(mContext);
		ReqParam req = new ReqParam(this);
		req.put("loanId", loanId);
		req.put("buyLoanType", buyLoandType);
		HttpClientUtils.post(this, "C3000/M3043", req, new JsonHttpResponseHandler(){
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject json) {
				super.onSuccess(statusCode, headers, json);
				closeProgressBar();
				ZhaiQuanTransferResponse res  = new ZhaiQuanTransferResponse(AssetsDebtTransferConfirmActivity.this);
				res.parse(json);
				if (res.msgCode == 1) {
					setData(res.bean);
				} else {
					backUpByRightOut();
					showToast(mContext, res.msgDesc);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				closeProgressBar();
				backUpByRightOut();
			}
		});
	}
	
	/**
	 * Runs the delayed recalculation for the gallery's current percentage. It returns early while
	 * bean is null so the screen is not closed before the details arrive.
	 */
	private Handler moveListenerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (bean == null) {
				return;
			}
			setZq_priceTv(getProportion(),userBuyCount);
		}
	};
	
	/**
	 * 滑动停止一秒调用该方法
	 */
	public void scheduleGallerySelected() {
		// Removing pending messages first collapses rapid gallery scrolling into one
		// recalculation, run one second after the last selection.
		moveListenerHandler.removeMessages(MESSAGE);
		moveListenerHandler.sendEmptyMessageDelayed(MESSAGE, 1000);
	}
	
	/**
	 * 得到转让百分比
	 */
	public double getProportion() {
	    
		// The gallery position indexes childArray directly. Position 20 gives 100 and position 1
		// gives 90.5. Any other element type would yield 0.
		int select = mZaiquanTransterGallery.getSelectedItemPosition();
		Object o = childArray.get(select);
		float price = 0;
		if(o instanceof Integer) {
			price = Float.parseFloat(o+"");
		}else if(o instanceof Float) {
			price = (Float)o;
		}
		
		return price;
	}
	
	/**
	 * 设置转让数量UI
	 * @param partCoutTv
	 * @param count
	 */
	public void setPartCount(TextView partCoutTv,int count) {
	   
        // The span covers index 1 to length-1, which is only the digits. For count 12, "共12份" has
        // length 4, so characters 1 to 2 ("12") get the colour and a 22dp size.
        SpannableString ss = new SpannableString("共" + count + "份");    

        ss.setSpan(new ForegroundColorSpan(0xFFFC5B3D), 1, ss.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); 
        ss.setSpan(new AbsoluteSizeSpan(22, true), 1, ss.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        
        partCoutTv.setText(ss);
	}
	
	/**
	 * Share count currently used for pricing. It is updated only through setBuyCountEtText or by
	 * the text watcher.
	 */
	int userBuyCount = 1;
	/**
	 * 设置认购份数
	 */
	public void setBuyCountEtText(int buyCount) {
    	userBuyCount = buyCount;
        buyCountEt.setText(Integer.toString(buyCount));
        buyCountEt.setSelection(buyCountEt.length());
        setZq_priceTv(getProportion(),userBuyCount);
    }

	
	@Override
	public void bindViews() {
		//确认转让
		findViewById(R.id.assets_debt_transfer_info_confirm).setOnClickListener(this);
		findViewById(R.id.assets_debt_transfer_back).setOnClickListener(this);
		
		issueTv = (TextView) findViewById(R.id.assets_debt_transfer_info_issue);
		mValueTv = (TextView) findViewById(R.id.assets_debt_transfer_info_value);
		shareTv = (TextView) findViewById(R.id.assets_debt_transfer_info_profit);
		yearInsterestTv = (TextView) findViewById(R.id.assets_debt_transfer_info_interest);
		mFeeFyi = (TextView) findViewById(R.id.assets_debt_transfer_info_rate);
		mContentDepositTv = (TextView) findViewById(R.id.assets_debt_transfer_info_period);
		mTransferCount = (TextView) findViewById(R.id.assets_debt_transfer_info_count);
		mZqPriceTv = (TextView) findViewById(R.id.assets_debt_transfer_info_price);
		mZqFwfTv = (TextView) findViewById(R.id.assets_debt_transfer_info_serviceFee);
		mAmountTv = (TextView) findViewById(R.id.assets_debt_transfer_info_amount);
		
		mJdReduce = (ImageView) findViewById(R.id.assets_debt_transfer_info_reduce);
		mJdReduce.setOnClickListener(transferListener);
		
		mJdIncrease = (ImageView) findViewById(R.id.assets_debt_transfer_info_increase);
		mJdIncrease.setOnClickListener(transferListener);
		
		mTotalInvestment = (CheckBox) findViewById(R.id.assets_debt_transfer_info_icon);
		// Checking selects all buyShares (plus is disabled, and minus too when only one share
		// exists). Unchecking resets the count to 1 only when the field still equals buyShares.
		// That way the watcher can uncheck the box for a smaller typed value without that value
		// being overwritten.
		mTotalInvestment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			@Instrumented
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				VdsAgent.onCheckedChanged(this, buttonView, isChecked);
				if (isChecked) {
					if(buyShares==1){
						mJdReduce.setEnabled(false);
						mJdIncrease.setEnabled(false);
					}else{
						mJdReduce.setEnabled(true);
						mJdIncrease.setEnabled(false); // 加号控制
					}
					setBuyCountEtText(buyShares);
				} else {
						if(!"".equals(buyCountEt.getText().toString())&&(Integer
								.valueOf(buyCountEt.getText().toString()) == buyShares)){
							setBuyCountEtText(1);
						}
				}
			}
		});
		buyCountEt = (EditText) findViewById(R.id.assets_debt_transfer_info_edit);
		buyCountEt.addTextChangedListener(new LocalTextWatcher() {
			
			@Override
			public void afterTextChange(CharSequence temp) {

				// Empty input unchecks "all" and leaves the count unchanged, so the confirm click
				// must handle the empty field itself.
				if (TextUtils.isEmpty(temp.toString())) {
					mTotalInvestment.setChecked(false);
					mJdIncrease.setEnabled(true);
				} else {
					int num = Integer.valueOf(temp.toString());
					// Zero resets the field to 1, and that setText runs this watcher again with
					// num == 1.
					if (num <= 0) {
						setBuyCountEtText(1);
						mTotalInvestment.setChecked(false);
					} else if (num == 1) {// 输入为1，则不可减少
						mJdReduce.setEnabled(false);
						if (userBuyCount != num) {
							userBuyCount = num;
							setZq_priceTv(getProportion(),userBuyCount);
						}
						if (num == buyShares) {// 全投标
							mJdIncrease.setEnabled(false);
						} else {
							mJdIncrease.setEnabled(true);
						}
					} else if (num == buyShares) {
						mTotalInvestment.setChecked(true);
					} else if (num > buyShares) {
						showToast(mContext, "最多可转让" + buyShares + "份");
						setBuyCountEtText(buyShares);
					} else {
						mJdIncrease.setEnabled(true);
						mTotalInvestment.setChecked(false);
						userBuyCount = num;
			            setZq_priceTv(getProportion(),userBuyCount);
					}
				}
			}
		});
		buyCountEt.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Delete clears the whole field rather than one digit. Returning false lets the
				// key event continue.
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					buyCountEt.setText("");
				}
				return false;
			}
			
		});
		showDoy = (TextView) findViewById(R.id.assets_debt_transfer_info_showdetol);
		Util.setUnderLine(showDoy);
		showDoy.setOnClickListener(this);
		
		mZaiquanTransterGallery = (Gallery) findViewById(R.id.zaiquan_transter_gallery);
		// Selecting an item schedules the delayed price update and tells the adapter which
		// position to highlight. The adapter must therefore exist before any selection event
		// fires.
		mZaiquanTransterGallery.setSpacing(55);
		mZaiquanTransterGallery.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {

                    @Override
                    @Instrumented
                    public void onItemSelected(AdapterView<?> parent, View view,
                            int position, long id) {
                    	VdsAgent.onItemSelected(this, parent, view, position, id);
                    	scheduleGallerySelected();
                        adapter.setSelect(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                        XLog.d("selected nothing");
                    }
                });
	    //90到100，步长0.5
		childArray = new ArrayList<Object>();
		int startInt = 90;
	    // i from 0 to 20 gives 21 values. For example, i = 3 gives the Float 91.5 and i = 4 gives
	    // the Integer 92.
	    for (int i = 0; i <= 20; i++) {
	    	if ((i % 2) == 0) {
	    		int j = (int) (startInt+0.5*(i));
	    		childArray.add(j);
	    	} else {
	    		float j = (float) (startInt+0.5*(i));
	    		childArray.add(j);
	    	}
	    } 
		 //转让比例
	    adapter = new ZhaiQuanGalleryAdapter(this, childArray);
		mZaiquanTransterGallery.setAdapter(adapter);
		//选中最后一个
		mZaiquanTransterGallery.setSelection((childArray.size()-1), false);
		
		// Seeds the count through the watcher, whose num == 1 branch disables minus. The details
		// request comes last so every view exists before setData uses it.
		buyCountEt.setText("1");
		buyCountEt.setSelection(buyCountEt.length());
		requestHttp();
	}

    /**
     * An empty field counts as 0, so minus shows the minimum toast instead of failing to parse.
     */
    private int getUserBuy(){
    	return TextUtils.isEmpty(buyCountEt.getText().toString()) ? 0 : Integer.parseInt(buyCountEt.getText().toString());
	}
	
	View.OnClickListener transferListener = new View.OnClickListener() {
		
		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);
			// Each button re-enables the opposite button before stepping. For example, with 3
			// shares chosen, minus sets the field to 2 through setBuyCountEtText.
			int userBuy = getUserBuy();
			switch (v.getId()) {
			case R.id.assets_debt_transfer_info_reduce:
			    //减少转让份数
				if (userBuy <= 1) {
					showToast(mContext, "最少转让1份");
					mJdReduce.setEnabled(false);
					return;
				} else {
					if (!mJdIncrease.isEnabled()) {
						mJdIncrease.setEnabled(true);
					} 
				}
				setBuyCountEtText(--userBuy);
				break;
			case R.id.assets_debt_transfer_info_increase:
				//增加转让份数
				if (userBuy >= buyShares) {
					showToast(mContext, "最多可转让" + buyShares + "份");
					mJdIncrease.setEnabled(false);
					return;
				} else {
					if (!mJdReduce.isEnabled()) {
						mJdReduce.setEnabled(true);
					}
				}
				setBuyCountEtText(++userBuy);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
		case R.id.assets_debt_transfer_back:
			backUpByRightOut();
			break;
		case R.id.assets_debt_transfer_info_showdetol:
			// Opens the transfer agreement page using the page type, type and title values set on
			// the model.
			Bundle bundle = new Bundle();
			BelrarelPublicModel modle = new BelrarelPublicModel();
			modle.setH5PageType(400);
			modle.setType(6);
			modle.setTitle("爱钱进债权转让协议"); //爱钱进债权转让协议
			bundle.putSerializable("data", modle);
			H5TransitionActivity.startToActivity(this, bundle);
			break;
		case R.id.assets_debt_transfer_info_confirm:// 输入密码界面
			if (TextUtils.isEmpty(buyCountEt.getText().toString())) {
				showToast(mContext, "最少要转让1份");
				return;
			}
			// Zero or negative counts are dropped silently. The checks then go in order: login,
			// then the trading password, then the password screen.
			if (Integer.parseInt(buyCountEt.getText().toString()) <= 0) {
				return;
			} else {
				if (AppData.getLoginStatus() == -1) {
					Util.startLoginToBack(this);
					return;
				}
				// The password prompt appears only when neither the bean nor the app-wide flag
				// records a trading password.
				if(bean.isCashPassword==-1&&AppData.cashPassword.get() == -1){//未设置交易密码
					ThreadUtil.sendMessage(100009);
					showTradingDialog();
					return;
				}
				// The discount passed on is 100 minus the selected percentage. For example, 95.5
				// sends 4.5. loanId and type are re-read from the launch extras here.
				AssetsInputBusinessPasswordActivity.startToActivity(this, getIntent().getExtras().getLong("loanId"),
						Integer.parseInt(buyCountEt.getText().toString()), (100-getProportion()), getIntent().getExtras().getInt("buyLoanType"),
						TRANSFER_CODE);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a child result code equal to TRANSFER_CODE (17) counts as a finished transfer. Its
		// extras are passed back to the caller and this screen closes.
		if (resultCode == TRANSFER_CODE) {
			xBackForResult(resultCode, data.getExtras()); // 回传参数
			backUpByRightOut();
		}
	}
	
	/*
	 * 没有设置交易码弹框提示
	 * */
	private void showTradingDialog() {
		// "Set password" opens the trading-password screen. "Not now" only dismisses the dialog,
		// and the transfer stays unsubmitted.
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(this);
		builder.setMessage("为确保转让安全，请设置您的交易密码？");
		builder.setPositiveButton("设置密码", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				dialog.dismiss();
				AssetsTradingPasswordActivity.startToActivity(AssetsDebtTransferConfirmActivity.this);
			}
		});
		builder.setNegativeButton("暂不设置", new android.content.DialogInterface.OnClickListener() {
			
			@Override
			@Instrumented
			public void onClick(DialogInterface dialog, int which) {
				VdsAgent.onClick(this, dialog, which);
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}

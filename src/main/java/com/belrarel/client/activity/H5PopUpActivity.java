/*
 * Web-page screen in pop-up form, using the coupon layout. Each of the three starters puts the
 * model under "data", and two of them add more extras. onCreate hides the back and close controls
 * after initBuild has run.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belrarel.client.R;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.utils.Util;

public class H5PopUpActivity extends H5BaseActivity {

	/**
	 * "originate" is only put into the bundle here; nothing in this class reads it.
	 */
	public static void startToActivity(Activity mActivity, BelrarelPublicModel data, int originate) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		bundle.putInt("originate", originate);
		Util.xStartActivity(mActivity, H5PopUpActivity.class, bundle);
	}

	public static void startToActivity(Activity mActivity, BelrarelPublicModel data) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		Util.xStartActivity(mActivity, H5PopUpActivity.class, bundle);
	}

	/**
	 * Adds "loanId", "sid", "id" (from jxid) and "flag" (from type) next to the model. These keys
	 * are written here and read nowhere in this class.
	 */
	public static void startToActivity(
			Activity mActivity, BelrarelPublicModel data, long loanId, String sid, long jxid, int type) {
		Bundle bundle = new Bundle();
		bundle.putLong("loanId", loanId);
		bundle.putString("sid", sid);
		bundle.putLong("id", jxid);
		bundle.putInt("flag", type);
		bundle.putSerializable("data", data);
		Util.xStartActivity(mActivity, H5PopUpActivity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_h5);
		initBuild();
		// The views come from the layout set above. GONE also removes the space the two controls
		// would take.
		findViewById(R.id.back).setVisibility(View.GONE);
		findViewById(R.id.close).setVisibility(View.GONE);
	}

}

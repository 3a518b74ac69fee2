/*
 * Web-page screen: the static starter puts the given model in the bundle under "data" and launches
 * the activity, and onCreate sets the layout and then calls the inherited initBuild.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;

import com.belrarel.client.R;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.utils.Util;

public class H5Activity extends H5BaseActivity {

	public static void startToActivity(Activity mActivity, BelrarelPublicModel data){
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		Util.xStartActivity(mActivity, H5Activity.class, bundle);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_h5);
		initBuild();
	}
}

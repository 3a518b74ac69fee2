/*
 * Hosts a PocketMoneyFragment under a back button and passes it type 2 in its arguments. The
 * fragment is added only when the container is empty, so a screen rebuilt by the system keeps its
 * restored fragment instead of stacking a second one. Destroying the screen resets an app-wide
 * flag.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.MyApplication;
import com.belrarel.client.R;
import com.belrarel.client.fragment.PocketMoneyFragment;
import com.belrarel.client.utils.Util;

public class PocketMoneyActivity extends BaseActivity {
    public static void startToActivity(Activity act) {
        Util.xStartActivityByLeftIn(act, PocketMoneyActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pocket_money);
        bindViews();
    }

    @Override
    protected void bindViews() {
        findViewById(R.id.sanbiao_back).setOnClickListener(this);
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        PocketMoneyFragment fragment = new PocketMoneyFragment();
        Bundle b = new Bundle();
        // The fragment reads its mode from this "type" argument, which must be set before the
        // fragment is attached.
        b.putInt("type", 2);
        fragment.setArguments(b);
        // A fragment is always built but is attached only if the container holds none yet; commit
        // runs either way.
        if (getSupportFragmentManager().findFragmentById(R.id.pocket_money_fragment) == null) {
            tran.add(R.id.pocket_money_fragment, fragment);
        }
        tran.commit();

    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.sanbiao_back:
                // The back button leaves with the right-out transition from the base class.
                backUpByRightOut();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on destroy, so screens opened later see the flag as false.
        MyApplication.getInstance().isFromLQTAssetsRecord = false;
    }

}

/*
 * Lists the share records passed in through the launching bundle and lets the user open the share
 * screen for one of them. The adapter reads the shares field directly. Tapping a row whose
 * activity status is 1 launches ShareCouponActivity with that row's buyRecordId, type 2 and no
 * share model, so that screen loads its own data, and then closes this list. Any other status only
 * shows a toast. The cancel button and the back key both finish the activity.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.model.BaseModel;
import com.belrarel.client.model.ShareRecords;
import com.belrarel.client.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示分享
 *
 */
public class ShowShareListsActivity extends BaseActivity {

    private ArrayList<ShareRecords> shares;

    /**
     * The list is cast to a raw ArrayList and read back as ShareRecords. The caller must therefore
     * pass an ArrayList whose items are ShareRecords.
     */
    public static void startToActivity(Activity mActivity, List<BaseModel> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", (ArrayList) list);
        Util.xStartActivity(mActivity, ShowShareListsActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_share_layout);
        if (getIntent().getExtras() != null) {
            shares = getIntent().getExtras().getParcelableArrayList("data");
        }
        bindViews();

    }

    @Override
    protected void bindViews() {
        findViewById(R.id.cancle).setOnClickListener(this);
        ListView shareListView = (ListView) findViewById(R.id.showShareView);
        shareListView.setAdapter(new ShowShareAdapter(this));
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.cancle:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    finish();
                    result = true;
                }
                break;
            default:
                break;
        }
        return result;
    }

    class ShowShareAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        ShowShareAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Depends on shares having been filled from the extras in onCreate.
            return shares.size();
        }

        @Override
        public Object getItem(int position) {
            return shares.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated with a null parent. The holder carries no views, so reuse only avoids
                // re-inflating the layout.
                convertView = mInflater.inflate(R.layout.show_share_layout_item, null);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A new listener is attached on every bind, so a recycled row captures its current
            // position rather than the one it was first created for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (shares.get(position).getActivityStatus() == 1) {
                        // Type 2 and a null model make ShareCouponActivity request its share text
                        // with this buyRecordId. The list is finished so that back does not return
                        // to it.
                        ShareCouponActivity.startToActivity(ShowShareListsActivity.this,shares.get(position).buyRecordId,2,null);
                        finish();
                    } else {
                        showToast("暂不可分享");
                    }

                }
            });
            return convertView;
        }

        private class ViewHolder {

        }
    }

}

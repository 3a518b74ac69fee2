/*
 * Lists the user's bank cards from BankInfoManager and returns the one tapped to the caller.
 * bindViews attaches ShowAdapter and then fills the shared lists field, which the adapter reads
 * for its count and rows. A tap puts the chosen card in the result under "bank" with code 200 and
 * closes the screen. The back button closes without setting a result.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.manager.BankInfoManager;
import com.belrarel.client.model.BindUserCard;
import com.belrarel.client.model.UserBankCard;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.ImageMangerUtils;
import com.belrarel.client.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class AssetsChooseBankActivity extends BaseActivity {
	LayoutInflater inflater;
	ListView list;
	ShowAdapter adapter;
	/**
	 * The adapter and the click handler both read this list; it starts empty and is filled once in
	 * bindViews.
	 */
	ArrayList<UserBankCard> lists = new ArrayList<UserBankCard>();
	private Context cont;

	/**
	 * The caller receives the picked card in onActivityResult for this requestCode, with result
	 * code 200.
	 */
	public static void startToActivity(Activity activity, int requestCode) {
		Util.xStartActivityForResult(activity, AssetsChooseBankActivity.class, null, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_choose_bank);
		cont = this;
		bindViews();
	}

	@Override
	public void bindViews() {
		findViewById(R.id.assets_choose_bank_back).setOnClickListener(this);
		list = (ListView) findViewById(R.id.assets_choose_bank_listview);
		adapter = new ShowAdapter();
		// The list is filled later in the same onCreate call, before the ListView first lays out,
		// so no notifyDataSetChanged call is made.
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				VdsAgent.onItemClick(this, parent, itemView, position, id);
				// Positions outside the loaded cards are ignored.
				if (position >= 0 && position < lists.size()) {
					Intent it = new Intent();
					// The caller reads the card back under the key "bank".
					it.putExtra("bank", lists.get(position));
					setResult(200, it);
					backUpByRightOut();
				}
			}
		});
		inflater = getLayoutInflater();
		BankInfoManager manager = new BankInfoManager(this);
		List<UserBankCard> clist = manager.getList();
		// A null result from the manager leaves the list empty, so no rows are shown.
		if (clist != null) {
			lists.addAll(clist);
		}
	}

	private class ShowAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return lists == null ? 0 : lists.size();
		}

		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call; convertView is not reused.
			convertView = inflater.inflate(R.layout.assets_choose_bank_item, null);
			LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.itemAssetsChooseBankLayout);
			// Rows are striped: positions 0, 2 and 4 get v4_fontColor_5, and positions 1, 3 and 5
			// get bankLimit2.
			if (position % 2 == 0) {
				layout.setBackgroundColor(getResources().getColor(R.color.v4_fontColor_5));
			} else {
				layout.setBackgroundColor(getResources().getColor(R.color.bankLimit2));
			}
			TextView tv = (TextView) convertView.findViewById(R.id.assets_choose_bank_name);
			ImageView img = (ImageView) convertView.findViewById(R.id.assets_choose_bank_icon);
			UserBankCard card = lists.get(position);
			tv.setText(card.getBankName());
			ImageMangerUtils.getInstance().setAssetsWithDrawBankImg(cont, img, card.getIcon(), card.getIconUrl(), BindUserCard.class);
			return convertView;
		}

	}

	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		if (v.getId() == R.id.assets_choose_bank_back) {
			// No setResult happens on this path, so the caller gets the default result and no
			// card.
			AppStatisticsUtil.onEvent(mContext, "30102");
			backUpByRightOut();
		}
	}

}

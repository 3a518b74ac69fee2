/*
 * Lists the sub-branches of one bank in a province and city, fetched from C3000/M3020, and lets
 * the user narrow them by typing. lists holds the server result and adapterLists holds what
 * ChildBankAdapter shows. searchKey rebuilds adapterLists from lists on each text change without
 * another request. A tap returns the sub-branch name under "child" with code 200. The footer and
 * progress bar show the loading state, and ename and address are saved so they survive recreation.
 */
package com.belrarel.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.R;
import com.belrarel.client.http.HttpClientUtils;
import com.belrarel.client.http.ReqParam;
import com.belrarel.client.model.BankAddress;
import com.belrarel.client.model.SearchBank;
import com.belrarel.client.protocol.SearchBankResponse;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.utils.Util;
import com.belrarel.client.view.LocalTextWatcher;
import com.gartario.libs.http.JsonHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class AssetsChooseOpenBankActivity extends BaseActivity {
	/**
	 * Holds the full parsed server list; it is replaced by each successful response and filtered
	 * by searchKey.
	 */
	private ArrayList<SearchBank> lists = new ArrayList<SearchBank>();
	/**
	 * The filtered rows the adapter and the click handler read.
	 */
	private ArrayList<SearchBank> adapterLists = new ArrayList<SearchBank>();
	private ChildBankAdapter childAdaper;
	RelativeLayout mFooterLayout;
	RelativeLayout mFooterRootlayout;
	private ImageView mFooterIcon;
	private TextView mFooterText;
	private AnimationDrawable drawable;
	private LayoutInflater flater;
	private BankAddress address;
	private String ename;

	/**
	 * bank may be null; requestHttp then sends empty province and city values.
	 */
	public static void startToActivity(Activity activity, BankAddress bank,
			String ename, int requestCode) {
		Bundle paramBundle = new Bundle();
		paramBundle.putParcelable("bank", bank);
		paramBundle.putString("ename", ename);
		Util.xStartActivityForResult(activity,
				AssetsChooseOpenBankActivity.class, paramBundle, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assets_choose_open_bank);
		Bundle b = getIntent().getExtras();
		flater = getLayoutInflater();
		if (b != null) {
			address = b.getParcelable("bank");
			// The default "010" applies only when the extras have no "ename" key.
			ename = b.getString("ename", "010");
		}
		// Saved state is read after the extras, so on recreation it takes precedence over them.
		if (savedInstanceState != null) {
			ename = savedInstanceState.getString("ename");
			address = savedInstanceState.getParcelable("bank");
		}
		 bindViews();
		 // An empty sub-branch key asks the server for every sub-branch of the bank and area;
		 // later typing filters locally.
		 requestHttp("");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("bank", address);
		outState.putString("ename", ename);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void bindViews() {
		findViewById(R.id.back).setOnClickListener(this);
		ListView listView = (ListView) findViewById(R.id.bank_child_list);
		childAdaper = new ChildBankAdapter();

		mFooterLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.footer_layout, null);
		mFooterRootlayout = (RelativeLayout) mFooterLayout
				.findViewById(R.id.footer_layout);
		// The footer is added before setAdapter; older Android versions allow footers only before
		// an adapter is set.
		listView.addFooterView(mFooterLayout);
		listView.setAdapter(childAdaper);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				VdsAgent.onItemClick(this, parent, itemView, position, id);
				// The footer sits at position adapterLists.size(), so this check ignores taps on
				// it.
				if (position < adapterLists.size()) {
					Intent it = new Intent();
					String child = adapterLists.get(position).getSubbranch();
					it.putExtra("child", child);
					setResult(200, it);
					backUpByRightOut();
				}
			}
		});

		EditText searchEt = (EditText) findViewById(R.id.bank_child_edit);
		searchEt.addTextChangedListener(new LocalTextWatcher() {

			@Override
			public void afterTextChange(CharSequence text) {
				searchKey(text.toString());
			}
		});

		findViewById(R.id.back).setOnClickListener(this);
		initFooterLayout(mFooterLayout);
	}

	private void initFooterLayout(RelativeLayout view) {
		mFooterIcon = (ImageView) view.findViewById(R.id.footer_icon);
		mFooterIcon.setImageResource(R.drawable.floading);
		// The cast requires R.drawable.floading to be an animation drawable; showFooter starts and
		// stops it.
		drawable = (AnimationDrawable) mFooterIcon.getDrawable();
		mFooterText = (TextView) view.findViewById(R.id.footer_text);
		mFooterText.setText(R.string.footer_loading);
	}

	/**
	 * true shows the animated icon with the loading text; false stops the animation, hides the
	 * icon and shows the no-more text.
	 */
	private void showFooter(boolean flag) {
		if (flag == true) {
			mFooterText.setText(R.string.footer_loading);
			drawable.start();
			mFooterIcon.setVisibility(View.VISIBLE);
		} else {
			drawable.stop();
			mFooterText.setText(R.string.footer_no_more);
			mFooterIcon.setVisibility(View.GONE);
		}
	}

	private void searchKey(String key) {
		adapterLists.clear();
		for (SearchBank banks : lists) {
			// 模糊查询
			if (banks.subbranch.contains(key)) {
				adapterLists.add(banks);
			}
		}

		if (!adapterLists.isEmpty()) {
			baseNoContentGONE();
		} else {
			baseNoContentVISIBLE();
		}
		childAdaper.notifyDataSetChanged();
	}

	public void requestHttp(String subbrank) {
		showProgressBarNew(mContext);
		showFooter(true);
		ReqParam param = new ReqParam(this);
		param.put("bankEname", ename);
		param.put("province", address == null ? "" : address.getSheng());
		param.put("city", address == null ? "" : address.getShi());
		// Spaces are stripped from the key before it is sent, so "a b" is sent as "ab".
		param.put("subbranch", subbrank.replace(" ", ""));
		HttpClientUtils.post("C3000/M3020", param, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				closeProgressBar();
				showFooter(false);
				SearchBankResponse search = new SearchBankResponse(
						AssetsChooseOpenBankActivity.this);
				search.parse(response);
				// msgCode 1 means success; any other value shows the server's message as a toast.
				if (search.msgCode == 1) {
					addBankLists((ArrayList<SearchBank>) search.list);
				} else {
					showToast(mContext, search.msgDesc);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				showFooter(false);
				closeProgressBar();
				reportNetError(mContext);
			}
		});
	}

	/**
	 * The response is ignored if it is null or the adapter is already gone.
	 */
	private void addBankLists(ArrayList<SearchBank> s) {
		if (s != null && childAdaper != null) {
			// lists now refers to the parsed list itself, which later searches filter.
			lists = s;
			adapterLists.addAll(s);
			if (!adapterLists.isEmpty()) {
				baseNoContentGONE();
			} else {
				baseNoContentVISIBLE();
			}
			childAdaper.notifyDataSetChanged();
		}
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		if (view.getId() == R.id.back) {
			AppStatisticsUtil.onEvent(mContext, "30103");
			backUpByRightOut();
		}
	}

	private class ChildBankAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return adapterLists == null ? 0 : adapterLists.size();
		}

		@Override
		public Object getItem(int position) {
			return adapterLists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler holder = null;
			// Recycled rows keep their TextView in the tag, so findViewById runs only once per
			// inflated row.
			if (convertView == null) {
				convertView = flater.inflate(R.layout.search_child_view, null);
				holder = new ViewHodler();
				holder.tv = (TextView) convertView.findViewById(R.id.child_text1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHodler) convertView.getTag();
			}
			holder.tv.setText(adapterLists.get(position).getSubbranch());
			return convertView;
		}

		final class ViewHodler {
			TextView tv;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After these references are cleared, a response that arrives late is dropped by the
		// childAdaper null check in addBankLists.
		lists.clear();
		lists = null;
		ename = null;
		address = null;
		childAdaper = null;
	}
}

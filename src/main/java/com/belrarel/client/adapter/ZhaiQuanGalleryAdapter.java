package com.belrarel.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each list element as a TextView reading its string form plus "%", with the selected
 * position drawn larger and darker.
 */
public class ZhaiQuanGalleryAdapter extends BaseAdapter {
	private Context mContext;
	private List<Object> childArray;
	/**
	 * Starts at 0, so the first item is highlighted until setSelect is called.
	 */
	private int selection;

	public ZhaiQuanGalleryAdapter(Context con, List<Object> array) {
		mContext = con;
		childArray = array;
	}

	public List<Object> getArray() {
		return childArray;
	}

	/**
	 * A null or empty list gives a count of zero, so getView is never reached with a null list.
	 */
	public int getCount() {
		if (childArray != null && childArray.size() != 0) {
			return childArray.size();
		} else {
			return 0;
		}
	}

	public void setSelect(int se) {
		selection = se;
		notifyDataSetChanged();
	}

	public Object getItem(int position) {
		return childArray.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is built on every call and convertView is ignored, so no state carries over
		// between rows.
		TextView tv = new TextView(mContext);
		// The selected row uses 26sp dark grey text and others 16sp light grey; an element of 5
		// reads "5%".
		if (position == selection) {
			tv.setTextColor(0xff555555);
			tv.setTextSize(26);
		} else {
			tv.setTextColor(0xff999999);
			tv.setTextSize(16);
		}
		tv.setText(childArray.get(position) + "%");
		return tv;
	}
}

package com.belrarel.client.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list that the caller keeps: count, items and ids (positions) come from it,
 * so after changing the list the caller only calls notifyDataSetChanged. Subclasses write getView.
 */
public abstract class SimpleAdapter extends BaseAdapter {

    protected Context mContext;
    protected List<?> mList;

    public SimpleAdapter(Context context, List<?> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

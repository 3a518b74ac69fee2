/*
 * Backs a single-choice list that can be either a left or a right column, shown with different row
 * layouts and highlight styles. At most one row is highlighted, given by mCheckedPosition, where
 * -1 means none. setCheckedPosition sets it directly, and setData restores it from values held in
 * AppData when the same left position is shown again. Both call notifyDataSetChanged, so getView
 * redraws every row against the new state.
 */
package com.belrarel.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrarel.client.AppData;
import com.belrarel.client.R;

import java.util.ArrayList;
import java.util.List;

public class SingleCheckedListAdapter extends BaseAdapter {
    private List<String> mData = new ArrayList<String>();
    private Context mContext;
    private int mCheckedPosition = -1;// 记录选中的
    /**
     * Set only through setCheckedPosition, and false until then, so the left layout and styling
     * are used by default.
     */
    private boolean isRight;

    // constructor
    public SingleCheckedListAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Also switches between left and right styling; rows inflated earlier keep the layout they
     * were created with and only their colours and visibility are redrawn.
     */
    public void setCheckedPosition(int position, boolean isRight) {
        this.isRight = isRight;
        mCheckedPosition = position;
        notifyDataSetChanged();
    }

    public void setData(List<String> data, int leftPos) {
        mData = data;
        // Only when the stored left index equals leftPos is the stored right index restored; for
        // example, stored 2 and leftPos 2 restores the right row, while leftPos 3 clears the
        // highlight to -1.
        if (AppData.cityLeftpos.get() == leftPos) {
            mCheckedPosition = AppData.cityRightpos.get();
        } else {
            mCheckedPosition = -1;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The layout is chosen at inflation only; a recycled row is reused with whatever
            // layout it already has.
            if (isRight) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_city_right, null);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_provice_left, null);
            }
            holder.name = (TextView) convertView.findViewById(R.id.textView1);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.mRightLine = (ImageView) convertView
                    .findViewById(R.id.right_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With -1 checked, no position matches, so every row takes the unchecked branch.
        if (mCheckedPosition == position) {
            // A checked right row shows the check image on white; a checked left row hides both
            // the image and its right divider, so it joins visually with the right column.
            if (isRight) {
                holder.image.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.c_6_white));
            } else {
                holder.image.setVisibility(View.GONE);
                convertView.setBackgroundColor(mContext.getResources().getColor(R.color.c_6_white));
                holder.mRightLine.setVisibility(View.GONE);
            }
            holder.name.setTextColor(mContext.getResources().getColor(R.color.v4_fontColor_6));
        } else {
            // Unchecked rows fall back to selector backgrounds, and left rows restore the divider
            // that a checked state may have hidden on this recycled view.
            if (isRight) {
                convertView.setBackgroundResource(R.drawable.city_right_selector);
            } else {
                convertView.setBackgroundResource(R.drawable.city_left_selector);
                holder.mRightLine.setVisibility(View.VISIBLE);
            }
            holder.image.setVisibility(View.GONE);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.v4_fontColor_2));
        }

        holder.name.setText(mData.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView name;
        ImageView image, mRightLine;
    }
}

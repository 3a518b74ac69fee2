/*
 * Shows a two-column linked picker: the left list holds summary strings, and the right list holds
 * the detail strings mapped to the selected summary. Callers pass the data and the preselected
 * values through setLeftValue and setRightValue, then call initialize(), which finds the
 * preselected positions, inflates the layout, publishes the positions to AppData and wires the
 * click handlers. Clicking a left row reloads the right list, and clicking a right row records its
 * value and calls the SetRightItemListener, so setListener has to be called before any right row
 * is clicked.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.adapter.SingleCheckedListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutLinkageView extends LinearLayout {

    /**
     * Both collections start out empty and are replaced by reference in the setters, so the
     * caller's list and map are the ones read later.
     */
    private List<String> summaries = new ArrayList<String>();
    private Map<String, List<String>> details = new HashMap<String, List<String>>();
    private Context mContext;
    private SetRightItemListener listener;

    /**
     * Both positions default to 0, so an unmatched preselected value leaves the first row
     * selected.
     */
    private int mPosLeft = 0;
    private int mPosRight = 0;
    private String mCurLeft;
    private String mCurRight;

    public AboutLinkageView(Context context) {
        super(context);
        init(context);
    }

    public AboutLinkageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    public void initialize() {
        initData();
        initView();
    }

    /**
     * Takes the index of the first summary equal to mCurLeft, then searches that summary's detail
     * list for mCurRight. For example, with summaries [A, B], mCurLeft B and B mapped to [x, y]
     * with mCurRight y, the result is mPosLeft 1 and mPosRight 1. If mCurRight is null or absent,
     * mPosRight keeps its previous value.
     */
    private void initData() {
        int len = summaries.size();
        for (int i = 0; i < len; i++) {
            String summary = summaries.get(i);
            if (summary.equals(mCurLeft)) {
                mPosLeft = i;
                break;
            }
        }
        // Skips the detail lookup when summaries is empty; otherwise the chosen summary needs an
        // entry in details, because its list is read without a null check.
        if (mPosLeft >= 0 && mPosLeft < summaries.size()) {
            String summary = summaries.get(mPosLeft);
            List<String> right = details.get(summary);
            int lenOfRight = right.size();
            for (int j = 0; j < lenOfRight; j++) {
                String detail = right.get(j);
                if (mCurRight != null && detail.equals(mCurRight)) {
                    mPosRight = j;
                    break;
                }
            }
        }
        Log.v(getClass().getName(), "mCurLeft = " + mCurLeft + " | mPosLeft = " + mPosLeft);
        Log.v(getClass().getName(), "mCurRight= " + mCurRight + " | mPosRight " + mPosRight);
    }

    /**
     * Inflates the layout into this view and fills both lists from the positions found by
     * initData, so initData has to run first.
     */
    private void initView() {
        View parent = LayoutInflater.from(mContext).inflate(R.layout.linkage_view_layout, this);
        final ListView lvLeft = (ListView) parent.findViewById(R.id.lvLeft);
        final ListView lvRight = (ListView) parent.findViewById(R.id.lvRight);
        // Copies the starting positions into the shared AppData holders; the click handlers below
        // do not update them.
        AppData.cityLeftpos.set(mPosLeft);
        AppData.cityRightpos.set(mPosRight);

        final SingleCheckedListAdapter lAdapter = new SingleCheckedListAdapter(mContext, summaries);
        lAdapter.setCheckedPosition(mPosLeft, false);
        lvLeft.setAdapter(lAdapter);
        lvLeft.setSelection(mPosLeft);

        // Loads the detail rows of the selected left summary into the right list.
        List<String> rights = new ArrayList<String>();
        if (mPosLeft >= 0 && mPosRight >= 0) {
            rights = details.get(summaries.get(mPosLeft));
        }
        final SingleCheckedListAdapter rAdapter = new SingleCheckedListAdapter(mContext, rights);
        rAdapter.setCheckedPosition(mPosRight, true);
        lvRight.setAdapter(rAdapter);

        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // A new left choice clears the recorded right value, so getRightValue returns null
                // until a right row is picked. mPosRight is not reset here.
                mCurRight = null;
                lAdapter.setCheckedPosition(position, false);
                mPosLeft = position;
                rAdapter.setData(details.get(summaries.get(mPosLeft)), mPosLeft);
            }
        });
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                rAdapter.setCheckedPosition(position, true);
                // Looks up the value through the current left position, so the right rows always
                // belong to the last left row clicked.
                mCurRight = details.get(summaries.get(mPosLeft)).get(position);
                listener.callBack();
            }
        });
    }

    /**
     * Returns the summary at the current left position; the empty string is only returned for a
     * negative position.
     */
    public String getLeftVaue() {
        return mPosLeft >= 0 ? summaries.get(mPosLeft) : "";
    }

    /**
     * Stored values take effect only at the next initialize() call.
     */
    public void setLeftValue(List<String> summaries, String leftValue) {
        this.summaries = summaries;
        mCurLeft = leftValue;
    }

    public String getRightValue() {
        return mCurRight;
    }

    public void setRightValue(Map<String, List<String>> details, String rightValue) {
        this.details = details;
        mCurRight = rightValue;
    }

    public void setListener(SetRightItemListener listener) {
        this.listener = listener;
    }

    public interface SetRightItemListener {
        public void callBack();
    }
}

/*
 * A LinearLayout that inflates the pending-interest row layout into itself. It exposes setters for
 * the name, limit and date-range text and for a label's visibility. Every constructor calls init,
 * so the four TextView fields are filled before any setter can run.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrarel.client.R;

public class CustomerPendingLayout extends LinearLayout {

    private TextView mInterestName;
    private TextView mInterestLimit;
    private TextView mInterestStartDate_EndDate;
    private TextView mLabel_dai_interest;

    public CustomerPendingLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomerPendingLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public CustomerPendingLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }
    /**
     * Must run once per instance: inflating again would add a second copy of the row to this
     * layout.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated views directly as children of this layout.
        inflater.inflate(R.layout.layout_type_pending, this);
        mLabel_dai_interest= (TextView) findViewById(R.id.label_dai_interest);
        mInterestName = (TextView) findViewById(R.id.interestName);
        mInterestLimit = (TextView) findViewById(R.id.interestLimit);
        mInterestStartDate_EndDate = (TextView) findViewById(R.id.interestStartDate_EndDate);
    }

    public void setInterestName(String interestNameStr) {
        mInterestName.setText(interestNameStr);
    }

    public void setInterestLimit(String  interestlimit) {
        mInterestLimit.setText(interestlimit);
    }

    /**
     * Writes time into the single start/end date field as given; any formatting must be done by
     * the caller.
     */
    public void setInterestTime(String time) {
        mInterestStartDate_EndDate.setText(time);
    }

    /**
     * Only 0 shows the label. Any other value, including negatives, sets GONE, so the label also
     * gives up its space.
     */
    public void setLabelIsShow(int flag) {
        if (flag == 0) {
            mLabel_dai_interest.setVisibility(View.VISIBLE);
        } else {
            mLabel_dai_interest.setVisibility(View.GONE);
        }
    }
}

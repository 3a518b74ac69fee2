/*
 * Fills the rows of a deposit record list: each non-null record shows its name, its time formatted
 * by DateUtil and its amount, with an icon and an amount colour picked from its type code.
 */
package com.belrarel.client.fragment;

import android.os.Bundle;

import com.belrarel.client.R;
import com.belrarel.client.activity.BaseActivity;
import com.belrarel.client.model.IHuoBaoJiaoYiRecord;
import com.gartario.libs.xutil.DateUtil;

public class AssetsDepositRecordFragment extends BaseRecordFragment {

	@SuppressWarnings("static-access")
	public static BaseRecordFragment newInstance(int recordType, long plandId, BaseActivity con,int fromType) {
		// Sets the static activity field, so every record fragment sees the last activity passed
		// here. The three values go into the arguments Bundle.
		activity = con;
		AssetsDepositRecordFragment frag = new AssetsDepositRecordFragment();
		Bundle args = new Bundle();
		args.putInt("recordType", recordType);
		args.putLong("planId", plandId);
		args.putInt("fromType", fromType);
		frag.setArguments(args);
		return frag;
	}


	@Override
	protected void typeStatus(IHuoBaoJiaoYiRecord item, BaseRecordFragment.RecordAdapter.ViewHolder holder) {

		if(item != null){

			holder.mRecord_name.setText(item.getName());
			
			holder.mRecord_time.setText(DateUtil.formatTime2(item.getTime()));
			holder.mRecord_money.setText(item.getAmount());

			// Icon by type: 1 is investment and 5 is payment. Type 3 gives out when status is 1
			// and exit otherwise. Types 2, 4 and any other code use the interest icon.
			if (item.getType() == 1) {
				holder.mIcon.setImageResource(R.drawable.record_icon_investment);
			} else if (item.getType() == 2) {
				holder.mIcon.setImageResource(R.drawable.record_icon_interest);
			} else if (item.getType() == 3) {
				if (item.getStatus() == 1) {
					holder.mIcon.setImageResource(R.drawable.icon_out);
				} else {
					holder.mIcon.setImageResource(R.drawable.record_icon_exit);
				}
			}else if (item.getType() == 4) {
				holder.mIcon.setImageResource(R.drawable.record_icon_interest);
			} else if (item.getType() == 5) {
				holder.mIcon.setImageResource(R.drawable.record_payment);
			} else {
				holder.mIcon.setImageResource(R.drawable.record_icon_interest);
			}


			// Types 1, 2 and 4 colour the amount v4_fontColor_6. Types 3, 5 and all others, for
			// example a type 3 exit, use v4_fontColor_7.
			if (item.getType() == 1||item.getType() == 2||item.getType() == 4) {
				holder.mRecord_money.setTextColor(getResources().getColor(
						R.color.v4_fontColor_6));
			} else {
				holder.mRecord_money.setTextColor(getResources().getColor(
						R.color.v4_fontColor_7));
			}

		}
	}
}

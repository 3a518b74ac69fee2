/*
 * Fills a LinearLayout with loan-detail rows built from a list of string maps, inflating one view
 * per heading or row and appending each view in order. initBorrrowData walks the maps. A map whose
 * "title" contains 认证信息 switches to a paired mode, drawn by the two insurance-row helpers. Any
 * other title adds a heading through addTitleView, followed by plain key/value rows from
 * addItemView. Every helper inflates its layout from the activity's inflater and appends the
 * result to the same container.
 */
package com.belrarel.client.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrarel.client.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoanDetailUtil {

    /**
     * Clears the container first, so repeated calls replace the rows instead of stacking them, and
     * a null or empty list leaves it empty. The insurance flag is set by each titled map and read
     * for every entry. It chooses between one row per entry and one row per two entries.
     */
    public static void initBorrrowData(Activity mContext, List<HashMap<String, String>> infoLists, LinearLayout jieaLayout) {

        // 借款信息
        if (jieaLayout.getChildCount() > 0) {
            jieaLayout.removeAllViews();
        }
        boolean isInsurance = false;
        if (infoLists != null && infoLists.size() > 0) {
            for (int i = 0; i < infoLists.size(); i++) {
                HashMap<String, String> listMap = infoLists.get(i);
                if (listMap.containsKey("title")) {
                    // Only titles without the 认证信息 text get a heading view. Certification groups
                    // get no heading and rely on the title label inside their first row, whose
                    // text is not set here.
                    if (!listMap.get("title").contains("认证信息")) {
                        isInsurance = false;
                        addTitleView(mContext, listMap.get("title"), jieaLayout);
                    } else {
                        isInsurance = true;
                    }
                }

                // Works on a copy in the map's own iteration order, so the caller's map keeps its
                // title for later calls. A map without a title always keeps the previous group's mode.
                Map<String, String> rowMap = new LinkedHashMap<String, String>(listMap);
                rowMap.remove("title");
                Set<Map.Entry<String, String>> listSet = rowMap.entrySet();
                Iterator<Map.Entry<String, String>> listIterator = listSet.iterator();
                // j counts loop passes, not entries. In paired mode one pass can use up two
                // entries, so j == 1 marks only the first row of this map. Example: five entries
                // give rows (1,2) with the title shown, then (3,4) and (5) alone, both with the
                // title hidden.
                int j = 0;
                while (listIterator.hasNext()) {
                    j++;
                    Map.Entry<String, String> listMapEntry = listIterator.next();
                    if (isInsurance) {
                        // Takes the following entry as well when one exists, so an odd count
                        // leaves the last entry for the single-item row below.
                        if (listIterator.hasNext()) {
                            Map.Entry<String, String> listMapEntry2 = listIterator.next();
                            if (j == 1) {
                                addItemInsurance2View(mContext, listMapEntry.getKey(), listMapEntry.getValue(), true, listMapEntry2.getKey(), listMapEntry2.getValue(),
                                        jieaLayout);
                            } else {
                                addItemInsurance2View(mContext, listMapEntry.getKey(), listMapEntry.getValue(), false, listMapEntry2.getKey(), listMapEntry2.getValue(),
                                        jieaLayout);
                            }
                        } else {
                            if (j == 1) {
                                addItemInsuranceView(mContext, listMapEntry.getKey(), listMapEntry.getValue(), true, jieaLayout);
                            } else {
                                addItemInsuranceView(mContext, listMapEntry.getKey(), listMapEntry.getValue(), false, jieaLayout);
                            }
                        }
                    } else {
                        // Non-certification groups get one row per entry, with the value shown as
                        // text.
                        addItemView(mContext, listMapEntry.getKey(), listMapEntry.getValue(), jieaLayout);
                    }
                }
            }
        }
    }

    /**
     * 添加大标题
     */
    private static void addTitleView(Activity mContext, String value, LinearLayout jieaLayout) {
        View view = mContext.getLayoutInflater().inflate(R.layout.jiea_pm_detail_title, null);
        TextView valueTv = (TextView) view.findViewById(R.id.jiea_title_value);
        valueTv.setText(value);

        jieaLayout.addView(view);
    }

    /**
     * 添加列表项
     */
    private static void addItemView(Activity mContext, String key, String value, LinearLayout jieaLayout) {
        View view = mContext.getLayoutInflater().inflate(R.layout.jiea_pm_detail_item, null);
        TextView keyTv = (TextView) view.findViewById(R.id.jiea_item_key);
        keyTv.setText(key);
        TextView valueTv = (TextView) view.findViewById(R.id.jiea_item_value);
        valueTv.setText(value);

        jieaLayout.addView(view);
    }

    /**
     * 添加列表项,单个认证项
     */
    private static void addItemInsuranceView(Activity mContext, String key, String value, boolean showTitle, LinearLayout jieaLayout) {
        View view = mContext.getLayoutInflater().inflate(R.layout.jiea_pm_detail_item_insurce, null);
        TextView titleTv = (TextView) view.findViewById(R.id.jiea_item_insurance_title);
        TextView keyTv = (TextView) view.findViewById(R.id.jiea_item_insurance_key);
        ImageView valueIv = (ImageView) view.findViewById(R.id.jiea_item_insurance_icon);
        TextView keytTv = (TextView) view.findViewById(R.id.jiea_item_insurance_tkey);
        ImageView valuetIv = (ImageView) view.findViewById(R.id.jiea_item_insurance_ticon);
        // INVISIBLE hides the label but keeps the space it takes in the layout. Only the first row
        // of a map passes true.
        if (showTitle) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.INVISIBLE);
        }
        keyTv.setText(key);
        // The value acts as a flag: only the exact string "1" shows the icon. Anything else, null
        // included, removes the icon with GONE.
        if ("1".equals(value)) {
            valueIv.setVisibility(View.VISIBLE);
        } else {
            valueIv.setVisibility(View.GONE);
        }
        // The shared layout holds a second key and icon. Both are removed with GONE so this row
        // shows a single item.
        keytTv.setVisibility(View.GONE);
        valuetIv.setVisibility(View.GONE);
        jieaLayout.addView(view);
    }

    /**
     * 添加列表项，两个认证项
     */
    private static void addItemInsurance2View(Activity mContext, String key, String value, boolean showTitle, String key2, String value2, LinearLayout jieaLayout) {
        View view = mContext.getLayoutInflater().inflate(R.layout.jiea_pm_detail_item_insurce, null);
        TextView titleTv = (TextView) view.findViewById(R.id.jiea_item_insurance_title);
        TextView keyTv = (TextView) view.findViewById(R.id.jiea_item_insurance_key);
        ImageView valueIv = (ImageView) view.findViewById(R.id.jiea_item_insurance_icon);
        TextView keytTv = (TextView) view.findViewById(R.id.jiea_item_insurance_tkey);
        ImageView valuetIv = (ImageView) view.findViewById(R.id.jiea_item_insurance_ticon);

        if (showTitle) {
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.INVISIBLE);
        }
        keyTv.setText(key);
        // The second entry's key fills the second slot, and its value drives the second icon by
        // the same "1" rule.
        keytTv.setText(key2);

        if ("1".equals(value)) {
            valueIv.setVisibility(View.VISIBLE);
        } else {
            valueIv.setVisibility(View.GONE);
        }
        if ("1".equals(value2)) {
            valuetIv.setVisibility(View.VISIBLE);
        } else {
            valuetIv.setVisibility(View.GONE);
        }

        jieaLayout.addView(view);
    }

}

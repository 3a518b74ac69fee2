/*
 * Point recorder that adds a page id and forwards each label, with the stored activity and act, to
 * MaiDianHelper.M_DP_Product.
 */
package com.belrarel.client.utils.buriedpoint;

import android.app.Activity;

import com.belrarel.client.utils.MaiDianHelper;

public class ThreePoint extends BaseDPlanPoint {

    private String pageId;

    public ThreePoint(Activity activity, String pageId, String act) {
        super(activity, act);
        this.pageId = pageId;
    }

    @Override
    public void addPoint(String lab) {
        MaiDianHelper.M_DP_Product(activity, pageId, act, lab);
    }


}

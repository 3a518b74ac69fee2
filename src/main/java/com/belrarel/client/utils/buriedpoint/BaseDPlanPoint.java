/*
 * Base for point recorders holding an activity and an act value used by each addPoint call.
 */
package com.belrarel.client.utils.buriedpoint;

import android.app.Activity;

public abstract class BaseDPlanPoint {
    protected Activity activity;

    String act = "";

    public BaseDPlanPoint(Activity context, String act) {
        activity = context;
        this.act = act;
    }

    public abstract void addPoint(String lab);
}

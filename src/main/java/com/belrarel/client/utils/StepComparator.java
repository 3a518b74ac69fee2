/*
 * Orders ProcessDescBean objects by ascending posId and returns 0 for equal ids, so a stable sort
 * keeps their input order. Any other element type throws ClassCastException.
 */
package com.belrarel.client.utils;

import com.belrarel.client.model.ProcessDescBean;

import java.util.Comparator;

public class StepComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        ProcessDescBean o1 = (ProcessDescBean) a;
        ProcessDescBean o2 = (ProcessDescBean) b;
        if (o1.getPosId() < o2.getPosId()) {
            return -1;
        } else {
            if (o1.getPosId() > o2.getPosId()) {
                return 1;
            }
            return 0;
        }
    }
}

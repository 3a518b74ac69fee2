/*
 * Holds two lists of Long ids and reports whether either of them has entries.
 */
package com.belrarel.client.utils.rxjavaBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RedCircle implements Serializable {
    private static final long serialVersionUID = 0L;
    private List<Long> interestIds;
    private List<Long> redbagIds;

    /**
     * Visible when at least one list is non-empty, for example one interest id and no redbag ids
     * gives true; the getters replace null with an empty list, so a missing list counts as empty.
     */
    public boolean isVisible() {
        return !getInterestIds().isEmpty() || !getRedbagIds().isEmpty();
    }

    /**
     * Returns the stored list itself, so adding to it changes this object; after
     * setInterestIds(null) the next call starts a fresh empty list.
     */
    public List<Long> getInterestIds() {
        if (interestIds == null) {
            interestIds = new ArrayList<>();
        }
        return interestIds;
    }

    public void setInterestIds(List<Long> interestIds) {
        this.interestIds = interestIds;
    }

    public List<Long> getRedbagIds() {
        if (redbagIds == null) {
            redbagIds = new ArrayList<>();
        }
        return redbagIds;
    }

    public void setRedbagIds(List<Long> redbagIds) {
        this.redbagIds = redbagIds;
    }
}

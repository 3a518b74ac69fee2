package com.belrarel.client.protocol.maidianMode;

/**
 * When a page (or part of one) came into view, to report how long it was shown. Two records are
 * equal when they name the same page.
 */
public class DataBuriedPointMode {

    public String className;
    private long startTime;

    public DataBuriedPointMode(long startTime) {
        this.startTime = startTime;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataBuriedPointMode)) {
            return false;
        }
        String other = ((DataBuriedPointMode) o).className;
        return className == null ? other == null : className.equals(other);
    }

    @Override
    public int hashCode() {
        return className == null ? 0 : className.hashCode();
    }
}

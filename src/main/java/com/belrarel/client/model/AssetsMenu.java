package com.belrarel.client.model;

/**
 * One item of the assets tab's product grid. The table keeps no key, so rows come back in the
 * order they were inserted, which is how the grid order survives a restart.
 */
public class AssetsMenu {
    // 产品类型，1到10
    private long type;
    private long count;

    public AssetsMenu() {
    }

    public AssetsMenu(long type, long count) {
        this.type = type;
        this.count = count;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}

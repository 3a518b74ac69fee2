/*
 * Keeps one process-wide ordered list of tab names, created lazily through double-checked locking
 * on a volatile field and seeded with a single tab. addTab inserts by a name rule, removeTab
 * deletes by substring match, and the two lookups map between names and list positions.
 */
package com.belrarel.client.utils;

import com.gartario.libs.xutil.XLog;

import java.util.ArrayList;

public class TabManger {

    private ArrayList<TabBean> tabList = new ArrayList<>();

    private static volatile TabManger tabManger;

    private TabManger() {
        tabList.add(new TabBean("整存宝+", 1, true));
    }

    public static TabManger getInstance() {
        if (tabManger == null) {
            synchronized (TabManger.class) {
                if (tabManger == null) {
                    tabManger = new TabManger();
                }
            }
        }
        return tabManger;
    }

    /**
     * Stores only the name; index and isVisible are just logged and not kept.
     */
    public class TabBean {
        private String name;

        public TabBean(String mname, int index, boolean isVisible) {
            this.name = mname;
            XLog.d("name = " + name + "index = " + index + "isVisible = "+isVisible);
        }
    }

    public void addTab(String tabName) {
        int i = 0;
        // A name containing 零存宝+ goes to position 0; any other name is appended at the end.
        if (tabName.contains("零存宝+")) {
            i = 0;
        } else {
            i = tabList.size();
        }
        tabList.add(i, new TabBean(tabName, i, true));
    }

    public void removeTab(String tabName) {
        for (int i = 0; i < tabList.size(); i++) {
            // Removes every stored tab whose name occurs inside tabName, so one call may remove
            // several; i-- revisits the slot that the next element shifts into.
            if (tabName.contains(tabList.get(i).name)) {
                tabList.remove(i--);
            }
        }
    }

    /**
     * 根据标签名获取标签的index位置
     */
    public int getTabIndexOfArrayList(String tabName) {
        // Returns the first tab whose name is a prefix of tabName; no match also gives 0, the same
        // as a match at index 0.
        int index = 0;
        for (int i = 0; i < tabList.size(); i++) {
            if (tabName.startsWith(tabList.get(i).name)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * 根据index位置获取标签的标签名
     */
    public String getTabNameOfArrayList(int index) {
        int currentIndex = index;
        // An index past the end is clamped to the last tab; with an empty list, or a negative
        // index, get throws.
        if (currentIndex >= tabList.size()) {
            currentIndex = tabList.size() - 1;
        }
        return tabList.get(currentIndex).name;
    }
}

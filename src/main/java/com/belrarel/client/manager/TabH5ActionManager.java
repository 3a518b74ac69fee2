/*
 * Reads and writes TabH5Action rows keyed by tab id through a lazily created DAO. The session is
 * taken from the application at construction. It offers three write modes: saveItem and updateAll
 * change existing rows only, insert adds a new row, and saveAll upserts. None of the writers
 * clears the table first, so stale tabs stay until clearTable runs.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.TabH5ActionDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.TabH5Action;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class TabH5ActionManager {

    private TabH5ActionDao tabH5ActionDao;
    private DaoSession daoSession;

    public TabH5ActionManager(Context context) {
        if (daoSession == null) {
            daoSession = MyApplication.getDaoSession(context);
        }
    }

    /**
     * Public methods call this only to fill the field, then use this.tabH5ActionDao directly.
     */
    private TabH5ActionDao getTabH5ActionDao() {
        if (tabH5ActionDao == null) {
            tabH5ActionDao = daoSession.getTabH5ActionDao();
        }
        return tabH5ActionDao;
    }

    public List<TabH5Action> getList() {
        getTabH5ActionDao();
        QueryBuilder<TabH5Action> qb = this.tabH5ActionDao.queryBuilder();
        List<TabH5Action> list = qb.list();
        return list;
    }

    // 根据TabId获取对象
    public TabH5Action getItemById(int tabId) {
        getTabH5ActionDao();
        QueryBuilder<TabH5Action> qb = this.tabH5ActionDao.queryBuilder();
        qb.where(TabH5ActionDao.Properties.TabId.eq(tabId));
        TabH5Action action = qb.unique();
        return action;
    }

    public void clearTable() {
        getTabH5ActionDao();
        QueryBuilder<TabH5Action> qb = this.tabH5ActionDao.queryBuilder();
        DeleteQuery<TabH5Action> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Uses update rather than insertOrReplace, so the row must already exist under the entity's
     * key.
     */
    public void saveItem(TabH5Action tabH5Action) {
        getTabH5ActionDao();
        this.tabH5ActionDao.update(tabH5Action);
    }

    /**
     * A plain insert with no replace, so adding a row whose key already exists goes to the
     * database's constraint handling.
     */
    public void insert(TabH5Action tabH5Action){
        getTabH5ActionDao();
        this.tabH5ActionDao.insert(tabH5Action);
    }

    /**
     * Upserts each item without clearing, so rows absent from the list survive.
     */
    public void saveAll(List<TabH5Action> lists) {
        getTabH5ActionDao();
        for (TabH5Action tabH5Action : lists) {
            this.tabH5ActionDao.insertOrReplace(tabH5Action);
        }
    }

    /**
     * Updates rows one by one; like saveItem, each entity must already be stored.
     */
    public void updateAll(List<TabH5Action> lists) {
        getTabH5ActionDao();
        for (TabH5Action tabH5Action : lists) {
            this.tabH5ActionDao.update(tabH5Action);
        }
    }
}

/*
 * Caches a list of InsterestListModel rows. saveList wipes the table and writes the new list, and
 * getList reads everything back with no filter. The DAO is created lazily from the application's
 * session, which is captured at construction. The public methods call the getter first so that the
 * insterestMonthDao field is set before use.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.InsterestListDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.InsterestListModel;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class InterestMonthManager {

    private InsterestListDao insterestMonthDao;
    private DaoSession daoSession;

    public InterestMonthManager(Context context) {
        if (daoSession == null) {
            //从Applicaton取出session
            daoSession = MyApplication.getDaoSession(context);
        }
    }

    /**
     * Fills insterestMonthDao on the first call; later calls return the same instance.
     */
    private InsterestListDao getInerstMoneyDao() {
        if (insterestMonthDao == null) {
            insterestMonthDao = daoSession.getInsterestListDao();
        }
        return insterestMonthDao;
    }

    /**
     * Returns all rows unfiltered; an empty table gives an empty list.
     */
    public List<InsterestListModel> getList() {
        getInerstMoneyDao();
        QueryBuilder<InsterestListModel> qb = insterestMonthDao.queryBuilder();
        List<InsterestListModel> list = qb.list();
        return list;
    }

    //删除该表中的所有数据
    public void clearTable() {
        getInerstMoneyDao();
        QueryBuilder<InsterestListModel> qb = insterestMonthDao.queryBuilder();
        DeleteQuery<InsterestListModel> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Old rows are deleted before the new list is written, so stale entries from an earlier save
     * never remain. Items with equal keys overwrite each other.
     */
    public void saveList(List<InsterestListModel> list) {
        getInerstMoneyDao();
        clearTable();
        for (InsterestListModel pocketMoney : list) {
            insterestMonthDao.insertOrReplace(pocketMoney);
        }
    }

}

/*
 * Keeps at most one IHuoBaoModel row in its table. Saving clears the table and then inserts the
 * new item, so the single-row reader can call unique() over the unfiltered table. The DAO is
 * created lazily from the session fetched at construction.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.IHuoBaoModelDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.IHuoBaoModel;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

public class IHuoBaoManager {

    private IHuoBaoModelDao iHuoBaoModelDao;
    private DaoSession daoSession;

    public IHuoBaoManager(Context context) {
        if (daoSession == null) {
            //从Applicaton取出session
            daoSession = MyApplication.getDaoSession(context);
        }
    }

    /**
     * Every public method calls this only for its side effect of filling the iHuoBaoModelDao
     * field, which is then read directly.
     */
    private IHuoBaoModelDao getIHuoBaoDao() {
        if (iHuoBaoModelDao == null) {
            iHuoBaoModelDao = daoSession.getIHuoBaoModelDao();
        }
        return iHuoBaoModelDao;
    }

    /**
     * Has no filter, so the result is only well defined while saveIHuoBaoHuoModel keeps the table
     * to a single row; an empty table gives null.
     */
    public IHuoBaoModel getIHuoBaoModel() {
        getIHuoBaoDao();
        QueryBuilder<IHuoBaoModel> qb = iHuoBaoModelDao.queryBuilder();
        return qb.unique();
    }

    //删除该表中的所有数据
    public void clearTable() {
        getIHuoBaoDao();
        QueryBuilder<IHuoBaoModel> qb = iHuoBaoModelDao.queryBuilder();
        DeleteQuery<IHuoBaoModel> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Clearing first keeps the table at one row, which getIHuoBaoModel depends on.
     */
    public void saveIHuoBaoHuoModel(IHuoBaoModel item) {
        getIHuoBaoDao();
        clearTable();
        iHuoBaoModelDao.insertOrReplace(item);
    }

}

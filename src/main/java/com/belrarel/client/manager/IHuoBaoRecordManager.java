/*
 * Holds a single IHuoBaoInvestmentRecordModel row, using the same clear-then-insert pattern as the
 * other single-row managers. The constructor takes the DaoSession from the application. The DAO is
 * created on first use and cached in a field, which is oddly named after the non-record model.
 * Every public method first calls the getter so that the field is filled before it is read.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.IHuoBaoInvestmentRecordModelDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.IHuoBaoInvestmentRecordModel;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

public class IHuoBaoRecordManager {

    private IHuoBaoInvestmentRecordModelDao iHuoBaoModelDao;
    private DaoSession daoSession;

    public IHuoBaoRecordManager(Context context) {
        if (daoSession == null) {
            //从Applicaton取出session
            daoSession = MyApplication.getDaoSession(context);
        }
    }

    private IHuoBaoInvestmentRecordModelDao getIHuoBaoRecordDao() {
        if (iHuoBaoModelDao == null) {
            iHuoBaoModelDao = daoSession.getIHuoBaoInvestmentRecordModelDao();
        }
        return iHuoBaoModelDao;
    }

    /**
     * Runs unique() with no conditions, so it depends on the table holding at most one row; an
     * empty table gives null.
     */
    public IHuoBaoInvestmentRecordModel getIHuoBaoRecordModel() {
        getIHuoBaoRecordDao();
        QueryBuilder<IHuoBaoInvestmentRecordModel> qb = iHuoBaoModelDao.queryBuilder();
        return qb.unique();
    }

    //删除该表中的所有数据
    public void clearTable() {
        getIHuoBaoRecordDao();
        QueryBuilder<IHuoBaoInvestmentRecordModel> qb = iHuoBaoModelDao.queryBuilder();
        DeleteQuery<IHuoBaoInvestmentRecordModel> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * The table is emptied before the insert, so a later read returns exactly this item.
     */
    public void saveRecordIHuoBaoHuoModel(IHuoBaoInvestmentRecordModel item) {
        getIHuoBaoRecordDao();
        clearTable();
        iHuoBaoModelDao.insertOrReplace(item);
    }

}

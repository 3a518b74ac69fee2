/*
 * Persists one IyuetouModel as the sole row of its table. The session comes from the application
 * in the constructor, and the DAO field is filled lazily. Saving clears the table first, which
 * lets the reader fetch the row with an unfiltered unique() query.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.IYueTouDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.IyuetouModel;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

public class IYueTouManager {

    private IYueTouDao iYueTouDao;
    private DaoSession daoSession;

    public IYueTouManager(Context context) {
        if (daoSession == null) {
            //从Applicaton取出session
            daoSession = MyApplication.getDaoSession(context);
        }
    }

    /**
     * Stores the DAO in the field that the public methods read after calling this.
     */
    private IYueTouDao getIyueTouDao() {
        if (iYueTouDao == null) {
            iYueTouDao = daoSession.getIYueTouDao();
        }
        return iYueTouDao;
    }

    /**
     * With no filter, this relies on the table holding zero or one row; it returns null when the
     * table is empty.
     */
    public IyuetouModel getIyueTouModel() {
        getIyueTouDao();
        QueryBuilder<IyuetouModel> qb = iYueTouDao.queryBuilder();
        return qb.unique();
    }

    //删除该表中的所有数据
    public void clearTable() {
        getIyueTouDao();
        QueryBuilder<IyuetouModel> qb = iYueTouDao.queryBuilder();
        DeleteQuery<IyuetouModel> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Clearing before the upsert guarantees the table never holds more than this one item.
     */
    public void saveIyueTouModel(IyuetouModel item) {
        getIyueTouDao();
        clearTable();
        iYueTouDao.insertOrReplace(item);
    }

}

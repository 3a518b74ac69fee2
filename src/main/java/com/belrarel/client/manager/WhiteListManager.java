/*
 * Keeps the list of filter URLs as WhiteListModel rows, each tagged with type 1. saveWhiteList
 * wraps each string in a model and upserts it through saveWhiteListModel. deleteWhiteListModel
 * removes only type-1 rows, while clearTable removes every row. The session comes from the
 * application, and the DAO is created lazily.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.WhiteListDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.WhiteListModel;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class WhiteListManager {

    private WhiteListDao whiteListDao;
    private DaoSession daoSession;
    /**
     * The type value written on save and matched on delete, so those two methods stay consistent.
     */
    private final int WHITELIST_TYPE = 1;

    public WhiteListManager(Context context) {
        if (daoSession == null) {
            //从Applicaton取出session
            daoSession = MyApplication.getDaoSession(context);
        }
    }

    private WhiteListDao getWhiteListDao() {
        if (whiteListDao == null) {
            whiteListDao = daoSession.getWhiteListDao();
        }
        return whiteListDao;
    }

    /**
     * Returns all rows regardless of type.
     */
    public List<WhiteListModel> getWhiteListUrls() {
        getWhiteListDao();
        QueryBuilder<WhiteListModel> qb = whiteListDao.queryBuilder();
        List<WhiteListModel> list = qb.list();
        return list;
    }

    /**
     * Does not clear old entries first; call deleteWhiteListModel beforehand for a full
     * replacement. An empty list writes nothing.
     */
    public void saveWhiteList(List<String> list) {
        for (String str : list) {
            WhiteListModel model = new WhiteListModel();
            model.setType((long) WHITELIST_TYPE);
            model.setFilterUrl(str);
            saveWhiteListModel(model);
        }
    }

    //删除该表中的所有数据
    public void clearTable() {
        getWhiteListDao();
        QueryBuilder<WhiteListModel> qb = whiteListDao.queryBuilder();
        DeleteQuery<WhiteListModel> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    public void saveWhiteListModel(WhiteListModel whiteListModel) {
        getWhiteListDao();
        whiteListDao.insertOrReplace(whiteListModel);
    }

    /**
     * Deletes only rows whose type is 1, leaving rows of any other type in place.
     */
    public void deleteWhiteListModel() {
        getWhiteListDao();
        QueryBuilder<WhiteListModel> qb = whiteListDao.queryBuilder();
        qb.where(WhiteListDao.Properties.Type.eq(WHITELIST_TYPE));
        DeleteQuery<WhiteListModel> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

}

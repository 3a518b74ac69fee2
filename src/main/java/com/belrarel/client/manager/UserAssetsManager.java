/*
 * Stores UserAssets rows keyed by a caller-supplied user id. saveUser stamps the id onto the
 * entity before upserting, and getUserItem reads back the row with a matching id. The session
 * comes from the application when the manager is built, and the DAO is created on first use.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.UserAssetsDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.UserAssets;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

public class UserAssetsManager {

    private UserAssetsDao assetsDao;
    private DaoSession daoSession;

    public UserAssetsManager(Context context) {
        if (daoSession == null) {
            //从Applicaton取出session
            daoSession = MyApplication.getDaoSession(context);
        }
    }

    /**
     * Caches the DAO in assetsDao, which the public methods read after calling this.
     */
    private UserAssetsDao getAssetsDao() {
        if (assetsDao == null) {
            assetsDao = daoSession.getUserAssetsDao();
        }
        return assetsDao;
    }

    /**
     * Returns null when no row has this user id. The condition lives on the builder that unique()
     * runs, and the result of build() is discarded.
     */
    public UserAssets getUserItem(long userId) {
        getAssetsDao();
        QueryBuilder<UserAssets> qb = assetsDao.queryBuilder();
        qb.where(UserAssetsDao.Properties.UserId.eq(userId)).build();
        return qb.unique();
    }

    //删除该表中的所有数据
    public void clearTable() {
        getAssetsDao();
        QueryBuilder<UserAssets> qb = assetsDao.queryBuilder();
        DeleteQuery<UserAssets> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * The userId argument replaces any id already on the entity, so a later getUserItem with the
     * same id finds this row.
     */
    public void saveUser(UserAssets user, long userId) {
        getAssetsDao();
        user.setUserId(userId);
        assetsDao.insertOrReplace(user);
    }

}

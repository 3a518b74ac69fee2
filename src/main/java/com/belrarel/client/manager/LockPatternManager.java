/*
 * Stores lock patterns keyed to the current user id from AppData. The reader filters on that id,
 * and the writer stamps it onto the pattern before upserting, so both use the same user. Unlike
 * other managers here, saving does not clear the table; only clearTable removes rows, and it
 * removes them for all users.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.LockPatternDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.LockPattern;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

public class LockPatternManager {

    private LockPatternDao lockPatternDao;
    private DaoSession daoSession;

    public LockPatternManager(Context context) {
        if (daoSession == null) {
            //从Applicaton取出session
            daoSession = MyApplication.getDaoSession(context);
        }
    }

    private LockPatternDao getLockPatternDao() {
        if (lockPatternDao == null) {
            lockPatternDao = daoSession.getLockPatternDao();
        }
        return lockPatternDao;
    }

    /**
     * Returns the current user's pattern, or null if none is stored. The condition stays on the
     * builder, and the separately built query is discarded.
     */
    public LockPattern getLockPattern() {
        LockPatternDao lockPatternDao = getLockPatternDao();
        QueryBuilder<LockPattern> qb = lockPatternDao.queryBuilder();
        qb.where(LockPatternDao.Properties.UserId.eq(AppData.getUserId())).build();
        return qb.unique();
    }

    //删除该表中的所有数据
    public void clearTable() {
        LockPatternDao lockPatternDao = getLockPatternDao();
        QueryBuilder<LockPattern> qb = lockPatternDao.queryBuilder();
        DeleteQuery<LockPattern> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Overwrites whatever user id the caller set with AppData's current id, so a pattern is always
     * saved for the logged-in user.
     */
    public void saveLockPattern(LockPattern lockPattern) {
        LockPatternDao lockPatternDao = getLockPatternDao();
        lockPattern.setUserId(AppData.getUserId());
        lockPatternDao.insertOrReplace(lockPattern);
    }
}

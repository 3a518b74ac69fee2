/*
 * Holds AssetsUsc rows locally in two groups chosen by a status string: the exact text "6,7" means
 * rows with status 6 or 7, and any other string means the rest. getList(status) and
 * clearTable(status) share that mapping, and saveList(list, status) clears one group before
 * inserting rows stamped with the current user id. saveList(list) instead empties the whole table
 * first. All methods reach the DAO through the lazily cached getDepositDao.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.AssetsUscDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.AssetsUsc;
import com.belrarel.client.model.BaseModel;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 联合理财
 * 
 */
public class AssetsUscManager {

    private DaoSession daoSession;
    private AssetsUscDao depositDao;

    public AssetsUscManager(Context context) {
        if (daoSession == null) {
            daoSession = MyApplication.getDaoSession(context);// 获取对象
        }
    }

    private AssetsUscDao getDepositDao() {
        if (depositDao == null) {
            depositDao = daoSession.getAssetsUscDao();// 获取对象
        }
        return depositDao;
    }

    /**
     * 查询记录表
     * 
     * @return
     */
    public List<AssetsUsc> getList() {
        depositDao = getDepositDao();
        QueryBuilder<AssetsUsc> qb = depositDao.queryBuilder();
        return qb.list();
    }

    /**
     * 获取投资中和已完成
     * 
     * @param status
     * @return
     */
    public List<AssetsUsc> getList(String status) {
        depositDao = getDepositDao();
        // The match is on the whole string, so "6" or "7,6" falls into the other branch; null does
        // too, since equals is called on the literal.
        QueryBuilder<AssetsUsc> qb = depositDao.queryBuilder();
        // 6 已完成 7 已完结
        if ("6,7".equals(status)) {
            qb.whereOr(AssetsUscDao.Properties.Status.eq(6), AssetsUscDao.Properties.Status.eq(7));
        } else {
            // Two conditions passed to one where call are joined with AND, giving rows whose
            // status is neither 6 nor 7.
            qb.where(AssetsUscDao.Properties.Status.notEq(6), AssetsUscDao.Properties.Status.notEq(7));
        }
        qb.where(AssetsUscDao.Properties.UserId.eq(AppData.getUserId()));
        return qb.list();
    }

    // 清空表
    public void clearTable() {
        depositDao = getDepositDao();
        QueryBuilder<AssetsUsc> qb = depositDao.queryBuilder();
        DeleteQuery<AssetsUsc> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * 清空表
     * 
     * @param status "6,7" 删除状态为6或7的记录，其他值删除其余记录
     */
    public void clearTable(String status) {
        depositDao = getDepositDao();
        QueryBuilder<AssetsUsc> qb = depositDao.queryBuilder();
        DeleteQuery<AssetsUsc> dq;
        if ("6,7".equals(status)) {
            qb.whereOr(AssetsUscDao.Properties.Status.eq(6), AssetsUscDao.Properties.Status.eq(7));
            dq = qb.buildDelete();
        } else {
            // No user filter applies, so the selected group is removed for every user.
            qb.where(AssetsUscDao.Properties.Status.notEq(6), AssetsUscDao.Properties.Status.notEq(7));
            dq = qb.buildDelete();
        }
        dq.executeDeleteWithoutDetachingEntities();
    }

    public void saveList(List<AssetsUsc> list) {
        depositDao = getDepositDao();
        // Everything is deleted, including both status groups, before the inserts.
        clearTable();
        for (BaseModel baseModel : list) {
            AssetsUsc model = (AssetsUsc) baseModel;
            model.setUserId(AppData.getUserId());
            depositDao.insertOrReplace((AssetsUsc) baseModel);
        }
    }

    public void saveList(List<AssetsUsc> list, String status) {
        depositDao = getDepositDao();
        clearTable(status);
        for (BaseModel baseList : list) {
            AssetsUsc model = (AssetsUsc) baseList;
            // The user id is set on each model before insertion so the user-filtered getList can
            // find it.
            model.setUserId(AppData.getUserId());
            depositDao.insertOrReplace(model);
        }
    }
}

/*
 * Caches rows of AssetsBuyDebt in the local greenDAO database for the signed-in user. The
 * constructor takes the shared DaoSession from MyApplication, and every method then gets the DAO
 * lazily through getDepositDao. saveList wipes the whole table before inserting, so the table
 * holds only the latest list written, stamped with the current user id, while reads filter by that
 * id.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.AssetsBuyDebtDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.AssetsBuyDebt;
import com.belrarel.client.model.BaseModel;
import com.gartario.libs.xutil.XLog;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 易转让
 * 
 */
public class AssetsBuyDebtManager {
    private DaoSession      daoSession;
    private AssetsBuyDebtDao cashDao;

    public AssetsBuyDebtManager(Context context) {
        if (daoSession == null) {
            daoSession = MyApplication.getDaoSession(context);// 获取对象
        }
    }

    /**
     * Creates the DAO on first use and reuses it afterwards; the session must already have been
     * set by the constructor.
     */
    private AssetsBuyDebtDao getDepositDao() {
        if (cashDao == null) {
            cashDao = daoSession.getAssetsBuyDebtDao();// 获取对象
        }
        return cashDao;
    }

    /**
     * 查询记录表
     * 
     * @return
     */
    public List<AssetsBuyDebt> getList(){
        cashDao = getDepositDao();
        QueryBuilder<AssetsBuyDebt> qb = cashDao.queryBuilder();
        qb.where(AssetsBuyDebtDao.Properties.UserId.eq(AppData.getUserId()));
        return qb.list();
    }

    public List<AssetsBuyDebt> getList(String status) {
        XLog.d("status = " + status);
        cashDao = getDepositDao();// 获取对象
        QueryBuilder<AssetsBuyDebt> qb = cashDao.queryBuilder();
        // The table has no status column; like getList(), only the current user's rows are returned.
        qb.where(AssetsBuyDebtDao.Properties.UserId.eq(AppData.getUserId()));
        return qb.list();
    }

    // 清空表
    public void clearTable() {
        cashDao = getDepositDao();// 获取对象
        QueryBuilder<AssetsBuyDebt> qb = cashDao.queryBuilder();// 获取对象
        DeleteQuery<AssetsBuyDebt> dq = qb.buildDelete();
        // Removes every row regardless of user; entities already loaded stay in the session cache.
        dq.executeDeleteWithoutDetachingEntities();
    }

    public void saveList(List<AssetsBuyDebt> list) {
        cashDao = getDepositDao();// 获取对象
        // Clearing first means rows absent from the new list disappear, and an empty list leaves
        // the table empty.
        clearTable();
        for (BaseModel baseModel : list) {
            AssetsBuyDebt model = (AssetsBuyDebt) baseModel;
            model.setUserId(AppData.getUserId());
            cashDao.insertOrReplace(model);
        }
    }
}

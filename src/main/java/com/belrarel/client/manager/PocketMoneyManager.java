/*
 * Caches PocketMoney rows in a greenDAO table. saveList replaces the whole table with the given
 * items, and getList returns all stored rows. The session is taken from the application in the
 * constructor, and the DAO is created on first use. The public methods call the getter first so
 * the pmDao field is set before it is read.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.PocketMoneyDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.BaseModel;
import com.belrarel.client.model.PocketMoney;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class PocketMoneyManager {

    private PocketMoneyDao pmDao;
    private DaoSession daoSession;

    public PocketMoneyManager(Context context) {
        if (daoSession == null) {
            //从Applicaton取出session
            daoSession = MyApplication.getDaoSession(context);
        }
    }

    /**
     * Fills pmDao once and returns it.
     */
    private PocketMoneyDao getPocketMoneyDao() {
        if (pmDao == null) {
            pmDao = daoSession.getPocketMoneyDao();
        }
        return pmDao;
    }

    /**
     * Returns every stored row; an empty table gives an empty list.
     */
    public List<PocketMoney> getList() {
        getPocketMoneyDao();
        QueryBuilder<PocketMoney> qb = pmDao.queryBuilder();
        List<PocketMoney> list = qb.list();
        return list;
    }

    //删除该表中的所有数据
    public void clearTable() {
        getPocketMoneyDao();
        QueryBuilder<PocketMoney> qb = pmDao.queryBuilder();
        DeleteQuery<PocketMoney> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Accepts BaseModel elements but casts each one to PocketMoney, so a list holding any other
     * subtype fails partway through, after the table has already been cleared.
     */
    public void saveList(List<BaseModel> list) {
        getPocketMoneyDao();
        clearTable();
        for (BaseModel pocketMoney : list) {
            pmDao.insertOrReplace((PocketMoney) pocketMoney);
        }
    }

}

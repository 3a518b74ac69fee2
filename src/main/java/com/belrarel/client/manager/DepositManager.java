/*
 * Stores deposit plans in a greenDAO table reached through the application's session, which is
 * fetched in the constructor and shared by all methods. saveList replaces the whole table,
 * flattening each model's icon list into one comma-joined string before writing. saveItem upserts
 * a single row without clearing. getItem looks up one row by plan id and sid together.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.DepositDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.BaseModel;
import com.belrarel.client.model.DepositModel;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class DepositManager {

    private DepositDao depositDao;
    private DaoSession daoSession;

    public DepositManager(Context context) {
        if (daoSession == null) {
            //从Applicaton取出session
            daoSession = MyApplication.getDaoSession(context);
        }
    }

    /**
     * Creates the DepositDao on first use and reuses it on later calls.
     */
    private DepositDao getDepositDao() {
        if (depositDao == null) {
            depositDao = daoSession.getDepositDao();
        }
        return depositDao;
    }

    /**
     * Returns every stored row with no filter or ordering.
     */
    public List<DepositModel> getList() {
        DepositDao dbDepositDao = getDepositDao();
        QueryBuilder<DepositModel> qb = dbDepositDao.queryBuilder();
        List<DepositModel> list = qb.list();
        return list;
    }

    //删除该表中的所有数据
    public void clearTable() {
        DepositDao dbDepositDao = getDepositDao();
        QueryBuilder<DepositModel> qb = dbDepositDao.queryBuilder();
        DeleteQuery<DepositModel> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Each element must be a DepositModel, because the cast fails on any other BaseModel. Icons
     * are joined with a trailing comma, so ["a","b"] becomes "a,b," and an empty icon list becomes
     * "".
     */
    public void saveList(List<BaseModel> list) {
        DepositDao dbDepositDao = getDepositDao();
        clearTable();
        for (int i = 0; i < list.size(); i++) {
            StringBuilder iconStr = new StringBuilder();
            DepositModel depositModel = (DepositModel) list.get(i);
            for (int j = 0; j < depositModel.getIconList().size(); j++) {
                iconStr.append((String) depositModel.getIconList().get(j)).append(",");
            }
            depositModel.setIconStr(iconStr.toString());
            dbDepositDao.insertOrReplace(depositModel);
        }
    }

    public void saveItem(DepositModel item) {
        DepositDao dbDepositDao = getDepositDao();
        dbDepositDao.insertOrReplace(item);
    }

    /**
     * Both conditions stay on the builder that unique() runs, and the separately built query is
     * discarded. A missing match yields null.
     */
    public DepositModel getItem(long planId, String sid) {
        DepositDao dbDepositDao = getDepositDao();
        QueryBuilder<DepositModel> qb = dbDepositDao.queryBuilder();
        qb.where(DepositDao.Properties.PlanId.eq(planId), DepositDao.Properties.Sid.eq(sid)).build();
        return qb.unique();
    }

}

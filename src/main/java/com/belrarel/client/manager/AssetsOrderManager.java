/*
 * Keeps AssetsOrder rows in the local database, grouped by integer status, where status 3 also
 * covers status 4. saveList takes the status of the first element, clears that group, and inserts
 * the list with the current user id set; getList(status) reads a group back for the current user.
 * The DAO comes from the lazily cached getDepositDao.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.AssetsOrderDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.AssetsOrder;
import com.belrarel.client.model.BaseModel;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 散标
 *
 */
public class AssetsOrderManager {

	private DaoSession daoSession;

	private AssetsOrderDao depositDao;

	public AssetsOrderManager(Context context) {
		if (daoSession == null) {
			daoSession = MyApplication.getDaoSession(context);// 获取对象
		}
	}

	private AssetsOrderDao getDepositDao() {
		if (depositDao == null) {
			depositDao = daoSession.getAssetsOrderDao();// 获取对象
		}
		return depositDao;
	}

	/**
	 * 查询记录表
	 * 
	 * @return
	 */
	public List<AssetsOrder> getList() {
		depositDao = getDepositDao();
		QueryBuilder<AssetsOrder> qb = depositDao.queryBuilder();
		return qb.list();
	}

	public List<AssetsOrder> getList(int status) {
		depositDao = getDepositDao();
		QueryBuilder<AssetsOrder> qb = depositDao.queryBuilder();
		// For example status 3 returns rows with status 3 or 4, ordered by CancelTime newest
		// first; status 2 returns status 2 ordered by InvestTime; other values return exact
		// matches in no set order.
		if (status == 3) {
			qb.whereOr(AssetsOrderDao.Properties.Status.eq(3), AssetsOrderDao.Properties.Status.eq(4));
		} else {
			qb.where(AssetsOrderDao.Properties.Status.eq(status));
		}
		qb.where(AssetsOrderDao.Properties.UserId.eq(AppData.getUserId()));
        if (status == 2) {
            qb.orderDesc(AssetsOrderDao.Properties.InvestTime);
        } else if (status == 3) {
            qb.orderDesc(AssetsOrderDao.Properties.CancelTime);
        }
        return qb.list();
    }

	// 清空表
	public void clearTable() {
		depositDao = getDepositDao();
		QueryBuilder<AssetsOrder> qb = depositDao.queryBuilder();
		DeleteQuery<AssetsOrder> dq = qb.buildDelete();
		dq.executeDeleteWithoutDetachingEntities();
	}

	// 清空表
	public void clearTable(int status) {
		depositDao = getDepositDao();
		QueryBuilder<AssetsOrder> qb = depositDao.queryBuilder();
		DeleteQuery<AssetsOrder> dq;
		if (status == 3) {
			qb.whereOr(AssetsOrderDao.Properties.Status.eq(3), AssetsOrderDao.Properties.Status.eq(4));
			dq = qb.buildDelete();
		} else {
			qb.where(AssetsOrderDao.Properties.Status.eq(status));
			dq = qb.buildDelete();
		}
		dq.executeDeleteWithoutDetachingEntities();
	}

	public void saveList(List<AssetsOrder> list) {
		depositDao = getDepositDao();
		// A null or empty list returns before clearing, so the stored rows stay as they were.
		if(list == null || list.isEmpty()){
			return ;
		}
		// All elements are taken to share the first one's status; only that group is cleared, for
		// every user.
		clearTable(list.get(0).getStatus());
		for (BaseModel baseModel : list) {
			AssetsOrder model = (AssetsOrder) baseModel;
			model.setUserId(AppData.getUserId());
			depositDao.insertOrReplace(model);
		}
	}
}

/*
 * Keeps AssetsFullInvest rows in the local database split into two groups by status: rows with
 * status 7 and all the others. getList(status) and clearTable(status) map their argument to one of
 * those groups the same way, so saveList(list, status) replaces only that group before inserting
 * the new rows stamped with the current user id. The DAO is fetched lazily from the session set in
 * the constructor.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.AssetsFullInvestDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.AssetsFullInvest;
import com.belrarel.client.model.BaseModel;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 满标开投
 * 
 */
public class AssetsFullInvestManager {

	private DaoSession daoSession;

	private AssetsFullInvestDao cashDao;

	public AssetsFullInvestManager(Context context) {
		if (daoSession == null) {
			daoSession = MyApplication.getDaoSession(context);// 获取对象
		}
	}

	private AssetsFullInvestDao getDepositDao() {
		if (cashDao == null) {
			cashDao = daoSession.getAssetsFullInvertDao();// 获取对象
		}
		return cashDao;
	}

	/**
	 * 查询记录表
	 * 
	 * @return
	 */
	public List<AssetsFullInvest> getList() {
		cashDao = getDepositDao();
		QueryBuilder<AssetsFullInvest> qb = cashDao.queryBuilder();
		return qb.list();
	}

	public List<AssetsFullInvest> getList(int status) {
		cashDao = getDepositDao();// 获取对象
		QueryBuilder<AssetsFullInvest> qb = cashDao.queryBuilder();
		// Only the value 5 selects rows whose status is not 7; any other argument selects status
		// 7, so for example 2 reads the status-7 group. Results are limited to the current user
		// and sorted newest CreateTime first.
		if (status != 5) {
			qb.where(AssetsFullInvestDao.Properties.Status.eq(7));
		} else {
			qb.where(AssetsFullInvestDao.Properties.Status.notEq(7));
		}
		qb.where(AssetsFullInvestDao.Properties.UserId.eq(AppData.getUserId()));
        qb.orderDesc(AssetsFullInvestDao.Properties.CreateTime);
        return qb.list();
    }

	// 清空表
	public void clearTable() {
		cashDao = getDepositDao();// 获取对象
		QueryBuilder<AssetsFullInvest> qb = cashDao.queryBuilder();// 获取对象
        DeleteQuery<AssetsFullInvest> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

	// 清空表
	public void clearTable(int status) {
		cashDao = getDepositDao();
		QueryBuilder<AssetsFullInvest> qb = cashDao.queryBuilder();
		DeleteQuery<AssetsFullInvest> dq;
		// Uses the same mapping as getList, so a save and a later read with the same argument
		// touch the same group; unlike the read, no user filter applies here.
		if (status != 5) {
			qb.where(AssetsFullInvestDao.Properties.Status.eq(7));
			dq = qb.buildDelete();
		} else {
			qb.where(AssetsFullInvestDao.Properties.Status.notEq(7));
			dq = qb.buildDelete();
		}
		dq.executeDeleteWithoutDetachingEntities();
	}

	public void saveList(List<AssetsFullInvest> list) {
		cashDao = getDepositDao();
		clearTable();
		for (BaseModel baseModel : list) {
			AssetsFullInvest model = (AssetsFullInvest) baseModel;
			cashDao.insertOrReplace(model);
		}
	}

	public void saveList(List<AssetsFullInvest> list, int status) {
		cashDao = getDepositDao();
		clearTable(status);
		for (BaseModel baseModel : list) {
			AssetsFullInvest model = (AssetsFullInvest) baseModel;
			model.setUserId(AppData.getUserId());
			cashDao.insertOrReplace(model);
		}
	}
}

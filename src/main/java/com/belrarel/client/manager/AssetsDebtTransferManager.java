/*
 * Stores AssetsDebtTransfer rows locally, keyed by an integer status so separate lists can share
 * one table. Methods reach the DAO through the lazily cached getDepositDao. saveList(list, status)
 * deletes only rows of that status, then inserts the new ones stamped with the status and current
 * user id, and getList(status) reads them back with both filters. The single-argument save and
 * read work on the whole table without user or status filtering.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.AssetsDebtTransferDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.AssetsDebtTransfer;
import com.belrarel.client.model.BaseModel;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class AssetsDebtTransferManager {

	private DaoSession daoSession;

	private AssetsDebtTransferDao cashDao;

	public AssetsDebtTransferManager(Context context) {
		if (daoSession == null) {
			daoSession = MyApplication.getDaoSession(context);// 获取对象
		}
	}

	private AssetsDebtTransferDao getDepositDao() {
		if (cashDao == null) {
			cashDao = daoSession.getAssetsDebtTransferDao();// 获取对象
		}
		return cashDao;
	}

	/**
	 * 查询记录表
	 * 
	 * @return
	 */
	public List<AssetsDebtTransfer> getList() {
		cashDao = getDepositDao();
		QueryBuilder<AssetsDebtTransfer> qb = cashDao.queryBuilder();
		return qb.list();
	}

	public List<AssetsDebtTransfer> getList(int status) {
		cashDao = getDepositDao();
		QueryBuilder<AssetsDebtTransfer> qb = cashDao.queryBuilder();
		qb.where(AssetsDebtTransferDao.Properties.Status.eq(status));
		// Successive where calls are combined with AND, so both the status and the user must
		// match.
		qb.where(AssetsDebtTransferDao.Properties.UserId.eq(AppData.getUserId()));
		return qb.list();
	}

	// 清空表
	public void clearTable() {
		cashDao = getDepositDao();
		QueryBuilder<AssetsDebtTransfer> qb = cashDao.queryBuilder();
		DeleteQuery<AssetsDebtTransfer> dq = qb.buildDelete();
		dq.executeDeleteWithoutDetachingEntities();
	}

	// 清空表
	public void clearTable(int status) {
		cashDao = getDepositDao();
		QueryBuilder<AssetsDebtTransfer> qb = cashDao.queryBuilder();
		// Only the status is matched here, so rows of that status belonging to any user are
		// deleted.
		qb.where(AssetsDebtTransferDao.Properties.Status.eq(status));
		DeleteQuery<AssetsDebtTransfer> dq = qb.buildDelete();
		dq.executeDeleteWithoutDetachingEntities();
	}

	public void saveList(List<AssetsDebtTransfer> list) {
		cashDao = getDepositDao();
		clearTable();
		for (BaseModel baseModel : list) {
			AssetsDebtTransfer model = (AssetsDebtTransfer) baseModel;
			cashDao.insertOrReplace(model);
		}
	}

	public void saveList(List<AssetsDebtTransfer> list, int status) {
		cashDao = getDepositDao();
		clearTable(status);
		for (BaseModel baseModel : list) {
			AssetsDebtTransfer model = (AssetsDebtTransfer) baseModel;
			// Setting the status before insert keeps the row visible to getList called with the
			// same value.
			model.setStatus(status);
			model.setUserId(AppData.getUserId());
			cashDao.insertOrReplace(model);
		}
	}
}

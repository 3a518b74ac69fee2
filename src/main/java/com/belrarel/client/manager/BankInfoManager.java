/*
 * Caches UserBankCard entries in the local database. Both saveList forms wipe the table and insert
 * the given list; the versioned form then records the version in AppData.bankVersion.
 * getList(eName) looks up a single entry by its Ename column. No user filtering is applied
 * anywhere.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.BankDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.UserBankCard;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class BankInfoManager {

	private DaoSession daoSession;

	private BankDao depositDao;

	public BankInfoManager(Context context) {
		if (daoSession == null) {
			daoSession = MyApplication.getDaoSession(context);// 获取对象
		}
	}

	private BankDao getDepositDao() {
		if (depositDao == null) {
			depositDao = daoSession.getBankDao();// 获取对象
		}
		return depositDao;
	}

	/**
	 * 查询记录表
	 * 
	 * @return
	 */
	public List<UserBankCard> getList() {
		depositDao = getDepositDao();
		QueryBuilder<UserBankCard> qb = depositDao.queryBuilder();
		return qb.list();
	}

	public UserBankCard getList(String eName) {
		depositDao = getDepositDao();
		QueryBuilder<UserBankCard> qb = depositDao.queryBuilder();
		qb.where(BankDao.Properties.Ename.eq(eName)).build();
		// Returns null when no row matches and throws if several rows share the name.
		return qb.unique();
	}

	// 清空表
	public void clearTable() {
		depositDao = getDepositDao();
		QueryBuilder<UserBankCard> qb = depositDao.queryBuilder();
		DeleteQuery<UserBankCard> dq = qb.buildDelete();
		dq.executeDeleteWithoutDetachingEntities();
	}

	public void saveList(List<UserBankCard> list) {
		depositDao = getDepositDao();
		clearTable();
		for (UserBankCard model : list) {
			depositDao.insertOrReplace(model);
		}
	}

	public void saveList(List<UserBankCard> list, int version) {
		depositDao = getDepositDao();
		clearTable();
		for (UserBankCard model : list) {
			depositDao.insertOrReplace(model);
		}
		// The version is recorded only after every insert has run, so a failing insert leaves the
		// old version in place.
		AppData.bankVersion.set(version);
	}
}

/*
 * Maintains local AssetsLoveInvest rows divided into two groups by status: rows with status 2 or
 * 3, and all others. Reads and deletes taking a status map the argument to a group the same way,
 * and saveList(lists, status) clears that group and inserts the new rows with the current user id
 * attached. Every method obtains the DAO through the lazily cached getDepositDao.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.AppData;
import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.AssetsLoveInvestDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.AssetsLoveInvest;
import com.belrarel.client.model.BaseModel;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 易定期
 * 
 */
public class AssetsLoveInvestManager {

	private DaoSession daoSession;

	private AssetsLoveInvestDao cashDao;

	public AssetsLoveInvestManager(Context context) {
		if (daoSession == null) {
			daoSession = MyApplication.getDaoSession(context);// 获取对象
		}
	}

	private AssetsLoveInvestDao getDepositDao() {
		if (cashDao == null) {
			cashDao = daoSession.getAssetsLoveInvertDao();// 获取对象
		}
		return cashDao;
	}

	/**
	 * 查询记录表
	 * 
	 * @return
	 */
	public List<AssetsLoveInvest> getList() {
		cashDao = getDepositDao();
		QueryBuilder<AssetsLoveInvest> qb = cashDao.queryBuilder();
		return qb.list();
	}

	public List<AssetsLoveInvest> getList(int status) {
		cashDao = getDepositDao();
		QueryBuilder<AssetsLoveInvest> qb = cashDao.queryBuilder();
		// Argument 1 selects rows whose status is neither 2 nor 3; any other value, such as 0 or
		// 2, selects status 2 or 3. The OR group is ANDed with the user filter, and rows come
		// newest RegularDate first.
		if (status == 1) {
			qb.where(AssetsLoveInvestDao.Properties.Status.notEq(2));
			qb.where(AssetsLoveInvestDao.Properties.Status.notEq(3));
        } else {
            qb.whereOr(AssetsLoveInvestDao.Properties.Status.eq(2), AssetsLoveInvestDao.Properties.Status.eq(3));
        }
        qb.orderDesc(AssetsLoveInvestDao.Properties.RegularDate);
        qb.where(AssetsLoveInvestDao.Properties.UserId.eq(AppData.getUserId()));
        return qb.list();
    }

	// 清空表
	public void clearTable() {
		cashDao = getDepositDao();
		QueryBuilder<AssetsLoveInvest> qb = cashDao.queryBuilder();
		DeleteQuery<AssetsLoveInvest> dq = qb.buildDelete();
		dq.executeDeleteWithoutDetachingEntities();
	}

	// 清空表
	public void clearTable(int status) {
		cashDao = getDepositDao();
		QueryBuilder<AssetsLoveInvest> qb = cashDao.queryBuilder();
		DeleteQuery<AssetsLoveInvest> dq;
		// Mirrors the grouping in getList so that saving with a status replaces exactly the rows
		// that reading with it returns, across all users.
		if (status == 1) {
			qb.where(AssetsLoveInvestDao.Properties.Status.notEq(2));
			qb.where(AssetsLoveInvestDao.Properties.Status.notEq(3));
            dq = qb.buildDelete();
        } else {
            qb.whereOr(AssetsLoveInvestDao.Properties.Status.eq(2), AssetsLoveInvestDao.Properties.Status.eq(3));
            dq = qb.buildDelete();
        }
        dq.executeDeleteWithoutDetachingEntities();
    }

	public void saveList(List<AssetsLoveInvest> list) {
		cashDao = getDepositDao();
		clearTable();
		for (BaseModel baseModel : list) {
			AssetsLoveInvest model = (AssetsLoveInvest) baseModel;
			cashDao.insertOrReplace(model);
		}
	}

	public void saveList(List<AssetsLoveInvest> lists, int status) {
		cashDao = getDepositDao();// 获取对象;
		// The status argument only picks which group to clear; it is not written onto the models,
		// so each row keeps the status it arrived with.
		AssetsLoveInvest model = null;
		clearTable(status);
		for (BaseModel item : lists) {
            model = (AssetsLoveInvest) item;
            model.setUserId(AppData.getUserId());
            cashDao.insertOrReplace(model);
        }
	}
}

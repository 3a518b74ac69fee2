/*
 * Stores the AssetsMenu list in the local database, with each entry identified by its Type column.
 * saveAssetsMenuList replaces the whole table with a copy of the given list, getAssetsMenuItem
 * looks up one entry by type, and deleteAssetsMenu removes the entries of a type. The DAO is
 * created lazily from the session obtained in the constructor.
 */
package com.belrarel.client.manager;

import android.content.Context;

import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.AssetsMenuDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.AssetsMenu;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 理财记录table
 *
 */
public class AssetsMenuManager {

	private DaoSession daoSession;
	private AssetsMenuDao assetsMenuDao;

	public AssetsMenuManager(Context context) {
		if (daoSession == null) {
			daoSession = MyApplication.getDaoSession(context);// 获取对象
		}
	}

	private AssetsMenuDao getAssetsMenuDao() {
		if (assetsMenuDao == null) {
			assetsMenuDao = daoSession.getAssetsMenuDao();// 获取对象
		}
		return assetsMenuDao;
	}

	/**
	 * 查询记录表
	 * 
	 * @return
	 */
	public List<AssetsMenu> getList() {
		assetsMenuDao = getAssetsMenuDao();
		QueryBuilder<AssetsMenu> qb = assetsMenuDao.queryBuilder();
		return qb.list();
	}

	public AssetsMenu getAssetsMenuItem(long type) {
		assetsMenuDao = getAssetsMenuDao();
		QueryBuilder<AssetsMenu> qb = assetsMenuDao.queryBuilder();
		qb.where(AssetsMenuDao.Properties.Type.eq(type)).build();
		// greenDAO returns null when no row has this type and throws if more than one does.
		return qb.unique();
	}

	// 清空表
	public void clearTable() {
		assetsMenuDao = getAssetsMenuDao();
		QueryBuilder<AssetsMenu> qb = assetsMenuDao.queryBuilder();
		DeleteQuery<AssetsMenu> dq = qb.buildDelete();
		dq.executeDeleteWithoutDetachingEntities();
	}

	public void saveAssetsMenuList(CopyOnWriteArrayList<AssetsMenu> assetsMenu) {
		// Iterating a private copy keeps the inserts independent of later changes to the caller's
		// list.
		CopyOnWriteArrayList<AssetsMenu> menuArrayList = new CopyOnWriteArrayList<AssetsMenu>();
		if (menuArrayList.size() > 0) {
			menuArrayList.clear();
		}
		menuArrayList.addAll(assetsMenu);
		assetsMenuDao = getAssetsMenuDao();
		// Clearing before the inserts leaves only the given entries in the table.
		clearTable();
		for (AssetsMenu menuItem : menuArrayList) {
            assetsMenuDao.insertOrReplace(menuItem);
        }
	}

	public void deleteAssetsMenu(int type) {
		assetsMenuDao = getAssetsMenuDao();
		QueryBuilder<AssetsMenu> qb = assetsMenuDao.queryBuilder();
		qb.where(AssetsMenuDao.Properties.Type.eq(type));
		DeleteQuery<AssetsMenu> dq = qb.buildDelete();
		dq.executeDeleteWithoutDetachingEntities();
	}

}

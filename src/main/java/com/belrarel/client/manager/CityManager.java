/*
 * Reads and rewrites the CITY table through a greenDAO session taken from the application when the
 * manager is built. The two raw-SQL readers walk a cursor and wrap each row's single text column
 * in a new City, filling only its province field. saveList empties the table before inserting, so
 * afterwards the table holds only rows from the given list.
 */
package com.belrarel.client.manager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.MyApplication;
import com.belrarel.client.dao.CityDao;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.City;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class CityManager {

    private CityDao cityDao;
    private DaoSession daoSession;


    /**
     * The session is fetched once here and shared by every method; in a freshly built object the
     * null check always passes.
     */
    public CityManager(Context context) {
        if(daoSession==null){
            //从Applicaton取出session
            daoSession= MyApplication.getDaoSession(context);
        }
    }

    /**
     * Caches the CityDao on first use, so clearTable and saveList work through one DAO instance.
     */
    private CityDao getCityDao() {
        if (cityDao == null) {
            cityDao = daoSession.getCityDao();
        }
        return cityDao;
    }

    /**
     * Returns one City per distinct PROVINCE value: rows (A,x), (A,y), (B,z) give two Cities with
     * provinces A and B. An empty table gives an empty list, never null.
     */
    public List<City> getList() {
        ArrayList<City> list = new ArrayList<>();
        String sql = "select distinct PROVINCE from CITY";
        SQLiteDatabase db = daoSession.getDatabase();
        String[] selectionArgs = new String[]{};
        Cursor c;
        //通过监控代理执行查询
        if (!(db instanceof SQLiteDatabase)) {
            c = db.rawQuery(sql, selectionArgs);
        } else {
            c = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, selectionArgs);
        }

        // A false moveToFirst means the query returned no rows and the list stays empty; the
        // cursor is closed either way.
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    City city = new City();
                    city.setProvince(c.getString(c.getColumnIndex("PROVINCE")));
                    list.add(city);
                } while (c.moveToNext());
            }
            c.close();
        }

        return list;
    }

    /**
     * Runs caller-supplied SQL with no bind arguments. The result must contain a column named
     * CITY, and its value is stored through setProvince, so callers read city names from the
     * province field.
     */
    public List<City> getList(String sql) {
        ArrayList<City> list = new ArrayList<>();
        SQLiteDatabase db = daoSession.getDatabase();
        String[] selectionArgs = new String[]{};
        Cursor c;
        //通过监控代理执行查询
        if (!(db instanceof SQLiteDatabase)) {
            c = db.rawQuery(sql, selectionArgs);
        } else {
            c = SQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, selectionArgs);
        }

        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    City city = new City();
                    city.setProvince(c.getString(c.getColumnIndex("CITY")));
                    list.add(city);
                } while (c.moveToNext());
            }
            c.close();
        }

        return list;
    }

    //删除该表中的所有数据
    public void clearTable() {
        CityDao dbcityDao = getCityDao();
        QueryBuilder<City> qb = dbcityDao.queryBuilder();
        DeleteQuery<City> dq = qb.buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes every row before writing the new ones; entities sharing a key replace each other, so
     * the later entry in the list wins.
     */
    public void saveList(List<City> list) {
        CityDao dbcityDao = getCityDao();
        clearTable();
        for (City cityModel : list) {
            dbcityDao.insertOrReplace(cityModel);
        }
    }
}

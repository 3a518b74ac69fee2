/*
 * Maps TabH5Action objects to and from rows of the TAB_H5_ACTION SQLite table, using the same
 * scheme as PMDetailDao. Static createTable and dropTable handle the schema, bindValues fills
 * insert and update statements, and readKey and the readEntity methods build objects from cursor
 * rows. The eight columns share one order: Properties ordinal n is CREATE TABLE column n, bind
 * index n + 1 and cursor column offset + n. tabId is the primary key and is taken from the SQLite
 * row id after an insert.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.TabH5Action;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class TabH5ActionDao extends AbstractDao<TabH5Action, Long> {

    public static final String TABLENAME = "TAB_H5_ACTION";

    /**
     * Properties of entity TabH5Action.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with pk true makes tabId the key. Ordinals 0 to 7 must stay aligned with the
         * column list in createTable and with the indices used in bindValues and both readEntity
         * methods.
         */
        public final static Property TabId = new Property(0, Long.class, "tabId", true, "TAB_ID");
        public final static Property HasF5Page = new Property(1, Integer.class, "hasF5Page", false, "HAS_F5_PAGE");
        public final static Property PageVersion = new Property(2, Integer.class, "pageVersion", false, "PAGE_VERSION");
        public final static Property HasH5RedPoint = new Property(3, Integer.class, "hasH5RedPoint", false, "HAS_H5_RED_POINT");
        public final static Property NetTime = new Property(4, Integer.class, "NetTime", false, "NET_TIME");
        public final static Property isShowOver = new Property(5, Integer.class, "isShowOver", false, "IS_SHOW_OVER");
        public final static Property OldTime = new Property(6, Integer.class, "OldTime", false, "OLD_TIME");
        public final static Property Url = new Property(7, String.class, "url", false, "URL");
    }


    /**
     * DaoConfig carries the table and column metadata AbstractDao uses for this entity.
     */
    public TabH5ActionDao(DaoConfig config) {
        super(config);
    }

    public TabH5ActionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TAB_ID INTEGER PRIMARY KEY aliases the row id. The NET_TIME and OLD_TIME columns are
        // INTEGER, which in SQLite holds the 64-bit values written with bindLong.
        String sql = "CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'TAB_ID' INTEGER PRIMARY KEY ," + // 0: tabId
                "'HAS_F5_PAGE' INTEGER," + // 1: hasF5Page
                "'PAGE_VERSION' INTEGER," + // 2: pageVersion
                "'HAS_H5_RED_POINT' INTEGER," + // 3: hasH5RedPoint
                "'NET_TIME' INTEGER," + // 4: NetTime
                "'IS_SHOW_OVER' INTEGER," + // 5: isShowOver
                "'OLD_TIME' INTEGER," + // 6: OldTime
                "'URL' TEXT);"; // 7: url
        // A non-null db always passes the instanceof test, so the SQL is executed through
        // SQLiteInstrumentation.execSQL.
        if (!(db instanceof SQLiteDatabase))
            db.execSQL(sql);
        else
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping an absent table is not an error. With false, execSQL throws
        // in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        if (!(db instanceof SQLiteDatabase))
            db.execSQL(sql);
        else
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TabH5Action entity) {
        // Without clearing, a null field skipped below would keep the value a reused statement
        // held for the previous entity. With clearing, it binds as NULL.
        stmt.clearBindings();

        // A null tabId leaves TAB_ID unbound, so SQLite picks a new row id on insert.
        Long tabId = entity.getTabId();
        if (tabId != null) {
            stmt.bindLong(1, tabId);
        }

        Integer hasF5Page = entity.getHasF5Page();
        if (hasF5Page != null) {
            stmt.bindLong(2, hasF5Page);
        }

        Integer pageVersion = entity.getPageVersion();
        if (pageVersion != null) {
            stmt.bindLong(3, pageVersion);
        }

        Integer hasH5RedPoint = entity.getHasH5RedPoint();
        if (hasH5RedPoint != null) {
            stmt.bindLong(4, hasH5RedPoint);
        }

        // The value from getNowTime is bound at index 5, which is the NET_TIME column at ordinal
        // 4. It is read back with getLong into setNowTime.
        Long now_time = entity.getNowTime();
        if (now_time != null) {
            stmt.bindLong(5, now_time);
        }

        Integer isShowOver = entity.getIsShowOver();
        if (isShowOver != null) {
            stmt.bindLong(6, isShowOver);
        }

        // oldTime is a Long bound at index 7, the OLD_TIME column at ordinal 6.
        Long oldTime = entity.getOldTime();
        if (oldTime != null) {
            stmt.bindLong(7, oldTime);
        }

        // url is the only TEXT column and binds last, at index 8.
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(8, url);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0. A NULL column returns
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public TabH5Action readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 7 in constructor argument order. Both time fields come
        // out through getLong and the other integer fields through getInt. With offset 0, url is
        // column 7.
        TabH5Action entity = new TabH5Action(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tabId
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // hasF5Page
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // pageVersion
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // hasH5RedPoint
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // NetTime
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // isShowOver
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // OldTime
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // url
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TabH5Action entity, int offset) {
        // Refills an existing instance with the same mapping as the constructor form. NULL columns
        // overwrite fields with null.
        entity.setTabId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHasF5Page(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPageVersion(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHasH5RedPoint(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNowTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setIsShowOver(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setOldTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TabH5Action entity, long rowId) {
        // Because TAB_ID aliases the row id, the row id SQLite returns is the key. For example, a
        // row id of 7 sets tabId to 7 on the entity just inserted.
        entity.setTabId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TabH5Action entity) {
        // Returns null both for a null entity and for an entity whose tabId has not been set.
        if(entity != null) {
            return entity.getTabId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Declares that TabH5Action instances can be changed in place, as the setter-based
        // readEntity does.
        return true;
    }

}

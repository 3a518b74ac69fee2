package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.AssetsMenu;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ASSETS_MENU": the assets tab's product grid. The table has no key, so rows come
 * back in insert order, which keeps the order the user dragged the items into.
 */
public class AssetsMenuDao extends AbstractDao<AssetsMenu, Void> {

    public static final String TABLENAME = "ASSETS_MENU";

    /**
     * Properties of entity AssetsMenu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Type = new Property(0, Long.class, "type", false, "TYPE");
        public final static Property Count = new Property(1, Long.class, "count", false, "COUNT");
    }


    public AssetsMenuDao(DaoConfig config) {
        super(config);
    }

    public AssetsMenuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No primary key: insertOrReplace only inserts, and rows come back in insert order.
        String sql = "CREATE TABLE " + constraint + "'ASSETS_MENU' (" +
                "'TYPE' INTEGER," + // 0: type
                "'COUNT' INTEGER);"; // 1: count
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ASSETS_MENU'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AssetsMenu entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getType());
 
        stmt.bindLong(2, entity.getCount());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public AssetsMenu readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        AssetsMenu entity = new AssetsMenu(
            cursor.getLong(offset + 0), // type
            cursor.getLong(offset + 1) // count
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetsMenu entity, int offset) {
        entity.setType(cursor.getLong(offset + 0));
        entity.setCount(cursor.getLong(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(AssetsMenu entity, long rowId) {
        // No key column, so the row id is not kept.
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(AssetsMenu entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}

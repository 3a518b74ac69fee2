package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.InsterestListModel;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "INSTEREST_LIST": month and interest pairs. The table has no key.
 */
public class InsterestListDao extends AbstractDao<InsterestListModel, Void> {

    public static final String TABLENAME = "INSTEREST_LIST";

    /**
     * Properties of entity InsterestListModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Month = new Property(0, String.class, "month", false, "MONTH");
        public final static Property Insterest = new Property(1, String.class, "insterest", false, "INSTEREST");
    }


    public InsterestListDao(DaoConfig config) {
        super(config);
    }

    public InsterestListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No primary key: insertOrReplace only inserts, and rows come back in insert order.
        String sql = "CREATE TABLE " + constraint + "'INSTEREST_LIST' (" +
                "'MONTH' TEXT," + // 0: month
                "'INSTEREST' TEXT);"; // 1: insterest
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'INSTEREST_LIST'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, InsterestListModel entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        String month = entity.getMonth();
        if (month != null) {
            stmt.bindString(1, month);
        }
 
        String insterest = entity.getInsterest();
        if (insterest != null) {
            stmt.bindString(2, insterest);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public InsterestListModel readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        InsterestListModel entity = new InsterestListModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // month
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // insterest
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InsterestListModel entity, int offset) {
        entity.setMonth(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setInsterest(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(InsterestListModel entity, long rowId) {
        // No key column, so the row id is not kept.
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(InsterestListModel entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}

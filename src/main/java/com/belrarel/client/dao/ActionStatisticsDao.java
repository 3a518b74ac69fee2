package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.ActionStatistics;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ACTION_STATISTICS": user actions kept for the statistics upload, keyed by ID.
 */
public class ActionStatisticsDao extends AbstractDao<ActionStatistics, Long> {

    public static final String TABLENAME = "ACTION_STATISTICS";

    /**
     * Properties of entity ActionStatistics.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property ActionType = new Property(1, String.class, "actionType", false, "ACTION_TYPE");
        public final static Property ActionNo = new Property(2, String.class, "actionNo", false, "ACTION_NO");
        public final static Property NetType = new Property(3, String.class, "netType", false, "NET_TYPE");
        public final static Property Operator = new Property(4, String.class, "operator", false, "OPERATOR");
        public final static Property ActionTime = new Property(5, String.class, "actionTime", false, "ACTION_TIME");
        public final static Property ExitTime = new Property(6, String.class, "exitTime", false, "EXIT_TIME");
        public final static Property UserId = new Property(7, Long.class, "userId", false, "USER_ID");
    }


    public ActionStatisticsDao(DaoConfig config) {
        super(config);
    }

    public ActionStatisticsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, so it is the SQLite row id: an insert with it unbound gets
        // a new value, and insertOrReplace with an existing value replaces that row.
        String sql = "CREATE TABLE " + constraint + "'ACTION_STATISTICS' (" +
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'ACTION_TYPE' TEXT," + // 1: actionType
                "'ACTION_NO' TEXT," + // 2: actionNo
                "'NET_TYPE' TEXT," + // 3: netType
                "'OPERATOR' TEXT," + // 4: operator
                "'ACTION_TIME' TEXT," + // 5: actionTime
                "'EXIT_TIME' TEXT," + // 6: exitTime
                "'USER_ID' INTEGER);"; // 7: userId
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACTION_STATISTICS'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ActionStatistics entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String actionType = entity.getActionType();
        if (actionType != null) {
            stmt.bindString(2, actionType);
        }
 
        String actionNo = entity.getActionNo();
        if (actionNo != null) {
            stmt.bindString(3, actionNo);
        }
 
        String netType = entity.getNetType();
        if (netType != null) {
            stmt.bindString(4, netType);
        }
 
        String operator = entity.getOperator();
        if (operator != null) {
            stmt.bindString(5, operator);
        }
 
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(6, actionTime);
        }
 
        String exitTime = entity.getExitTime();
        if (exitTime != null) {
            stmt.bindString(7, exitTime);
        }
 
        stmt.bindLong(8, entity.getUserId());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ActionStatistics readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        ActionStatistics entity = new ActionStatistics(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // actionType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // actionNo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // netType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // operator
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // actionTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // exitTime
            cursor.getLong(offset + 7) // userId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActionStatistics entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActionType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActionNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNetType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOperator(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActionTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExitTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.getLong(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ActionStatistics entity, long rowId) {
        // The row id is the ID value, so it is written back to the entity.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ActionStatistics entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}

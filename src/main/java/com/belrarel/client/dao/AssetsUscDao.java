package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.AssetsUsc;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ASSETS_USC": the cached bought loans, keyed by LOAN_ID.
 */
public class AssetsUscDao extends AbstractDao<AssetsUsc, Long> {

    public static final String TABLENAME = "ASSETS_USC";

    /**
     * Properties of entity AssetsUsc.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property LoanId = new Property(0, Long.class, "loanId", true, "LOAN_ID");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Sid = new Property(2, String.class, "sid", false, "SID");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Period = new Property(4, Integer.class, "period", false, "PERIOD");
        public final static Property CountAmount = new Property(5, Double.class, "countAmount", false, "COUNT_AMOUNT");
        public final static Property Status = new Property(6, Integer.class, "status", false, "STATUS");
        public final static Property RepaidPeriod = new Property(7, Integer.class, "repaidPeriod", false, "REPAID_PERIOD");
        public final static Property Amount = new Property(8, Double.class, "amount", false, "AMOUNT");
        public final static Property MonthAmount = new Property(9, Double.class, "monthAmount", false, "MONTH_AMOUNT");
        public final static Property CreateDate = new Property(10, Long.class, "createDate", false, "CREATE_DATE");
        public final static Property DueDate = new Property(11, Long.class, "dueDate", false, "DUE_DATE");
        public final static Property Insterest = new Property(12, Double.class, "insterest", false, "INSTEREST");
    }


    public AssetsUscDao(DaoConfig config) {
        super(config);
    }

    public AssetsUscDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOAN_ID is INTEGER PRIMARY KEY, so it is the SQLite row id: an insert with it unbound gets
        // a new value, and insertOrReplace with an existing value replaces that row.
        String sql = "CREATE TABLE " + constraint + "'ASSETS_USC' (" +
                "'LOAN_ID' INTEGER PRIMARY KEY," + // 0: loanId
                "'USER_ID' INTEGER," + // 1: userId
                "'SID' TEXT," + // 2: sid
                "'TITLE' TEXT," + // 3: title
                "'PERIOD' INTEGER," + // 4: period
                "'COUNT_AMOUNT' REAL," + // 5: countAmount
                "'STATUS' INTEGER," + // 6: status
                "'REPAID_PERIOD' INTEGER," + // 7: repaidPeriod
                "'AMOUNT' REAL," + // 8: amount
                "'MONTH_AMOUNT' REAL," + // 9: monthAmount
                "'CREATE_DATE' INTEGER," + // 10: createDate
                "'DUE_DATE' INTEGER," + // 11: dueDate
                "'INSTEREST' REAL);"; // 12: insterest
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ASSETS_USC'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AssetsUsc entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getLoanId());
 
        stmt.bindLong(2, entity.getUserId());
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(3, sid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        Integer period = entity.getPeriod();
        if (period != null) {
            stmt.bindLong(5, period);
        }
 
        stmt.bindDouble(6, entity.getCountAmount());
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }
 
        Integer repaidPeriod = entity.getRepaidPeriod();
        if (repaidPeriod != null) {
            stmt.bindLong(8, repaidPeriod);
        }
 
        stmt.bindDouble(9, entity.getAmount());
 
        stmt.bindDouble(10, entity.getMonthAmount());
 
        stmt.bindLong(11, entity.getCreateDate());
 
        stmt.bindLong(12, entity.getDueDate());
 
        stmt.bindDouble(13, entity.getInsterest());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AssetsUsc readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        AssetsUsc entity = new AssetsUsc(
            cursor.getLong(offset + 0), // loanId
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // period
            cursor.getDouble(offset + 5), // countAmount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // repaidPeriod
            cursor.getDouble(offset + 8), // amount
            cursor.getDouble(offset + 9), // monthAmount
            cursor.getLong(offset + 10), // createDate
            cursor.getLong(offset + 11), // dueDate
            cursor.getDouble(offset + 12) // insterest
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetsUsc entity, int offset) {
        entity.setLoanId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setSid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPeriod(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setCountAmount(cursor.getDouble(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setRepaidPeriod(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setAmount(cursor.getDouble(offset + 8));
        entity.setMonthAmount(cursor.getDouble(offset + 9));
        entity.setCreateDate(cursor.getLong(offset + 10));
        entity.setDueDate(cursor.getLong(offset + 11));
        entity.setInsterest(cursor.getDouble(offset + 12));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AssetsUsc entity, long rowId) {
        // The row id is the LOAN_ID value, so it is written back to the entity.
        entity.setLoanId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AssetsUsc entity) {
        if (entity != null) {
            return entity.getLoanId();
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

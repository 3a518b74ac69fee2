package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.AssetsBuyDebt;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ASSETS_BUY_DEBT": the cached list of bought debts, keyed by LOAN_ID.
 * AssetsBuyDebtManager stamps USER_ID on each row and filters by it.
 */
public class AssetsBuyDebtDao extends AbstractDao<AssetsBuyDebt, Long> {

    public static final String TABLENAME = "ASSETS_BUY_DEBT";

    /**
     * Properties of entity AssetsBuyDebt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property LoanId = new Property(0, Long.class, "loanId", true, "LOAN_ID");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property LoanSid = new Property(2, String.class, "loanSid", false, "LOAN_SID");
        public final static Property Issue = new Property(3, String.class, "issue", false, "ISSUE");
        public final static Property Insterest = new Property(4, Double.class, "insterest", false, "INSTEREST");
        public final static Property DealPrice = new Property(5, Double.class, "dealPrice", false, "DEAL_PRICE");
        public final static Property Shares = new Property(6, Double.class, "shares", false, "SHARES");
        public final static Property DealValue = new Property(7, Double.class, "dealValue", false, "DEAL_VALUE");
        public final static Property CreateTime = new Property(8, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Period = new Property(9, Integer.class, "period", false, "PERIOD");
        public final static Property CurrPeriod = new Property(10, Integer.class, "currPeriod", false, "CURR_PERIOD");
        public final static Property DueDate = new Property(11, Long.class, "dueDate", false, "DUE_DATE");
    }


    public AssetsBuyDebtDao(DaoConfig config) {
        super(config);
    }

    public AssetsBuyDebtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOAN_ID is INTEGER PRIMARY KEY, so it is the SQLite row id: an insert with it unbound gets
        // a new value, and insertOrReplace with an existing value replaces that row.
        String sql = "CREATE TABLE " + constraint + "'ASSETS_BUY_DEBT' (" +
                "'LOAN_ID' INTEGER PRIMARY KEY," + // 0: loanId
                "'USER_ID' INTEGER," + // 1: userId
                "'LOAN_SID' TEXT," + // 2: loanSid
                "'ISSUE' TEXT," + // 3: issue
                "'INSTEREST' REAL," + // 4: insterest
                "'DEAL_PRICE' REAL," + // 5: dealPrice
                "'SHARES' REAL," + // 6: shares
                "'DEAL_VALUE' REAL," + // 7: dealValue
                "'CREATE_TIME' INTEGER," + // 8: createTime
                "'PERIOD' INTEGER," + // 9: period
                "'CURR_PERIOD' INTEGER," + // 10: currPeriod
                "'DUE_DATE' INTEGER);"; // 11: dueDate
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ASSETS_BUY_DEBT'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AssetsBuyDebt entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getLoanId());
 
        stmt.bindLong(2, entity.getUserId());
 
        String loanSid = entity.getLoanSid();
        if (loanSid != null) {
            stmt.bindString(3, loanSid);
        }
 
        String issue = entity.getIssue();
        if (issue != null) {
            stmt.bindString(4, issue);
        }
 
        stmt.bindDouble(5, entity.getInsterest());
 
        stmt.bindDouble(6, entity.getDealPrice());
 
        stmt.bindDouble(7, entity.getShares());
 
        stmt.bindDouble(8, entity.getDealValue());
 
        stmt.bindLong(9, entity.getCreateTime());
 
        stmt.bindLong(10, entity.getPeriod());
 
        stmt.bindLong(11, entity.getCurrPeriod());
 
        stmt.bindLong(12, entity.getDueDate());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AssetsBuyDebt readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        AssetsBuyDebt entity = new AssetsBuyDebt(
            cursor.getLong(offset + 0), // loanId
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // loanSid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // issue
            cursor.getDouble(offset + 4), // insterest
            cursor.getDouble(offset + 5), // dealPrice
            cursor.getDouble(offset + 6), // shares
            cursor.getDouble(offset + 7), // dealValue
            cursor.getLong(offset + 8), // createTime
            cursor.getInt(offset + 9), // period
            cursor.getInt(offset + 10), // currPeriod
            cursor.getLong(offset + 11) // dueDate
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetsBuyDebt entity, int offset) {
        entity.setLoanId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setLoanSid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIssue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInsterest(cursor.getDouble(offset + 4));
        entity.setDealPrice(cursor.getDouble(offset + 5));
        entity.setShares(cursor.getDouble(offset + 6));
        entity.setDealValue(cursor.getDouble(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setPeriod(cursor.getInt(offset + 9));
        entity.setCurrPeriod(cursor.getInt(offset + 10));
        entity.setDueDate(cursor.getLong(offset + 11));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AssetsBuyDebt entity, long rowId) {
        // The row id is the LOAN_ID value, so it is written back to the entity.
        entity.setLoanId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AssetsBuyDebt entity) {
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

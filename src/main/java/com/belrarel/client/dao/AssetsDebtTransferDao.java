/*
 * Maps AssetsDebtTransfer objects to and from rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by the LOAN_ID column. The static createTable and dropTable methods manage
 * the schema. bindValues writes an entity's twenty fields into an insert or update statement, and
 * readKey and readEntity turn a cursor row back into a key or an entity. All of these share one
 * column order: the Properties ordinals, the CREATE TABLE column list, the 1-based bind indices
 * and the cursor offsets must stay in step, so a column that is added or moved has to change in
 * every one of them together.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.AssetsDebtTransfer;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ASSETS_DEBT_TRANSFER".
*/
public class AssetsDebtTransferDao extends AbstractDao<AssetsDebtTransfer, Long> {

    /**
     * The SQL strings in createTable and dropTable spell this table name out literally rather than
     * using the constant, so a rename has to change them as well.
     */
    public static final String TABLENAME = "ASSETS_DEBT_TRANSFER";

    /**
     * Properties of entity AssetsDebtTransfer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, entity property name, primary-key flag and
         * column name. The ordinal equals the cursor offset that readEntity reads and is one less
         * than the bind index in bindValues. Only LoanId is flagged as the primary key.
         */
        public final static Property LoanId = new Property(0, Long.class, "loanId", true, "LOAN_ID");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        /**
         * Id is an ordinary nullable column here and not the key; the key is LoanId.
         */
        public final static Property Id = new Property(2, Long.class, "id", false, "ID");
        /**
         * String properties map to TEXT columns, so an empty string is stored as is and stays
         * distinct from NULL.
         */
        public final static Property LoanSid = new Property(3, String.class, "loanSid", false, "LOAN_SID");
        public final static Property Issue = new Property(4, String.class, "issue", false, "ISSUE");
        public final static Property Insterest = new Property(5, Double.class, "insterest", false, "INSTEREST");
        public final static Property UnrepaidTotal = new Property(6, Double.class, "unrepaidTotal", false, "UNREPAID_TOTAL");
        public final static Property TransferableShare = new Property(7, Double.class, "transferableShare", false, "TRANSFERABLE_SHARE");
        /**
         * Period, CurrPeriod, BuyLoanType and Status are Integer properties stored in INTEGER
         * columns.
         */
        public final static Property Period = new Property(8, Integer.class, "period", false, "PERIOD");
        public final static Property CurrPeriod = new Property(9, Integer.class, "currPeriod", false, "CURR_PERIOD");
        /**
         * Time-like properties such as DueDate, CreateTime and FinishTime are plain Long values in
         * INTEGER columns; this class does no conversion on them.
         */
        public final static Property DueDate = new Property(10, Long.class, "dueDate", false, "DUE_DATE");
        public final static Property BuyLoanType = new Property(11, Integer.class, "buyLoanType", false, "BUY_LOAN_TYPE");
        public final static Property PerShaPrice = new Property(12, Double.class, "perShaPrice", false, "PER_SHA_PRICE");
        public final static Property Discount = new Property(13, Double.class, "discount", false, "DISCOUNT");
        public final static Property SoldShares = new Property(14, Double.class, "soldShares", false, "SOLD_SHARES");
        public final static Property Shares = new Property(15, Double.class, "shares", false, "SHARES");
        public final static Property CreateTime = new Property(16, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Fee = new Property(17, Double.class, "fee", false, "FEE");
        public final static Property FinishTime = new Property(18, Long.class, "finishTime", false, "FINISH_TIME");
        public final static Property Status = new Property(19, Integer.class, "status", false, "STATUS");
    };


    /**
     * Builds the DAO from a config without a session.
     */
    public AssetsDebtTransferDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This variant also hands the DaoSession to the base class.
     */
    public AssetsDebtTransferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOAN_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid;
        // this lets updateKeyAfterInsert copy the inserted row id straight into loanId. Every
        // other column is nullable, with no defaults or constraints.
        String sql = "CREATE TABLE " + constraint + "'ASSETS_DEBT_TRANSFER' (" +
                "'LOAN_ID' INTEGER PRIMARY KEY ," + // 0: loanId
                "'USER_ID' INTEGER," + // 1: userId
                "'ID' INTEGER," + // 2: id
                "'LOAN_SID' TEXT," + // 3: loanSid
                "'ISSUE' TEXT," + // 4: issue
                "'INSTEREST' REAL," + // 5: insterest
                "'UNREPAID_TOTAL' REAL," + // 6: unrepaidTotal
                "'TRANSFERABLE_SHARE' REAL," + // 7: transferableShare
                "'PERIOD' INTEGER," + // 8: period
                "'CURR_PERIOD' INTEGER," + // 9: currPeriod
                "'DUE_DATE' INTEGER," + // 10: dueDate
                "'BUY_LOAN_TYPE' INTEGER," + // 11: buyLoanType
                "'PER_SHA_PRICE' REAL," + // 12: perShaPrice
                "'DISCOUNT' REAL," + // 13: discount
                "'SOLD_SHARES' REAL," + // 14: soldShares
                "'SHARES' REAL," + // 15: shares
                "'CREATE_TIME' INTEGER," + // 16: createTime
                "'FEE' REAL," + // 17: fee
                "'FINISH_TIME' INTEGER," + // 18: finishTime
                "'STATUS' INTEGER);"; // 19: status
        // When db is an SQLiteDatabase, the statement runs through SQLiteInstrumentation.execSQL
        // instead of a direct call, so its execution goes via that wrapper.
        if(db instanceof SQLiteDatabase)
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
        else
            db.execSQL(sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table succeeds quietly; with false, SQLite
        // reports an error for a missing table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ASSETS_DEBT_TRANSFER'";
        if(db instanceof SQLiteDatabase)
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
        else
            db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AssetsDebtTransfer entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null is written as NULL. Without it, the statement could keep a value bound for a
        // previous entity.
        stmt.clearBindings();
 
        // Bind indices are 1-based, so the field at Property ordinal n goes to index n + 1. A null
        // loanId stays NULL, and on insert SQLite then assigns a fresh rowid to the key column.
        Long loanId = entity.getLoanId();
        if (loanId != null) {
            stmt.bindLong(1, loanId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        String loanSid = entity.getLoanSid();
        if (loanSid != null) {
            stmt.bindString(4, loanSid);
        }
 
        String issue = entity.getIssue();
        if (issue != null) {
            stmt.bindString(5, issue);
        }
 
        // Double fields are bound as REAL values, and readEntity reads them back with getDouble.
        Double insterest = entity.getInsterest();
        if (insterest != null) {
            stmt.bindDouble(6, insterest);
        }
 
        Double unrepaidTotal = entity.getUnrepaidTotal();
        if (unrepaidTotal != null) {
            stmt.bindDouble(7, unrepaidTotal);
        }
 
        Double transferableShare = entity.getTransferableShare();
        if (transferableShare != null) {
            stmt.bindDouble(8, transferableShare);
        }
 
        // Integer values are widened to long for bindLong; readEntity narrows them back with
        // getInt.
        Integer period = entity.getPeriod();
        if (period != null) {
            stmt.bindLong(9, period);
        }
 
        Integer currPeriod = entity.getCurrPeriod();
        if (currPeriod != null) {
            stmt.bindLong(10, currPeriod);
        }
 
        Long dueDate = entity.getDueDate();
        if (dueDate != null) {
            stmt.bindLong(11, dueDate);
        }
 
        Integer buyLoanType = entity.getBuyLoanType();
        if (buyLoanType != null) {
            stmt.bindLong(12, buyLoanType);
        }
 
        Double perShaPrice = entity.getPerShaPrice();
        if (perShaPrice != null) {
            stmt.bindDouble(13, perShaPrice);
        }
 
        Double discount = entity.getDiscount();
        if (discount != null) {
            stmt.bindDouble(14, discount);
        }
 
        Double soldShares = entity.getSoldShares();
        if (soldShares != null) {
            stmt.bindDouble(15, soldShares);
        }
 
        Double shares = entity.getShares();
        if (shares != null) {
            stmt.bindDouble(16, shares);
        }
 
        Long createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(17, createTime);
        }
 
        Double fee = entity.getFee();
        if (fee != null) {
            stmt.bindDouble(18, fee);
        }
 
        Long finishTime = entity.getFinishTime();
        if (finishTime != null) {
            stmt.bindLong(19, finishTime);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            // Status is the last column, at index 20, matching the twentieth column of the table.
            stmt.bindLong(20, status);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so it is read at the offset itself; a
        // NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AssetsDebtTransfer readEntity(Cursor cursor, int offset) {
        // Builds a new entity from twenty consecutive columns starting at offset. Because reads
        // are relative to offset, a query that selects other columns first can place this entity's
        // columns later, provided they stay in table order. A NULL column becomes a null field
        // rather than 0 or 0.0.
        AssetsDebtTransfer entity = new AssetsDebtTransfer(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // loanId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // loanSid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // issue
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // insterest
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // unrepaidTotal
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // transferableShare
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // period
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // currPeriod
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // dueDate
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // buyLoanType
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // perShaPrice
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // discount
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // soldShares
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // shares
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // createTime
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // fee
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // finishTime
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetsDebtTransfer entity, int offset) {
        // Refills an existing entity in place with the same column layout. Every field is
        // overwritten, including being set to null where the column is NULL, so no stale value
        // from the old object survives.
        entity.setLoanId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLoanSid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIssue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setInsterest(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setUnrepaidTotal(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setTransferableShare(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setPeriod(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCurrPeriod(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDueDate(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setBuyLoanType(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setPerShaPrice(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setDiscount(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setSoldShares(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setShares(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setCreateTime(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setFee(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setFinishTime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setStatus(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AssetsDebtTransfer entity, long rowId) {
        // Example: inserting an entity whose loanId is null lets SQLite choose the rowid, say 7.
        // The entity then gets loanId 7, and 7 is returned as its key.
        entity.setLoanId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AssetsDebtTransfer entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getLoanId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this table may be updated.
        return true;
    }
    
}

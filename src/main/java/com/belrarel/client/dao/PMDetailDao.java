/*
 * Maps PMDetail objects to and from rows of the PMDETAIL SQLite table for greenDAO's AbstractDao.
 * createTable and dropTable issue the schema SQL. AbstractDao calls bindValues to write an entity
 * into an insert or update statement, and readKey and the two readEntity methods to turn cursor
 * rows back into objects. All of these share one column order: Properties ordinal n is CREATE
 * TABLE column n, bind index n + 1 and cursor column offset + n. LOAN_ID is the primary key, and
 * after an insert it is copied back into the entity from the SQLite row id.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.PMDetail;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The Long type argument is the key type that readKey, getKey and updateKeyAfterInsert all return.
 */
public class PMDetailDao extends AbstractDao<PMDetail, Long> {

    /**
     * The name is quoted the same way in both the CREATE and DROP statements, so it must stay a
     * plain identifier.
     */
    public static final String TABLENAME = "PMDETAIL";

    /**
     * Properties of entity PMDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the pk flag true marks loanId as the key. Each ordinal must equal the
         * column's position in createTable and be one less than its bind index in bindValues. A
         * new column therefore goes in as ordinal 19 in all five places.
         */
        public final static Property LoanId = new Property(0, Long.class, "loanId", true, "LOAN_ID");
        public final static Property Period = new Property(1, Integer.class, "period", false, "PERIOD");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property NewInvestor = new Property(3, Integer.class, "newInvestor", false, "NEW_INVESTOR");
        public final static Property LoanShare = new Property(4, Integer.class, "loanShare", false, "LOAN_SHARE");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property IdVerified = new Property(6, Integer.class, "idVerified", false, "ID_VERIFIED");
        public final static Property InvestPermission = new Property(7, Integer.class, "investPermission", false, "INVEST_PERMISSION");
        public final static Property Sid = new Property(8, String.class, "sid", false, "SID");
        public final static Property Issue = new Property(9, String.class, "issue", false, "ISSUE");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property Character = new Property(11, String.class, "character", false, "CHARACTER");
        public final static Property Proper = new Property(12, String.class, "proper", false, "PROPER");
        public final static Property Insterest = new Property(13, Double.class, "insterest", false, "INSTEREST");
        public final static Property Amount = new Property(14, Double.class, "amount", false, "AMOUNT");
        public final static Property OverAmount = new Property(15, Double.class, "overAmount", false, "OVER_AMOUNT");
        public final static Property Progress = new Property(16, Double.class, "progress", false, "PROGRESS");
        public final static Property LoanAmount = new Property(17, Double.class, "loanAmount", false, "LOAN_AMOUNT");
        public final static Property MinAmount = new Property(18, Double.class, "minAmount", false, "MIN_AMOUNT");
    }


    /**
     * DaoConfig supplies the table and column metadata that AbstractDao works from.
     */
    public PMDetailDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the other constructor, but also gives AbstractDao the DaoSession this DAO belongs
     * to.
     */
    public PMDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the SQL starts CREATE TABLE IF NOT EXISTS 'PMDETAIL' (, so
        // running it against an existing schema leaves the table as it is instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes LOAN_ID an alias of SQLite's row id, which is why
        // updateKeyAfterInsert can copy the insert's row id into loanId. Integer and Long fields
        // map to INTEGER, String to TEXT and Double to REAL.
        String sql = "CREATE TABLE " + constraint + "'" + TABLENAME + "' (" +
                "'LOAN_ID' INTEGER PRIMARY KEY ," + // 0: loanId
                "'PERIOD' INTEGER," + // 1: period
                "'STATUS' INTEGER," + // 2: status
                "'NEW_INVESTOR' INTEGER," + // 3: newInvestor
                "'LOAN_SHARE' INTEGER," + // 4: loanShare
                "'TYPE' INTEGER," + // 5: type
                "'ID_VERIFIED' INTEGER," + // 6: idVerified
                "'INVEST_PERMISSION' INTEGER," + // 7: investPermission
                "'SID' TEXT," + // 8: sid
                "'ISSUE' TEXT," + // 9: issue
                "'TITLE' TEXT," + // 10: title
                "'CHARACTER' TEXT," + // 11: character
                "'PROPER' TEXT," + // 12: proper
                "'INSTEREST' REAL," + // 13: insterest
                "'AMOUNT' REAL," + // 14: amount
                "'OVER_AMOUNT' REAL," + // 15: overAmount
                "'PROGRESS' REAL," + // 16: progress
                "'LOAN_AMOUNT' REAL," + // 17: loanAmount
                "'MIN_AMOUNT' REAL);"; // 18: minAmount
        // For a non-null db the instanceof test holds, so the statement runs through
        // SQLiteInstrumentation.execSQL rather than directly.
        if (!(db instanceof SQLiteDatabase))
            db.execSQL(sql);
        else
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS 'PMDETAIL', which succeeds when the table is
        // absent. Without it, a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        if (!(db instanceof SQLiteDatabase))
            db.execSQL(sql);
        else
            SQLiteInstrumentation.execSQL((SQLiteDatabase) db, sql);
    }

    /**
     * Bind indices are 1-based, so each field goes to its Properties ordinal plus one. For
     * example, minAmount at ordinal 18 binds at index 19.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, PMDetail entity) {
        // Clearing first makes every field skipped below for being null bind as SQL NULL. Without
        // it, a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();

        // A null loanId stays unbound, so LOAN_ID receives NULL and SQLite assigns a fresh row id
        // on insert.
        Long loanId = entity.getLoanId();
        if (loanId != null) {
            stmt.bindLong(1, loanId);
        }

        Integer period = entity.getPeriod();
        if (period != null) {
            // Integer columns all go through bindLong, which widens the value to 64 bits.
            stmt.bindLong(2, period);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }

        Integer newInvestor = entity.getNewInvestor();
        if (newInvestor != null) {
            stmt.bindLong(4, newInvestor);
        }

        Integer loanShare = entity.getLoanShare();
        if (loanShare != null) {
            stmt.bindLong(5, loanShare);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }

        Integer idVerified = entity.getIdVerified();
        if (idVerified != null) {
            stmt.bindLong(7, idVerified);
        }

        Integer investPermission = entity.getInvestPermission();
        if (investPermission != null) {
            stmt.bindLong(8, investPermission);
        }

        String sid = entity.getSid();
        if (sid != null) {
            // Only null is skipped; an empty string is still bound as a TEXT value.
            stmt.bindString(9, sid);
        }

        String issue = entity.getIssue();
        if (issue != null) {
            stmt.bindString(10, issue);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }

        String character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(12, character);
        }

        String proper = entity.getProper();
        if (proper != null) {
            stmt.bindString(13, proper);
        }

        // Double fields bind as REAL at their ordinal plus one, here 13 + 1 = 14.
        Double insterest = entity.getInsterest();
        if (insterest != null) {
            stmt.bindDouble(14, insterest);
        }

        Double amount = entity.getAmount();
        if (amount != null) {
            stmt.bindDouble(15, amount);
        }

        Double overAmount = entity.getOverAmount();
        if (overAmount != null) {
            stmt.bindDouble(16, overAmount);
        }

        Double progress = entity.getProgress();
        if (progress != null) {
            stmt.bindDouble(17, progress);
        }

        Double loanAmount = entity.getLoanAmount();
        if (loanAmount != null) {
            stmt.bindDouble(18, loanAmount);
        }

        Double minAmount = entity.getMinAmount();
        if (minAmount != null) {
            stmt.bindDouble(19, minAmount);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key sits at offset +
        // 0. isNull is checked first so that a NULL column maps to null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PMDetail readEntity(Cursor cursor, int offset) {
        // Reads the 19 columns from offset to offset + 18 in Properties order and passes them to
        // the constructor by position, so the argument order must match PMDetail's constructor.
        // With offset 3, as when three other columns come first in a joined row, loanId is read
        // from column 3 and minAmount from column 21.
        PMDetail entity = new PMDetail(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // loanId
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // period
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // newInvestor
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // loanShare
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // idVerified
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // investPermission
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sid
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // issue
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // title
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // character
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // proper
                cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // insterest
                cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // amount
                cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // overAmount
                cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // progress
                cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // loanAmount
                cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18) // minAmount
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PMDetail entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructor
        // form. A NULL column sets the field to null rather than keeping the old value.
        entity.setLoanId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPeriod(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setNewInvestor(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLoanShare(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIdVerified(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setInvestPermission(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIssue(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCharacter(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProper(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setInsterest(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setAmount(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setOverAmount(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setProgress(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setLoanAmount(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setMinAmount(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PMDetail entity, long rowId) {
        // rowId is the value SQLite returned for the insert, and because LOAN_ID aliases the row
        // id it equals the stored key. For example, inserting with loanId null and getting row id
        // 42 leaves the entity with loanId 42.
        entity.setLoanId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PMDetail entity) {
        // A null entity yields a null key rather than throwing. An entity that has not yet been
        // given a loanId also yields null.
        if(entity != null) {
            return entity.getLoanId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // True tells AbstractDao that PMDetail instances can be changed after creation, which the
        // setter-based readEntity depends on.
        return true;
    }

}

package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.PocketMoney;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "POCKET_MONEY": the cached loan list, keyed by LOAN_ID.
 */
public class PocketMoneyDao extends AbstractDao<PocketMoney, Long> {

    public static final String TABLENAME = "POCKET_MONEY";

    /**
     * Properties of entity PocketMoney.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property LoanId = new Property(0, Long.class, "loanId", true, "LOAN_ID");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Insterest = new Property(2, Double.class, "insterest", false, "INSTEREST");
        public final static Property Period = new Property(3, Integer.class, "period", false, "PERIOD");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property NewInvestor = new Property(6, Integer.class, "newInvestor", false, "NEW_INVESTOR");
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public final static Property Issue = new Property(8, String.class, "issue", false, "ISSUE");
        public final static Property Channel = new Property(9, Integer.class, "channel", false, "CHANNEL");
        public final static Property LoanShare = new Property(10, Integer.class, "loanShare", false, "LOAN_SHARE");
        public final static Property LoanAmount = new Property(11, Double.class, "loanAmount", false, "LOAN_AMOUNT");
        public final static Property CountLoanUser = new Property(12, Long.class, "countLoanUser", false, "COUNT_LOAN_USER");
        public final static Property IconUrl = new Property(13, String.class, "iconUrl", false, "ICON_URL");
    }


    public PocketMoneyDao(DaoConfig config) {
        super(config);
    }

    public PocketMoneyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOAN_ID is INTEGER PRIMARY KEY, so it is the SQLite row id: an insert with it unbound gets
        // a new value, and insertOrReplace with an existing value replaces that row.
        String sql = "CREATE TABLE " + constraint + "'POCKET_MONEY' (" +
                "'LOAN_ID' INTEGER PRIMARY KEY," + // 0: loanId
                "'SID' TEXT," + // 1: sid
                "'INSTEREST' REAL," + // 2: insterest
                "'PERIOD' INTEGER," + // 3: period
                "'TITLE' TEXT," + // 4: title
                "'STATUS' INTEGER," + // 5: status
                "'NEW_INVESTOR' INTEGER," + // 6: newInvestor
                "'TYPE' INTEGER," + // 7: type
                "'ISSUE' TEXT," + // 8: issue
                "'CHANNEL' INTEGER," + // 9: channel
                "'LOAN_SHARE' INTEGER," + // 10: loanShare
                "'LOAN_AMOUNT' REAL," + // 11: loanAmount
                "'COUNT_LOAN_USER' INTEGER," + // 12: countLoanUser
                "'ICON_URL' TEXT);"; // 13: iconUrl
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POCKET_MONEY'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PocketMoney entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getLoanId());
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        stmt.bindDouble(3, entity.getInsterest());
 
        stmt.bindLong(4, entity.getPeriod());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        stmt.bindLong(6, entity.getStatus());
 
        stmt.bindLong(7, entity.getNewInvestor());
 
        stmt.bindLong(8, entity.getType());
 
        String issue = entity.getIssue();
        if (issue != null) {
            stmt.bindString(9, issue);
        }
 
        stmt.bindLong(10, entity.getChannel());
 
        stmt.bindLong(11, entity.getLoanShare());
 
        stmt.bindDouble(12, entity.getLoanAmount());
 
        stmt.bindLong(13, entity.getCountLoanUser());
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(14, iconUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PocketMoney readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        PocketMoney entity = new PocketMoney(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // loanId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // insterest
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // period
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // status
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // newInvestor
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // issue
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // channel
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // loanShare
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // loanAmount
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // countLoanUser
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // iconUrl
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PocketMoney entity, int offset) {
        entity.setLoanId(cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInsterest(cursor.getDouble(offset + 2));
        entity.setPeriod(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.getInt(offset + 5));
        entity.setNewInvestor(cursor.getInt(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
        entity.setIssue(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChannel(cursor.getInt(offset + 9));
        entity.setLoanShare(cursor.getInt(offset + 10));
        entity.setLoanAmount(cursor.getDouble(offset + 11));
        entity.setCountLoanUser(cursor.getLong(offset + 12));
        entity.setIconUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PocketMoney entity, long rowId) {
        // The row id is the LOAN_ID value, so it is written back to the entity.
        entity.setLoanId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PocketMoney entity) {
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

/*
 * Maps AssetsFullInvest entities to and from rows of a keyless SQLite table for greenDAO's
 * AbstractDao. Properties, createTable, bindValues and both readEntity methods all use the same
 * 21-column order, so a column added, removed or moved must change in all five places at once.
 * bindValues writes an entity into the base class's insert statement. The readEntity pair reads a
 * cursor row back, either into a new entity or into an existing one. The key type is Void and
 * every key method returns null, so no row has an identity the DAO can use to find it again.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.AssetsFullInvest;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ASSETS_FULL_INVEST": the cached plan investments. The table has no key;
 * AssetsFullInvestManager clears a status slice before writing it again.
 */
public class AssetsFullInvestDao extends AbstractDao<AssetsFullInvest, Void> {

    /**
     * Same name as the quoted table name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "ASSETS_FULL_INVEST";

    /**
     * Properties of entity AssetsFullInvest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is column n in createTable, bind index n + 1 in bindValues and cursor column
         * offset + n in readEntity; the fourth argument is false for every property because no
         * column is a key.
         */
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property Issue = new Property(1, String.class, "issue", false, "ISSUE");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property GainsProcess = new Property(3, Integer.class, "gainsProcess", false, "GAINS_PROCESS");
        public final static Property Gains = new Property(4, Double.class, "gains", false, "GAINS");
        public final static Property Period = new Property(5, Integer.class, "period", false, "PERIOD");
        public final static Property Months = new Property(6, Integer.class, "months", false, "MONTHS");
        public final static Property Sid = new Property(7, String.class, "sid", false, "SID");
        public final static Property PlanId = new Property(8, Long.class, "planId", false, "PLAN_ID");
        public final static Property Amount = new Property(9, Double.class, "amount", false, "AMOUNT");
        /**
         * Example of the ordinal rule: STATUS has ordinal 10, so bindValues binds it at index 11
         * and readEntity reads it at offset + 10.
         */
        public final static Property Status = new Property(10, Integer.class, "status", false, "STATUS");
        public final static Property CreateTime = new Property(11, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Type = new Property(12, Integer.class, "type", false, "TYPE");
        public final static Property ActivityStatus = new Property(13, Integer.class, "activityStatus", false, "ACTIVITY_STATUS");
        public final static Property ApplyExitTime = new Property(14, Long.class, "applyExitTime", false, "APPLY_EXIT_TIME");
        public final static Property ExitFinishTime = new Property(15, Long.class, "exitFinishTime", false, "EXIT_FINISH_TIME");
        public final static Property AvgYield = new Property(16, Double.class, "avgYield", false, "AVG_YIELD");
        public final static Property Insterest = new Property(17, Double.class, "insterest", false, "INSTEREST");
        public final static Property AwardInsterest = new Property(18, Double.class, "awardInsterest", false, "AWARD_INSTEREST");
        public final static Property PartRedeem = new Property(19, Integer.class, "partRedeem", false, "PART_REDEEM");
        /**
         * ASSETS has the last ordinal, 20, which makes 21 columns: ordinals 0 to 20.
         */
        public final static Property Assets = new Property(20, Double.class, "assets", false, "ASSETS");
    }


    /**
     * Builds the DAO without a session; the config is passed straight to AbstractDao.
     */
    public AssetsFullInvestDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the config-only constructor, but the session is also handed to AbstractDao.
     */
    public AssetsFullInvestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the statement has no guard, so SQLite rejects it with an error
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No primary key: insertOrReplace only inserts, and rows come back in insert order.
        String sql = "CREATE TABLE " + constraint + "'ASSETS_FULL_INVEST' (" +
                "'TITLE' TEXT," + // 0: title
                "'ISSUE' TEXT," + // 1: issue
                "'USER_ID' INTEGER," + // 2: userId
                "'GAINS_PROCESS' INTEGER," + // 3: gainsProcess
                "'GAINS' REAL," + // 4: gains
                "'PERIOD' INTEGER," + // 5: period
                "'MONTHS' INTEGER," + // 6: months
                "'SID' TEXT," + // 7: sid
                "'PLAN_ID' INTEGER," + // 8: planId
                "'AMOUNT' REAL," + // 9: amount
                "'STATUS' INTEGER," + // 10: status
                "'CREATE_TIME' INTEGER," + // 11: createTime
                "'TYPE' INTEGER," + // 12: type
                "'ACTIVITY_STATUS' INTEGER," + // 13: activityStatus
                "'APPLY_EXIT_TIME' INTEGER," + // 14: applyExitTime
                "'EXIT_FINISH_TIME' INTEGER," + // 15: exitFinishTime
                "'AVG_YIELD' REAL," + // 16: avgYield
                "'INSTEREST' REAL," + // 17: insterest
                "'AWARD_INSTEREST' REAL," + // 18: awardInsterest
                "'PART_REDEEM' INTEGER," + // 19: partRedeem
                "'ASSETS' REAL);"; // 20: assets
        // The statement runs through SQLiteInstrumentation, which takes the database as its first
        // argument.
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an error in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ASSETS_FULL_INVEST'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AssetsFullInvest entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        // TITLE is bound only when non-null; otherwise clearBindings has already left index 1 as
        // NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
 
        String issue = entity.getIssue();
        if (issue != null) {
            stmt.bindString(2, issue);
        }
 
        // Numeric fields are bound with no null check, unlike the three text fields.
        stmt.bindLong(3, entity.getUserId());
 
        stmt.bindLong(4, entity.getGainsProcess());
 
        stmt.bindDouble(5, entity.getGains());
 
        stmt.bindLong(6, entity.getPeriod());
 
        stmt.bindLong(7, entity.getMonths());
 
        // SID has ordinal 7, so its bind index is 8; the text fields are indexes 1, 2 and 8.
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(8, sid);
        }
 
        // PLAN_ID is a plain column here, not a key, so duplicate plan ids can be stored as
        // separate rows.
        stmt.bindLong(9, entity.getPlanId());
 
        stmt.bindDouble(10, entity.getAmount());
 
        stmt.bindLong(11, entity.getStatus());
 
        stmt.bindLong(12, entity.getCreateTime());
 
        stmt.bindLong(13, entity.getType());
 
        stmt.bindLong(14, entity.getActivityStatus());
 
        stmt.bindLong(15, entity.getApplyExitTime());
 
        stmt.bindLong(16, entity.getExitFinishTime());
 
        stmt.bindDouble(17, entity.getAvgYield());
 
        stmt.bindDouble(18, entity.getInsterest());
 
        stmt.bindDouble(19, entity.getAwardInsterest());
 
        stmt.bindLong(20, entity.getPartRedeem());
 
        // Index 21 is the last placeholder, matching ordinal 20 plus 1; a statement with fewer
        // columns would have no index 21.
        stmt.bindDouble(21, entity.getAssets());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column holds a key, so nothing is read from the cursor and the offset is ignored.
        return null;
    }

    /** @inheritdoc */
    @Override
    public AssetsFullInvest readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        AssetsFullInvest entity = new AssetsFullInvest(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // title
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // issue
            cursor.getLong(offset + 2), // userId
            cursor.getInt(offset + 3), // gainsProcess
            cursor.getDouble(offset + 4), // gains
            cursor.getInt(offset + 5), // period
            cursor.getInt(offset + 6), // months
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sid
            cursor.getLong(offset + 8), // planId
            cursor.getDouble(offset + 9), // amount
            cursor.getInt(offset + 10), // status
            cursor.getLong(offset + 11), // createTime
            cursor.getInt(offset + 12), // type
            cursor.getInt(offset + 13), // activityStatus
            cursor.getLong(offset + 14), // applyExitTime
            cursor.getLong(offset + 15), // exitFinishTime
            cursor.getDouble(offset + 16), // avgYield
            cursor.getDouble(offset + 17), // insterest
            cursor.getDouble(offset + 18), // awardInsterest
            cursor.getInt(offset + 19), // partRedeem
            cursor.getDouble(offset + 20) // assets
        );
        // Every field is set through the constructor in ordinal order; the cursor position is not
        // changed here.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetsFullInvest entity, int offset) {
        // Overwrites every field of the given entity with the row's values, using the same column
        // mapping as the constructor form, so the two readEntity methods must be kept in step.
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIssue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // USER_ID is read without an isNull check, so only the three text columns can come back as
        // null.
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setGainsProcess(cursor.getInt(offset + 3));
        entity.setGains(cursor.getDouble(offset + 4));
        entity.setPeriod(cursor.getInt(offset + 5));
        entity.setMonths(cursor.getInt(offset + 6));
        // SID is the third and last text column read with a null check, at offset + 7.
        entity.setSid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPlanId(cursor.getLong(offset + 8));
        entity.setAmount(cursor.getDouble(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setCreateTime(cursor.getLong(offset + 11));
        entity.setType(cursor.getInt(offset + 12));
        entity.setActivityStatus(cursor.getInt(offset + 13));
        entity.setApplyExitTime(cursor.getLong(offset + 14));
        entity.setExitFinishTime(cursor.getLong(offset + 15));
        entity.setAvgYield(cursor.getDouble(offset + 16));
        entity.setInsterest(cursor.getDouble(offset + 17));
        entity.setAwardInsterest(cursor.getDouble(offset + 18));
        entity.setPartRedeem(cursor.getInt(offset + 19));
        // ASSETS is the last column, at offset + 20; the cursor must hold at least offset + 21
        // columns.
        entity.setAssets(cursor.getDouble(offset + 20));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(AssetsFullInvest entity, long rowId) {
        // No key column, so the row id is not kept.
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(AssetsFullInvest entity) {
        // Returns null for every entity, including a null one, so no entity here has a key.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true, the same value as the two keyed DAOs in this package.
        return true;
    }

}

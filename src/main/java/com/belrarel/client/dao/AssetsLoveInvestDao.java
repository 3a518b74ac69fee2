package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.AssetsLoveInvest;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ASSETS_LOVE_INVEST": the cached monthly investments, keyed by ID.
 */
public class AssetsLoveInvestDao extends AbstractDao<AssetsLoveInvest, Long> {

    public static final String TABLENAME = "ASSETS_LOVE_INVEST";

    /**
     * Properties of entity AssetsLoveInvest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property PlanId = new Property(1, Long.class, "planId", false, "PLAN_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property Issue = new Property(3, String.class, "issue", false, "ISSUE");
        public final static Property RegularDate = new Property(4, Long.class, "regularDate", false, "REGULAR_DATE");
        public final static Property RegularAmount = new Property(5, Double.class, "regularAmount", false, "REGULAR_AMOUNT");
        public final static Property Gains = new Property(6, Double.class, "gains", false, "GAINS");
        public final static Property Insterest = new Property(7, Double.class, "insterest", false, "INSTEREST");
        public final static Property AwardInsterest = new Property(8, Double.class, "awardInsterest", false, "AWARD_INSTEREST");
        public final static Property Status = new Property(9, Integer.class, "status", false, "STATUS");
        public final static Property Period = new Property(10, Integer.class, "period", false, "PERIOD");
        public final static Property CurrPeriod = new Property(11, Integer.class, "currPeriod", false, "CURR_PERIOD");
        public final static Property ApplyExitTime = new Property(12, Long.class, "applyExitTime", false, "APPLY_EXIT_TIME");
        public final static Property ContinueType = new Property(13, Integer.class, "continueType", false, "CONTINUE_TYPE");
        public final static Property ActivityStatus = new Property(14, Integer.class, "activityStatus", false, "ACTIVITY_STATUS");
        public final static Property ContinuedNum = new Property(15, Integer.class, "continuedNum", false, "CONTINUED_NUM");
    }


    public AssetsLoveInvestDao(DaoConfig config) {
        super(config);
    }

    public AssetsLoveInvestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, so it is the SQLite row id: an insert with it unbound gets
        // a new value, and insertOrReplace with an existing value replaces that row.
        String sql = "CREATE TABLE " + constraint + "'ASSETS_LOVE_INVEST' (" +
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'PLAN_ID' INTEGER," + // 1: planId
                "'USER_ID' INTEGER," + // 2: userId
                "'ISSUE' TEXT," + // 3: issue
                "'REGULAR_DATE' INTEGER," + // 4: regularDate
                "'REGULAR_AMOUNT' REAL," + // 5: regularAmount
                "'GAINS' REAL," + // 6: gains
                "'INSTEREST' REAL," + // 7: insterest
                "'AWARD_INSTEREST' REAL," + // 8: awardInsterest
                "'STATUS' INTEGER," + // 9: status
                "'PERIOD' INTEGER," + // 10: period
                "'CURR_PERIOD' INTEGER," + // 11: currPeriod
                "'APPLY_EXIT_TIME' INTEGER," + // 12: applyExitTime
                "'CONTINUE_TYPE' INTEGER," + // 13: continueType
                "'ACTIVITY_STATUS' INTEGER," + // 14: activityStatus
                "'CONTINUED_NUM' INTEGER);"; // 15: continuedNum
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ASSETS_LOVE_INVEST'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AssetsLoveInvest entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        stmt.bindLong(2, entity.getPlanId());
 
        stmt.bindLong(3, entity.getUserId());
 
        String issue = entity.getIssue();
        if (issue != null) {
            stmt.bindString(4, issue);
        }
 
        stmt.bindLong(5, entity.getRegularDate());
 
        stmt.bindDouble(6, entity.getRegularAmount());
 
        stmt.bindDouble(7, entity.getGains());
 
        stmt.bindDouble(8, entity.getInsterest());
 
        stmt.bindDouble(9, entity.getAwardInsterest());
 
        stmt.bindLong(10, entity.getStatus());
 
        stmt.bindLong(11, entity.getPeriod());
 
        stmt.bindLong(12, entity.getCurrPeriod());
 
        stmt.bindLong(13, entity.getApplyExitTime());
 
        stmt.bindLong(14, entity.getContinueType());
 
        stmt.bindLong(15, entity.getActivityStatus());
 
        stmt.bindLong(16, entity.getContinuedNum());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AssetsLoveInvest readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        AssetsLoveInvest entity = new AssetsLoveInvest(
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // planId
            cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // issue
            cursor.getLong(offset + 4), // regularDate
            cursor.getDouble(offset + 5), // regularAmount
            cursor.getDouble(offset + 6), // gains
            cursor.getDouble(offset + 7), // insterest
            cursor.getDouble(offset + 8), // awardInsterest
            cursor.getInt(offset + 9), // status
            cursor.getInt(offset + 10), // period
            cursor.getInt(offset + 11), // currPeriod
            cursor.getLong(offset + 12), // applyExitTime
            cursor.getInt(offset + 13), // continueType
            cursor.getInt(offset + 14), // activityStatus
            cursor.getInt(offset + 15) // continuedNum
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetsLoveInvest entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setPlanId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setIssue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegularDate(cursor.getLong(offset + 4));
        entity.setRegularAmount(cursor.getDouble(offset + 5));
        entity.setGains(cursor.getDouble(offset + 6));
        entity.setInsterest(cursor.getDouble(offset + 7));
        entity.setAwardInsterest(cursor.getDouble(offset + 8));
        entity.setStatus(cursor.getInt(offset + 9));
        entity.setPeriod(cursor.getInt(offset + 10));
        entity.setCurrPeriod(cursor.getInt(offset + 11));
        entity.setApplyExitTime(cursor.getLong(offset + 12));
        entity.setContinueType(cursor.getInt(offset + 13));
        entity.setActivityStatus(cursor.getInt(offset + 14));
        entity.setContinuedNum(cursor.getInt(offset + 15));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AssetsLoveInvest entity, long rowId) {
        // The row id is the ID value, so it is written back to the entity.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AssetsLoveInvest entity) {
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

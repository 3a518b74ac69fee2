/*
 * Maps DepositDetail objects to rows of the DEPOSIT_DETAIL table for greenDAO's AbstractDao, keyed
 * by the Long plan id in PLAN_ID. createTable and dropTable manage the table, and bindValues
 * copies all thirty-nine fields into an insert statement. The two readEntity forms build a new
 * entity or refill an existing one from a cursor row, while readKey, getKey and
 * updateKeyAfterInsert carry the plan id. Each column keeps one position across createTable, its
 * Property ordinal, its bind index (ordinal + 1) and its cursor offset, so adding or moving a
 * column means changing all of them together. The fourteen TEXT columns are the only ones that can
 * be written as NULL.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.DepositDetail;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DEPOSIT_DETAIL": plan details, keyed by PLAN_ID.
 */
public class DepositDetailDao extends AbstractDao<DepositDetail, Long> {

    /**
     * Must equal the name written literally in createTable and dropTable, neither of which reads
     * this constant.
     */
    public static final String TABLENAME = "DEPOSIT_DETAIL";

    /**
     * Properties of entity DepositDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The thirty-nine ordinals fall in runs: Longs at 0 to 4 (PLAN_ID and four times), Strings
         * at 5 to 18, Integers at 19 to 26 and Doubles at 27 to 38; bindValues and readEntity
         * follow these runs, null-checking only the String ones. PLAN_ID alone has true as its
         * fourth argument, marking it the primary key.
         */
        public final static Property PlanId = new Property(0, Long.class, "planId", true, "PLAN_ID");
        /**
         * OPEN_TIME, END_TIME, NOW_DATE_TIME and OPEN_DATE_TIME are Longs kept in INTEGER columns;
         * this class stores the numbers as they are, with no unit conversion.
         */
        public final static Property OpenTime = new Property(1, Long.class, "openTime", false, "OPEN_TIME");
        public final static Property EndTime = new Property(2, Long.class, "endTime", false, "END_TIME");
        public final static Property NowDateTime = new Property(3, Long.class, "nowDateTime", false, "NOW_DATE_TIME");
        public final static Property OpenDateTime = new Property(4, Long.class, "openDateTime", false, "OPEN_DATE_TIME");
        public final static Property Sid = new Property(5, String.class, "sid", false, "SID");
        public final static Property ProgressDesc = new Property(6, String.class, "progressDesc", false, "PROGRESS_DESC");
        public final static Property Issue = new Property(7, String.class, "issue", false, "ISSUE");
        public final static Property LockEndTime = new Property(8, String.class, "lockEndTime", false, "LOCK_END_TIME");
        /**
         * DESC is also an SQL keyword; createTable quotes every column name, this one included.
         */
        public final static Property Desc = new Property(9, String.class, "desc", false, "DESC");
        public final static Property Raise = new Property(10, String.class, "raise", false, "RAISE");
        public final static Property Terms = new Property(11, String.class, "terms", false, "TERMS");
        public final static Property Income = new Property(12, String.class, "income", false, "INCOME");
        public final static Property ValueDate = new Property(13, String.class, "valueDate", false, "VALUE_DATE");
        public final static Property OutExplain = new Property(14, String.class, "outExplain", false, "OUT_EXPLAIN");
        public final static Property Proper = new Property(15, String.class, "proper", false, "PROPER");
        public final static Property Character = new Property(16, String.class, "character", false, "CHARACTER");
        public final static Property NewMsg = new Property(17, String.class, "newMsg", false, "NEW_MSG");
        public final static Property RewardMsg = new Property(18, String.class, "rewardMsg", false, "REWARD_MSG");
        /**
         * STATUS, INSURANCE and PERIOD also appear in the DEPOSIT table, but the two tables are
         * separate; writing a detail here does not change the DEPOSIT row with the same plan id.
         */
        public final static Property Status = new Property(19, Integer.class, "status", false, "STATUS");
        public final static Property Insurance = new Property(20, Integer.class, "insurance", false, "INSURANCE");
        public final static Property Period = new Property(21, Integer.class, "period", false, "PERIOD");
        public final static Property NewInvestor = new Property(22, Integer.class, "newInvestor", false, "NEW_INVESTOR");
        public final static Property PlanShare = new Property(23, Integer.class, "planShare", false, "PLAN_SHARE");
        public final static Property IdVerified = new Property(24, Integer.class, "idVerified", false, "ID_VERIFIED");
        public final static Property InvestPermission = new Property(25, Integer.class, "investPermission", false, "INVEST_PERMISSION");
        public final static Property ButtonType = new Property(26, Integer.class, "buttonType", false, "BUTTON_TYPE");
        /**
         * AMOUNT through MONTH_INSTEREST are REAL columns, so the values are kept as
         * double-precision floats and an amount such as 0.1 is stored as its nearest double.
         */
        public final static Property Amount = new Property(27, Double.class, "amount", false, "AMOUNT");
        public final static Property OverAmount = new Property(28, Double.class, "overAmount", false, "OVER_AMOUNT");
        public final static Property MinInsterest = new Property(29, Double.class, "minInsterest", false, "MIN_INSTEREST");
        public final static Property MaxInsterest = new Property(30, Double.class, "maxInsterest", false, "MAX_INSTEREST");
        public final static Property MinAwardInsterest = new Property(31, Double.class, "minAwardInsterest", false, "MIN_AWARD_INSTEREST");
        public final static Property MaxAwardInsterest = new Property(32, Double.class, "maxAwardInsterest", false, "MAX_AWARD_INSTEREST");
        public final static Property JoinFeeRate = new Property(33, Double.class, "joinFeeRate", false, "JOIN_FEE_RATE");
        public final static Property ExitFeeRate = new Property(34, Double.class, "exitFeeRate", false, "EXIT_FEE_RATE");
        public final static Property BuyPlanLimitAmount = new Property(35, Double.class, "buyPlanLimitAmount", false, "BUY_PLAN_LIMIT_AMOUNT");
        public final static Property PlanAmount = new Property(36, Double.class, "planAmount", false, "PLAN_AMOUNT");
        public final static Property MinAmount = new Property(37, Double.class, "minAmount", false, "MIN_AMOUNT");
        public final static Property MonthInsterest = new Property(38, Double.class, "monthInsterest", false, "MONTH_INSTEREST");
    }


    public DepositDetailDao(DaoConfig config) {
        super(config);
    }

    public DepositDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty prefix, for ifNotExists false, makes the statement fail if DEPOSIT_DETAIL
        // already exists; IF NOT EXISTS makes it do nothing then.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PLAN_ID is INTEGER PRIMARY KEY, so it is the SQLite row id: an insert with it unbound gets
        // a new value, and insertOrReplace with an existing value replaces that row.
        String sql = "CREATE TABLE " + constraint + "'DEPOSIT_DETAIL' (" +
                "'PLAN_ID' INTEGER PRIMARY KEY," + // 0: planId
                "'OPEN_TIME' INTEGER," + // 1: openTime
                "'END_TIME' INTEGER," + // 2: endTime
                "'NOW_DATE_TIME' INTEGER," + // 3: nowDateTime
                "'OPEN_DATE_TIME' INTEGER," + // 4: openDateTime
                "'SID' TEXT," + // 5: sid
                "'PROGRESS_DESC' TEXT," + // 6: progressDesc
                "'ISSUE' TEXT," + // 7: issue
                "'LOCK_END_TIME' TEXT," + // 8: lockEndTime
                "'DESC' TEXT," + // 9: desc
                "'RAISE' TEXT," + // 10: raise
                "'TERMS' TEXT," + // 11: terms
                "'INCOME' TEXT," + // 12: income
                "'VALUE_DATE' TEXT," + // 13: valueDate
                "'OUT_EXPLAIN' TEXT," + // 14: outExplain
                "'PROPER' TEXT," + // 15: proper
                "'CHARACTER' TEXT," + // 16: character
                "'NEW_MSG' TEXT," + // 17: newMsg
                "'REWARD_MSG' TEXT," + // 18: rewardMsg
                "'STATUS' INTEGER," + // 19: status
                "'INSURANCE' INTEGER," + // 20: insurance
                "'PERIOD' INTEGER," + // 21: period
                "'NEW_INVESTOR' INTEGER," + // 22: newInvestor
                "'PLAN_SHARE' INTEGER," + // 23: planShare
                "'ID_VERIFIED' INTEGER," + // 24: idVerified
                "'INVEST_PERMISSION' INTEGER," + // 25: investPermission
                "'BUTTON_TYPE' INTEGER," + // 26: buttonType
                "'AMOUNT' REAL," + // 27: amount
                "'OVER_AMOUNT' REAL," + // 28: overAmount
                "'MIN_INSTEREST' REAL," + // 29: minInsterest
                "'MAX_INSTEREST' REAL," + // 30: maxInsterest
                "'MIN_AWARD_INSTEREST' REAL," + // 31: minAwardInsterest
                "'MAX_AWARD_INSTEREST' REAL," + // 32: maxAwardInsterest
                "'JOIN_FEE_RATE' REAL," + // 33: joinFeeRate
                "'EXIT_FEE_RATE' REAL," + // 34: exitFeeRate
                "'BUY_PLAN_LIMIT_AMOUNT' REAL," + // 35: buyPlanLimitAmount
                "'PLAN_AMOUNT' REAL," + // 36: planAmount
                "'MIN_AMOUNT' REAL," + // 37: minAmount
                "'MONTH_INSTEREST' REAL);"; // 38: monthInsterest
        // The schema is one statement with no bind arguments, so every part, the optional prefix
        // included, is joined into the string before it runs.
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true dropping a missing table is not an error; with false it is.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DEPOSIT_DETAIL'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DepositDetail entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        // Unlike the text fields, the five Long, eight Integer and twelve Double columns are bound
        // with no null check, so a row written by this method never has NULL in them; binding
        // PLAN_ID means the row id is the entity's own plan id.
        stmt.bindLong(1, entity.getPlanId());
 
        stmt.bindLong(2, entity.getOpenTime());
 
        stmt.bindLong(3, entity.getEndTime());
 
        // NOW_DATE_TIME and OPEN_DATE_TIME at indexes 4 and 5 are columns of their own, apart from
        // OPEN_TIME and END_TIME at 2 and 3; each is stored as its own long.
        stmt.bindLong(4, entity.getNowDateTime());
 
        stmt.bindLong(5, entity.getOpenDateTime());
 
        String sid = entity.getSid();
        if (sid != null) {
            // SID is ordinal 5 at bind index 6; each string below follows the same pattern,
            // leaving its column NULL when the field is null.
            stmt.bindString(6, sid);
        }
 
        String progressDesc = entity.getProgressDesc();
        if (progressDesc != null) {
            stmt.bindString(7, progressDesc);
        }
 
        String issue = entity.getIssue();
        if (issue != null) {
            // PROGRESS_DESC and ISSUE are bound here, unlike in DepositDao, so rows of this table
            // keep them.
            stmt.bindString(8, issue);
        }
 
        String lockEndTime = entity.getLockEndTime();
        if (lockEndTime != null) {
            // LOCK_END_TIME is stored as TEXT, unlike the Long times at indexes 1 to 5, so this
            // class passes it through as a string.
            stmt.bindString(9, lockEndTime);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(10, desc);
        }
 
        String raise = entity.getRaise();
        if (raise != null) {
            stmt.bindString(11, raise);
        }
 
        String terms = entity.getTerms();
        if (terms != null) {
            stmt.bindString(12, terms);
        }
 
        String income = entity.getIncome();
        if (income != null) {
            stmt.bindString(13, income);
        }
 
        String valueDate = entity.getValueDate();
        if (valueDate != null) {
            stmt.bindString(14, valueDate);
        }
 
        String outExplain = entity.getOutExplain();
        if (outExplain != null) {
            stmt.bindString(15, outExplain);
        }
 
        String proper = entity.getProper();
        if (proper != null) {
            stmt.bindString(16, proper);
        }
 
        String character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(17, character);
        }
 
        String newMsg = entity.getNewMsg();
        if (newMsg != null) {
            stmt.bindString(18, newMsg);
        }
 
        String rewardMsg = entity.getRewardMsg();
        if (rewardMsg != null) {
            // REWARD_MSG, ordinal 18, ends the String run at index 19; from index 20 on, every
            // field is numeric.
            stmt.bindString(19, rewardMsg);
        }
 
        // STATUS at index 20 through BUTTON_TYPE at 27 form the Integer run (ordinals 19 to 26),
        // passed to bindLong as long values.
        stmt.bindLong(20, entity.getStatus());
 
        stmt.bindLong(21, entity.getInsurance());
 
        stmt.bindLong(22, entity.getPeriod());
 
        // NEW_INVESTOR, PLAN_SHARE, ID_VERIFIED and INVEST_PERMISSION are Integer columns stored
        // as given; this class attaches no meaning to their values.
        stmt.bindLong(23, entity.getNewInvestor());
 
        stmt.bindLong(24, entity.getPlanShare());
 
        stmt.bindLong(25, entity.getIdVerified());
 
        stmt.bindLong(26, entity.getInvestPermission());
 
        stmt.bindLong(27, entity.getButtonType());
 
        // The Double run starts here: AMOUNT at index 28 (ordinal 27) through MONTH_INSTEREST at
        // 39 (ordinal 38).
        stmt.bindDouble(28, entity.getAmount());
 
        stmt.bindDouble(29, entity.getOverAmount());
 
        stmt.bindDouble(30, entity.getMinInsterest());
 
        stmt.bindDouble(31, entity.getMaxInsterest());
 
        stmt.bindDouble(32, entity.getMinAwardInsterest());
 
        stmt.bindDouble(33, entity.getMaxAwardInsterest());
 
        stmt.bindDouble(34, entity.getJoinFeeRate());
 
        stmt.bindDouble(35, entity.getExitFeeRate());
 
        stmt.bindDouble(36, entity.getBuyPlanLimitAmount());
 
        stmt.bindDouble(37, entity.getPlanAmount());
 
        stmt.bindDouble(38, entity.getMinAmount());
 
        // Index 39 is the last; this method binds one parameter per column, thirty-nine in all,
        // matching the column count in createTable.
        stmt.bindDouble(39, entity.getMonthInsterest());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // PLAN_ID is the row id, so in a row of this table it is not NULL; the isNull branch
        // returns null only for a cursor whose key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DepositDetail readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        DepositDetail entity = new DepositDetail(
            cursor.getLong(offset + 0), // planId
            cursor.getLong(offset + 1), // openTime
            cursor.getLong(offset + 2), // endTime
            cursor.getLong(offset + 3), // nowDateTime
            cursor.getLong(offset + 4), // openDateTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // progressDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // issue
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lockEndTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // desc
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // raise
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // terms
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // income
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // valueDate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // outExplain
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // proper
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // character
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // newMsg
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // rewardMsg
            cursor.getInt(offset + 19), // status
            cursor.getInt(offset + 20), // insurance
            cursor.getInt(offset + 21), // period
            cursor.getInt(offset + 22), // newInvestor
            cursor.getInt(offset + 23), // planShare
            cursor.getInt(offset + 24), // idVerified
            cursor.getInt(offset + 25), // investPermission
            cursor.getInt(offset + 26), // buttonType
            cursor.getDouble(offset + 27), // amount
            cursor.getDouble(offset + 28), // overAmount
            cursor.getDouble(offset + 29), // minInsterest
            cursor.getDouble(offset + 30), // maxInsterest
            cursor.getDouble(offset + 31), // minAwardInsterest
            cursor.getDouble(offset + 32), // maxAwardInsterest
            cursor.getDouble(offset + 33), // joinFeeRate
            cursor.getDouble(offset + 34), // exitFeeRate
            cursor.getDouble(offset + 35), // buyPlanLimitAmount
            cursor.getDouble(offset + 36), // planAmount
            cursor.getDouble(offset + 37), // minAmount
            cursor.getDouble(offset + 38) // monthInsterest
        );
        // Only the String offsets 5 to 18 are null-checked in the constructor call; the Long,
        // Integer and Double offsets use getLong, getInt and getDouble directly, so a NULL there
        // does not reach the entity as null. With offset 10, for example, PLAN_ID comes from
        // cursor column 10 and MONTH_INSTEREST from column 48.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DepositDetail entity, int offset) {
        // Sets the same thirty-nine fields from the same offsets as the constructor form, with the
        // same null checks, so refilling an entity and building a new one from a row read the same
        // values.
        entity.setPlanId(cursor.getLong(offset + 0));
        entity.setOpenTime(cursor.getLong(offset + 1));
        entity.setEndTime(cursor.getLong(offset + 2));
        entity.setNowDateTime(cursor.getLong(offset + 3));
        entity.setOpenDateTime(cursor.getLong(offset + 4));
        // The strings from offset 5 to 18 keep the isNull check, so a NULL column, such as one
        // from a field that was null when bound, comes back null.
        entity.setSid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProgressDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIssue(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLockEndTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRaise(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTerms(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIncome(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setValueDate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOutExplain(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setProper(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCharacter(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNewMsg(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRewardMsg(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // From here the Integer offsets 19 to 26 are read with getInt and the Double offsets 27 to
        // 38 with getDouble, matching the types bindValues binds.
        entity.setStatus(cursor.getInt(offset + 19));
        entity.setInsurance(cursor.getInt(offset + 20));
        entity.setPeriod(cursor.getInt(offset + 21));
        entity.setNewInvestor(cursor.getInt(offset + 22));
        entity.setPlanShare(cursor.getInt(offset + 23));
        entity.setIdVerified(cursor.getInt(offset + 24));
        entity.setInvestPermission(cursor.getInt(offset + 25));
        entity.setButtonType(cursor.getInt(offset + 26));
        entity.setAmount(cursor.getDouble(offset + 27));
        entity.setOverAmount(cursor.getDouble(offset + 28));
        entity.setMinInsterest(cursor.getDouble(offset + 29));
        entity.setMaxInsterest(cursor.getDouble(offset + 30));
        entity.setMinAwardInsterest(cursor.getDouble(offset + 31));
        entity.setMaxAwardInsterest(cursor.getDouble(offset + 32));
        // JOIN_FEE_RATE and EXIT_FEE_RATE come back as the stored doubles; no rate arithmetic
        // happens in this class.
        entity.setJoinFeeRate(cursor.getDouble(offset + 33));
        entity.setExitFeeRate(cursor.getDouble(offset + 34));
        entity.setBuyPlanLimitAmount(cursor.getDouble(offset + 35));
        entity.setPlanAmount(cursor.getDouble(offset + 36));
        entity.setMinAmount(cursor.getDouble(offset + 37));
        // MONTH_INSTEREST at offset + 38 is the last column read, so the cursor needs at least
        // offset + 39 columns; with offset 0 that is the thirty-nine of this table.
        entity.setMonthInsterest(cursor.getDouble(offset + 38));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DepositDetail entity, long rowId) {
        // The row id is the PLAN_ID value, so it is written back to the entity.
        entity.setPlanId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DepositDetail entity) {
        // A null entity gives a null key instead of an exception; otherwise the key is the plan id
        // that bindValues binds as PLAN_ID.
        if (entity != null) {
            return entity.getPlanId();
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

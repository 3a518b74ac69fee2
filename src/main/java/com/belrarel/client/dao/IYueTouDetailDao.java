/*
 * Maps IyuetouDetailModel objects to rows of the IYUE_TOU_DETAIL SQLite table for the greenDAO
 * base class, which prepares the statements, runs the queries and calls the hooks defined here.
 * createTable and dropTable run the schema SQL. bindValues copies an entity into an insert
 * statement. The two readEntity methods build or refill an entity from a cursor row, and readKey,
 * getKey and updateKeyAfterInsert handle the ID key. All of them depend on a single column order:
 * the Property ordinals, the column list in createTable, the bind indexes (ordinal + 1) and the
 * cursor offsets (offset + ordinal) must stay in step, so a new column has to go into the same
 * position in every one of them.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.IyuetouDetailModel;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IYUE_TOU_DETAIL": monthly investment product details, keyed by ID.
 */
public class IYueTouDetailDao extends AbstractDao<IyuetouDetailModel, Long> {

    /**
     * Must equal the table name written into createTable and dropTable, since those methods spell
     * it out instead of using this constant.
     */
    public static final String TABLENAME = "IYUE_TOU_DETAIL";

    /**
     * Properties of entity IyuetouDetailModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (fourth argument true), and its ordinal 0
         * is the column readKey reads. Each ordinal is also the column's position in the table, so
         * it fixes where bindValues and readEntity look for it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        /**
         * Dates are declared as Long and stored as INTEGER. Ordinals 1 to 6 are numeric columns
         * that bindValues always binds and readEntity reads without a NULL check.
         */
        public final static Property NowDateTime = new Property(1, Long.class, "nowDateTime", false, "NOW_DATE_TIME");
        public final static Property OpenDateTime = new Property(2, Long.class, "openDateTime", false, "OPEN_DATE_TIME");
        public final static Property Status = new Property(3, Integer.class, "status", false, "STATUS");
        public final static Property Insurance = new Property(4, Integer.class, "insurance", false, "INSURANCE");
        public final static Property IdVerified = new Property(5, Integer.class, "idVerified", false, "ID_VERIFIED");
        public final static Property InvestPermission = new Property(6, Integer.class, "investPermission", false, "INVEST_PERMISSION");
        /**
         * Ordinals 7 to 22 are TEXT columns that may hold NULL. For example, Desc has ordinal 9,
         * so bindValues binds it at index 10 and readEntity reads it at offset + 9.
         */
        public final static Property ProgressDesc = new Property(7, String.class, "progressDesc", false, "PROGRESS_DESC");
        /**
         * The Java name and the column name both keep this spelling. Queries must use the
         * INSTEREST column name exactly as written here.
         */
        public final static Property Insterest = new Property(8, String.class, "insterest", false, "INSTEREST");
        public final static Property Desc = new Property(9, String.class, "desc", false, "DESC");
        public final static Property Period = new Property(10, String.class, "period", false, "PERIOD");
        public final static Property GainWay = new Property(11, String.class, "gainWay", false, "GAIN_WAY");
        public final static Property Detail = new Property(12, String.class, "detail", false, "DETAIL");
        public final static Property Terms = new Property(13, String.class, "terms", false, "TERMS");
        public final static Property RegularDay = new Property(14, String.class, "regularDay", false, "REGULAR_DAY");
        public final static Property PayDay = new Property(15, String.class, "payDay", false, "PAY_DAY");
        public final static Property RegularAmount = new Property(16, String.class, "regularAmount", false, "REGULAR_AMOUNT");
        public final static Property Income = new Property(17, String.class, "income", false, "INCOME");
        public final static Property ValueDate = new Property(18, String.class, "valueDate", false, "VALUE_DATE");
        public final static Property OutExplain = new Property(19, String.class, "outExplain", false, "OUT_EXPLAIN");
        public final static Property Character = new Property(20, String.class, "character", false, "CHARACTER");
        public final static Property Proper = new Property(21, String.class, "proper", false, "PROPER");
        public final static Property RewardMsg = new Property(22, String.class, "rewardMsg", false, "REWARD_MSG");
        /**
         * Ordinals 23 to 30 are Double properties stored in REAL columns. Like the integers, they
         * are always bound and read back without a NULL check.
         */
        public final static Property AwardInsterest = new Property(23, Double.class, "awardInsterest", false, "AWARD_INSTEREST");
        public final static Property OverAmount = new Property(24, Double.class, "overAmount", false, "OVER_AMOUNT");
        public final static Property Amount = new Property(25, Double.class, "amount", false, "AMOUNT");
        public final static Property SingleLimit = new Property(26, Double.class, "singleLimit", false, "SINGLE_LIMIT");
        public final static Property DayLimit = new Property(27, Double.class, "dayLimit", false, "DAY_LIMIT");
        public final static Property JoinFeeRate = new Property(28, Double.class, "joinFeeRate", false, "JOIN_FEE_RATE");
        public final static Property ExitFeeRate = new Property(29, Double.class, "exitFeeRate", false, "EXIT_FEE_RATE");
        public final static Property MinAmount = new Property(30, Double.class, "minAmount", false, "MIN_AMOUNT");
    }


    /**
     * Passes the configuration straight to the base class. No session is attached.
     */
    public IYueTouDetailDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument constructor, but also hands the session to the base class.
     */
    public IYueTouDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Without IF NOT EXISTS, SQLite rejects the CREATE when the table is already present.
        // Callers that may run it twice pass true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, so it is the SQLite row id: an insert with it unbound gets
        // a new value, and insertOrReplace with an existing value replaces that row.
        String sql = "CREATE TABLE " + constraint + "'IYUE_TOU_DETAIL' (" +
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'NOW_DATE_TIME' INTEGER," + // 1: nowDateTime
                "'OPEN_DATE_TIME' INTEGER," + // 2: openDateTime
                "'STATUS' INTEGER," + // 3: status
                "'INSURANCE' INTEGER," + // 4: insurance
                "'ID_VERIFIED' INTEGER," + // 5: idVerified
                "'INVEST_PERMISSION' INTEGER," + // 6: investPermission
                "'PROGRESS_DESC' TEXT," + // 7: progressDesc
                "'INSTEREST' TEXT," + // 8: insterest
                "'DESC' TEXT," + // 9: desc
                "'PERIOD' TEXT," + // 10: period
                "'GAIN_WAY' TEXT," + // 11: gainWay
                "'DETAIL' TEXT," + // 12: detail
                "'TERMS' TEXT," + // 13: terms
                "'REGULAR_DAY' TEXT," + // 14: regularDay
                "'PAY_DAY' TEXT," + // 15: payDay
                "'REGULAR_AMOUNT' TEXT," + // 16: regularAmount
                "'INCOME' TEXT," + // 17: income
                "'VALUE_DATE' TEXT," + // 18: valueDate
                "'OUT_EXPLAIN' TEXT," + // 19: outExplain
                "'CHARACTER' TEXT," + // 20: character
                "'PROPER' TEXT," + // 21: proper
                "'REWARD_MSG' TEXT," + // 22: rewardMsg
                "'AWARD_INSTEREST' REAL," + // 23: awardInsterest
                "'OVER_AMOUNT' REAL," + // 24: overAmount
                "'AMOUNT' REAL," + // 25: amount
                "'SINGLE_LIMIT' REAL," + // 26: singleLimit
                "'DAY_LIMIT' REAL," + // 27: dayLimit
                "'JOIN_FEE_RATE' REAL," + // 28: joinFeeRate
                "'EXIT_FEE_RATE' REAL," + // 29: exitFeeRate
                "'MIN_AMOUNT' REAL);"; // 30: minAmount
        // Column names are quoted because some of them, such as DESC, are SQL keywords and would
        // not parse as bare identifiers.
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there is an SQLite error, so pass true
        // when the table may not exist yet.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IYUE_TOU_DETAIL'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, IyuetouDetailModel entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        // ID is bound on every call and never left NULL, so SQLite does not choose the key. With
        // an existing ID, insertOrReplace replaces that row and a plain insert fails on the
        // primary key.
        stmt.bindLong(1, entity.getId());
 
        // These integer columns (bind indexes 2 to 7) are bound without a null check, so the row
        // always stores whatever value the getter returns.
        stmt.bindLong(2, entity.getNowDateTime());
 
        stmt.bindLong(3, entity.getOpenDateTime());
 
        stmt.bindLong(4, entity.getStatus());
 
        stmt.bindLong(5, entity.getInsurance());
 
        stmt.bindLong(6, entity.getIdVerified());
 
        stmt.bindLong(7, entity.getInvestPermission());
 
        // For string fields a null value is simply not bound. Because of the earlier
        // clearBindings, the column is stored as NULL.
        String progressDesc = entity.getProgressDesc();
        if (progressDesc != null) {
            stmt.bindString(8, progressDesc);
        }
 
        // Index 9 is ordinal 8 plus one. The same rule gives every index in this method, ending at
        // 31 for MIN_AMOUNT (ordinal 30).
        String insterest = entity.getInsterest();
        if (insterest != null) {
            stmt.bindString(9, insterest);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(10, desc);
        }
 
        String period = entity.getPeriod();
        if (period != null) {
            stmt.bindString(11, period);
        }
 
        String gainWay = entity.getGainWay();
        if (gainWay != null) {
            stmt.bindString(12, gainWay);
        }
 
        String detail = entity.getDetail();
        if (detail != null) {
            stmt.bindString(13, detail);
        }
 
        String terms = entity.getTerms();
        if (terms != null) {
            stmt.bindString(14, terms);
        }
 
        String regularDay = entity.getRegularDay();
        if (regularDay != null) {
            stmt.bindString(15, regularDay);
        }
 
        String payDay = entity.getPayDay();
        if (payDay != null) {
            stmt.bindString(16, payDay);
        }
 
        String regularAmount = entity.getRegularAmount();
        if (regularAmount != null) {
            stmt.bindString(17, regularAmount);
        }
 
        String income = entity.getIncome();
        if (income != null) {
            stmt.bindString(18, income);
        }
 
        String valueDate = entity.getValueDate();
        if (valueDate != null) {
            stmt.bindString(19, valueDate);
        }
 
        String outExplain = entity.getOutExplain();
        if (outExplain != null) {
            stmt.bindString(20, outExplain);
        }
 
        String character = entity.getCharacter();
        if (character != null) {
            stmt.bindString(21, character);
        }
 
        String proper = entity.getProper();
        if (proper != null) {
            stmt.bindString(22, proper);
        }
 
        String rewardMsg = entity.getRewardMsg();
        if (rewardMsg != null) {
            stmt.bindString(23, rewardMsg);
        }
 
        // The REAL columns (bind indexes 24 to 31) are bound unconditionally like the integers, so
        // rows written through this method never hold NULL in them.
        stmt.bindDouble(24, entity.getAwardInsterest());
 
        stmt.bindDouble(25, entity.getOverAmount());
 
        stmt.bindDouble(26, entity.getAmount());
 
        stmt.bindDouble(27, entity.getSingleLimit());
 
        stmt.bindDouble(28, entity.getDayLimit());
 
        stmt.bindDouble(29, entity.getJoinFeeRate());
 
        stmt.bindDouble(30, entity.getExitFeeRate());
 
        // Index 31 is the last placeholder and matches the 31 columns in createTable. A column
        // added to the table needs its bind here at ordinal + 1.
        stmt.bindDouble(31, entity.getMinAmount());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null rather than 0 when the ID column is NULL, so a missing key can be told
        // apart from an ID of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public IyuetouDetailModel readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        IyuetouDetailModel entity = new IyuetouDetailModel(
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // nowDateTime
            cursor.getLong(offset + 2), // openDateTime
            cursor.getInt(offset + 3), // status
            cursor.getInt(offset + 4), // insurance
            cursor.getInt(offset + 5), // idVerified
            cursor.getInt(offset + 6), // investPermission
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // progressDesc
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // insterest
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // desc
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // period
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // gainWay
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // detail
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // terms
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // regularDay
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // payDay
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // regularAmount
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // income
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // valueDate
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // outExplain
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // character
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // proper
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // rewardMsg
            cursor.getDouble(offset + 23), // awardInsterest
            cursor.getDouble(offset + 24), // overAmount
            cursor.getDouble(offset + 25), // amount
            cursor.getDouble(offset + 26), // singleLimit
            cursor.getDouble(offset + 27), // dayLimit
            cursor.getDouble(offset + 28), // joinFeeRate
            cursor.getDouble(offset + 29), // exitFeeRate
            cursor.getDouble(offset + 30) // minAmount
        );
        // The new entity holds every column of the row, read from offset + 0 through offset + 30.
        // The offset lets the row's columns start after others in the cursor.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IyuetouDetailModel entity, int offset) {
        // Refills an existing entity in place, overwriting all 31 fields from the row. Numeric
        // fields become 0 when their column is NULL, unlike readKey, which returns null.
        entity.setId(cursor.getLong(offset + 0));
        entity.setNowDateTime(cursor.getLong(offset + 1));
        entity.setOpenDateTime(cursor.getLong(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setInsurance(cursor.getInt(offset + 4));
        entity.setIdVerified(cursor.getInt(offset + 5));
        entity.setInvestPermission(cursor.getInt(offset + 6));
        // String columns get the same NULL check as in the constructor-based readEntity, so a NULL
        // column clears a previously set value to null.
        entity.setProgressDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setInsterest(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDesc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPeriod(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGainWay(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDetail(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTerms(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRegularDay(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPayDay(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRegularAmount(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIncome(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setValueDate(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setOutExplain(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCharacter(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setProper(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRewardMsg(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // The doubles are read without an isNull check, matching bindValues, which always writes
        // them.
        entity.setAwardInsterest(cursor.getDouble(offset + 23));
        entity.setOverAmount(cursor.getDouble(offset + 24));
        entity.setAmount(cursor.getDouble(offset + 25));
        entity.setSingleLimit(cursor.getDouble(offset + 26));
        entity.setDayLimit(cursor.getDouble(offset + 27));
        entity.setJoinFeeRate(cursor.getDouble(offset + 28));
        entity.setExitFeeRate(cursor.getDouble(offset + 29));
        // This is the last column (offset + 30). It has to stay in line with the bind at index 31
        // and with the MIN_AMOUNT entry in createTable.
        entity.setMinAmount(cursor.getDouble(offset + 30));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(IyuetouDetailModel entity, long rowId) {
        // The row id is the ID value, so it is written back to the entity.
        entity.setId(rowId);
        // The returned row id is the key the base class uses for this entity after the insert.
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(IyuetouDetailModel entity) {
        // A null entity yields a null key instead of throwing. Otherwise the key is whatever ID
        // the entity currently carries.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be changed, so it is
        // allowed to write the key back through updateKeyAfterInsert.
        return true;
    }

}

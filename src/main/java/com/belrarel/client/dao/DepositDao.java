/*
 * Maps DepositModel objects to rows of the DEPOSIT table for greenDAO's AbstractDao, with PLAN_ID
 * as the Long key. bindValues fills an insert statement from an entity, the constructor form of
 * readEntity builds a new entity from a cursor row, and the in-place form refills one. readKey,
 * getKey and updateKeyAfterInsert all deal in the plan id. The twenty columns keep one order
 * across createTable, the Property ordinals, the bind indexes (ordinal + 1) and the cursor
 * offsets. PROGRESS_DESC and ISSUE are declared and read but never bound, so rows written here
 * hold NULL there.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.DepositModel;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DEPOSIT": the cached 整存宝+ plan list, keyed by PLAN_ID. The icon list is stored
 * as the joined ICON_STR.
 */
public class DepositDao extends AbstractDao<DepositModel, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable, which do not use
     * this constant.
     */
    public static final String TABLENAME = "DEPOSIT";

    /**
     * Properties of entity DepositModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * PLAN_ID is the only property whose fourth argument is true, marking it as the primary
         * key; its ordinal 0 puts it first in the table, at bind index 1 and at cursor offset + 0.
         */
        public final static Property PlanId = new Property(0, Long.class, "planId", true, "PLAN_ID");
        public final static Property Status = new Property(1, Integer.class, "status", false, "STATUS");
        public final static Property Insurance = new Property(2, Integer.class, "insurance", false, "INSURANCE");
        public final static Property Period = new Property(3, Integer.class, "period", false, "PERIOD");
        public final static Property ButtonType = new Property(4, Integer.class, "buttonType", false, "BUTTON_TYPE");
        public final static Property Sid = new Property(5, String.class, "sid", false, "SID");
        public final static Property ProgressDesc = new Property(6, String.class, "progressDesc", false, "PROGRESS_DESC");
        public final static Property Issue = new Property(7, String.class, "issue", false, "ISSUE");
        /**
         * NOW_DATE_TIME and OPEN_DATE_TIME are Long values kept in INTEGER columns; this class
         * does no conversion, so whatever number the entity holds is stored as it is.
         */
        public final static Property NowDateTime = new Property(8, Long.class, "nowDateTime", false, "NOW_DATE_TIME");
        public final static Property OpenDateTime = new Property(9, Long.class, "openDateTime", false, "OPEN_DATE_TIME");
        public final static Property AwardInsterest = new Property(10, Double.class, "awardInsterest", false, "AWARD_INSTEREST");
        public final static Property AwardInsterestDesc = new Property(11, String.class, "awardInsterestDesc", false, "AWARD_INSTEREST_DESC");
        public final static Property MonthInsterest = new Property(12, Double.class, "monthInsterest", false, "MONTH_INSTEREST");
        public final static Property MinInsterest = new Property(13, Double.class, "minInsterest", false, "MIN_INSTEREST");
        public final static Property MaxInsterest = new Property(14, Double.class, "maxInsterest", false, "MAX_INSTEREST");
        public final static Property OverAmount = new Property(15, Double.class, "overAmount", false, "OVER_AMOUNT");
        public final static Property JoinerCount = new Property(16, Integer.class, "joinerCount", false, "JOINER_COUNT");
        public final static Property Recommend = new Property(17, Integer.class, "recommend", false, "RECOMMEND");
        /**
         * ICON_STR is a single TEXT column; this class neither splits nor joins the icon list, it
         * only stores and reads the one string.
         */
        public final static Property IconStr = new Property(18, String.class, "iconStr", false, "ICON_STR");
        public final static Property MinAmount = new Property(19, Double.class, "minAmount", false, "MIN_AMOUNT");
    }


    public DepositDao(DaoConfig config) {
        super(config);
    }

    public DepositDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty and creating an existing DEPOSIT table fails;
        // with true the statement starts CREATE TABLE IF NOT EXISTS 'DEPOSIT' and does nothing in
        // that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PLAN_ID is INTEGER PRIMARY KEY, so it is the SQLite row id: an insert with it unbound gets
        // a new value, and insertOrReplace with an existing value replaces that row.
        String sql = "CREATE TABLE " + constraint + "'DEPOSIT' (" +
                "'PLAN_ID' INTEGER PRIMARY KEY," + // 0: planId
                "'STATUS' INTEGER," + // 1: status
                "'INSURANCE' INTEGER," + // 2: insurance
                "'PERIOD' INTEGER," + // 3: period
                "'BUTTON_TYPE' INTEGER," + // 4: buttonType
                "'SID' TEXT," + // 5: sid
                "'PROGRESS_DESC' TEXT," + // 6: progressDesc
                "'ISSUE' TEXT," + // 7: issue
                "'NOW_DATE_TIME' INTEGER," + // 8: nowDateTime
                "'OPEN_DATE_TIME' INTEGER," + // 9: openDateTime
                "'AWARD_INSTEREST' REAL," + // 10: awardInsterest
                "'AWARD_INSTEREST_DESC' TEXT," + // 11: awardInsterestDesc
                "'MONTH_INSTEREST' REAL," + // 12: monthInsterest
                "'MIN_INSTEREST' REAL," + // 13: minInsterest
                "'MAX_INSTEREST' REAL," + // 14: maxInsterest
                "'OVER_AMOUNT' REAL," + // 15: overAmount
                "'JOINER_COUNT' INTEGER," + // 16: joinerCount
                "'RECOMMEND' INTEGER," + // 17: recommend
                "'ICON_STR' TEXT," + // 18: iconStr
                "'MIN_AMOUNT' REAL);"; // 19: minAmount
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing DEPOSIT table is not an error; with false it is.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DEPOSIT'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DepositModel entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        // PLAN_ID is bound for every entity that reaches this line, so the insert stores the
        // entity's own plan id as the row id rather than letting SQLite choose one.
        stmt.bindLong(1, entity.getPlanId());
 
        stmt.bindLong(2, entity.getStatus());
 
        stmt.bindLong(3, entity.getInsurance());
 
        stmt.bindLong(4, entity.getPeriod());
 
        stmt.bindLong(5, entity.getButtonType());
 
        String sid = entity.getSid();
        if (sid != null) {
            // SID has ordinal 5 and so bind index 6; a null sid leaves it unbound and the column
            // NULL.
            stmt.bindString(6, sid);
        }
 
        // DepositModel has no getter, so PROGRESS_DESC is left NULL.
 
        // DepositModel has no getter, so ISSUE is left NULL.
 
        stmt.bindLong(9, entity.getNowDateTime());
 
        // Indexes 7 and 8 are skipped just above, but the numbering is still ordinal + 1:
        // NOW_DATE_TIME (ordinal 8) is at 9 and OPEN_DATE_TIME (ordinal 9) is at 10, so each value
        // lands in its own column.
        stmt.bindLong(10, entity.getOpenDateTime());
 
        stmt.bindDouble(11, entity.getAwardInsterest());
 
        String awardInsterestDesc = entity.getAwardInsterestDesc();
        if (awardInsterestDesc != null) {
            stmt.bindString(12, awardInsterestDesc);
        }
 
        stmt.bindDouble(13, entity.getMonthInsterest());
 
        stmt.bindDouble(14, entity.getMinInsterest());
 
        stmt.bindDouble(15, entity.getMaxInsterest());
 
        stmt.bindDouble(16, entity.getOverAmount());
 
        stmt.bindLong(17, entity.getJoinerCount());
 
        stmt.bindLong(18, entity.getRecommend());
 
        String iconStr = entity.getIconStr();
        if (iconStr != null) {
            stmt.bindString(19, iconStr);
        }
 
        // MIN_AMOUNT, ordinal 19, takes the last parameter, 20; of the twenty parameters only 7
        // and 8 are never bound by this method.
        stmt.bindDouble(20, entity.getMinAmount());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // In a row of this table PLAN_ID is the row id and so is not NULL; the isNull branch gives
        // null only for a cursor whose key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DepositModel readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        DepositModel entity = new DepositModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // planId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // status
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // insurance
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // period
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // buttonType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // progressDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // issue
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // nowDateTime
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // openDateTime
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // awardInsterest
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // awardInsterestDesc
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // monthInsterest
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // minInsterest
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // maxInsterest
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // overAmount
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // joinerCount
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // recommend
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // iconStr
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19) // minAmount
        );
        // The entity returned takes PROGRESS_DESC and ISSUE from offsets 6 and 7, which are NULL
        // for rows written by bindValues, so those fields come back null.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DepositModel entity, int offset) {
        // Unlike the constructor form, this refill reads numbers with getLong, getInt and
        // getDouble and no isNull check, so a NULL numeric column is not turned into null; only
        // the string columns keep the check.
        entity.setPlanId(cursor.getLong(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setInsurance(cursor.getInt(offset + 2));
        entity.setPeriod(cursor.getInt(offset + 3));
        entity.setButtonType(cursor.getInt(offset + 4));
        entity.setSid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Offsets 6 and 7 (PROGRESS_DESC and ISSUE) are skipped in this form, so the entity's
        // progressDesc and issue are left as they were before the call.
        entity.setNowDateTime(cursor.getLong(offset + 8));
        entity.setOpenDateTime(cursor.getLong(offset + 9));
        entity.setAwardInsterest(cursor.getDouble(offset + 10));
        entity.setAwardInsterestDesc(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMonthInsterest(cursor.getDouble(offset + 12));
        entity.setMinInsterest(cursor.getDouble(offset + 13));
        entity.setMaxInsterest(cursor.getDouble(offset + 14));
        entity.setOverAmount(cursor.getDouble(offset + 15));
        entity.setJoinerCount(cursor.getInt(offset + 16));
        entity.setRecommend(cursor.getInt(offset + 17));
        entity.setIconStr(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setMinAmount(cursor.getDouble(offset + 19));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DepositModel entity, long rowId) {
        // The row id is the PLAN_ID value, so it is written back to the entity.
        entity.setPlanId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DepositModel entity) {
        // A null entity gives a null key instead of an exception; otherwise the key is the plan
        // id, the same value bindValues binds as PLAN_ID and updateKeyAfterInsert writes back.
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

/*
 * Stores IyuetouModel objects as rows of the 18-column IYUE_TOU SQLite table on top of greenDAO's
 * AbstractDao, with the same structure as IHuoBaoModelDao. Schema setup and removal are static
 * calls that execute SQL on a supplied database. The base class invokes the rest: bindValues
 * writes an entity into a prepared statement, readKey and readEntity read rows back from a column
 * offset, and updateKeyAfterInsert copies the SQLite row id into the entity. Properties, the
 * CREATE TABLE column list, the bind indexes and the cursor offsets all depend on one shared
 * column order.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.IyuetouModel;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IYUE_TOU": the cached monthly investment product, keyed by ID.
 */
public class IYueTouDao extends AbstractDao<IyuetouModel, Long> {

    /**
     * Name used by the base class for this table; createTable and dropTable spell it out again, so
     * all three must agree.
     */
    public static final String TABLENAME = "IYUE_TOU";

    /**
     * Properties of entity IyuetouModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal doubles as the cursor offset, and bind indexes are ordinal + 1, so Period at
         * ordinal 11 is read at offset + 11 and bound at index 12.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property NowDateTime = new Property(1, Long.class, "nowDateTime", false, "NOW_DATE_TIME");
        public final static Property OpenDateTime = new Property(2, Long.class, "openDateTime", false, "OPEN_DATE_TIME");
        public final static Property Sid = new Property(3, String.class, "sid", false, "SID");
        /**
         * Declared as String and stored as TEXT here, so it is bound with bindString and may be
         * NULL, while IHuoBaoModelDao keeps the same-named column as REAL.
         */
        public final static Property Insterest = new Property(4, String.class, "insterest", false, "INSTEREST");
        public final static Property AwardInsterest = new Property(5, Double.class, "awardInsterest", false, "AWARD_INSTEREST");
        public final static Property OverAmount = new Property(6, Double.class, "overAmount", false, "OVER_AMOUNT");
        public final static Property Status = new Property(7, Integer.class, "status", false, "STATUS");
        public final static Property IdVerified = new Property(8, Integer.class, "idVerified", false, "ID_VERIFIED");
        /**
         * INVEST_PERMISSION appears only in this table, between ID_VERIFIED and TITLE; its ordinal
         * 9 gives bind index 10 and cursor offset + 9.
         */
        public final static Property InvestPermission = new Property(9, Integer.class, "investPermission", false, "INVEST_PERMISSION");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property Period = new Property(11, String.class, "period", false, "PERIOD");
        public final static Property SingleMin = new Property(12, Double.class, "singleMin", false, "SINGLE_MIN");
        public final static Property Prompt1 = new Property(13, String.class, "prompt1", false, "PROMPT1");
        public final static Property Prompt2 = new Property(14, String.class, "prompt2", false, "PROMPT2");
        public final static Property SafelyExplain = new Property(15, String.class, "safelyExplain", false, "SAFELY_EXPLAIN");
        public final static Property ExplainUrl = new Property(16, String.class, "explainUrl", false, "EXPLAIN_URL");
        public final static Property NewInvestor = new Property(17, Integer.class, "newInvestor", false, "NEW_INVESTOR");
    }


    /**
     * Creates the DAO from a DaoConfig alone, without a DaoSession.
     */
    public IYueTouDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also passes the owning DaoSession to the base class.
     */
    public IYueTouDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so the call is harmless on a database where
        // IYUE_TOU already exists; false makes such a call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, so it is the SQLite row id: an insert with it unbound gets
        // a new value, and insertOrReplace with an existing value replaces that row.
        String sql = "CREATE TABLE " + constraint + "'IYUE_TOU' (" +
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'NOW_DATE_TIME' INTEGER," + // 1: nowDateTime
                "'OPEN_DATE_TIME' INTEGER," + // 2: openDateTime
                "'SID' TEXT," + // 3: sid
                "'INSTEREST' TEXT," + // 4: insterest
                "'AWARD_INSTEREST' REAL," + // 5: awardInsterest
                "'OVER_AMOUNT' REAL," + // 6: overAmount
                "'STATUS' INTEGER," + // 7: status
                "'ID_VERIFIED' INTEGER," + // 8: idVerified
                "'INVEST_PERMISSION' INTEGER," + // 9: investPermission
                "'TITLE' TEXT," + // 10: title
                "'PERIOD' TEXT," + // 11: period
                "'SINGLE_MIN' REAL," + // 12: singleMin
                "'PROMPT1' TEXT," + // 13: prompt1
                "'PROMPT2' TEXT," + // 14: prompt2
                "'SAFELY_EXPLAIN' TEXT," + // 15: safelyExplain
                "'EXPLAIN_URL' TEXT," + // 16: explainUrl
                "'NEW_INVESTOR' INTEGER);"; // 17: newInvestor
        // The DDL runs on db through SQLiteInstrumentation.execSQL, and any SQLite error it raises
        // is passed on to the caller uncaught.
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent; with true it is a no-op in
        // that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IYUE_TOU'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, IyuetouModel entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        // The id is bound on every call, so the entity's own id becomes the row id of the written
        // row.
        stmt.bindLong(1, entity.getId());
 
        // The two time values occupy bind indexes 2 and 3 here, directly after the id, unlike
        // their later position in IHUO_BAO_MODEL.
        stmt.bindLong(2, entity.getNowDateTime());
 
        stmt.bindLong(3, entity.getOpenDateTime());
 
        String sid = entity.getSid();
        // Skipping the bind for a null String leaves the index cleared, so the SID column is
        // written as NULL.
        if (sid != null) {
            stmt.bindString(4, sid);
        }
 
        String insterest = entity.getInsterest();
        if (insterest != null) {
            stmt.bindString(5, insterest);
        }
 
        // Numeric fields get no null test and are bound directly; only the text fields can be left
        // NULL by skipping their bind.
        stmt.bindDouble(6, entity.getAwardInsterest());
 
        stmt.bindDouble(7, entity.getOverAmount());
 
        stmt.bindLong(8, entity.getStatus());
 
        stmt.bindLong(9, entity.getIdVerified());
 
        // INVEST_PERMISSION is stored as an INTEGER through bindLong and read back with getInt.
        stmt.bindLong(10, entity.getInvestPermission());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
 
        String period = entity.getPeriod();
        if (period != null) {
            stmt.bindString(12, period);
        }
 
        stmt.bindDouble(13, entity.getSingleMin());
 
        String prompt1 = entity.getPrompt1();
        if (prompt1 != null) {
            stmt.bindString(14, prompt1);
        }
 
        String prompt2 = entity.getPrompt2();
        if (prompt2 != null) {
            stmt.bindString(15, prompt2);
        }
 
        String safelyExplain = entity.getSafelyExplain();
        if (safelyExplain != null) {
            stmt.bindString(16, safelyExplain);
        }
 
        String explainUrl = entity.getExplainUrl();
        if (explainUrl != null) {
            stmt.bindString(17, explainUrl);
        }
 
        // The last bind index, 18, matches column 17; a new column would need index 19 here, a new
        // entry in createTable and offset + 18 in both readEntity methods.
        stmt.bindLong(18, entity.getNewInvestor());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the ID column is read, so the key is found without building the entity; a NULL ID
        // gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public IyuetouModel readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        IyuetouModel entity = new IyuetouModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // nowDateTime
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // openDateTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // insterest
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // awardInsterest
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // overAmount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // idVerified
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // investPermission
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // title
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // period
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // singleMin
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // prompt1
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // prompt2
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // safelyExplain
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // explainUrl
            cursor.getInt(offset + 17) // newInvestor
        );
        // Arguments are passed in column order, column n at offset + n becoming argument n + 1, so
        // the IyuetouModel constructor must take its parameters in the same order.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IyuetouModel entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset. Text columns keep
        // their isNull test, but numeric ones are read directly, so a NULL numeric column reaches
        // its setter as 0; for example a NULL INVEST_PERMISSION sets 0 here, where the
        // two-argument readEntity passes null.
        entity.setId(cursor.getLong(offset + 0));
        entity.setNowDateTime(cursor.getLong(offset + 1));
        entity.setOpenDateTime(cursor.getLong(offset + 2));
        entity.setSid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // INSTEREST is text in this table, so it keeps the isNull test and stays null when the
        // column is NULL.
        entity.setInsterest(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAwardInsterest(cursor.getDouble(offset + 5));
        entity.setOverAmount(cursor.getDouble(offset + 6));
        entity.setStatus(cursor.getInt(offset + 7));
        entity.setIdVerified(cursor.getInt(offset + 8));
        entity.setInvestPermission(cursor.getInt(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPeriod(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSingleMin(cursor.getDouble(offset + 12));
        entity.setPrompt1(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPrompt2(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSafelyExplain(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExplainUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // NEW_INVESTOR is read without a NULL test, the same as in the two-argument readEntity.
        entity.setNewInvestor(cursor.getInt(offset + 17));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(IyuetouModel entity, long rowId) {
        // The row id is the ID value, so it is written back to the entity.
        entity.setId(rowId);
        // The returned rowId is the key the base class uses for the inserted entity; an insert
        // given row id 12 leaves entity.getId() at 12.
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(IyuetouModel entity) {
        // A null entity gives a null key instead of an exception; otherwise the entity's id is
        // returned.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update entities of this type in place through the
        // three-argument readEntity.
        return true;
    }

}

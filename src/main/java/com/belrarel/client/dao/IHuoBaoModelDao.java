/*
 * Maps IHuoBaoModel objects to rows of the 18-column IHUO_BAO_MODEL SQLite table by extending
 * greenDAO's AbstractDao. The static createTable and dropTable run schema SQL on a database passed
 * in. The other methods are callbacks the base class calls: bindValues fills a prepared statement
 * on writes, readKey and the two readEntity methods turn a cursor row back into an object, and
 * updateKeyAfterInsert and getKey tie the entity's id to the SQLite row id. Properties,
 * createTable, bindValues and both readEntity methods address columns by position, so all of them
 * must keep the same column order.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.IHuoBaoModel;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IHUO_BAO_MODEL": the cached current product, keyed by ID. The safety entry and the
 * label list are not stored; the labels are kept as LABELS text.
 */
public class IHuoBaoModelDao extends AbstractDao<IHuoBaoModel, Long> {

    /**
     * Table name for this entity; the same name is also written out literally in createTable and
     * dropTable, so a rename has to change all three.
     */
    public static final String TABLENAME = "IHUO_BAO_MODEL";

    /**
     * Properties of entity IHuoBaoModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column's ordinal, Java type, field name, whether it is the
         * primary key and the column name. The ordinal is the cursor offset used by readEntity and
         * is one less than the bind index used by bindValues, so Labels at ordinal 10 is read at
         * offset + 10 and bound at index 11.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * Declared as Double and stored in a REAL column here, while the INSTEREST column of the
         * IYUE_TOU table holds text.
         */
        public final static Property Insterest = new Property(3, Double.class, "insterest", false, "INSTEREST");
        public final static Property OverAmount = new Property(4, Double.class, "overAmount", false, "OVER_AMOUNT");
        public final static Property IdVerified = new Property(5, Integer.class, "idVerified", false, "ID_VERIFIED");
        public final static Property NowDateTime = new Property(6, Long.class, "nowDateTime", false, "NOW_DATE_TIME");
        public final static Property OpenDateTime = new Property(7, Long.class, "openDateTime", false, "OPEN_DATE_TIME");
        public final static Property Status = new Property(8, Integer.class, "status", false, "STATUS");
        public final static Property SingleMin = new Property(9, Double.class, "singleMin", false, "SINGLE_MIN");
        public final static Property Labels = new Property(10, String.class, "labels", false, "LABELS");
        public final static Property SafelyExplain = new Property(11, String.class, "safelyExplain", false, "SAFELY_EXPLAIN");
        public final static Property ExplainUrl = new Property(12, String.class, "explainUrl", false, "EXPLAIN_URL");
        public final static Property IconUrl = new Property(13, String.class, "iconUrl", false, "ICON_URL");
        public final static Property InsterestExplain = new Property(14, String.class, "insterestExplain", false, "INSTEREST_EXPLAIN");
        public final static Property PerBuyLimitAmount = new Property(15, Double.class, "perBuyLimitAmount", false, "PER_BUY_LIMIT_AMOUNT");
        public final static Property AwardInsterest = new Property(16, Double.class, "awardInsterest", false, "AWARD_INSTEREST");
        public final static Property NewInvestor = new Property(17, Integer.class, "newInvestor", false, "NEW_INVESTOR");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession attached.
     */
    public IHuoBaoModelDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the single-argument form but also hands the DaoSession to the base class.
     */
    public IHuoBaoModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing; with false a second call fails with
        // an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, so it is the SQLite row id: an insert with it unbound gets
        // a new value, and insertOrReplace with an existing value replaces that row.
        String sql = "CREATE TABLE " + constraint + "'IHUO_BAO_MODEL' (" +
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'TITLE' TEXT," + // 2: title
                "'INSTEREST' REAL," + // 3: insterest
                "'OVER_AMOUNT' REAL," + // 4: overAmount
                "'ID_VERIFIED' INTEGER," + // 5: idVerified
                "'NOW_DATE_TIME' INTEGER," + // 6: nowDateTime
                "'OPEN_DATE_TIME' INTEGER," + // 7: openDateTime
                "'STATUS' INTEGER," + // 8: status
                "'SINGLE_MIN' REAL," + // 9: singleMin
                "'LABELS' TEXT," + // 10: labels
                "'SAFELY_EXPLAIN' TEXT," + // 11: safelyExplain
                "'EXPLAIN_URL' TEXT," + // 12: explainUrl
                "'ICON_URL' TEXT," + // 13: iconUrl
                "'INSTEREST_EXPLAIN' TEXT," + // 14: insterestExplain
                "'PER_BUY_LIMIT_AMOUNT' REAL," + // 15: perBuyLimitAmount
                "'AWARD_INSTEREST' REAL," + // 16: awardInsterest
                "'NEW_INVESTOR' INTEGER);"; // 17: newInvestor
        // The statement runs on the given db through SQLiteInstrumentation.execSQL; nothing here
        // catches an SQLite error, so it reaches the caller.
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error instead
        // of being ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IHUO_BAO_MODEL'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, IHuoBaoModel entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        // The id is bound on every call, so the written row takes the entity's own id as its row
        // id.
        stmt.bindLong(1, entity.getId());
 
        String sid = entity.getSid();
        // A null String is skipped, leaving index 2 unbound after clearBindings, which SQLite
        // stores as NULL.
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        // Numeric fields are bound without a null test, unlike the text fields; only the text
        // columns can be left NULL by skipping the bind.
        stmt.bindDouble(4, entity.getInsterest());
 
        stmt.bindDouble(5, entity.getOverAmount());
 
        stmt.bindLong(6, entity.getIdVerified());
 
        // NOW_DATE_TIME and OPEN_DATE_TIME are INTEGER columns, so the long values are stored and
        // read back unchanged with getLong.
        stmt.bindLong(7, entity.getNowDateTime());
 
        stmt.bindLong(8, entity.getOpenDateTime());
 
        stmt.bindLong(9, entity.getStatus());
 
        stmt.bindDouble(10, entity.getSingleMin());
 
        String labels = entity.getLabels();
        if (labels != null) {
            stmt.bindString(11, labels);
        }
 
        String safelyExplain = entity.getSafelyExplain();
        if (safelyExplain != null) {
            stmt.bindString(12, safelyExplain);
        }
 
        String explainUrl = entity.getExplainUrl();
        if (explainUrl != null) {
            stmt.bindString(13, explainUrl);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(14, iconUrl);
        }
 
        String insterestExplain = entity.getInsterestExplain();
        if (insterestExplain != null) {
            stmt.bindString(15, insterestExplain);
        }
 
        stmt.bindDouble(16, entity.getPerBuyLimitAmount());
 
        stmt.bindDouble(17, entity.getAwardInsterest());
 
        // NEW_INVESTOR is the last column, at bind index 18 for ordinal 17; adding a column means
        // a new index after it here and a matching offset in both readEntity methods.
        stmt.bindLong(18, entity.getNewInvestor());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID column at offset, so the key is available without building the whole
        // entity; a NULL ID yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public IHuoBaoModel readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        IHuoBaoModel entity = new IHuoBaoModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // insterest
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // overAmount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // idVerified
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // nowDateTime
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // openDateTime
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // singleMin
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // labels
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // safelyExplain
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // explainUrl
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // iconUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // insterestExplain
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // perBuyLimitAmount
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // awardInsterest
            cursor.getInt(offset + 17) // newInvestor
        );
        // The constructor arguments follow column order, so the column at offset + n is argument n
        // + 1; reordering the model constructor without changing this list would put values into
        // the wrong fields.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IHuoBaoModel entity, int offset) {
        // Fills an existing entity in place from the row at offset. Text columns keep the isNull
        // test, but numeric columns are read directly, so a NULL numeric column becomes 0 here.
        // For example, a NULL STATUS reaches setStatus as 0, where the two-argument readEntity
        // passes null to the constructor.
        entity.setId(cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInsterest(cursor.getDouble(offset + 3));
        entity.setOverAmount(cursor.getDouble(offset + 4));
        entity.setIdVerified(cursor.getInt(offset + 5));
        entity.setNowDateTime(cursor.getLong(offset + 6));
        entity.setOpenDateTime(cursor.getLong(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setSingleMin(cursor.getDouble(offset + 9));
        entity.setLabels(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSafelyExplain(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExplainUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIconUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setInsterestExplain(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPerBuyLimitAmount(cursor.getDouble(offset + 15));
        entity.setAwardInsterest(cursor.getDouble(offset + 16));
        // NEW_INVESTOR, like every numeric column in this method, is read without a NULL test.
        entity.setNewInvestor(cursor.getInt(offset + 17));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(IHuoBaoModel entity, long rowId) {
        // The row id is the ID value, so it is written back to the entity.
        entity.setId(rowId);
        // The returned value is the key the base class uses for the newly inserted entity; an
        // insert that SQLite gives row id 5 leaves entity.getId() at 5.
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(IHuoBaoModel entity) {
        // A null entity yields a null key instead of throwing; otherwise the id is returned as
        // stored on the entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type can be updated in place,
        // which is what the three-argument readEntity does.
        return true;
    }

}

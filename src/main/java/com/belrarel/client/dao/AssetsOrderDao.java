package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.AssetsOrder;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ASSETS_ORDER": the cached bookings, keyed by ID.
 */
public class AssetsOrderDao extends AbstractDao<AssetsOrder, Long> {

    public static final String TABLENAME = "ASSETS_ORDER";

    /**
     * Properties of entity AssetsOrder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property ProductType = new Property(2, Integer.class, "productType", false, "PRODUCT_TYPE");
        public final static Property Amount = new Property(3, Double.class, "amount", false, "AMOUNT");
        public final static Property Rank = new Property(4, Integer.class, "rank", false, "RANK");
        public final static Property Issue = new Property(5, String.class, "issue", false, "ISSUE");
        public final static Property OrderTime = new Property(6, Long.class, "orderTime", false, "ORDER_TIME");
        public final static Property InvestTime = new Property(7, Long.class, "investTime", false, "INVEST_TIME");
        public final static Property CancelTime = new Property(8, Long.class, "cancelTime", false, "CANCEL_TIME");
        public final static Property Month = new Property(9, Integer.class, "month", false, "MONTH");
        public final static Property Status = new Property(10, Integer.class, "status", false, "STATUS");
        public final static Property StatusName = new Property(11, String.class, "statusName", false, "STATUS_NAME");
    }


    public AssetsOrderDao(DaoConfig config) {
        super(config);
    }

    public AssetsOrderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, so it is the SQLite row id: an insert with it unbound gets
        // a new value, and insertOrReplace with an existing value replaces that row.
        String sql = "CREATE TABLE " + constraint + "'ASSETS_ORDER' (" +
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'USER_ID' INTEGER," + // 1: userId
                "'PRODUCT_TYPE' INTEGER," + // 2: productType
                "'AMOUNT' REAL," + // 3: amount
                "'RANK' INTEGER," + // 4: rank
                "'ISSUE' TEXT," + // 5: issue
                "'ORDER_TIME' INTEGER," + // 6: orderTime
                "'INVEST_TIME' INTEGER," + // 7: investTime
                "'CANCEL_TIME' INTEGER," + // 8: cancelTime
                "'MONTH' INTEGER," + // 9: month
                "'STATUS' INTEGER," + // 10: status
                "'STATUS_NAME' TEXT);"; // 11: statusName
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ASSETS_ORDER'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AssetsOrder entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        stmt.bindLong(2, entity.getUserId());
 
        stmt.bindLong(3, entity.getProductType());
 
        stmt.bindDouble(4, entity.getAmount());
 
        stmt.bindLong(5, entity.getRank());
 
        String issue = entity.getIssue();
        if (issue != null) {
            stmt.bindString(6, issue);
        }
 
        stmt.bindLong(7, entity.getOrderTime());
 
        stmt.bindLong(8, entity.getInvestTime());
 
        stmt.bindLong(9, entity.getCancelTime());
 
        stmt.bindLong(10, entity.getMonth());
 
        stmt.bindLong(11, entity.getStatus());
 
        String statusName = entity.getStatusName();
        if (statusName != null) {
            stmt.bindString(12, statusName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public AssetsOrder readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        AssetsOrder entity = new AssetsOrder(
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getInt(offset + 2), // productType
            cursor.getDouble(offset + 3), // amount
            cursor.getInt(offset + 4), // rank
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // issue
            cursor.getLong(offset + 6), // orderTime
            cursor.getLong(offset + 7), // investTime
            cursor.getLong(offset + 8), // cancelTime
            cursor.getInt(offset + 9), // month
            cursor.getInt(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // statusName
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AssetsOrder entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setProductType(cursor.getInt(offset + 2));
        entity.setAmount(cursor.getDouble(offset + 3));
        entity.setRank(cursor.getInt(offset + 4));
        entity.setIssue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderTime(cursor.getLong(offset + 6));
        entity.setInvestTime(cursor.getLong(offset + 7));
        entity.setCancelTime(cursor.getLong(offset + 8));
        entity.setMonth(cursor.getInt(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setStatusName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AssetsOrder entity, long rowId) {
        // The row id is the ID value, so it is written back to the entity.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AssetsOrder entity) {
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

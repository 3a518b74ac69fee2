package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.UserBankCard;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BANK": the cached bank list (name, ename, icon, hotline). The table has no key;
 * BankInfoManager clears it before saving a new list.
 */
public class BankDao extends AbstractDao<UserBankCard, Void> {

    public static final String TABLENAME = "BANK";

    /**
     * Properties of entity UserBankCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property BankName = new Property(2, String.class, "bankName", false, "BANK_NAME");
        public final static Property Ename = new Property(3, String.class, "ename", false, "ENAME");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property IconUrl = new Property(5, String.class, "iconUrl", false, "ICON_URL");
        public final static Property Tel = new Property(6, String.class, "tel", false, "TEL");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property BankSubbranch = new Property(8, String.class, "bankSubbranch", false, "BANK_SUBBRANCH");
        public final static Property PayGate = new Property(9, Integer.class, "payGate", false, "PAY_GATE");
        public final static Property Withdraw = new Property(10, Double.class, "withdraw", false, "WITHDRAW");
        public final static Property ActualWithdraw = new Property(11, Double.class, "actualWithdraw", false, "ACTUAL_WITHDRAW");
    }


    public BankDao(DaoConfig config) {
        super(config);
    }

    public BankDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No primary key: insertOrReplace only inserts, and rows come back in insert order.
        String sql = "CREATE TABLE " + constraint + "'BANK' (" +
                "'ID' INTEGER," + // 0: id
                "'CODE' TEXT," + // 1: code
                "'BANK_NAME' TEXT," + // 2: bankName
                "'ENAME' TEXT," + // 3: ename
                "'ICON' TEXT," + // 4: icon
                "'ICON_URL' TEXT," + // 5: iconUrl
                "'TEL' TEXT," + // 6: tel
                "'ADDRESS' TEXT," + // 7: address
                "'BANK_SUBBRANCH' TEXT," + // 8: bankSubbranch
                "'PAY_GATE' INTEGER," + // 9: payGate
                "'WITHDRAW' REAL," + // 10: withdraw
                "'ACTUAL_WITHDRAW' REAL);"; // 11: actualWithdraw
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BANK'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserBankCard entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
 
        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(3, bankName);
        }
 
        String ename = entity.getEname();
        if (ename != null) {
            stmt.bindString(4, ename);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }
 
        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(6, iconUrl);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(7, tel);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }
 
        String bankSubbranch = entity.getBankSubbranch();
        if (bankSubbranch != null) {
            stmt.bindString(9, bankSubbranch);
        }
 
        stmt.bindLong(10, entity.getPayGate());
 
        stmt.bindDouble(11, entity.getWithdraw());
 
        stmt.bindDouble(12, entity.getActualWithdraw());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    /** @inheritdoc */
    @Override
    public UserBankCard readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        UserBankCard entity = new UserBankCard(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bankName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ename
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // iconUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tel
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // address
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // bankSubbranch
            cursor.getInt(offset + 9), // payGate
            cursor.getDouble(offset + 10), // withdraw
            cursor.getDouble(offset + 11) // actualWithdraw
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserBankCard entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBankName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBankSubbranch(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPayGate(cursor.getInt(offset + 9));
        entity.setWithdraw(cursor.getDouble(offset + 10));
        entity.setActualWithdraw(cursor.getDouble(offset + 11));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(UserBankCard entity, long rowId) {
        // No key column, so the row id is not kept.
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(UserBankCard entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}

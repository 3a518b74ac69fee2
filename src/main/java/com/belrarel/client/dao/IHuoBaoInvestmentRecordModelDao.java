/*
 * Stores IHuoBaoInvestmentRecordModel objects as rows of IHUO_BAO_INVESTMENT_RECORD_MODEL, in
 * fifteen nullable columns: one Long, two text fields, one Integer and eleven REAL amounts.
 * Properties fixes each column's ordinal. createTable declares the columns in that order,
 * bindValues writes field n to statement index n+1, and the readEntity methods read field n from
 * cursor column offset+n, so all four must change together. No column is a primary key and the key
 * type is Void, so the key methods return null.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.IHuoBaoInvestmentRecordModel;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "IHUO_BAO_INVESTMENT_RECORD_MODEL".
*/
public class IHuoBaoInvestmentRecordModelDao extends AbstractDao<IHuoBaoInvestmentRecordModel, Void> {

    /**
     * The SQL strings below do not reference this constant; they spell the table name out.
     */
    public static final String TABLENAME = "IHUO_BAO_INVESTMENT_RECORD_MODEL";

    /**
     * Properties of entity IHuoBaoInvestmentRecordModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a plain Long column here, not a key: the pk flag is false and createTable gives ID
         * no PRIMARY KEY, so the same id can be stored in several rows.
         */
        public final static Property Id = new Property(0, Long.class, "id", false, "ID");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property CurrentAssets = new Property(2, Double.class, "currentAssets", false, "CURRENT_ASSETS");
        public final static Property CurrentProfit = new Property(3, Double.class, "currentProfit", false, "CURRENT_PROFIT");
        public final static Property YesterdayProfit = new Property(4, Double.class, "yesterdayProfit", false, "YESTERDAY_PROFIT");
        public final static Property Insterest = new Property(5, Double.class, "insterest", false, "INSTEREST");
        public final static Property ExpectProfit = new Property(6, Double.class, "expectProfit", false, "EXPECT_PROFIT");
        public final static Property AwardInsterest = new Property(7, Double.class, "awardInsterest", false, "AWARD_INSTEREST");
        public final static Property CanExitAmount = new Property(8, Double.class, "canExitAmount", false, "CAN_EXIT_AMOUNT");
        public final static Property PlatformAmount = new Property(9, Double.class, "platformAmount", false, "PLATFORM_AMOUNT");
        /**
         * The Integer field maps to an INTEGER column. It is bound with bindLong, which widens the
         * int, and read back with getInt.
         */
        public final static Property ContractStatus = new Property(10, Integer.class, "contractStatus", false, "CONTRACT_STATUS");
        public final static Property AddInsterestExplain = new Property(11, String.class, "addInsterestExplain", false, "ADD_INSTEREST_EXPLAIN");
        public final static Property PerBuyLimitAmount = new Property(12, Double.class, "perBuyLimitAmount", false, "PER_BUY_LIMIT_AMOUNT");
        /**
         * This property's column name is INTEREST_LIMIT rather than its field name turned upper
         * case. createTable uses the same INTEREST_LIMIT, so queries built from this Property
         * reach the declared column.
         */
        public final static Property insterestLimit = new Property(13, Double.class, "insterestLimit", false, "INTEREST_LIMIT");
        public final static Property ExpectProfitLimit = new Property(14, Double.class, "expectProfitLimit", false, "EXPECT_PROFIT_LIMIT");
    }


    public IHuoBaoInvestmentRecordModelDao(DaoConfig config) {
        super(config);
    }
    
    public IHuoBaoInvestmentRecordModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, even if its columns differ
        // from the list below.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "'IHUO_BAO_INVESTMENT_RECORD_MODEL' (" +
                "'ID' INTEGER," + // 0: id
                "'SID' TEXT," + // 1: sid
                "'CURRENT_ASSETS' REAL," + // 2: currentAssets
                "'CURRENT_PROFIT' REAL," + // 3: currentProfit
                "'YESTERDAY_PROFIT' REAL," + // 4: yesterdayProfit
                "'INSTEREST' REAL," + // 5: insterest
                "'EXPECT_PROFIT' REAL," + // 6: expectProfit
                "'AWARD_INSTEREST' REAL," + // 7: awardInsterest
                "'CAN_EXIT_AMOUNT' REAL," + // 8: canExitAmount
                "'PLATFORM_AMOUNT' REAL," + // 9: platformAmount
                "'CONTRACT_STATUS' INTEGER," + // 10: contractStatus
                "'ADD_INSTEREST_EXPLAIN' TEXT," + // 11: addInsterestExplain
                "'PER_BUY_LIMIT_AMOUNT' REAL," + // 12: perBuyLimitAmount
                "'INTEREST_LIMIT' REAL," + // 13: insterestLimit
                "'EXPECT_PROFIT_LIMIT' REAL);"; // 14: expectProfitLimit
        // When db is an SQLiteDatabase instance, the statement runs through
        // SQLiteInstrumentation.execSQL instead of db.execSQL.
        if (!(db instanceof SQLiteDatabase))
	        db.execSQL(sql);
		else
			SQLiteInstrumentation.execSQL( (SQLiteDatabase) db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Removes the table with every stored record; createTable has to run again before rows can
        // be inserted.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IHUO_BAO_INVESTMENT_RECORD_MODEL'";
        if (!(db instanceof SQLiteDatabase))
	        db.execSQL(sql);
		else
	        SQLiteInstrumentation.execSQL( (SQLiteDatabase)db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, IHuoBaoInvestmentRecordModel entity) {
        // Without this, a field that is null for this entity would keep whatever value an earlier
        // bind left at that index.
        stmt.clearBindings();
 
        // Each field is bound only when it is non-null; a skipped index stays cleared and is
        // written as SQL NULL.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        // Statement indexes start at 1 while Property ordinals start at 0, so CurrentAssets,
        // ordinal 2, binds at index 3 as a REAL through bindDouble.
        Double currentAssets = entity.getCurrentAssets();
        if (currentAssets != null) {
            stmt.bindDouble(3, currentAssets);
        }
 
        Double currentProfit = entity.getCurrentProfit();
        if (currentProfit != null) {
            stmt.bindDouble(4, currentProfit);
        }
 
        Double yesterdayProfit = entity.getYesterdayProfit();
        if (yesterdayProfit != null) {
            stmt.bindDouble(5, yesterdayProfit);
        }
 
        Double insterest = entity.getInsterest();
        if (insterest != null) {
            stmt.bindDouble(6, insterest);
        }
 
        Double expectProfit = entity.getExpectProfit();
        if (expectProfit != null) {
            stmt.bindDouble(7, expectProfit);
        }
 
        Double awardInsterest = entity.getAwardInsterest();
        if (awardInsterest != null) {
            stmt.bindDouble(8, awardInsterest);
        }
 
        Double canExitAmount = entity.getCanExitAmount();
        if (canExitAmount != null) {
            stmt.bindDouble(9, canExitAmount);
        }
 
        Double platformAmount = entity.getPlatformAmount();
        if (platformAmount != null) {
            stmt.bindDouble(10, platformAmount);
        }
 
        // contractStatus is ordinal 10 and so takes index 11; it is the only Integer among the
        // numeric fields.
        Integer contractStatus = entity.getContractStatus();
        if (contractStatus != null) {
            stmt.bindLong(11, contractStatus);
        }
 
        String addInsterestExplain = entity.getAddInsterestExplain();
        if (addInsterestExplain != null) {
            stmt.bindString(12, addInsterestExplain);
        }
 
        Double perBuyLimitAmount = entity.getPerBuyLimitAmount();
        if (perBuyLimitAmount != null) {
            stmt.bindDouble(13, perBuyLimitAmount);
        }
 
        // Index 14 feeds the INTEREST_LIMIT column, ordinal 13.
        Double insterestLimit = entity.getInsterestLimit();
        if (insterestLimit != null) {
            stmt.bindDouble(14, insterestLimit);
        }
 
        // This is the last of fifteen binds; its index, 15, equals the number of columns declared
        // in createTable.
        Double expectProfitLimit = entity.getExpectProfitLimit();
        if (expectProfitLimit != null) {
            stmt.bindDouble(15, expectProfitLimit);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so null is returned whatever the cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public IHuoBaoInvestmentRecordModel readEntity(Cursor cursor, int offset) {
        // Builds the entity from fifteen consecutive cursor columns starting at offset. For
        // example, with offset 0, column 12 fills perBuyLimitAmount. A NULL in column 10 gives a
        // null contractStatus, and getInt is never called on it.
        IHuoBaoInvestmentRecordModel entity = new IHuoBaoInvestmentRecordModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // currentAssets
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // currentProfit
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // yesterdayProfit
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // insterest
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // expectProfit
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // awardInsterest
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // canExitAmount
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // platformAmount
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // contractStatus
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // addInsterestExplain
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // perBuyLimitAmount
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // insterestLimit
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14) // expectProfitLimit
        );
        // Each call returns a newly constructed entity; the three-argument readEntity refills an
        // existing one instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IHuoBaoInvestmentRecordModel entity, int offset) {
        // Every field is overwritten, so a NULL column clears a value the entity held before this
        // call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCurrentAssets(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setCurrentProfit(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setYesterdayProfit(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setInsterest(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setExpectProfit(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setAwardInsterest(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setCanExitAmount(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setPlatformAmount(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setContractStatus(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAddInsterestExplain(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPerBuyLimitAmount(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setInsterestLimit(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setExpectProfitLimit(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(IHuoBaoInvestmentRecordModel entity, long rowId) {
        // The rowid SQLite assigns on insert is dropped here, so id keeps only what the caller set
        // before inserting.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(IHuoBaoInvestmentRecordModel entity) {
        // Every entity yields the same null key, so no key held by this DAO tells two entities
        // apart.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

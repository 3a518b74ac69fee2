/*
 * Maps UserAssets entities to rows of one SQLite table through greenDAO's AbstractDao, keyed by
 * the Long userId. The static createTable and dropTable build DDL strings and run them through
 * SQLiteInstrumentation.execSQL. On writes the base DAO passes a statement to bindValues, which
 * fills positions 1 to 40. On reads it passes a cursor and a column offset to readKey or one of
 * the readEntity overloads, which read columns offset+0 to offset+39. Property ordinals, CREATE
 * TABLE column order, bind positions and cursor indexes must stay in step, so a new column has to
 * be added at the same index in every one of them.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.UserAssets;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_ASSETS".
 */
public class UserAssetsDao extends AbstractDao<UserAssets, Long> {

    /**
     * The SQL strings in createTable and dropTable spell this name out again in quotes instead of
     * using this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "USER_ASSETS";

    /**
     * Properties of entity UserAssets.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal, which is also the column's position in CREATE TABLE
         * and its cursor index relative to offset; the bind index in bindValues is that ordinal
         * plus one. Only UserId passes true, marking it the primary key, and its Long type matches
         * the DAO's key type.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "USER_ID");
        /**
         * Integer properties map to INTEGER columns: they are bound with bindLong, which widens
         * the int, and read back with getInt.
         */
        public final static Property LastProfitStatus = new Property(1, Integer.class, "lastProfitStatus", false, "LAST_PROFIT_STATUS");
        /**
         * Double properties map to REAL columns, bound with bindDouble and read with getDouble.
         */
        public final static Property LastProfit = new Property(2, Double.class, "lastProfit", false, "LAST_PROFIT");
        public final static Property TotalAssets = new Property(3, Double.class, "totalAssets", false, "TOTAL_ASSETS");
        public final static Property PlanAssets = new Property(4, Double.class, "planAssets", false, "PLAN_ASSETS");
        public final static Property LoanAssets = new Property(5, Double.class, "loanAssets", false, "LOAN_ASSETS");
        public final static Property RegularAssets = new Property(6, Double.class, "regularAssets", false, "REGULAR_ASSETS");
        public final static Property Available = new Property(7, Double.class, "available", false, "AVAILABLE");
        public final static Property Award = new Property(8, Double.class, "award", false, "AWARD");
        public final static Property Freeze = new Property(9, Double.class, "freeze", false, "FREEZE");
        public final static Property RechargeAssets = new Property(10, Double.class, "rechargeAssets", false, "RECHARGE_ASSETS");
        public final static Property WithdrawAssets = new Property(11, Double.class, "withdrawAssets", false, "WITHDRAW_ASSETS");
        public final static Property ServiceFeeAssets = new Property(12, Double.class, "serviceFeeAssets", false, "SERVICE_FEE_ASSETS");
        public final static Property AccountRemainder = new Property(13, Double.class, "accountRemainder", false, "ACCOUNT_REMAINDER");
        public final static Property TotalInvest = new Property(14, Double.class, "totalInvest", false, "TOTAL_INVEST");
        public final static Property TotalProfit = new Property(15, Double.class, "totalProfit", false, "TOTAL_PROFIT");
        public final static Property PlanInvest = new Property(16, Double.class, "planInvest", false, "PLAN_INVEST");
        public final static Property PlanProfit = new Property(17, Double.class, "planProfit", false, "PLAN_PROFIT");
        public final static Property LoanInvest = new Property(18, Double.class, "loanInvest", false, "LOAN_INVEST");
        public final static Property LoanProfit = new Property(19, Double.class, "loanProfit", false, "LOAN_PROFIT");
        public final static Property RegularInvest = new Property(20, Double.class, "regularInvest", false, "REGULAR_INVEST");
        public final static Property RegularProfit = new Property(21, Double.class, "regularProfit", false, "REGULAR_PROFIT");
        /**
         * Several constants from here on begin with a lowercase letter, unlike the rest, and
         * queries must spell them exactly that way, e.g. Properties.currentInvest.
         */
        public final static Property currentInvest = new Property(22, Double.class, "currentInvest", false, "CURRENT_INVEST");
        public final static Property currentProfit = new Property(23, Double.class, "currentProfit", false, "CURRENT_PROFIT");
        public final static Property OrderTotal = new Property(24, Integer.class, "orderTotal", false, "ORDER_TOTAL");
        public final static Property RegularTotal = new Property(25, Integer.class, "regularTotal", false, "REGULAR_TOTAL");
        public final static Property IsNewRedBag = new Property(26, Integer.class, "isNewRedBag", false, "IS_NEW_RED_BAG");
        /**
         * String properties map to TEXT columns, bound with bindString and read with getString.
         */
        public final static Property ActivityTitle = new Property(27, String.class, "activityTitle", false, "ACTIVITY_TITLE");
        public final static Property ActivityUrl = new Property(28, String.class, "activityUrl", false, "ACTIVITY_URL");
        public final static Property ShareContent = new Property(29, String.class, "shareContent", false, "SHARE_CONTENT");
        public final static Property ShareIcon = new Property(30, String.class, "shareIcon", false, "SHARE_ICON");
        public final static Property NewInvestor = new Property(31, Integer.class, "newInvestor", false, "NEW_INVESTOR");
        public final static Property PlanMsg = new Property(32, String.class, "planMsg", false, "PLAN_MSG");
        public final static Property HourMsg = new Property(33, String.class, "hourMsg", false, "HOUR_MSG");
        public final static Property RedBagAllTotal = new Property(34, Integer.class, "redBagAllTotal", false, "RED_BAG_ALL_TOTAL");
        public final static Property currentAssets = new Property(35, Double.class, "currentAssets", false, "CURRENT_ASSETS");
        public final static Property currentTitle = new Property(36, String.class, "currentTitle", false, "CURRENT_TITLE");
        public final static Property demandAssets = new Property(37, Double.class, "demandAssets", false, "DEMAND_ASSETS");
        public final static Property demandInvest = new Property(38, Double.class, "demandInvest", false, "DEMAND_INVEST");
        /**
         * Ordinal 39 is the last of 40 properties, so the highest bind index in bindValues is 40
         * and the highest cursor index read is offset+39.
         */
        public final static Property demandProfit = new Property(39, Double.class, "demandProfit", false, "DEMAND_PROFIT");
        
    };


    /**
     * Hands only the table config to AbstractDao; the overload below also passes a DaoSession.
     */
    public UserAssetsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Form used when the DAO belongs to a DaoSession; both constructors leave all setup to
     * AbstractDao.
     */
    public UserAssetsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'USER_ASSETS'
        // (...), so running it when the table already exists does nothing instead of raising an
        // SQLite error; with false, plain CREATE TABLE fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID INTEGER PRIMARY KEY makes the key an alias of SQLite's rowid, so inserting with
        // a NULL key lets SQLite assign one, which is the rowId updateKeyAfterInsert receives.
        // Columns appear in ordinal order 0 to 39, and none has NOT NULL, so any non-key column
        // may hold NULL.
        String sql = "CREATE TABLE " + constraint + "'USER_ASSETS' (" +
                "'USER_ID' INTEGER PRIMARY KEY ," + // 0: userId
                "'LAST_PROFIT_STATUS' INTEGER," + // 1: lastProfitStatus
                "'LAST_PROFIT' REAL," + // 2: lastProfit
                "'TOTAL_ASSETS' REAL," + // 3: totalAssets
                "'PLAN_ASSETS' REAL," + // 4: planAssets
                "'LOAN_ASSETS' REAL," + // 5: loanAssets
                "'REGULAR_ASSETS' REAL," + // 6: regularAssets
                "'AVAILABLE' REAL," + // 7: available
                "'AWARD' REAL," + // 8: award
                "'FREEZE' REAL," + // 9: freeze
                "'RECHARGE_ASSETS' REAL," + // 10: rechargeAssets
                "'WITHDRAW_ASSETS' REAL," + // 11: withdrawAssets
                "'SERVICE_FEE_ASSETS' REAL," + // 12: serviceFeeAssets
                "'ACCOUNT_REMAINDER' REAL," + // 13: accountRemainder
                "'TOTAL_INVEST' REAL," + // 14: totalInvest
                "'TOTAL_PROFIT' REAL," + // 15: totalProfit
                "'PLAN_INVEST' REAL," + // 16: planInvest
                "'PLAN_PROFIT' REAL," + // 17: planProfit
                "'LOAN_INVEST' REAL," + // 18: loanInvest
                "'LOAN_PROFIT' REAL," + // 19: loanProfit
                "'REGULAR_INVEST' REAL," + // 20: regularInvest
                "'REGULAR_PROFIT' REAL," + // 21: regularProfit
                "'CURRENT_INVEST' REAL," + // 22: currentInvest
                "'CURRENT_PROFIT' REAL," + // 23: currentProfit
                "'ORDER_TOTAL' INTEGER," + // 24: orderTotal
                "'REGULAR_TOTAL' INTEGER," + // 25: regularTotal
                "'IS_NEW_RED_BAG' INTEGER," + // 26: isNewRedBag
                "'ACTIVITY_TITLE' TEXT," + // 27: activityTitle
                "'ACTIVITY_URL' TEXT," + // 28: activityUrl
                "'SHARE_CONTENT' TEXT," + // 29: shareContent
                "'SHARE_ICON' TEXT," + // 30: shareIcon
                "'NEW_INVESTOR' INTEGER," + // 31: newInvestor
                "'PLAN_MSG' TEXT," + // 32: planMsg
                "'HOUR_MSG' TEXT," +// 33: hourMsg
                "'RED_BAG_ALL_TOTAL' INTEGER," +// 34:redBagAllTotal
                " 'CURRENT_ASSETS' REAL," +// 35: currentAssets
                " 'CURRENT_TITLE' TEXT," + // 36: currentTitle
                "'DEMAND_ASSETS' REAL," +// 37: demandAssets
                "'DEMAND_INVEST' REAL," +// 38: demandInvest
                "'DEMAND_PROFIT' REAL);"; // 39: demandProfit
        // Runs the DDL through the SQLiteInstrumentation wrapper, which takes the database as its
        // first argument, rather than calling db.execSQL itself.
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS 'USER_ASSETS', which does nothing
        // when the table is absent; with false, dropping a missing table is an SQLite error.
        // Dropping discards every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_ASSETS'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserAssets entity) {
        // A statement may be reused across entities, so every position is reset to NULL first; a
        // field that is null on this entity is then stored as NULL instead of keeping the value
        // bound for an earlier entity.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, so each one is the Property ordinal plus one: userId, ordinal
        // 0, goes to position 1. A null key leaves position 1 NULL, and SQLite then chooses the
        // rowid for this INTEGER PRIMARY KEY column.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        // Each wrapper is unboxed only after its null check, since unboxing a null Integer or
        // Double throws NullPointerException; every field below follows this check-then-bind
        // pattern.
        Integer lastProfitStatus = entity.getLastProfitStatus();
        if (lastProfitStatus != null) {
            // bindLong takes a long, so the Integer is unboxed and widened; a status of 3 is
            // stored as the INTEGER 3.
            stmt.bindLong(2, lastProfitStatus);
        }
 
        Double lastProfit = entity.getLastProfit();
        if (lastProfit != null) {
            stmt.bindDouble(3, lastProfit);
        }
 
        Double totalAssets = entity.getTotalAssets();
        if (totalAssets != null) {
            stmt.bindDouble(4, totalAssets);
        }
 
        Double planAssets = entity.getPlanAssets();
        if (planAssets != null) {
            stmt.bindDouble(5, planAssets);
        }
 
        Double loanAssets = entity.getLoanAssets();
        if (loanAssets != null) {
            stmt.bindDouble(6, loanAssets);
        }
 
        Double regularAssets = entity.getRegularAssets();
        if (regularAssets != null) {
            stmt.bindDouble(7, regularAssets);
        }
 
        Double available = entity.getAvailable();
        if (available != null) {
            stmt.bindDouble(8, available);
        }
 
        Double award = entity.getAward();
        if (award != null) {
            stmt.bindDouble(9, award);
        }
 
        Double freeze = entity.getFreeze();
        if (freeze != null) {
            stmt.bindDouble(10, freeze);
        }
 
        Double rechargeAssets = entity.getRechargeAssets();
        if (rechargeAssets != null) {
            stmt.bindDouble(11, rechargeAssets);
        }
 
        Double withdrawAssets = entity.getWithdrawAssets();
        if (withdrawAssets != null) {
            stmt.bindDouble(12, withdrawAssets);
        }
 
        Double serviceFeeAssets = entity.getServiceFeeAssets();
        if (serviceFeeAssets != null) {
            stmt.bindDouble(13, serviceFeeAssets);
        }
 
        Double accountRemainder = entity.getAccountRemainder();
        if (accountRemainder != null) {
            stmt.bindDouble(14, accountRemainder);
        }
 
        // totalInvest, ordinal 14, binds at 15; positions 15 to 24 are all Double fields bound the
        // same way with bindDouble.
        Double totalInvest = entity.getTotalInvest();
        if (totalInvest != null) {
            stmt.bindDouble(15, totalInvest);
        }
 
        Double totalProfit = entity.getTotalProfit();
        if (totalProfit != null) {
            stmt.bindDouble(16, totalProfit);
        }
 
        Double planInvest = entity.getPlanInvest();
        if (planInvest != null) {
            stmt.bindDouble(17, planInvest);
        }
 
        Double planProfit = entity.getPlanProfit();
        if (planProfit != null) {
            stmt.bindDouble(18, planProfit);
        }
 
        Double loanInvest = entity.getLoanInvest();
        if (loanInvest != null) {
            stmt.bindDouble(19, loanInvest);
        }
 
        Double loanProfit = entity.getLoanProfit();
        if (loanProfit != null) {
            stmt.bindDouble(20, loanProfit);
        }
 
        Double regularInvest = entity.getRegularInvest();
        if (regularInvest != null) {
            stmt.bindDouble(21, regularInvest);
        }
 
        Double regularProfit = entity.getRegularProfit();
        if (regularProfit != null) {
            stmt.bindDouble(22, regularProfit);
        }
        // Positions continue with no gaps: currentInvest, ordinal 22, binds at 23, and
        // currentProfit, ordinal 23, at 24.
        Double currentInvest = entity.getCurrentInvest();
        if (currentInvest != null) {
            stmt.bindDouble(23, currentInvest);
        }
        Double currentProfit = entity.getCurrentProfit();
        if (currentProfit != null) {
            stmt.bindDouble(24, currentProfit);
        }
        // The counter fields go through bindLong like lastProfitStatus; orderTotal, ordinal 24,
        // binds at 25.
        Integer orderTotal = entity.getOrderTotal();
        if (orderTotal != null) {
            stmt.bindLong(25, orderTotal);
        }
 
        Integer regularTotal = entity.getRegularTotal();
        if (regularTotal != null) {
            stmt.bindLong(26, regularTotal);
        }
 
        Integer isNewRedBag = entity.getIsNewRedBag();
        if (isNewRedBag != null) {
            stmt.bindLong(27, isNewRedBag);
        }
 
        // activityTitle, ordinal 27, binds at 28 as TEXT; the string fields here and further down
        // use bindString.
        String activityTitle = entity.getActivityTitle();
        if (activityTitle != null) {
            stmt.bindString(28, activityTitle);
        }
 
        String activityUrl = entity.getActivityUrl();
        if (activityUrl != null) {
            stmt.bindString(29, activityUrl);
        }
 
        String shareContent = entity.getShareContent();
        if (shareContent != null) {
            stmt.bindString(30, shareContent);
        }
 
        String shareIcon = entity.getShareIcon();
        if (shareIcon != null) {
            stmt.bindString(31, shareIcon);
        }
 
        Integer newInvestor = entity.getNewInvestor();
        if (newInvestor != null) {
            stmt.bindLong(32, newInvestor);
        }
 
        String planMsg = entity.getPlanMsg();
        if (planMsg != null) {
            stmt.bindString(33, planMsg);
        }
 
        String hourMsg = entity.getHourMsg();
        if (hourMsg != null) {
            stmt.bindString(34, hourMsg);
        }
        // The fields after hourMsg keep the table's ordinal order, so redBagAllTotal, ordinal 34,
        // binds at 35 and the last one, demandProfit, binds at 40.
        Integer redBagAllTotal = entity.getRedBagAllTotal();
        if (redBagAllTotal != null) {
            stmt.bindLong(35, redBagAllTotal);
        }
        Double currentAssets = entity.getCurrentAssets();
        if (currentAssets != null) {
            stmt.bindDouble(36, currentAssets);
        }
        String currentTitle = entity.getCurrentTitle();
        if (currentTitle != null) {
            stmt.bindString(37, currentTitle);
        }
        Double demandAssets = entity.getDemandAssets();
        if (demandAssets != null) {
            stmt.bindDouble(38, demandAssets);
        }
        Double demandInvest = entity.getDemandInvest();
        if (demandInvest != null) {
            stmt.bindDouble(39, demandInvest);
        }
        Double demandProfit = entity.getDemandProfit();
        if (demandProfit != null) {
            stmt.bindDouble(40, demandProfit);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+0, where offset is the cursor index of this table's
        // first column and can be above zero when other columns come first in the query. Checking
        // isNull first yields a null Long for a NULL column rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserAssets readEntity(Cursor cursor, int offset) {
        // Each of the 40 arguments reads its column at offset plus that field's ordinal, with
        // isNull checked first so a NULL column gives a null wrapper rather than a primitive
        // default. The key is read from offset+0, the same column readKey uses.
        UserAssets entity = new UserAssets(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // lastProfitStatus
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // lastProfit
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // regularAssets
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // totalAssets
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // planAssets
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // loanAssets
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // available
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // award
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // freeze
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // rechargeAssets
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // withdrawAssets
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // serviceFeeAssets
            cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13), // accountRemainder
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // totalInvest
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // totalProfit
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // planInvest
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // planProfit
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // loanInvest
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // loanProfit
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // regularInvest
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // regularProfit
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // currentInvest
            cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // currentProfit
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // orderTotal
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // regularTotal
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // isNewRedBag
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // activityTitle
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // activityUrl
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // shareContent
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // shareIcon
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // newInvestor
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // planMsg
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // hourMsg
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // redBagAllTotal
            cursor.isNull(offset + 35) ? null : cursor.getDouble(offset + 35), // currentAssets
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // currentTitle
            cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37), // demandAssets
            cursor.isNull(offset + 38) ? null : cursor.getDouble(offset + 38), // demandInvest
            cursor.isNull(offset + 39) ? null : cursor.getDouble(offset + 39) // demandProfit
            
        );
        // Returns a newly built entity; this method never moves the cursor, so the caller advances
        // it between rows.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserAssets entity, int offset) {
        // This refills an existing instance in place, in column order. Every field is overwritten,
        // including with null, so values set earlier on the instance never survive a read.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Uses the same index rule as the constructor path: the setter for ordinal n reads
        // offset+n, so lastProfitStatus reads offset+1 with getInt.
        entity.setLastProfitStatus(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLastProfit(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setTotalAssets(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setPlanAssets(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setLoanAssets(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setRegularAssets(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setAvailable(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setAward(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setFreeze(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setRechargeAssets(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setWithdrawAssets(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setServiceFeeAssets(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setAccountRemainder(cursor.isNull(offset + 13) ? null : cursor.getDouble(offset + 13));
        entity.setTotalInvest(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setTotalProfit(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setPlanInvest(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setPlanProfit(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setLoanInvest(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setLoanProfit(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setRegularInvest(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setRegularProfit(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setCurrentInvest(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setCurrentProfit(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        // Integer columns are read back with getInt, which narrows the stored INTEGER to an int.
        entity.setOrderTotal(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setRegularTotal(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setIsNewRedBag(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setActivityTitle(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setActivityUrl(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setShareContent(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setShareIcon(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setNewInvestor(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setPlanMsg(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setHourMsg(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setRedBagAllTotal(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setCurrentAssets(cursor.isNull(offset + 35) ? null : cursor.getDouble(offset + 35));
        entity.setCurrentTitle(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setDemandAssets(cursor.isNull(offset + 37) ? null : cursor.getDouble(offset + 37));
        entity.setDemandInvest(cursor.isNull(offset + 38) ? null : cursor.getDouble(offset + 38));
        // demandProfit at offset+39 is the last column this table supplies; any later cursor
        // columns are left for other readers.
        entity.setDemandProfit(cursor.isNull(offset + 39) ? null : cursor.getDouble(offset + 39));
        
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserAssets entity, long rowId) {
        // Writes the rowId from the insert back onto the entity, so a userId that was null when
        // bound now holds the assigned key; because USER_ID is INTEGER PRIMARY KEY, rowId equals
        // the stored USER_ID. Inserting with a null userId into a table whose largest key is 7
        // usually yields 8.
        entity.setUserId(rowId);
        // The same value is returned as the entity's key.
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserAssets entity) {
        // A null entity yields a null key instead of throwing; a non-null entity that has not been
        // inserted and has no userId set also returns null.
        return entity != null ? entity.getUserId() : null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true: these entities have a key and a setter for every column, so AbstractDao may
        // treat them as updatable rather than read-only.
        return true;
    }
    
}

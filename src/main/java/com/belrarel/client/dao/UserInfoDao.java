/*
 * Maps UserInfo objects to rows of the USER_INFO SQLite table for greenDAO's AbstractDao: an
 * integer key USER_ID, text columns, integer flags and counts, and four REAL columns, twenty-nine
 * in all. The static createTable and dropTable run the schema SQL; the base class calls bindValues
 * to fill statements, readKey and the two readEntity methods to rebuild objects from cursor rows,
 * updateKeyAfterInsert to store a generated key, and getKey to identify an entity. Key and text
 * fields are null-checked on both write and read, while the integer and real fields are bound and
 * read with no NULL check, so they travel as plain numbers. Properties ordinals, CREATE TABLE
 * order, bind index (ordinal + 1) and cursor offset (offset + ordinal) must stay in step.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.UserInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO": the logged-in user's info, keyed by USER_ID.
 */
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * The same name is written out again inside the SQL strings of createTable and dropTable, so a
     * rename must change all three.
     */
    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * UserId is the only property flagged as primary key; ordinals run from 0 to 28 without
         * gaps in createTable order, and readEntity reads offset + ordinal for each.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "USER_ID");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Mobile = new Property(4, String.class, "mobile", false, "MOBILE");
        public final static Property IdNo = new Property(5, String.class, "idNo", false, "ID_NO");
        public final static Property RealName = new Property(6, String.class, "realName", false, "REAL_NAME");
        /**
         * The flag and count properties from IdVerified to NewInvestor are Integer, stored as
         * INTEGER and bound with bindLong, so an int such as 1 is widened to long 1.
         */
        public final static Property IdVerified = new Property(7, Integer.class, "idVerified", false, "ID_VERIFIED");
        public final static Property EmailVerified = new Property(8, Integer.class, "emailVerified", false, "EMAIL_VERIFIED");
        public final static Property IsBuyPlan = new Property(9, Integer.class, "isBuyPlan", false, "IS_BUY_PLAN");
        public final static Property InvestPermission = new Property(10, Integer.class, "investPermission", false, "INVEST_PERMISSION");
        public final static Property CashPassword = new Property(11, Integer.class, "cashPassword", false, "CASH_PASSWORD");
        public final static Property NewInvestor = new Property(12, Integer.class, "newInvestor", false, "NEW_INVESTOR");
        /**
         * The four red-bag properties are Double, stored as REAL and bound with bindDouble at
         * indexes 14 to 17.
         */
        public final static Property RegisterRedBag = new Property(13, Double.class, "registerRedBag", false, "REGISTER_RED_BAG");
        public final static Property EmailRedBag = new Property(14, Double.class, "emailRedBag", false, "EMAIL_RED_BAG");
        public final static Property IdNoRedBag = new Property(15, Double.class, "idNoRedBag", false, "ID_NO_RED_BAG");
        public final static Property FirstRedBag = new Property(16, Double.class, "firstRedBag", false, "FIRST_RED_BAG");
        /**
         * PerfectStatus, InviteTotal and RedBagAllTotal sit between the REAL columns and the text
         * messages, so the types interleave and indexes cannot be grouped by type.
         */
        public final static Property PerfectStatus = new Property(17, Integer.class, "perfectStatus", false, "PERFECT_STATUS");
        public final static Property InviteTotal = new Property(18, Integer.class, "inviteTotal", false, "INVITE_TOTAL");
        public final static Property RedBagAllTotal = new Property(19, Integer.class, "redBagAllTotal", false, "RED_BAG_ALL_TOTAL");
        public final static Property RedBagMsg = new Property(20, String.class, "redBagMsg", false, "RED_BAG_MSG");
        public final static Property PlanMsg = new Property(21, String.class, "planMsg", false, "PLAN_MSG");
        public final static Property HourMsg = new Property(22, String.class, "hourMsg", false, "HOUR_MSG");
        /**
         * Integral, ordinal 23, lies between two runs of text properties; its bind index is 24 and
         * its read offset is offset + 23.
         */
        public final static Property Integral = new Property(23, Integer.class, "integral", false, "INTEGRAL");
        public final static Property IntegralUrl = new Property(24, String.class, "integralUrl", false, "INTEGRAL_URL");
        public final static Property IntegralMsg = new Property(25, String.class, "integralMsg", false, "INTEGRAL_MSG");
        public final static Property ActivityUrl = new Property(26, String.class, "activityUrl", false, "ACTIVITY_URL");
        /**
         * IsSendRedbag, ordinal 27, is the last integer property, followed only by the text
         * IntegralPic at ordinal 28.
         */
        public final static Property IsSendRedbag = new Property(27, Integer.class, "isSendRedbag", false, "IS_SEND_REDBAG");
        public final static Property IntegralPic = new Property(28, String.class, "integralPic", false, "INTEGRAL_PIC");
    }


    /**
     * Builds the DAO from a DaoConfig, which carries the database and table details the base class
     * works with; no session is passed.
     */
    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands the DaoSession to AbstractDao along with the config.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS 'USER_INFO' ("
        // and does nothing when the table exists; with false it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is INTEGER PRIMARY KEY, so it is the SQLite row id: an insert with it unbound gets
        // a new value, and insertOrReplace with an existing value replaces that row.
        String sql = "CREATE TABLE " + constraint + "'USER_INFO' (" +
                "'USER_ID' INTEGER PRIMARY KEY," + // 0: userId
                "'USERNAME' TEXT," + // 1: username
                "'NICKNAME' TEXT," + // 2: nickname
                "'EMAIL' TEXT," + // 3: email
                "'MOBILE' TEXT," + // 4: mobile
                "'ID_NO' TEXT," + // 5: idNo
                "'REAL_NAME' TEXT," + // 6: realName
                "'ID_VERIFIED' INTEGER," + // 7: idVerified
                "'EMAIL_VERIFIED' INTEGER," + // 8: emailVerified
                "'IS_BUY_PLAN' INTEGER," + // 9: isBuyPlan
                "'INVEST_PERMISSION' INTEGER," + // 10: investPermission
                "'CASH_PASSWORD' INTEGER," + // 11: cashPassword
                "'NEW_INVESTOR' INTEGER," + // 12: newInvestor
                "'REGISTER_RED_BAG' REAL," + // 13: registerRedBag
                "'EMAIL_RED_BAG' REAL," + // 14: emailRedBag
                "'ID_NO_RED_BAG' REAL," + // 15: idNoRedBag
                "'FIRST_RED_BAG' REAL," + // 16: firstRedBag
                "'PERFECT_STATUS' INTEGER," + // 17: perfectStatus
                "'INVITE_TOTAL' INTEGER," + // 18: inviteTotal
                "'RED_BAG_ALL_TOTAL' INTEGER," + // 19: redBagAllTotal
                "'RED_BAG_MSG' TEXT," + // 20: redBagMsg
                "'PLAN_MSG' TEXT," + // 21: planMsg
                "'HOUR_MSG' TEXT," + // 22: hourMsg
                "'INTEGRAL' INTEGER," + // 23: integral
                "'INTEGRAL_URL' TEXT," + // 24: integralUrl
                "'INTEGRAL_MSG' TEXT," + // 25: integralMsg
                "'ACTIVITY_URL' TEXT," + // 26: activityUrl
                "'IS_SEND_REDBAG' INTEGER," + // 27: isSendRedbag
                "'INTEGRAL_PIC' TEXT);"; // 28: integralPic
        // Runs the statement on the database passed in; nothing is returned.
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false this is "DROP TABLE 'USER_INFO'", which fails when the table is
        // missing; with true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_INFO'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        // USER_ID is bound only when set; left unbound it is NULL, so the insert gets a new row
        // id, which updateKeyAfterInsert copies into the entity.
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        // Text fields from here to index 7 bind only when non-null; a null stays NULL and an empty
        // string is stored as '', and readEntity keeps that difference.
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }
 
        String idNo = entity.getIdNo();
        if (idNo != null) {
            stmt.bindString(6, idNo);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(7, realName);
        }
 
        // Integer fields are bound on every call with no null check, so index 8 receives the
        // idVerified value as a long, for example 1 stored as INTEGER 1.
        stmt.bindLong(8, entity.getIdVerified());
 
        stmt.bindLong(9, entity.getEmailVerified());
 
        stmt.bindLong(10, entity.getIsBuyPlan());
 
        stmt.bindLong(11, entity.getInvestPermission());
 
        stmt.bindLong(12, entity.getCashPassword());
 
        stmt.bindLong(13, entity.getNewInvestor());
 
        // Indexes 14 to 17 hold the four red-bag amounts as REAL, bound on every call; property
        // ordinals 13 to 16 plus one.
        stmt.bindDouble(14, entity.getRegisterRedBag());
 
        stmt.bindDouble(15, entity.getEmailRedBag());
 
        stmt.bindDouble(16, entity.getIdNoRedBag());
 
        stmt.bindDouble(17, entity.getFirstRedBag());
 
        // Indexes 18 to 20 are perfectStatus, inviteTotal and redBagAllTotal, again bound with no
        // null check.
        stmt.bindLong(18, entity.getPerfectStatus());
 
        stmt.bindLong(19, entity.getInviteTotal());
 
        stmt.bindLong(20, entity.getRedBagAllTotal());
 
        // Messages at indexes 21 to 23 return to the null-checked text pattern.
        String redBagMsg = entity.getRedBagMsg();
        if (redBagMsg != null) {
            stmt.bindString(21, redBagMsg);
        }
 
        String planMsg = entity.getPlanMsg();
        if (planMsg != null) {
            stmt.bindString(22, planMsg);
        }
 
        String hourMsg = entity.getHourMsg();
        if (hourMsg != null) {
            stmt.bindString(23, hourMsg);
        }
 
        // Integral at index 24 is bound on every call even though it sits between null-checked
        // text fields.
        stmt.bindLong(24, entity.getIntegral());
 
        String integralUrl = entity.getIntegralUrl();
        if (integralUrl != null) {
            stmt.bindString(25, integralUrl);
        }
 
        String integralMsg = entity.getIntegralMsg();
        if (integralMsg != null) {
            stmt.bindString(26, integralMsg);
        }
 
        String activityUrl = entity.getActivityUrl();
        if (activityUrl != null) {
            stmt.bindString(27, activityUrl);
        }
 
        // IsSendRedbag, ordinal 27, binds at index 28 on every call.
        stmt.bindLong(28, entity.getIsSendRedbag());
 
        String integralPic = entity.getIntegralPic();
        if (integralPic != null) {
            // Index 29 is the last parameter; the statement must list all twenty-nine columns in
            // createTable order.
            stmt.bindString(29, integralPic);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is the cursor index of this entity's first column, so with offset 2 the key comes
        // from column 2; a NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        UserInfo entity = new UserInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // idNo
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // realName
            cursor.getInt(offset + 7), // idVerified
            cursor.getInt(offset + 8), // emailVerified
            cursor.getInt(offset + 9), // isBuyPlan
            cursor.getInt(offset + 10), // investPermission
            cursor.getInt(offset + 11), // cashPassword
            cursor.getInt(offset + 12), // newInvestor
            cursor.getDouble(offset + 13), // registerRedBag
            cursor.getDouble(offset + 14), // emailRedBag
            cursor.getDouble(offset + 15), // idNoRedBag
            cursor.getDouble(offset + 16), // firstRedBag
            cursor.getInt(offset + 17), // perfectStatus
            cursor.getInt(offset + 18), // inviteTotal
            cursor.getInt(offset + 19), // redBagAllTotal
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // redBagMsg
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // planMsg
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // hourMsg
            cursor.getInt(offset + 23), // integral
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // integralUrl
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // integralMsg
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // activityUrl
            cursor.getInt(offset + 27), // isSendRedbag
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // integralPic
        );
        // Returns a new object on each call; the constructor takes the twenty-nine values
        // positionally in ordinal order, so its argument order must match the columns.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        // Overwrites every field of an existing entity from offset + 0 to offset + 28, the key
        // included, so no value from its earlier state survives.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIdNo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRealName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Integer columns at offsets 7 to 12 are read with getInt and no NULL check.
        entity.setIdVerified(cursor.getInt(offset + 7));
        entity.setEmailVerified(cursor.getInt(offset + 8));
        entity.setIsBuyPlan(cursor.getInt(offset + 9));
        entity.setInvestPermission(cursor.getInt(offset + 10));
        entity.setCashPassword(cursor.getInt(offset + 11));
        entity.setNewInvestor(cursor.getInt(offset + 12));
        // REAL columns at offsets 13 to 16 are read with getDouble and no NULL check.
        entity.setRegisterRedBag(cursor.getDouble(offset + 13));
        entity.setEmailRedBag(cursor.getDouble(offset + 14));
        entity.setIdNoRedBag(cursor.getDouble(offset + 15));
        entity.setFirstRedBag(cursor.getDouble(offset + 16));
        entity.setPerfectStatus(cursor.getInt(offset + 17));
        entity.setInviteTotal(cursor.getInt(offset + 18));
        entity.setRedBagAllTotal(cursor.getInt(offset + 19));
        // Text columns check for NULL first, so a NULL message becomes null and not an empty
        // string.
        entity.setRedBagMsg(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setPlanMsg(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHourMsg(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIntegral(cursor.getInt(offset + 23));
        entity.setIntegralUrl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIntegralMsg(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setActivityUrl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsSendRedbag(cursor.getInt(offset + 27));
        // The last column read is offset + 28, so the cursor must hold at least offset + 29
        // columns.
        entity.setIntegralPic(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The row id is the USER_ID value, so it is written back to the entity.
        entity.setUserId(rowId);
        // The same value is returned boxed so the base class can use it as the entity's key.
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserInfo entity) {
        // A null entity gives null instead of a NullPointerException; an entity whose userId was
        // never set also gives null.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true for every entity, and UserInfo has setters for all fields, which readEntity
        // and updateKeyAfterInsert write through.
        return true;
    }

}

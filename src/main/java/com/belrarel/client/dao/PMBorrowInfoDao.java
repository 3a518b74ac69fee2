/*
 * Maps PMBorrowInfo objects to rows of the PMBORROW_INFO SQLite table for greenDAO's AbstractDao:
 * a nullable integer key LOAN_ID plus fourteen text columns. The static createTable and dropTable
 * run the schema SQL, while the base class calls bindValues to fill insert and update statements,
 * readKey and the two readEntity methods to turn cursor rows back into objects,
 * updateKeyAfterInsert to store a generated key, and getKey to identify an entity. All of these
 * share one column order: the Properties ordinals, the CREATE TABLE order, the bind index (ordinal
 * + 1) and the cursor offset (offset + ordinal) must agree, so adding or moving a column means
 * changing each of them.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.PMBorrowInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "PMBORROW_INFO": borrower information of a loan, keyed by LOAN_ID.
 */
public class PMBorrowInfoDao extends AbstractDao<PMBorrowInfo, Long> {

    /**
     * The same name is written out again inside the SQL strings of createTable and dropTable, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "PMBORROW_INFO";

    /**
     * Properties of entity PMBorrowInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds ordinal, Java type, field name, primary-key flag and column name;
         * LoanId is the only one flagged as key, and its ordinal 0 matches column 0 in createTable
         * and offset + 0 in readEntity.
         */
        public final static Property LoanId = new Property(0, Long.class, "loanId", true, "LOAN_ID");
        public final static Property Sid = new Property(1, String.class, "sid", false, "SID");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property IdNo = new Property(3, String.class, "idNo", false, "ID_NO");
        public final static Property Gender = new Property(4, String.class, "gender", false, "GENDER");
        /**
         * Age and WorkYears are declared String and stored as TEXT, so ordering a query by them
         * sorts as text: '10' comes before '9'.
         */
        public final static Property Age = new Property(5, String.class, "age", false, "AGE");
        public final static Property MaritalStatus = new Property(6, String.class, "maritalStatus", false, "MARITAL_STATUS");
        public final static Property Education = new Property(7, String.class, "education", false, "EDUCATION");
        public final static Property HomeCity = new Property(8, String.class, "homeCity", false, "HOME_CITY");
        public final static Property LiveCity = new Property(9, String.class, "liveCity", false, "LIVE_CITY");
        public final static Property HouseType = new Property(10, String.class, "houseType", false, "HOUSE_TYPE");
        public final static Property WorkCity = new Property(11, String.class, "workCity", false, "WORK_CITY");
        public final static Property CompanyNature = new Property(12, String.class, "companyNature", false, "COMPANY_NATURE");
        public final static Property JobTitle = new Property(13, String.class, "jobTitle", false, "JOB_TITLE");
        public final static Property WorkYears = new Property(14, String.class, "workYears", false, "WORK_YEARS");
    }


    /**
     * Builds the DAO from a DaoConfig, which carries the database and table details the base class
     * works with; no session is passed.
     */
    public PMBorrowInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Hands the DaoSession to AbstractDao along with the config.
     */
    public PMBorrowInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement begins "CREATE TABLE IF NOT EXISTS 'PMBORROW_INFO'
        // (" and does nothing when the table is already there; with false it fails if the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LOAN_ID is INTEGER PRIMARY KEY, so it is the SQLite row id: an insert with it unbound gets
        // a new value, and insertOrReplace with an existing value replaces that row.
        String sql = "CREATE TABLE " + constraint + "'PMBORROW_INFO' (" +
                "'LOAN_ID' INTEGER PRIMARY KEY," + // 0: loanId
                "'SID' TEXT," + // 1: sid
                "'NICKNAME' TEXT," + // 2: nickname
                "'ID_NO' TEXT," + // 3: idNo
                "'GENDER' TEXT," + // 4: gender
                "'AGE' TEXT," + // 5: age
                "'MARITAL_STATUS' TEXT," + // 6: maritalStatus
                "'EDUCATION' TEXT," + // 7: education
                "'HOME_CITY' TEXT," + // 8: homeCity
                "'LIVE_CITY' TEXT," + // 9: liveCity
                "'HOUSE_TYPE' TEXT," + // 10: houseType
                "'WORK_CITY' TEXT," + // 11: workCity
                "'COMPANY_NATURE' TEXT," + // 12: companyNature
                "'JOB_TITLE' TEXT," + // 13: jobTitle
                "'WORK_YEARS' TEXT);"; // 14: workYears
        // Runs the statement on the database passed in; nothing is returned.
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false this is "DROP TABLE 'PMBORROW_INFO'", which fails when the table is
        // missing; with true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PMBORROW_INFO'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PMBorrowInfo entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        // LOAN_ID is bound only when the entity has one; left unbound it is NULL, so the insert
        // gets a new row id, which updateKeyAfterInsert then copies into the entity.
        Long loanId = entity.getLoanId();
        if (loanId != null) {
            stmt.bindLong(1, loanId);
        }
 
        // Each text field follows one pattern: a null field stays unbound and is stored as NULL,
        // while an empty string is bound and stored as '', and readEntity maps NULL back to null,
        // so the two stay distinct after a round trip.
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(2, sid);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String idNo = entity.getIdNo();
        if (idNo != null) {
            stmt.bindString(4, idNo);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(5, gender);
        }
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(6, age);
        }
 
        String maritalStatus = entity.getMaritalStatus();
        if (maritalStatus != null) {
            stmt.bindString(7, maritalStatus);
        }
 
        String education = entity.getEducation();
        if (education != null) {
            stmt.bindString(8, education);
        }
 
        String homeCity = entity.getHomeCity();
        if (homeCity != null) {
            stmt.bindString(9, homeCity);
        }
 
        String liveCity = entity.getLiveCity();
        if (liveCity != null) {
            stmt.bindString(10, liveCity);
        }
 
        String houseType = entity.getHouseType();
        if (houseType != null) {
            stmt.bindString(11, houseType);
        }
 
        String workCity = entity.getWorkCity();
        if (workCity != null) {
            stmt.bindString(12, workCity);
        }
 
        String companyNature = entity.getCompanyNature();
        if (companyNature != null) {
            stmt.bindString(13, companyNature);
        }
 
        String jobTitle = entity.getJobTitle();
        if (jobTitle != null) {
            stmt.bindString(14, jobTitle);
        }
 
        String workYears = entity.getWorkYears();
        if (workYears != null) {
            // Index 15 is WorkYears at ordinal 14 plus one; the statement must list the fifteen
            // columns in createTable order for the indexes to hit the right columns.
            stmt.bindString(15, workYears);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset is the cursor index of this entity's first column, so with offset 3 the key is
        // read from column 3; a NULL key gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PMBorrowInfo readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        PMBorrowInfo entity = new PMBorrowInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // loanId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // idNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // age
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // maritalStatus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // education
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // homeCity
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // liveCity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // houseType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // workCity
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // companyNature
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // jobTitle
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // workYears
        );
        // Returns a new object on each call; the caller decides whether to keep or cache it.
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PMBorrowInfo entity, int offset) {
        // Overwrites every field of an existing entity, the key included, so no value from its
        // earlier state survives; a NULL column sets the field to null.
        entity.setLoanId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAge(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMaritalStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEducation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHomeCity(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLiveCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHouseType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setWorkCity(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCompanyNature(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setJobTitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // The last column read is offset + 14, so the cursor must hold at least offset + 15
        // columns.
        entity.setWorkYears(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PMBorrowInfo entity, long rowId) {
        // The row id is the LOAN_ID value, so it is written back to the entity.
        entity.setLoanId(rowId);
        // The same value is returned boxed so the base class can use it as the entity's key.
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PMBorrowInfo entity) {
        // A null entity gives null instead of a NullPointerException; an entity whose loanId was
        // never set also gives null.
        if (entity != null) {
            return entity.getLoanId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returns true for every entity, and the class has setters for all fields, which
        // readEntity and updateKeyAfterInsert write through.
        return true;
    }

}

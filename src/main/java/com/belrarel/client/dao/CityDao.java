/*
 * Maps City objects to rows of the CITY table through greenDAO's AbstractDao, and creates and
 * drops that table. The Properties ordinals fix the column order in one place. createTable
 * declares the four columns in that order, bindValues writes field n at statement index n+1, and
 * both readEntity overloads read field n from cursor column offset+n. The key type is Void, so
 * every key method here returns null.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.City;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "CITY".
*/
public class CityDao extends AbstractDao<City, Void> {

    /**
     * The SQL strings in createTable and dropTable spell this table name themselves, so a rename
     * has to touch both places.
     */
    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal. The false flag marks no property as the
         * primary key, even though createTable declares ID as INTEGER PRIMARY KEY.
         */
        public final static Property City = new Property(0, String.class, "city", false, "CITY");
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property Province = new Property(2, String.class, "province", false, "PROVINCE");
        public final static Property Region = new Property(3, String.class, "region", false, "REGION");
    }


    public CityDao(DaoConfig config) {
        super(config);
    }
    
    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS 'CITY' (...), so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "'CITY' (" +
                "'CITY' TEXT," + // 0: city
                "'ID' INTEGER PRIMARY KEY," + // 1: id
                "'PROVINCE' TEXT," + // 2: province
                "'REGION' TEXT);"; // 3: region
        // An SQLiteDatabase instance gets the statement through SQLiteInstrumentation.execSQL
        // rather than through db.execSQL directly.
        if (!(db instanceof SQLiteDatabase))
	        db.execSQL(sql);
		else
			SQLiteInstrumentation.execSQL( (SQLiteDatabase) db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CITY'";
        if (!(db instanceof SQLiteDatabase))
	        db.execSQL(sql);
		else
	        SQLiteInstrumentation.execSQL( (SQLiteDatabase)db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, City entity) {
        // Clearing first makes a null field end up as SQL NULL, instead of keeping a value bound
        // for an earlier entity at that index.
        stmt.clearBindings();
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(1, city);
        }
 
        // When id is null, ID stays NULL and SQLite assigns a rowid to this INTEGER PRIMARY KEY
        // column on insert. updateKeyAfterInsert does not copy that value back into the entity.
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(3, province);
        }
 
        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(4, region);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With a Void key there is nothing to read, so every row yields null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public City readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor row: offset 0 reads columns
        // 0 to 3, and offset 4 reads columns 4 to 7. Each isNull check turns SQL NULL into a Java
        // null before any getter runs.
        City entity = new City(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // city
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // province
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // region
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        // Refills an existing entity in the same column order as the constructing overload,
        // overwriting every field, with null where the column is NULL.
        entity.setCity(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setProvince(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRegion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(City entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(City entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}

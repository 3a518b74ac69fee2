/*
 * Maps BelrarelPublicModel objects to rows of the keyless BELRAREL_PUBLIC_MODEL table for
 * greenDAO's AbstractDao. createTable and dropTable manage the table, bindValues writes an entity
 * into an insert statement, and the two readEntity forms build a new entity or refill an existing
 * one from a cursor row. All three walk the same eleven columns in the same order. A column's
 * position in createTable, its Property ordinal, its bind index minus one and its cursor offset
 * are therefore one number. Every key method returns null, so no row has a key value.
 */
package com.belrarel.client.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;
import com.belrarel.client.db.DaoSession;
import com.belrarel.client.model.BelrarelPublicModel;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "BELRAREL_PUBLIC_MODEL": page entries (title, urls, share texts). The table has no
 * key.
 */
public class BelrarelPublicModelDao extends AbstractDao<BelrarelPublicModel, Void> {

    /**
     * Must match the table name written literally in createTable and dropTable; those methods do
     * not read this constant, so a rename has to change all three.
     */
    public static final String TABLENAME = "BELRAREL_PUBLIC_MODEL";

    /**
     * Properties of entity BelrarelPublicModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that fixes the column's position, its bind index
         * (ordinal + 1) and its cursor offset; the fourth, false on every property here, marks
         * that none is the primary key.
         */
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property ColumnTitle = new Property(1, String.class, "columnTitle", false, "COLUMN_TITLE");
        public final static Property DetailUrl = new Property(2, String.class, "detailUrl", false, "DETAIL_URL");
        public final static Property ImgUrl = new Property(3, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
        public final static Property H5PageType = new Property(5, Integer.class, "h5PageType", false, "H5_PAGE_TYPE");
        public final static Property ShareTitle = new Property(6, String.class, "shareTitle", false, "SHARE_TITLE");
        public final static Property ShareContent = new Property(7, String.class, "shareContent", false, "SHARE_CONTENT");
        public final static Property ShareIcon = new Property(8, String.class, "shareIcon", false, "SHARE_ICON");
        public final static Property ShareUrl = new Property(9, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property ShareUrlType = new Property(10, Integer.class, "shareUrlType", false, "SHARE_URL_TYPE");
    }


    public BelrarelPublicModelDao(DaoConfig config) {
        super(config);
    }

    public BelrarelPublicModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the prefix is empty and the statement reads CREATE TABLE
        // 'BELRAREL_PUBLIC_MODEL' (...), which fails if the table already exists; with true it
        // reads CREATE TABLE IF NOT EXISTS 'BELRAREL_PUBLIC_MODEL' (...), which then does nothing.
        // The trailing space in the prefix keeps it apart from the table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No primary key: insertOrReplace only inserts, and rows come back in insert order.
        String sql = "CREATE TABLE " + constraint + "'BELRAREL_PUBLIC_MODEL' (" +
                "'TITLE' TEXT," + // 0: title
                "'COLUMN_TITLE' TEXT," + // 1: columnTitle
                "'DETAIL_URL' TEXT," + // 2: detailUrl
                "'IMG_URL' TEXT," + // 3: imgUrl
                "'TYPE' INTEGER," + // 4: type
                "'H5_PAGE_TYPE' INTEGER," + // 5: h5PageType
                "'SHARE_TITLE' TEXT," + // 6: shareTitle
                "'SHARE_CONTENT' TEXT," + // 7: shareContent
                "'SHARE_ICON' TEXT," + // 8: shareIcon
                "'SHARE_URL' TEXT," + // 9: shareUrl
                "'SHARE_URL_TYPE' INTEGER);"; // 10: shareUrlType
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true a missing table is not an error; with false, dropping a missing table
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BELRAREL_PUBLIC_MODEL'";
        SQLiteInstrumentation.execSQL(db, sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, BelrarelPublicModel entity) {
        // The statement is reused between inserts; clearing it first keeps a null field NULL
        // instead of the previous entity's value. Bind index = property ordinal + 1.
        stmt.clearBindings();
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }
 
        String columnTitle = entity.getColumnTitle();
        if (columnTitle != null) {
            stmt.bindString(2, columnTitle);
        }
 
        String detailUrl = entity.getDetailUrl();
        if (detailUrl != null) {
            stmt.bindString(3, detailUrl);
        }
 
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(4, imgUrl);
        }
 
        // TYPE, H5_PAGE_TYPE and SHARE_URL_TYPE are bound without a null check, so every row
        // written here has a number in those columns, while a null string field leaves its column
        // NULL.
        stmt.bindLong(5, entity.getType());
 
        stmt.bindLong(6, entity.getH5PageType());
 
        String shareTitle = entity.getShareTitle();
        if (shareTitle != null) {
            stmt.bindString(7, shareTitle);
        }
 
        String shareContent = entity.getShareContent();
        if (shareContent != null) {
            stmt.bindString(8, shareContent);
        }
 
        String shareIcon = entity.getShareIcon();
        if (shareIcon != null) {
            stmt.bindString(9, shareIcon);
        }
 
        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(10, shareUrl);
        }
 
        // SHARE_URL_TYPE, ordinal 10, is bound at index 11, the last of the eleven parameters of
        // the insert.
        stmt.bindLong(11, entity.getShareUrlType());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column holds a key, so the key read from any row at any offset is null.
        return null;
    }

    /** @inheritdoc */
    @Override
    public BelrarelPublicModel readEntity(Cursor cursor, int offset) {
        // Column n of the row is at offset + n. A NULL column gives null for object fields and
        // 0 for primitive ones.
        BelrarelPublicModel entity = new BelrarelPublicModel(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // title
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // columnTitle
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // detailUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgUrl
            cursor.getInt(offset + 4), // type
            cursor.getInt(offset + 5), // h5PageType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // shareTitle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // shareContent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shareIcon
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shareUrl
            cursor.getInt(offset + 10) // shareUrlType
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BelrarelPublicModel entity, int offset) {
        // Refills an existing entity from the same columns and offsets as the constructor form; a
        // column added to one form has to be added to the other and to bindValues.
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setColumnTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDetailUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // getInt is called here without an isNull check, so a NULL TYPE column does not become
        // null on the entity.
        entity.setType(cursor.getInt(offset + 4));
        entity.setH5PageType(cursor.getInt(offset + 5));
        entity.setShareTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setShareContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setShareIcon(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShareUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setShareUrlType(cursor.getInt(offset + 10));
     }

    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(BelrarelPublicModel entity, long rowId) {
        // No key column, so the row id is not kept.
        return null;
    }

    /** @inheritdoc */
    @Override
    public Void getKey(BelrarelPublicModel entity) {
        // Matches readKey: an entity has no key, so null is returned even for a non-null entity.
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}

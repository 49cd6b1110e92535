/*
 * Maps WxLib objects to the WX_LIB table for greenDAO. It creates and drops the table, binds an
 * entity's fields into insert and update statements, and builds entities from cursor rows. Column
 * order is fixed as _id, WX_ID, CREATED_TIME, and the Properties ordinals, the 1-based bind
 * indexes and the cursor offsets all follow that order, so any new column must be added at the
 * same position in every one of them.
 */
package com.valtetia.jfb.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "WX_LIB".
*/
public class WxLibDao extends AbstractDao<WxLib, Long> {

    public static final String TABLENAME = "WX_LIB";

    /**
     * Properties of entity WxLib.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 must match the column order in createTable; Id is the primary key and is
         * stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Wx_id = new Property(1, String.class, "wx_id", false, "WX_ID");
        public final static Property Created_time = new Property(2, Long.class, "created_time", false, "CREATED_TIME");
    };


    public WxLibDao(DaoConfig config) {
        super(config);
    }
    
    public WxLibDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse an id, even after the row holding the highest id
        // is deleted.
        db.execSQL("CREATE TABLE " + constraint + "'WX_LIB' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'WX_ID' TEXT," + // 1: wx_id
                "'CREATED_TIME' INTEGER);"); // 2: created_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WX_LIB'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, WxLib entity) {
        // The statement is reused across entities; clearing it first makes a null field bind as
        // NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 bound as NULL, so on insert SQLite assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String wx_id = entity.getWx_id();
        if (wx_id != null) {
            stmt.bindString(2, wx_id);
        }
 
        Long created_time = entity.getCreated_time();
        if (created_time != null) {
            stmt.bindLong(3, created_time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; with offset 0 the key is read
        // from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WxLib readEntity(Cursor cursor, int offset) {
        // A SQL NULL in any column is read as null, so a missing created_time stays null rather
        // than 0. With offset 3, as in a joined query, id, wx_id and created_time come from
        // columns 3, 4 and 5.
        WxLib entity = new WxLib( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // wx_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // created_time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WxLib entity, int offset) {
        // Same mapping as above, but it fills an existing object in place and overwrites all three
        // fields, including any with NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWx_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreated_time(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }
    
    @Override
    protected Long updateKeyAfterInsert(WxLib entity, long rowId) {
        // Copies SQLite's new row id into the entity so that later updates and deletes find its
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WxLib entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows and refresh entities from the table.
        return true;
    }
    
}

/*
 * Maps FlopData templates to rows of FLOP_DATA. The static methods create or drop the table, and
 * bindValues turns an entity into statement bindings. readEntity builds or refills one from a
 * cursor, and updateKeyAfterInsert copies the new row id back. The option list crosses both ways
 * through the one MovieCastsConvert held by the DAO, so it lives as text in DATA01. The Property
 * ordinals, the CREATE column order, the bind indexes (ordinal plus one) and the cursor offsets
 * must stay in step.
 */
package com.pelletro.flopdecision.Enity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

/**
 * DAO for table "FLOP_DATA", in the form greenDAO's generator gives it.
 */
public class FlopDataDao extends AbstractDao<FlopData, Long> {

    public static final String TABLENAME = "FLOP_DATA";

    /**
     * Properties of entity FlopData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        /**
         * Typed String, the column's type, not the List the entity holds, so a query condition on
         * it compares against the converted text.
         */
        public final static Property Data01 = new Property(4, String.class, "data01", false, "DATA01");
    }

    /**
     * One converter per DAO, shared by bindValues and both readEntity methods.
     */
    private final MovieCastsConvert data01Converter = new MovieCastsConvert();

    public FlopDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TITLE, TIME and TYPE are TEXT with no constraint, so any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FLOP_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"TIME\" TEXT," + // 2: time
                "\"TYPE\" TEXT," + // 3: type
                "\"DATA01\" TEXT);"); // 4: data01
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOP_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FlopData entity) {
        // Cleared first because greenDAO reuses the statement; a null field then stays NULL
        // instead of keeping the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Ordinal 0 binds at index 1; a null id is left unbound, so SQLite gives the row the
            // next AUTOINCREMENT id.
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }

        List<String> data01 = entity.getData01();
        if (data01 != null) {
            // Example: title, ordinal 1, binds at 2, so the list, ordinal 4, binds at 5 as the
            // converter's text.
            stmt.bindString(5, data01Converter.convertToDatabaseValue(data01));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FlopData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FlopData readEntity(Cursor cursor, int offset) {
        // A NULL column stays null: the converter runs only on a non-null DATA01 string, so a
        // stored NULL gives a null list, not an empty one.
        FlopData entity = new FlopData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
                cursor.isNull(offset + 4) ? null : data01Converter.convertToEntityProperty(cursor.getString(offset + 4)) // data01
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FlopData entity, int offset) {
        // Refills an existing object in place, with the same column order and null rules as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setData01(cursor.isNull(offset + 4) ? null : data01Converter.convertToEntityProperty(cursor.getString(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(FlopData entity, long rowId) {
        // After insert the entity carries its row id, so a second insertOrReplace of that object
        // replaces the row instead of adding another.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FlopData entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FlopData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

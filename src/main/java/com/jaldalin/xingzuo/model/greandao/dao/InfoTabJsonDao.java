/*
 * Maps InfoTabJson rows to and from the table for greenDAO. bindValues writes entity fields into a
 * prepared statement by position, readEntity reads them back from a cursor at the same positions,
 * and the key methods let the base class track the Integer _id. The Properties indices, the CREATE
 * TABLE column order, the bind positions (index + 1) and the cursor offsets must all agree;
 * changing one alone shifts values into the wrong columns.
 */
package com.jaldalin.xingzuo.model.greandao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.jaldalin.xingzuo.model.greandao.bean.InfoTabJson;

/**
 * DAO for table "INFO_TAB_JSON": the luck cache rows. Only the four columns of InfoTabJson's
 * constructor are stored; toptoddate, toptomdate and infoJsonList are not columns and read back null.
 */
public class InfoTabJsonDao extends AbstractDao<InfoTabJson, Integer> {

    public static final String TABLENAME = "INFO_TAB_JSON";

    /**
     * Properties of entity InfoTabJson.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Integer.class, "id", true, "_id");
        public final static Property LastTypeId = new Property(1, Integer.class, "lastTypeId", false, "LAST_TYPE_ID");
        public final static Property LastSign = new Property(2, Integer.class, "lastSign", false, "LAST_SIGN");
        public final static Property InfoPage = new Property(3, Integer.class, "infoPage", false, "INFO_PAGE");
    }

    /**
     * Kept so that attachEntity can hand this session to each entity the DAO inserts or loads.
     */
    private DaoSession daoSession;

    public InfoTabJsonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"INFO_TAB_JSON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LAST_TYPE_ID\" INTEGER ," + // 1: lastTypeId
                "\"LAST_SIGN\" INTEGER ," + // 2: lastSign
                "\"INFO_PAGE\" INTEGER);"); // 3: infoPage
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFO_TAB_JSON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InfoTabJson entity) {
        // The statement is reused and null fields are skipped below, so without this clear a null
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Integer id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so on insert SQLite picks the rowid itself because the
            // column is INTEGER PRIMARY KEY.
            stmt.bindLong(1, id);
        }

        Integer lastTypeId = entity.getLastTypeId();
        if (lastTypeId != null) {
            stmt.bindLong(2, lastTypeId);
        }

        Integer lastSign = entity.getLastSign();
        if (lastSign != null) {
            stmt.bindLong(3, lastSign);
        }

        Integer infoPage = entity.getInfoPage();
        if (infoPage != null) {
            stmt.bindLong(4, infoPage);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InfoTabJson entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final void attachEntity(InfoTabJson entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, so from then on the entity holds this
        // DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // The key is the first selected column, hence offset + 0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }

    @Override
    public InfoTabJson readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        InfoTabJson entity = new InfoTabJson();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InfoTabJson entity, int offset) {
        // Each column is null-checked so an absent value stays null instead of whatever getInt
        // returns for a NULL cell.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setLastTypeId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLastSign(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setInfoPage(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    protected final Integer updateKeyAfterInsert(InfoTabJson entity, long rowId) {
        // rowId is a long but the key is Integer, so the cast keeps only the low 32 bits; a rowid
        // of 2147483648 would come back as -2147483648.
        entity.setId((int) rowId);
        return entity.getId();
    }

    @Override
    public Integer getKey(InfoTabJson entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InfoTabJson entity) {
        // An entity with a null id counts as unsaved, so greenDAO's save inserts it rather than
        // updating it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

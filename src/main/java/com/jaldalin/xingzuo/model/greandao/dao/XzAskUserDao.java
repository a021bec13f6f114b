/*
 * Persists XzAskUser records for greenDAO, keyed by the Integer auid. bindValues writes the twelve
 * fields at positions 1 to 12, readEntity reads them back at cursor offsets 0 to 11, and readKey,
 * getKey and updateKeyAfterInsert let the base class track the key. The session runs this DAO
 * without an identity scope, so every read builds a new object. The column order in Properties,
 * the DDL, the binds and the reads must match; a field added in only one place shifts every later
 * value.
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

import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;

/**
 * DAO for table "XZ_ASK_USER": consultation records, keyed by auid.
 */
public class XzAskUserDao extends AbstractDao<XzAskUser, Integer> {

    public static final String TABLENAME = "XZ_ASK_USER";

    /**
     * Properties of entity XzAskUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Auid = new Property(0, Integer.class, "auid", true, "AUID");
        public final static Property Userid = new Property(1, int.class, "userid", false, "USERID");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Sex = new Property(3, int.class, "sex", false, "SEX");
        public final static Property Sign = new Property(4, String.class, "sign", false, "SIGN");
        public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Incunabulum = new Property(6, String.class, "incunabulum", false, "INCUNABULUM");
        public final static Property Address = new Property(7, String.class, "address", false, "ADDRESS");
        public final static Property Userhead = new Property(8, String.class, "userhead", false, "USERHEAD");
        public final static Property Createtime = new Property(9, String.class, "createtime", false, "CREATETIME");
        public final static Property Starsign = new Property(10, String.class, "starsign", false, "STARSIGN");
        public final static Property Type = new Property(11, int.class, "type", false, "TYPE");
    }

    public XzAskUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid. An insert
        // with no auid usually gets one more than the current largest, and the ids of deleted top
        // rows can be reused.
        db.execSQL("CREATE TABLE " + constraint + "\"XZ_ASK_USER\" (" + //
                "\"AUID\" INTEGER PRIMARY KEY ," + // 0: auid
                "\"USERID\" INTEGER NOT NULL ," + // 1: userid
                "\"USERNAME\" TEXT ," + // 2: username
                "\"SEX\" INTEGER NOT NULL ," + // 3: sex
                "\"SIGN\" TEXT ," + // 4: sign
                "\"BIRTHDAY\" TEXT ," + // 5: birthday
                "\"INCUNABULUM\" TEXT ," + // 6: incunabulum
                "\"ADDRESS\" TEXT ," + // 7: address
                "\"USERHEAD\" TEXT ," + // 8: userhead
                "\"CREATETIME\" TEXT ," + // 9: createtime
                "\"STARSIGN\" TEXT ," + // 10: starsign
                "\"TYPE\" INTEGER NOT NULL);"); // 11: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XZ_ASK_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XzAskUser entity) {
        // The statement is reused across entities, so the skipped null strings must fall back to
        // NULL here rather than to the last entity's values.
        stmt.clearBindings();

        Integer auid = entity.getAuid();
        // With a null auid the key stays unbound, and SQLite assigns one on insert.
        if (auid != null) {
            stmt.bindLong(1, auid);
        }
        // userid, sex and type are primitive ints and are always bound, so their NOT NULL columns
        // are never violated; an unset value stores 0.
        stmt.bindLong(2, entity.getUserid());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }
        stmt.bindLong(4, entity.getSex());

        String sign = entity.getSign();
        if (sign != null) {
            stmt.bindString(5, sign);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }

        String incunabulum = entity.getIncunabulum();
        if (incunabulum != null) {
            stmt.bindString(7, incunabulum);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(8, address);
        }

        String userhead = entity.getUserhead();
        if (userhead != null) {
            stmt.bindString(9, userhead);
        }

        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(10, createtime);
        }

        String starsign = entity.getStarsign();
        if (starsign != null) {
            stmt.bindString(11, starsign);
        }
        stmt.bindLong(12, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, XzAskUser entity) {
        // Adapts a raw SQLiteStatement so both overloads share the same twelve bindings.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 0 because AUID is the first column of the selection.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }

    @Override
    public XzAskUser readEntity(Cursor cursor, int offset) {
        XzAskUser entity = new XzAskUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, XzAskUser entity, int offset) {
        // The key and the text fields are null-checked so absent values stay null; the NOT NULL
        // int columns are read directly.
        entity.setAuid(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setUserid(cursor.getInt(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.getInt(offset + 3));
        entity.setSign(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIncunabulum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserhead(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreatetime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStarsign(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setType(cursor.getInt(offset + 11));
    }

    @Override
    protected final Integer updateKeyAfterInsert(XzAskUser entity, long rowId) {
        // Casts the long rowid to int: values up to 2147483647 survive, while larger ones keep
        // only the low 32 bits and turn negative.
        entity.setAuid((int) rowId);
        return entity.getAuid();
    }

    @Override
    public Integer getKey(XzAskUser entity) {
        // A null entity yields a null key instead of throwing, whereas hasKey below dereferences
        // its argument and needs a non-null entity.
        if (entity != null) {
            return entity.getAuid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(XzAskUser entity) {
        // A null auid marks the record as not yet stored, so save inserts it instead of updating
        // it.
        return entity.getAuid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

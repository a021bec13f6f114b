/*
 * Persists the XzUser record for greenDAO, keyed by the primitive long userid, which sits in the
 * twelfth column rather than the first. bindValues writes all 27 fields at positions 1 to 27,
 * readEntity reads them from cursor offsets 0 to 26, and readKey picks the key out of the middle
 * of the row. Because the key is a primitive, it is never null, which shapes hasKey and
 * updateKeyAfterInsert. For every column, the Properties index, the DDL order, the bind position
 * (index + 1) and the cursor offset must stay aligned.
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

import com.jaldalin.xingzuo.model.greandao.bean.XzUser;

/**
 * DAO for table "XZ_USER": the logged-in user, keyed by userid. Columns follow the order of
 * XzUser's 27-argument constructor.
 */
public class XzUserDao extends AbstractDao<XzUser, Long> {

    public static final String TABLENAME = "XZ_USER";

    /**
     * Properties of entity XzUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Account = new Property(0, String.class, "account", false, "ACCOUNT");
        public final static Property Password = new Property(1, String.class, "password", false, "PASSWORD");
        public final static Property Username = new Property(2, String.class, "username", false, "USERNAME");
        public final static Property Birthday = new Property(3, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Info = new Property(4, String.class, "info", false, "INFO");
        public final static Property Userhead = new Property(5, String.class, "userhead", false, "USERHEAD");
        public final static Property Createtime = new Property(6, String.class, "createtime", false, "CREATETIME");
        public final static Property Txsign = new Property(7, String.class, "txsign", false, "TXSIGN");
        public final static Property Wxsign = new Property(8, String.class, "wxsign", false, "WXSIGN");
        public final static Property Xzlevelname = new Property(9, String.class, "xzlevelname", false, "XZLEVELNAME");
        public final static Property Sex = new Property(10, int.class, "sex", false, "SEX");
        /**
         * Userid is the primary-key property even though it is at index 11, so readKey and
         * readEntity must both use offset 11, not 0.
         */
        public final static Property Userid = new Property(11, long.class, "userid", true, "USERID");
        public final static Property Askcount = new Property(12, int.class, "askcount", false, "ASKCOUNT");
        public final static Property Answercount = new Property(13, int.class, "answercount", false, "ANSWERCOUNT");
        public final static Property Gold = new Property(14, int.class, "gold", false, "GOLD");
        public final static Property Xzlevel = new Property(15, int.class, "xzlevel", false, "XZLEVEL");
        public final static Property Emp = new Property(16, int.class, "emp", false, "EMP");
        public final static Property Starsign = new Property(17, String.class, "starsign", false, "STARSIGN");
        public final static Property Imei = new Property(18, String.class, "imei", false, "IMEI");
        public final static Property Platform = new Property(19, int.class, "platform", false, "PLATFORM");
        public final static Property Fanscount = new Property(20, int.class, "fanscount", false, "FANSCOUNT");
        public final static Property Praisecount = new Property(21, int.class, "praisecount", false, "PRAISECOUNT");
        public final static Property Status = new Property(22, int.class, "status", false, "STATUS");
        public final static Property Regtype = new Property(23, int.class, "regtype", false, "REGTYPE");
        public final static Property Nextemp = new Property(24, int.class, "nextemp", false, "NEXTEMP");
        public final static Property Type = new Property(25, int.class, "type", false, "TYPE");
        public final static Property Levelurl = new Property(26, String.class, "levelurl", false, "LEVELURL");
    }

    public XzUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // USERID is INTEGER PRIMARY KEY and so aliases SQLite's rowid even though it is not the
        // first column. Inserting an existing userid fails with a constraint error, while
        // insertOrReplace overwrites that user's row.
        db.execSQL("CREATE TABLE " + constraint + "\"XZ_USER\" (" + //
                "\"ACCOUNT\" TEXT ," + // 0: account
                "\"PASSWORD\" TEXT ," + // 1: password
                "\"USERNAME\" TEXT ," + // 2: username
                "\"BIRTHDAY\" TEXT ," + // 3: birthday
                "\"INFO\" TEXT ," + // 4: info
                "\"USERHEAD\" TEXT ," + // 5: userhead
                "\"CREATETIME\" TEXT ," + // 6: createtime
                "\"TXSIGN\" TEXT ," + // 7: txsign
                "\"WXSIGN\" TEXT ," + // 8: wxsign
                "\"XZLEVELNAME\" TEXT ," + // 9: xzlevelname
                "\"SEX\" INTEGER NOT NULL ," + // 10: sex
                "\"USERID\" INTEGER PRIMARY KEY NOT NULL ," + // 11: userid
                "\"ASKCOUNT\" INTEGER NOT NULL ," + // 12: askcount
                "\"ANSWERCOUNT\" INTEGER NOT NULL ," + // 13: answercount
                "\"GOLD\" INTEGER NOT NULL ," + // 14: gold
                "\"XZLEVEL\" INTEGER NOT NULL ," + // 15: xzlevel
                "\"EMP\" INTEGER NOT NULL ," + // 16: emp
                "\"STARSIGN\" TEXT ," + // 17: starsign
                "\"IMEI\" TEXT ," + // 18: imei
                "\"PLATFORM\" INTEGER NOT NULL ," + // 19: platform
                "\"FANSCOUNT\" INTEGER NOT NULL ," + // 20: fanscount
                "\"PRAISECOUNT\" INTEGER NOT NULL ," + // 21: praisecount
                "\"STATUS\" INTEGER NOT NULL ," + // 22: status
                "\"REGTYPE\" INTEGER NOT NULL ," + // 23: regtype
                "\"NEXTEMP\" INTEGER NOT NULL ," + // 24: nextemp
                "\"TYPE\" INTEGER NOT NULL ," + // 25: type
                "\"LEVELURL\" TEXT);"); // 26: levelurl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Adds IF EXISTS only when asked; without it, dropping a table that is missing raises an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"XZ_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, XzUser entity) {
        // Cleared so that the nullable text fields left unbound below store NULL rather than the
        // prior entity's values.
        stmt.clearBindings();

        String account = entity.getAccount();
        if (account != null) {
            // Positions start at 1 for ACCOUNT, so each bind position is the Properties index plus
            // one.
            stmt.bindString(1, account);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(2, password);
        }

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(3, username);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(4, birthday);
        }

        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(5, info);
        }

        String userhead = entity.getUserhead();
        if (userhead != null) {
            stmt.bindString(6, userhead);
        }

        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(7, createtime);
        }

        String txsign = entity.getTxsign();
        if (txsign != null) {
            stmt.bindString(8, txsign);
        }

        String wxsign = entity.getWxsign();
        if (wxsign != null) {
            stmt.bindString(9, wxsign);
        }

        String xzlevelname = entity.getXzlevelname();
        if (xzlevelname != null) {
            stmt.bindString(10, xzlevelname);
        }
        // Primitive fields are bound unconditionally, matching their NOT NULL columns; a field
        // never set stores 0.
        stmt.bindLong(11, entity.getSex());
        // userid is always bound, so on insert the row takes exactly the entity's userid. A userid
        // of 0 is stored as 0 and is not replaced by an SQLite-chosen rowid.
        stmt.bindLong(12, entity.getUserid());
        stmt.bindLong(13, entity.getAskcount());
        stmt.bindLong(14, entity.getAnswercount());
        stmt.bindLong(15, entity.getGold());
        stmt.bindLong(16, entity.getXzlevel());
        stmt.bindLong(17, entity.getEmp());

        String starsign = entity.getStarsign();
        if (starsign != null) {
            stmt.bindString(18, starsign);
        }

        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(19, imei);
        }
        stmt.bindLong(20, entity.getPlatform());
        stmt.bindLong(21, entity.getFanscount());
        stmt.bindLong(22, entity.getPraisecount());
        stmt.bindLong(23, entity.getStatus());
        stmt.bindLong(24, entity.getRegtype());
        stmt.bindLong(25, entity.getNextemp());
        stmt.bindLong(26, entity.getType());

        String levelurl = entity.getLevelurl();
        if (levelurl != null) {
            stmt.bindString(27, levelurl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, XzUser entity) {
        // Adapts a raw SQLiteStatement so both overloads share the same 27 bindings.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads offset + 11 with no null check: in a query starting at offset 0 the key is column
        // 11, USERID, which the schema keeps non-NULL. greenDAO uses this key to find an
        // already-loaded XzUser in the identity scope before building a new one.
        return cursor.getLong(offset + 11);
    }

    @Override
    public XzUser readEntity(Cursor cursor, int offset) {
        // Builds an empty XzUser and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        XzUser entity = new XzUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, XzUser entity, int offset) {
        // Nullable text columns keep null; the int and long columns are read directly because they
        // are NOT NULL.
        entity.setAccount(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPassword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUsername(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBirthday(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserhead(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatetime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTxsign(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWxsign(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setXzlevelname(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSex(cursor.getInt(offset + 10));
        // This offset must match readKey, or the cached key and the entity's userid would
        // disagree.
        entity.setUserid(cursor.getLong(offset + 11));
        entity.setAskcount(cursor.getInt(offset + 12));
        entity.setAnswercount(cursor.getInt(offset + 13));
        entity.setGold(cursor.getInt(offset + 14));
        entity.setXzlevel(cursor.getInt(offset + 15));
        entity.setEmp(cursor.getInt(offset + 16));
        entity.setStarsign(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImei(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPlatform(cursor.getInt(offset + 19));
        entity.setFanscount(cursor.getInt(offset + 20));
        entity.setPraisecount(cursor.getInt(offset + 21));
        entity.setStatus(cursor.getInt(offset + 22));
        entity.setRegtype(cursor.getInt(offset + 23));
        entity.setNextemp(cursor.getInt(offset + 24));
        entity.setType(cursor.getInt(offset + 25));
        entity.setLevelurl(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
    }

    @Override
    protected final Long updateKeyAfterInsert(XzUser entity, long rowId) {
        // USERID is the rowid alias, so rowId equals the userid that was bound, and writing it
        // back leaves the entity unchanged.
        entity.setUserid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(XzUser entity) {
        if (entity != null) {
            // Boxes the primitive userid, so any non-null entity returns a key, including 0.
            return entity.getUserid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(XzUser entity) {
        // Always throws, because with a primitive key every entity already has one. greenDAO's
        // save, which asks hasKey whether to insert or update, therefore cannot be used here;
        // callers must call insert, insertOrReplace or update directly.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

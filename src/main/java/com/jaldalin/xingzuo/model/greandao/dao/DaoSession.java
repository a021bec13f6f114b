/*
 * Creates one DAO per entity for a single session. Each DaoConfig from the master's map is cloned,
 * given its identity scope and handed to a new DAO. The DAO is then registered under its entity
 * class, so the session's generic entity methods can route to it. Cloning keeps this session's
 * identity cache apart from other sessions made by the same DaoMaster.
 */
package com.jaldalin.xingzuo.model.greandao.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.jaldalin.xingzuo.model.greandao.bean.InfoTabJson;
import com.jaldalin.xingzuo.model.greandao.bean.SearchBean;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;

/**
 * Holds one DAO per entity for the session's database.
 * XzAskUser and InfoTabJson have Integer keys, while greenDAO's session identity scope for numeric
 * keys holds Long keys only; their DAOs therefore run without an identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig xzUserDaoConfig;
    private final DaoConfig xzAskUserDaoConfig;
    private final DaoConfig searchBeanDaoConfig;
    private final DaoConfig infoTabJsonDaoConfig;

    private final XzUserDao xzUserDao;
    private final XzAskUserDao xzAskUserDao;
    private final SearchBeanDao searchBeanDao;
    private final InfoTabJsonDao infoTabJsonDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Uses the caller's scope type; with Session scope, loading the same userid twice in this
        // session returns the already-cached XzUser object.
        xzUserDaoConfig = daoConfigMap.get(XzUserDao.class).clone();
        xzUserDaoConfig.initIdentityScope(type);

        xzAskUserDaoConfig = daoConfigMap.get(XzAskUserDao.class).clone();
        // Forces None whatever type was passed, so every load builds a fresh XzAskUser, even for a
        // repeated auid.
        xzAskUserDaoConfig.initIdentityScope(IdentityScopeType.None);

        searchBeanDaoConfig = daoConfigMap.get(SearchBeanDao.class).clone();
        searchBeanDaoConfig.initIdentityScope(type);

        infoTabJsonDaoConfig = daoConfigMap.get(InfoTabJsonDao.class).clone();
        infoTabJsonDaoConfig.initIdentityScope(IdentityScopeType.None);

        xzUserDao = new XzUserDao(xzUserDaoConfig, this);
        xzAskUserDao = new XzAskUserDao(xzAskUserDaoConfig, this);
        searchBeanDao = new SearchBeanDao(searchBeanDaoConfig, this);
        infoTabJsonDao = new InfoTabJsonDao(infoTabJsonDaoConfig, this);

        // Without this mapping, the session's generic methods cannot find a DAO for that entity
        // class.
        registerDao(XzUser.class, xzUserDao);
        registerDao(XzAskUser.class, xzAskUserDao);
        registerDao(SearchBean.class, searchBeanDao);
        registerDao(InfoTabJson.class, infoTabJsonDao);
    }

    public XzUserDao getXzUserDao() {
        return xzUserDao;
    }

    public XzAskUserDao getXzAskUserDao() {
        return xzAskUserDao;
    }

    public SearchBeanDao getSearchBeanDao() {
        return searchBeanDao;
    }

    public InfoTabJsonDao getInfoTabJsonDao() {
        return infoTabJsonDao;
    }

}

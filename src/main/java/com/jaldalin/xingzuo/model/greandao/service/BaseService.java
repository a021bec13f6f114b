/*
 * Forwards save, update, delete, load-all and query-builder calls to one greenDAO DAO, so callers
 * get methods typed to their entity. Each call runs on the calling thread, and the DAO decides
 * caching and transactions.
 */
package com.jaldalin.xingzuo.model.greandao.service;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Thin wrapper over one greenDAO DAO. K is the key type the caller names; the DAO is taken with any
 * key type, since the user DAO is used under two key types.
 */
public class BaseService<T, K> {
    /**
     * The wildcard key lets any DAO fit; none of the methods here use K.
     */
    private AbstractDao<T, ?> mDao;

    public BaseService(AbstractDao<T, ?> dao) {
        mDao = dao;
    }

    /**
     * Inserts the entity, or replaces the row with the same key.
     */
    public void save(T item) {
        mDao.insertOrReplace(item);
    }

    public void update(T item) {
        mDao.update(item);
    }

    public void delete(T item) {
        mDao.delete(item);
    }

    public void delete(List<T> items) {
        mDao.deleteInTx(items);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public List<T> queryAll() {
        return mDao.loadAll();
    }

    public QueryBuilder<T> queryBuilder() {
        return mDao.queryBuilder();
    }
}

/*
 * greenDAO entity whose id, lastTypeId, lastSign and infoPage come from the four-argument
 * constructor. Two CollJson values and an InfoJson list are attached only through setters.
 * refresh, update and delete forward to the InfoTabJsonDao taken from the session given to
 * __setDaoSession, so that call must come first or they throw DaoException. The DAO links are
 * transient, so a deserialized copy comes back detached.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import com.jaldalin.xingzuo.model.greandao.dao.DaoSession;
import com.jaldalin.xingzuo.model.greandao.dao.InfoTabJsonDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

public class InfoTabJson implements Serializable {
    /**
     * Not transient, so serialization writes both CollJson objects and the list, and every
     * InfoJson in it must be Serializable for writing to succeed.
     */
    private CollJson toptoddate;
    private CollJson toptomdate;
    private List<InfoJson> infoJsonList;
    private Integer id;
    private Integer lastTypeId;
    private Integer lastSign;
    private Integer infoPage;

    /**
     * Sets only the four scalar fields; the CollJson pair and infoJsonList stay null until their
     * setters run.
     */
    public InfoTabJson(Integer id, Integer lastTypeId, Integer lastSign, Integer infoPage) {
        this.id = id;
        this.lastTypeId = lastTypeId;
        this.lastSign = lastSign;
        this.infoPage = infoPage;
    }

    public InfoTabJson() {
    }

    public CollJson getToptoddate() {
        return toptoddate;
    }

    public void setToptoddate(CollJson toptoddate) {
        this.toptoddate = toptoddate;
    }

    public CollJson getToptomdate() {
        return toptomdate;
    }

    public void setToptomdate(CollJson toptomdate) {
        this.toptomdate = toptomdate;
    }

    public List<InfoJson> getInfoJsonList() {
        return infoJsonList;
    }

    public void setInfoJsonList(List<InfoJson> infoJsonList) {
        this.infoJsonList = infoJsonList;
    }

    public Integer getLastTypeId() {
        return lastTypeId;
    }

    public void setLastTypeId(Integer lastTypeId) {
        this.lastTypeId = lastTypeId;
    }

    public Integer getInfoPage() {
        return infoPage;
    }

    public void setInfoPage(Integer infoPage) {
        this.infoPage = infoPage;
    }

    public Integer getLastSign() {
        return lastSign;
    }

    public void setLastSign(Integer lastSign) {
        this.lastSign = lastSign;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // myDao is null until __setDaoSession gets a non-null session, and again after it gets
        // null or after deserialization.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public synchronized void resetInfoJsonList() {
        // Only drops the in-memory reference, so the next getInfoJsonList returns null; no DAO
        // call is made.
        infoJsonList = null;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * transient keeps these runtime links out of Java serialization.
     */
    private transient DaoSession daoSession;

    private transient InfoTabJsonDao myDao;
    private transient Integer toptoddate__resolvedKey;
    private transient Integer toptomdate__resolvedKey;

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, so refresh, update and delete throw DaoException again.
        myDao = daoSession != null ? daoSession.getInfoTabJsonDao() : null;
    }
}

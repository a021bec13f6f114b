/*
 * Record bean with a getter and setter for every field, so it can be filled from a form, parsed
 * from a reply or loaded as a greenDAO row. It is Serializable so it can be carried between
 * screens. Nothing is checked: dates and the star sign are plain strings stored as given.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import java.io.Serializable;

/**
 * A consultation record (the person a question is asked about). auid stays null until the server
 * has stored the record; type 1 is the user's own record. Also the greenDAO entity of XzAskUserDao.
 */
public class XzAskUser implements Serializable {
    /**
     * An Integer so it can be null; setAuid stores the id once the server has one.
     */
    private Integer auid;
    /**
     * userid is a plain int and reads 0 until it is set.
     */
    private int userid;
    private String username;
    /**
     * sex is also an int and reads 0 until it is set.
     */
    private int sex;
    private String sign;
    private String birthday;
    private String incunabulum;
    private String address;
    private String userhead;
    private String createtime;
    private String starsign;
    /**
     * A plain int, so a new record reads 0 until setType(1) marks it as the user's own.
     */
    private int type;

    public Integer getAuid() {
        return auid;
    }

    public void setAuid(Integer auid) {
        this.auid = auid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIncunabulum() {
        return incunabulum;
    }

    public void setIncunabulum(String incunabulum) {
        this.incunabulum = incunabulum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserhead() {
        return userhead;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getStarsign() {
        return starsign;
    }

    public void setStarsign(String starsign) {
        this.starsign = starsign;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

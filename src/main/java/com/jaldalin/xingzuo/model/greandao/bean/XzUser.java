/*
 * Serializable user profile of twenty-seven fields, thirteen Strings, thirteen ints and one long
 * userid, each with a getter and setter. An instance is built empty or through a single positional
 * constructor. Primitive fields start at 0, not null, so an unset counter cannot be told apart
 * from a real zero.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field list or methods makes copies serialized
 * earlier fail to deserialize.
 */
public class XzUser implements Serializable {
    private String account;
    private String password;
    private String username;
    private String birthday;
    private String info;
    private String userhead;
    private String createtime;
    private String txsign;
    private String wxsign;
    private String xzlevelname;
    /**
     * sex, platform, status, regtype and type are bare ints with no range check, and 0 is their
     * unset default.
     */
    private int sex;
    /**
     * userid is the only long field, and it has two setters, one taking int and one taking long.
     */
    private long userid;
    private int askcount;
    private int answercount;
    private int gold;
    private int xzlevel;
    private int emp;
    private String starsign;
    private String imei;
    private int platform;
    private int fanscount;
    private int praisecount;
    private int status;
    private int regtype;
    private String levelurl;
    private int type;
    private int nextemp;

    /**
     * Leaves Strings null and numbers 0.
     */
    public XzUser() {
    }

    /**
     * Parameters follow field order up to regtype, then run nextemp, type, levelurl, while the
     * fields run levelurl, type, nextemp. nextemp and type are both int, so swapping them still
     * compiles. For example, passing 5 then 2 in those slots sets nextemp to 5 and type to 2.
     */
    public XzUser(String account, String password, String username, String birthday, String info, String userhead,
                  String createtime, String txsign, String wxsign, String xzlevelname, int sex, long userid, int askcount,
                  int answercount, int gold, int xzlevel, int emp, String starsign, String imei, int platform, int fanscount,
                  int praisecount, int status, int regtype, int nextemp, int type, String levelurl) {
        this.account = account;
        this.password = password;
        this.username = username;
        this.birthday = birthday;
        this.info = info;
        this.userhead = userhead;
        this.createtime = createtime;
        this.txsign = txsign;
        this.wxsign = wxsign;
        this.xzlevelname = xzlevelname;
        this.sex = sex;
        this.userid = userid;
        this.askcount = askcount;
        this.answercount = answercount;
        this.gold = gold;
        this.xzlevel = xzlevel;
        this.emp = emp;
        this.starsign = starsign;
        this.imei = imei;
        this.platform = platform;
        this.fanscount = fanscount;
        this.praisecount = praisecount;
        this.status = status;
        this.regtype = regtype;
        this.nextemp = nextemp;
        this.type = type;
        this.levelurl = levelurl;
    }

    public String getStarsign() {
        return starsign;
    }

    public void setStarsign(String starsign) {
        this.starsign = starsign;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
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

    public String getTxsign() {
        return txsign;
    }

    public void setTxsign(String txsign) {
        this.txsign = txsign;
    }

    public String getWxsign() {
        return wxsign;
    }

    public void setWxsign(String wxsign) {
        this.wxsign = wxsign;
    }

    public String getXzlevelname() {
        return xzlevelname;
    }

    public void setXzlevelname(String xzlevelname) {
        this.xzlevelname = xzlevelname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Returns a long even though one setter accepts int, so storing the result in an int needs an
     * explicit cast.
     */
    public long getUserid() {
        return userid;
    }

    /**
     * This overload widens its int to long. setUserid(42) resolves here and stores 42L, while
     * setUserid(42L) resolves to the long overload; both write the same field.
     */
    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getAskcount() {
        return askcount;
    }

    public void setAskcount(int askcount) {
        this.askcount = askcount;
    }

    public int getAnswercount() {
        return answercount;
    }

    public void setAnswercount(int answercount) {
        this.answercount = answercount;
    }

    public int getGold() {
        return gold;
    }

    /**
     * Stores any int as given, negatives included.
     */
    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getXzlevel() {
        return xzlevel;
    }

    public void setXzlevel(int xzlevel) {
        this.xzlevel = xzlevel;
    }

    public int getEmp() {
        return emp;
    }

    public void setEmp(int emp) {
        this.emp = emp;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getFanscount() {
        return fanscount;
    }

    public void setFanscount(int fanscount) {
        this.fanscount = fanscount;
    }

    public int getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRegtype() {
        return regtype;
    }

    public void setRegtype(int regtype) {
        this.regtype = regtype;
    }

    public String getLevelurl() {
        return levelurl;
    }

    public void setLevelurl(String levelurl) {
        this.levelurl = levelurl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNextemp() {
        return nextemp;
    }

    public void setNextemp(int nextemp) {
        this.nextemp = nextemp;
    }

    /**
     * A long argument binds here. Values beyond the int range, such as 3000000000L, can be set
     * only through this overload.
     */
    public void setUserid(long userid) {
        this.userid = userid;
    }
}

/*
 * Form bean with a setter for every field. The first step fills it, it is Serializable so it can
 * be carried to the second step, and the second step reads it back. Nothing is checked here, so
 * any field not yet set is null, or 0 for sex.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import java.io.Serializable;

/**
 * The master application form, carried between its two steps; never parsed from JSON.
 */
public class MasterJson implements Serializable {
    private String usernam;
    private String phone;
    private String bd;
    private String addr;
    private String qq;
    private String email;
    private String job;
    private String wtime;
    /**
     * sex is the only number and reads 0 until setSex is called, so 0 cannot tell an unset value
     * from a chosen one.
     */
    private int sex;
    private String info;
    private String tips;
    private String head;

    public String getUsernam() {
        return usernam;
    }

    public void setUsernam(String usernam) {
        this.usernam = usernam;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBd() {
        return bd;
    }

    public void setBd(String bd) {
        this.bd = bd;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getWtime() {
        return wtime;
    }

    public void setWtime(String wtime) {
        this.wtime = wtime;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setHead(String head) {
        this.head = head;
    }
}

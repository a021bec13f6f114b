/*
 * Serializable record of seventeen fields, twelve Strings and five Integers, each with a matching
 * getter and setter. An instance is either built empty and filled by setters or filled at once by
 * the full constructor. InfoTabJson holds two of these in non-transient fields, so they are
 * written out whenever it is serialized.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Changing fields or
 * methods changes it, and copies serialized earlier then fail with InvalidClassException.
 */
public class CollJson implements Serializable {
    /**
     * Stored as a String, unlike the Integer lucknum; nothing here parses or checks it.
     */
    private String totalnum;
    /**
     * Integer wrapper fields can be null, so unboxing an unset one into an int throws
     * NullPointerException.
     */
    private Integer id;
    private Integer uid;
    private Integer sign;
    private String color;
    private Integer lucknum;
    private Integer typeid;
    private String content;
    /**
     * creattime and createtime are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String creattime;
    private String loveconstell;
    private String healthnum;
    private String smallimge;
    private String time;
    private String constell;
    private String createtime;
    private String shareuri;
    private String sharecontent;


    /**
     * Parameter order differs from field order: totalnum comes seventh, after typeid, though it is
     * declared first. Since most neighbouring parameters are Strings, a misplaced argument still
     * compiles and lands in the wrong field.
     */
    public CollJson(Integer id, Integer uid, Integer sign, String color, Integer lucknum, Integer typeid, String totalnum,
                    String content, String creattime, String loveconstell, String healthnum, String smallimge,
                    String time, String constell, String createtime, String shareuri, String sharecontent) {
        this.id = id;
        this.uid = uid;
        this.sign = sign;
        this.color = color;
        this.lucknum = lucknum;
        this.typeid = typeid;
        this.totalnum = totalnum;
        this.content = content;
        this.creattime = creattime;
        this.loveconstell = loveconstell;
        this.healthnum = healthnum;
        this.smallimge = smallimge;
        this.time = time;
        this.constell = constell;
        this.createtime = createtime;
        this.shareuri = shareuri;
        this.sharecontent = sharecontent;
    }

    /**
     * Leaves all seventeen fields null.
     */
    public CollJson() {
    }

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Integer getLucknum() {
        return lucknum;
    }

    public void setLucknum(Integer lucknum) {
        this.lucknum = lucknum;
    }

    public Integer getTypeid() {
        return typeid;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreattime() {
        return creattime;
    }

    public void setCreattime(String creattime) {
        this.creattime = creattime;
    }

    public String getLoveconstell() {
        return loveconstell;
    }

    public void setLoveconstell(String loveconstell) {
        this.loveconstell = loveconstell;
    }

    public String getHealthnum() {
        return healthnum;
    }

    /**
     * The value passed as crystal is stored in healthnum and returned unchanged by getHealthnum.
     */
    public void setHealthnum(String crystal) {
        this.healthnum = crystal;
    }

    public String getSmallimge() {
        return smallimge;
    }

    public void setSmallimge(String smallimge) {
        this.smallimge = smallimge;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getConstell() {
        return constell;
    }

    public void setConstell(String constell) {
        this.constell = constell;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getShareuri() {
        return shareuri;
    }

    public void setShareuri(String shareuri) {
        this.shareuri = shareuri;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public void setSharecontent(String sharecontent) {
        this.sharecontent = sharecontent;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getSign() {
        return sign;
    }

    public void setSign(Integer sign) {
        this.sign = sign;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}

/*
 * Plain holder of four String fields, each with an unchecked getter and setter. It declares no
 * constructor, so every field starts null until its setter runs.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

public class AliJson {

    private String out_trade_no;
    private String notify_url;
    private String seller_email;
    private String private_key;


    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setSeller_email(String seller_email) {
        this.seller_email = seller_email;
    }

    public void setPrivate_key(String private_key) {
        this.private_key = private_key;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getSeller_email() {
        return seller_email;
    }

    public String getPrivate_key() {
        return private_key;
    }
}

/*
 * Read-only order holder; the fields keep the reply's key spelling, capitals included, since
 * nothing renames them.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * A carrier subscription order.
 */
public class MessagePayBean {
    private String MOURL;
    private String transactionId;
    private String ServiceIDUP;

    public String getMOURL() {
        return MOURL;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getServiceIDUP() {
        return ServiceIDUP;
    }
}

/*
 * Pocket reply that, unlike most beans here, has a setter for every field, so code can build or
 * update it after parsing.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

import java.util.List;

/**
 * The pocket: income, balance and the gold history.
 */
public class GsJson {
    private int income;
    private int balance;
    /**
     * Null, not empty, when the reply has no history, so iterate only after a null check.
     */
    private List<XzGoldHistory> xzGoldhistoryList;

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public List<XzGoldHistory> getXzGoldhistoryList() {
        return xzGoldhistoryList;
    }

    public void setXzGoldhistoryList(List<XzGoldHistory> xzGoldhistoryList) {
        this.xzGoldhistoryList = xzGoldhistoryList;
    }
}

/*
 * History entry with a getter and setter for every field, as greenDAO needs to read and write
 * rows.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * One saved search key; type 0 is a content search, 1 a user search. greenDAO entity of
 * SearchBeanDao, id is its key.
 */
public class SearchBean {
    /**
     * A Long so it can be null before the row has a key.
     */
    private Long id;
    private String key;
    private int type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Read-only envelope filled by the parser.
 */
package com.jaldalin.xingzuo.model.greandao.bean;

/**
 * Reply envelope of every server call. code 0 is a failure with the message in content; on success
 * content is a message, a number as text, or the JSON text of an object or list, which the caller
 * parses again.
 */
public class ReturnJson {
    /**
     * A plain int, so a reply without code reads 0 and counts as a failure.
     */
    private int code;
    private String content;

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}

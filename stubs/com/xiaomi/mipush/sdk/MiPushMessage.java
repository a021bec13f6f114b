/*
 * Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves.
 * A push message as the receiver reads it.
 */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    /**
     * No code here sets these fields, so every getter returns null.
     */
    private String content;
    private String topic;
    private String alias;
    private String userAccount;

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }
}

/*
 * Stand-in for the Xiaomi market update SDK (com.xiaomi.market.sdk), which no registry serves.
 * The newer version found by an update check.
 */
package com.xiaomi.market.sdk;

public class UpdateResponse {

    public String versionName;
}

/*
 * Stand-in for the Xiaomi market update SDK (com.xiaomi.market.sdk), which no registry serves.
 * updateStatus: 0 update available, 1 no update, 2 wifi only, 3 network error, 4 server failure,
 * 5 local app info failure.
 */
package com.xiaomi.market.sdk;

public interface XiaomiUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}

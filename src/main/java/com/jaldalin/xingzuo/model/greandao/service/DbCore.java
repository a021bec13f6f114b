/*
 * Keeps one static greenDAO session for the whole app. init builds it from the writable database
 * that DaoMaster's DevOpenHelper opens, and services then read it through getDaoSession.
 */
package com.jaldalin.xingzuo.model.greandao.service;

import android.content.Context;

import com.jaldalin.xingzuo.model.greandao.dao.DaoMaster;
import com.jaldalin.xingzuo.model.greandao.dao.DaoSession;

/**
 * Opens the app's database and holds its one DaoSession. getDaoSession returns null until init
 * has run.
 */
public class DbCore {
    private static final String DB_NAME = "xingzuo.db";

    private static Context sContext;
    private static DaoSession sDaoSession;

    /**
     * Opens the database for the context's application. A second call for the same application
     * keeps the open session.
     */
    public static void init(Context context) {
        Context appContext = context.getApplicationContext();
        // Every activity context maps to the same application context. So only a first call, or a
        // call from a different application context, reopens the database.
        if (sDaoSession != null && sContext == appContext) {
            return;
        }
        sContext = appContext;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, DB_NAME);
        sDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
    }
}

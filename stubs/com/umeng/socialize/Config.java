/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves.
 * The global setting the app assigns. The stand-in opens no other app, so it never shows the
 * dialog; the field only keeps what the app set.
 */
package com.umeng.socialize;

import android.app.Dialog;

public class Config {

    /** Progress dialog to show while jumping to the target app. */
    public static Dialog dialog;
}

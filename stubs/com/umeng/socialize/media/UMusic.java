/*
 * Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves.
 * A share music item; the app only passes it on, it never makes one.
 */
package com.umeng.socialize.media;

public class UMusic {
}

/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions, the RxJava 1 line), which no
 * registry serves. One permission and whether it is granted.
 */
package com.tbruyelle.rxpermissions;

public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + "}";
    }
}

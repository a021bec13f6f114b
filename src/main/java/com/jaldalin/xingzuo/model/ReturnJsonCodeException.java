/*
 * Checked exception carrying a message; raised for ReturnJson code 0.
 */
package com.jaldalin.xingzuo.model;

public class ReturnJsonCodeException extends Exception {

    public ReturnJsonCodeException(String message) {
        super(message);
    }

}

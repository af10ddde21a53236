/*
 * Stand-in for the geetol SDK (com.gtdev5.geetolsdk.mylibrary), which no registry serves.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

public class Utils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}

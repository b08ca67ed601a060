/*
 * isNotEmpty is true only for a non-null string with at least one character.
 */
package cn.velmetor.util;

/**
 * String helpers.
 */
public class StringUtil {

    public static boolean isNotEmpty(String str) {
        return str != null && !str.isEmpty();
    }
}

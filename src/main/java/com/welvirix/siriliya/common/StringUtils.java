/*
 * Treats null and the empty string alike when checking optional text.
 */
package com.welvirix.siriliya.common;

public class StringUtils {

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}

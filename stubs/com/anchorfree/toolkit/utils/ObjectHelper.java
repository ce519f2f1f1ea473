// Stand-in: the maker's helper.
package com.anchorfree.toolkit.utils;

public class ObjectHelper {
    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}

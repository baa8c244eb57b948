// Stand-in for the DYOU host framework, which loads this channel's plugins; not this project's code.
package com.fentato.sdk.utils;

public class Arrays {

    /**
     * True when one of the array's entries equals the value.
     */
    public static boolean contain(String[] array, String value) {
        for (String s : array) {
            if (s.equals(value)) {
                return true;
            }
        }
        return false;
    }
}

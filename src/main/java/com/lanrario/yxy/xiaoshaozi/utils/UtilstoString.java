/*
 * Turns any value into display text, mapping null to "".
 */
package com.lanrario.yxy.xiaoshaozi.utils;

public class UtilstoString {

    /**
     * 空值转为""，其余转为文字
     */
    public static String check(Object value) {
        if (value == null) {
            return "";
        }
        return value.toString();
    }
}

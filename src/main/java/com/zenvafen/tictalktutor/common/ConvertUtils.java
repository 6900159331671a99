/*
 * Converts seconds to hours with one decimal: 5400 gives "1.5", 1800 gives ".5".
 */
package com.zenvafen.tictalktutor.common;

import java.text.DecimalFormat;

public class ConvertUtils {
    public static String secondToHour(int second){
        DecimalFormat df = new DecimalFormat("#.0");
        return "" + df.format(second/3600f);
    }
}

/*
 * Joins a ", "-separated string: three parts are rejoined unchanged, and with four the last two
 * swap, so "A, B, C, D" becomes "A, B, D C".
 */
package com.garnevan.weatherit.unused;

public class GeobytesUtil {
    public static String alignCityStringInOneLine(String jsonStr) {
        StringBuilder jsonStrBuilder = new StringBuilder();
        String[] splitStr = jsonStr.split(", ");
        if (splitStr.length == 3) {
            jsonStrBuilder.append(splitStr[0])
                    .append(", ").append(splitStr[1])
                    .append(", ").append(splitStr[2]);
        } else if (splitStr.length == 4) {
            jsonStrBuilder.append(splitStr[0])
                    .append(", ").append(splitStr[1])
                    .append(", ").append(splitStr[3])
                    .append(" ").append(splitStr[2]);
        }
        // Any other part count leaves the builder empty, so the result is "".
        return jsonStrBuilder.toString();
    }
}

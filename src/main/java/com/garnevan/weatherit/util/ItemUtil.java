/*
 * Picks clothing and accessory hints from forecast numbers. A temperature picks a top-wear
 * drawable by descending thresholds, and an hourly chance of rain of at least 50 means an umbrella
 * is needed. The String overloads parse their arguments as integers before they delegate to the
 * int versions.
 */
package com.garnevan.weatherit.util;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.model.HourlyCondition;

public class ItemUtil {
    /**
     * Bands: 75 and up gives short sleeves, 40–74 a thin sweater, 35–39 a thick sweater, 30–34 a
     * thin jacket, and below 30 a thick jacket; for example, 38 falls to the thick sweater.
     */
    public static int getTopWearDrawableId(int temperature){
        int retVal = -1;
        if (temperature >= 80){
            retVal = R.drawable.ic_wear_short_sleeves;
        }else if (temperature >= 75) {
            retVal = R.drawable.ic_wear_short_sleeves;
        } else if (temperature >= 40) {
            retVal = R.drawable.ic_wear_thin_sweater;
        } else if (temperature >= 35) {
            retVal = R.drawable.ic_wear_thick_sweater;
        } else if (temperature >= 30) {
            retVal = R.drawable.ic_wear_thin_jacket;
        } else {
            retVal = R.drawable.ic_wear_thick_jacket;
        }
        return retVal;
    }

    public static int getTopWearDrawableId(String temperature) {
        // Integer.parseInt rejects decimals, so "72.5" throws NumberFormatException; round or
        // truncate values before passing them in.
        return getTopWearDrawableId(Integer.parseInt(temperature));
    }

    public static boolean isUmbrellaNeeded(HourlyCondition hourlyCondition) {
        // The chance of rain must be a whole-number string such as "50"; that value gives true and
        // "49" gives false.
        int precipitationRatio = Integer.parseInt(hourlyCondition.getChanceOfRain());

        return precipitationRatio >= 50;
    }

    public static int getItemDrawableId(String temperature, String precipProbability) {
        return getItemDrawableId(Integer.parseInt(temperature),
                Integer.parseInt(precipProbability));
    }

    public static int getItemDrawableId(int temperature, int precipProbability) {
        return -1;
    }

}

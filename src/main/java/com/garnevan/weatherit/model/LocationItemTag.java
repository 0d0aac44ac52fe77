/*
 * Six view tags numbered 1 to 6; the number is stored but has no getter.
 */
package com.garnevan.weatherit.model;

/**
 * View tag id
 */
public enum LocationItemTag {
    LL_CLICK_LAYOUT(1),
    LL_TEXT_LAYOUT(2),
    TV_CITY_STATE(3),
    TV_COUNTRY(4),
    IV_REMOVE_LOCATION(5),
    V_TOP_DIVIDER(6);

    private int val;

    LocationItemTag(int val) {
        this.val = val;
    }

}

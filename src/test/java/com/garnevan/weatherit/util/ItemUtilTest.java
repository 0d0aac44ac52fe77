/*
 * Pins where ItemUtil switches between top-wear drawables and when it calls for an umbrella,
 * testing each edge on both sides so that a comparison off by one fails.
 */
package com.garnevan.weatherit.util;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.model.HourlyCondition;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ItemUtilTest {

    @Test
    public void clothingBandsStartAtTheirLowerBound() {
        // Each band is checked at its top and its bottom, with the values passed as strings: 75
        // and up gives short sleeves, 40 to 74 a thin sweater, 35 to 39 a thick sweater, 30 to 34
        // a thin jacket, and 29 a thick jacket.
        assertEquals(R.drawable.ic_wear_short_sleeves, ItemUtil.getTopWearDrawableId("80"));
        assertEquals(R.drawable.ic_wear_short_sleeves, ItemUtil.getTopWearDrawableId("75"));
        assertEquals(R.drawable.ic_wear_thin_sweater, ItemUtil.getTopWearDrawableId("74"));
        assertEquals(R.drawable.ic_wear_thin_sweater, ItemUtil.getTopWearDrawableId("40"));
        assertEquals(R.drawable.ic_wear_thick_sweater, ItemUtil.getTopWearDrawableId("39"));
        assertEquals(R.drawable.ic_wear_thick_sweater, ItemUtil.getTopWearDrawableId("35"));
        assertEquals(R.drawable.ic_wear_thin_jacket, ItemUtil.getTopWearDrawableId("34"));
        assertEquals(R.drawable.ic_wear_thin_jacket, ItemUtil.getTopWearDrawableId("30"));
        assertEquals(R.drawable.ic_wear_thick_jacket, ItemUtil.getTopWearDrawableId("29"));
    }

    @Test
    public void anUmbrellaIsNeededFromHalfAChanceOfRain() {
        HourlyCondition hour = new HourlyCondition();
        hour.setChanceOfRain("49");
        // A chance of 49 gives no umbrella and 50 does, so the rule is a chance of at least 50.
        assertFalse(ItemUtil.isUmbrellaNeeded(hour));
        hour.setChanceOfRain("50");
        assertTrue(ItemUtil.isUmbrellaNeeded(hour));
    }
}

/*
 * Checks under Robolectric that, with current-location updating switched on and a device fix in
 * Berlin the geocoder finds no address for, LocationUtil.getCityItem(false) returns null instead
 * of a city.
 */
package com.garnevan.weatherit.unused;

import com.garnevan.weatherit.TestSupport;
import com.garnevan.weatherit.util.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {

    @Test
    public void aFixThatTheGeocoderFindsNoAddressForGivesNoCurrentLocation() throws Exception {
        TestSupport.setUp();
        SharePrefUtil.updateCurrentLocation(true);
        TestSupport.giveTheDeviceAFixInBerlin();
        assertNull(LocationUtil.getCityItem(false));
    }
}

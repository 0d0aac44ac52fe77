package com.garnevan.weatherit.unused;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.garnevan.weatherit.TestSupport;
import com.garnevan.weatherit.util.SharePrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilTest {

    @Test
    public void aFixThatTheGeocoderFindsNoAddressForGivesNoCurrentLocation() throws Exception {
        TestSupport.setUp();
        SharePrefUtil.updateCurrentLocation(true);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.52);
        fix.setLongitude(13.405);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        assertNull(LocationUtil.getCityItem(false));
    }
}

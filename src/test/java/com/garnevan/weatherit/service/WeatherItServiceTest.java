/*
 * Drives WeatherItService through Robolectric's service controller, with the stub weather server
 * behind it. A sync starts when a place is selected in shared preferences and a start command is
 * sent. The test then waits until the Recorder has counted enough RemoteSyncCompletedEvents. The
 * Recorder is registered on the fresh EventBus from TestSupport.setUp, so every count starts at
 * zero in each test. The tests cover reuse of fresh weather, retries after server errors, the
 * network-error path of GetWeatherEndpoint, the notification, and the boot broadcast.
 */
package com.garnevan.weatherit.service;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.TestSupport;
import com.garnevan.weatherit.endpoint.GetWeatherEndpoint;
import com.garnevan.weatherit.event.RemoteSyncCompletedEvent;
import com.garnevan.weatherit.event.RemoteSyncStartedEvent;
import com.garnevan.weatherit.event.WeatherInfoInsertedEvent;
import com.garnevan.weatherit.helper.DBHelper;
import com.garnevan.weatherit.model.CurrentCondition;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.SyncResult;
import com.garnevan.weatherit.model.TempUnit;
import com.garnevan.weatherit.model.Weather;
import com.garnevan.weatherit.ui.activities.impl.MainActivity;
import com.garnevan.weatherit.util.SharePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.time.Instant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeatherItServiceTest {

    private TestSupport.Recorder mEvents;
    private Application mApp;
    private ServiceController<WeatherItService> mService;

    @Before
    public void setUp() throws Exception {
        mEvents = TestSupport.setUp();
        mApp = RuntimeEnvironment.getApplication();
        // Only create() runs here; no sync starts until syncSelected sends a start command.
        mService = Robolectric.buildService(WeatherItService.class).create();
    }

    /**
     * completions is the running total of syncs finished in this test and also serves as the
     * startId. The wait ends once that many completion events have arrived, so callers pass 1, 2,
     * 3 in turn.
     */
    private void syncSelected(Location location, int completions) throws Exception {
        SharePrefUtil.updateSelectedLocationId(location.getId());
        mService.startCommand(0, completions);
        TestSupport.await(() -> mEvents.count(RemoteSyncCompletedEvent.class) == completions);
    }

    @Test
    public void syncStoresFreshWeatherForADuePlaceAndReusesItWhileRecent() throws Exception {
        Location paris = TestSupport.storeParis();
        // Paris is stored with timestamp 0, so the first sync fetches its weather, stores 24 hours
        // and sets a positive timestamp.
        syncSelected(paris, 1);
        assertEquals(1, mEvents.count(WeatherInfoInsertedEvent.class));
        assertEquals(24, DBHelper.getInstance().getWeatherInfo(paris.getId()).getHourlyConditions().size());
        assertTrue(DBHelper.getInstance().getLocationInfo(paris.getId()).getTimestamp() > 0);

        // A second sync straight away finds the weather recent, so the count of insert events
        // stays at 1.
        syncSelected(paris, 2);
        assertEquals(1, mEvents.count(WeatherInfoInsertedEvent.class));
    }

    /**
     * Three retries five seconds apart take at least 15 s of real time, so the timeout is set well
     * above that.
     */
    @Test(timeout = 60_000)
    public void serverErrorsAreRetriedThreeTimesFiveSecondsApartThenCompletionIsPosted() throws Exception {
        // The place is stored with coordinates that are not numbers; the test expects every
        // weather request for it to fail.
        Location nowhere = TestSupport.storeLocation("Nowhere", "Moon", "Space", "north", "east");
        Instant start = Instant.now();
        syncSelected(nowhere, 1);
        assertTrue(Duration.between(start, Instant.now()).toMillis() >= 15_000);
        // Four started events, the first attempt plus three retries, are followed by one
        // completion, and nothing is stored.
        assertEquals(4, mEvents.count(RemoteSyncStartedEvent.class));
        assertNull(DBHelper.getInstance().getWeatherInfo(nowhere.getId()));
    }

    @Test
    public void withoutANetworkTheSyncReportsANetworkError() throws Exception {
        // With no active network the endpoint is run directly; only onFailed records a result, and
        // the test waits until it does.
        shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A one-element array, so the anonymous listener can hand its result back to the test.
        SyncResult[] result = new SyncResult[1];
        new GetWeatherEndpoint(TestSupport.storeParis(), new GetWeatherEndpoint.GetForecastInfoListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(SyncResult failure) {
                result[0] = failure;
            }

            @Override
            public void onNoUpdateNeeded() {
            }
        }).execute();
        TestSupport.await(() -> result[0] != null);
        assertEquals(SyncResult.SYNC_RESULT_NETWORK_ERROR, result[0]);
    }

    @Test
    public void notificationAfterASyncShowsThePlaceAndItsTemperatureInTheStoredUnit() throws Exception {
        Location paris = TestSupport.storeParis();
        // After the first sync the notification's title is city, state and country, its text is
        // the Fahrenheit temperature with a degree sign, and tapping it opens MainActivity.
        syncSelected(paris, 1);
        NotificationManager manager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        CurrentCondition now = DBHelper.getInstance().getWeatherInfo(paris.getId()).getCurrentCondition();
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Paris, Ile-de-France, France", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(now.getTempF() + "\u00B0", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Paris's stored weather turns to rain; selected again after Tokyo while still fresh, it is
        // read back from the DB, with the notification icon its code names.
        Weather stored = DBHelper.getInstance().getWeatherInfo(paris.getId());
        stored.getCurrentCondition().setWeatherCode("296");
        DBHelper.getInstance().insertWeatherInfo(stored);
        // Across the three syncs and the direct insert there are only two insert events, for Paris
        // and then Tokyo, so the third sync reads Paris's edited weather back from the DB.
        syncSelected(TestSupport.storeLocation("Tokyo", "Tokyo", "Japan", "35.6762", "139.6503"), 2);
        // Switching to Celsius before the third sync makes the text show getTempC of the same
        // stored condition.
        SharePrefUtil.updateTemperatureUnit(TempUnit.CELSIUS);
        syncSelected(paris, 3);
        assertEquals(2, mEvents.count(WeatherInfoInsertedEvent.class));
        notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Paris, Ile-de-France, France", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(now.getTempC() + "\u00B0", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_notification_weather_rain, notification.getSmallIcon().getResId());
    }

    @Test
    public void bootBroadcastStartsTheService() {
        // The app's receiver runs when the main looper idles; the next started service must be
        // WeatherItService.
        mApp.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WeatherItService.class.getName(), shadowOf(mApp).getNextStartedService().getComponent().getClassName());
    }
}

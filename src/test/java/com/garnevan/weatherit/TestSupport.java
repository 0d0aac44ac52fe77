package com.garnevan.weatherit;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.event.RemoteSyncCompletedEvent;
import com.garnevan.weatherit.event.RemoteSyncStartedEvent;
import com.garnevan.weatherit.event.TriggerRemoteSyncEvent;
import com.garnevan.weatherit.event.WeatherInfoInsertedEvent;
import com.garnevan.weatherit.helper.DBHelper;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.Place;
import com.garnevan.weatherit.model.Weather;
import com.garnevan.weatherit.service.WeatherItService;
import com.garnevan.weatherit.util.RetrofitUtil;
import com.garnevan.weatherit.util.WIUtils;
import com.sun.net.httpserver.HttpServer;

import dalvik.system.CloseGuard;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the stub servers on this machine behind the app's base-URL settings, a
 * clean state for each test, and waiting for the app's background work.
 */
public final class TestSupport {

    private static HttpServer sStubServer;

    private TestSupport() {
    }

    /**
     * Starts the stub servers once and points the settings at them before each test. The app's
     * singletons outlive a test in Robolectric's shared sandbox, so they are cleared here.
     */
    public static Recorder setUp() throws Exception {
        if (sStubServer == null) {
            // StubServer is a single-file program in the default package, so it is reached by name.
            sStubServer = (HttpServer) Class.forName("StubServer").getMethod("start", int.class).invoke(null, 0);
        }
        String url = "http://localhost:" + sStubServer.getAddress().getPort() + "/";
        System.setProperty(WIConstants.WEATHER_API_URL_PROPERTY, url);
        System.setProperty(WIConstants.PLACE_API_URL_PROPERTY, url + "maps/api/place/");
        // The app leaves some cursors open; their close-guard reports would drown the test output.
        CloseGuard.setEnabled(false);
        clearStatic(DBHelper.class, "sInstance");
        clearStatic(EventBus.class, "defaultInstance");
        WeatherItApplication.weatherInfo = null;
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        return recorder;
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds, while background tasks go on.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Counted in steps: Robolectric's clock stands still while the looper is paused.
        for (int step = 0; step < 1500; step++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("Timed out waiting for the app");
    }

    /**
     * The sync service as the host creates it: registered on the bus, no sync started yet.
     */
    public static WeatherItService createService() {
        return Robolectric.buildService(WeatherItService.class).create().get();
    }

    /**
     * Turns GPS on with a last known fix in Berlin.
     */
    public static void giveTheDeviceAFixInBerlin() {
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.52);
        fix.setLongitude(13.405);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Stores a place as the menu or the intro search does, with a timestamp that makes it due.
     */
    public static Location storeLocation(String city, String state, String country, String lat, String lon) {
        Location location = new Location(WIUtils.generateLocationId(city, state, country), "en",
                city, state, country, lat, lon, 0L, 0);
        DBHelper.getInstance().insertLocation(location);
        return location;
    }

    public static Location storeParis() {
        return storeLocation("Paris", "Ile-de-France", "France", "48.8566", "2.3522");
    }

    /**
     * Fetches the place's weather from the weather server, as GetWeatherEndpoint does.
     */
    public static Weather fetchWeather(Location location) throws Exception {
        return RetrofitUtil.getWeatherApiMethods()
                .getWeather("GetWeather", location.getLatitude(), location.getLongitude(), location.getId())
                .execute().body().getWeather();
    }

    /**
     * Types in a search box, waits for the server's predictions and picks the first, whose region
     * must be the given city.
     */
    public static void pickFirstPlace(AutoCompleteTextView box, String text, String city) throws Exception {
        box.setText(text);
        ListAdapter adapter = box.getAdapter();
        await(() -> adapter.getCount() > 0 && city.equals(((Place) adapter.getItem(0)).getRegion()));
        ListView list = new ListView(box.getContext());
        list.setAdapter(adapter);
        box.getOnItemClickListener().onItemClick(list, null, 0, 0);
    }

    /**
     * Takes the events the app posts on its bus.
     */
    public static class Recorder {
        public final List<Object> events = new CopyOnWriteArrayList<>();

        public void onEvent(RemoteSyncStartedEvent event) {
            events.add(event);
        }

        public void onEvent(RemoteSyncCompletedEvent event) {
            events.add(event);
        }

        public void onEvent(TriggerRemoteSyncEvent event) {
            events.add(event);
        }

        public void onEvent(WeatherInfoInsertedEvent event) {
            events.add(event);
        }

        public int count(Class<?> type) {
            int count = 0;
            for (Object event : events) {
                count += type.isInstance(event) ? 1 : 0;
            }
            return count;
        }
    }
}

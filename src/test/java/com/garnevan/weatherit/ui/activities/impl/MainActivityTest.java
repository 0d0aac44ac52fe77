/*
 * Tests MainActivity's two pages, its sliding place menu and its search, run in Robolectric
 * against the stub servers. setUp stores Paris and fetches its weather without storing it.
 * startMainController then stores that weather, selects Paris and builds the activity, so a test
 * can edit mWeather first to shape what the pages show. Tests that need a sync create the service
 * through TestSupport so it is on the bus. Lookups and syncs run in the background, so tests wait
 * on the Recorder or on the views. One test installs a Geocoder shadow that gives the device a
 * Berlin address.
 */
package com.garnevan.weatherit.ui.activities.impl;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.TestSupport;
import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.event.RemoteSyncCompletedEvent;
import com.garnevan.weatherit.event.RemoteSyncStartedEvent;
import com.garnevan.weatherit.helper.DBHelper;
import com.garnevan.weatherit.model.CurrentCondition;
import com.garnevan.weatherit.model.DailyCondition;
import com.garnevan.weatherit.model.HourlyCondition;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.Place;
import com.garnevan.weatherit.model.Weather;
import com.garnevan.weatherit.ui.components.HourlyScrollViewAdapter;
import com.garnevan.weatherit.ui.fragments.impl.CurrentFragment;
import com.garnevan.weatherit.ui.fragments.impl.ForecastFragment;
import com.garnevan.weatherit.util.ItemUtil;
import com.garnevan.weatherit.util.SharePrefUtil;
import com.garnevan.weatherit.util.WIUtils;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private TestSupport.Recorder mEvents;
    private Application mApp;
    private Location mParis;
    private Weather mWeather;

    @Before
    public void setUp() throws Exception {
        mEvents = TestSupport.setUp();
        mApp = RuntimeEnvironment.getApplication();
        mParis = TestSupport.storeParis();
        // Fetched but not stored here, so a test can change it before startMainController writes
        // it.
        mWeather = TestSupport.fetchWeather(mParis);
    }

    /**
     * Paris is stored with mWeather and selected, as after a sync.
     */
    private ActivityController<MainActivity> startMainController() {
        DBHelper.getInstance().insertWeatherInfo(mWeather);
        SharePrefUtil.updateSelectedLocationId(mParis.getId());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs whatever setup posted to the main looper before the test inspects any views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private MainActivity startMain() {
        return startMainController().get();
    }

    /**
     * Returns the first fragment of the given type held by the support fragment manager, and fails
     * the test if there is none.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("No " + type.getSimpleName());
    }

    /**
     * The resource id that Robolectric records for the ImageView's drawable, which the tests use
     * to compare icons.
     */
    private static int drawableOf(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    private static String textOf(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * isShown is true only when the view and all of its ancestors are visible, so hiding any level
     * counts as the menu being closed.
     */
    private static boolean menuShowing(MainActivity main) {
        return main.findViewById(R.id.ll_location_list).isShown();
    }

    /**
     * A horizontal drag across the main screen, handed to the view that holds the content.
     */
    private static void drag(MainActivity main, float fromX, float toX) {
        // The first child of the content frame is the activity's root layout, which receives the
        // whole touch sequence.
        View screen = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        long time = SystemClock.uptimeMillis();
        // Down, move and up at y = 100, stamped 0, 50 and 100 ms apart and dispatched one after
        // another on the test thread.
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, toX, 100, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private static String dialogTitle() {
        // Reads the appcompat alert title from the view tree of the most recent dialog.
        return textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle);
    }

    @Test
    public void currentPageShowsTheStoredWeatherRefreshSyncsAndTheMenuButtonOpensTheMenu() throws Exception {
        // The service is created so that the refresh below has something on the bus to run the
        // sync.
        TestSupport.createService();
        MainActivity main = startMain();
        CurrentFragment current = fragment(main, CurrentFragment.class);
        CurrentCondition now = mWeather.getCurrentCondition();
        // The title is the city in capitals; the date, the Fahrenheit temperature and both icons
        // are compared with what WIUtils and ItemUtil give for mWeather.
        assertEquals("PARIS", current.mTvLocationText.getText().toString());
        assertEquals(WIUtils.getDateInFormat(mWeather.getTimezone().getLocaltime()), current.mTvDateText.getText().toString());
        assertEquals(now.getTempF(), current.mTvTemperatureText.getText().toString());
        assertEquals(WIUtils.getWeatherIconResId(now.getWeatherCode()), drawableOf(current.mIvWeatherIcon));
        assertEquals(ItemUtil.getTopWearDrawableId(now.getFeelsLikeF()), drawableOf(current.mIvClothesIcon));

        // Refresh starts an animation on the button; after exactly one sync has started and
        // completed, the animation is cleared.
        current.mIvRefreshBtn.performClick();
        assertNotNull(current.mIvRefreshBtn.getAnimation());
        TestSupport.await(() -> mEvents.count(RemoteSyncCompletedEvent.class) == 1);
        assertEquals(1, mEvents.count(RemoteSyncStartedEvent.class));
        assertNull(current.mIvRefreshBtn.getAnimation());

        // The menu starts closed and the page's menu button opens it.
        assertFalse(menuShowing(main));
        current.mSlidingMenuBtn.performClick();
        assertTrue(menuShowing(main));
    }

    @Test
    public void forecastPageShowsTheHourlyStripBoldAfterElevenPmAndTheDailyRows() {
        List<HourlyCondition> hours = mWeather.getHourlyConditions();
        // Relabels the hours starting at 2200: i = 0 gives 2200, 1 gives 2300, 2 gives (24 % 24) *
        // 100 = 0, 3 gives 100, so index 2 is midnight.
        for (int i = 0; i < hours.size(); i++) {
            hours.get(i).setTime(Integer.toString((22 + i) % 24 * 100));
        }
        ForecastFragment forecast = fragment(startMain(), ForecastFragment.class);
        HourlyScrollViewAdapter strip = forecast.mllHourlyItemAdapter;
        assertEquals(24, strip.getChildCount());
        // Index 1 (11 PM) is in normal weight and index 2 (12 AM) is bold, so bolding begins at
        // the midnight after 11 PM.
        TextView elevenPm = strip.getChildAt(1).findViewById(R.id.tv_hour_text);
        TextView midnight = strip.getChildAt(2).findViewById(R.id.tv_hour_text);
        assertEquals("11 PM", elevenPm.getText().toString());
        assertEquals(Typeface.NORMAL, elevenPm.getTypeface().getStyle());
        assertEquals("12 AM", midnight.getText().toString());
        assertEquals(Typeface.BOLD, midnight.getTypeface().getStyle());

        RecyclerView days = forecast.mRvDailyItemLayout;
        // Five daily rows; row 1 shows tomorrow's maximum and minimum in Fahrenheit, each with a
        // degree sign.
        assertEquals(5, days.getAdapter().getItemCount());
        DailyCondition tomorrow = mWeather.getDailyConditions().get(1);
        View row = days.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(tomorrow.getMaxTempF() + "\u00B0", textOf(row, R.id.tv_daily_max_temp_text));
        assertEquals(tomorrow.getMinTempF() + "\u00B0", textOf(row, R.id.tv_daily_min_temp_text));
    }

    @Test
    public void hourAndDayPopupsShowTheirDetailsWithAnUmbrellaFromHalfAChanceOfRain() {
        HourlyCondition hour = mWeather.getHourlyConditions().get(0);
        // The first hour gets exactly 50 and tomorrow's first hour gets 49, one on each side of
        // the umbrella threshold.
        hour.setChanceOfRain("50");
        DailyCondition tomorrow = mWeather.getDailyConditions().get(1);
        tomorrow.getHourlyConditions().get(0).setChanceOfRain("49");
        ForecastFragment forecast = fragment(startMain(), ForecastFragment.class);

        // Tapping the first strip entry opens a popup with that hour's time, temperature, a rain
        // chance of "50 %" and the wind in mph with its direction. The popup hides the min/max row
        // and shows the umbrella.
        forecast.mllHourlyItemAdapter.getChildAt(0).performClick();
        View popup = shadowOf(mApp).getLatestPopupWindow().getContentView();
        assertEquals(WIUtils.convertHourToStr(Integer.parseInt(hour.getTime()) / 100), textOf(popup, R.id.tv_hour));
        assertEquals(hour.getTempF() + "\u00B0", textOf(popup, R.id.tv_temp));
        assertEquals("50 %", textOf(popup, R.id.tv_rain));
        assertEquals(hour.getWindSpeedMiles() + " mph " + hour.getWindDir16Point(), textOf(popup, R.id.tv_wind));
        assertEquals(View.GONE, popup.findViewById(R.id.tr_min_max_temperature_layout).getVisibility());
        assertEquals(R.drawable.ic_item_umbrella, drawableOf(popup.findViewById(R.id.iv_item_image_icon)));

        // Tomorrow's popup shows the maximum, the sunrise and the wind of its first hour, hides
        // the hour and the single-temperature row, and has no item icon because 49 is below the
        // threshold.
        forecast.mRvDailyItemLayout.findViewHolderForAdapterPosition(1).itemView.performClick();
        popup = shadowOf(mApp).getLatestPopupWindow().getContentView();
        assertEquals(tomorrow.getMaxTempF() + "\u00B0", textOf(popup, R.id.tv_max_temp));
        assertEquals(tomorrow.getSunrise(), textOf(popup, R.id.tv_sunrise));
        HourlyCondition noon = tomorrow.getHourlyConditions().get(0);
        assertEquals(noon.getWindSpeedMiles() + " mph " + noon.getWindDir16Point(), textOf(popup, R.id.tv_wind));
        assertEquals(View.GONE, popup.findViewById(R.id.tv_hour).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.tr_temperature_layout).getVisibility());
        assertNull(((ImageView) popup.findViewById(R.id.iv_item_image_icon)).getDrawable());
    }

    @Test
    public void aRecreatedScreenKeepsItsMenuButtonAndAPageWhoseViewIsMadeAgainStillFollowsTheSync() {
        ActivityController<MainActivity> controller = startMainController();
        // Recreates the activity and then idles, so the new instance's pages are attached before
        // the menu button is tried.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        CurrentFragment current = fragment(main, CurrentFragment.class);
        current.mSlidingMenuBtn.performClick();
        assertTrue(menuShowing(main));

        FragmentManager fragments = main.getSupportFragmentManager();
        // Detaching and attaching each page rebuilds its view but keeps the fragment; a
        // RemoteSyncStartedEvent posted afterwards must still animate the refresh button of the
        // CurrentFragment taken before.
        for (Fragment page : fragments.getFragments()) {
            fragments.beginTransaction().detach(page).commitNow();
            fragments.beginTransaction().attach(page).commitNow();
        }
        EventBus.getDefault().post(new RemoteSyncStartedEvent());
        assertNotNull(current.mIvRefreshBtn.getAnimation());
    }

    @Test
    public void pagesMoveTheDotsBackClosesTheMenuThenReturnsToTheFirstPageAndDragsFollowThePage() {
        MainActivity main = startMain();
        // Moving to page 2 swaps the selected dot; pressing back on page 2 goes to page 1 instead
        // of leaving the screen.
        main.mMainPager.setCurrentItem(1);
        assertEquals(R.drawable.circle_unselected, drawableOf(main.mIvPageIndicatorOne));
        assertEquals(R.drawable.circle_selected, drawableOf(main.mIvPageIndicatorTwo));
        main.onBackPressed();
        assertEquals(0, main.mMainPager.getCurrentItem());
        assertEquals(R.drawable.circle_selected, drawableOf(main.mIvPageIndicatorOne));

        // A rightward drag from x = 10 to 300 on the first page opens the menu; back then closes
        // it without finishing the activity.
        drag(main, 10, 300);
        assertTrue(menuShowing(main));
        main.onBackPressed();
        assertFalse(menuShowing(main));
        assertFalse(main.isFinishing());

        // On the second page the same drag does not open the menu.
        main.mMainPager.setCurrentItem(1);
        drag(main, 10, 300);
        assertFalse(menuShowing(main));
    }

    @Test
    public void addingAPlaceBySearchAddsItsRowOnceEvenWhenPickedTwice() throws Exception {
        MainActivity main = startMain();
        LinearLayout list = main.findViewById(R.id.ll_location_list);
        AutoCompleteTextView search = main.findViewById(R.id.tv_autocomplete_text_box);
        // Picking Berlin adds a row above Paris's, so there are 2 rows with Berlin at index 0, and
        // the search text is cleared.
        TestSupport.pickFirstPlace(search, "berl", "Berlin");
        TestSupport.await(() -> list.getChildCount() == 2);
        assertEquals("Berlin, Berlin", textOf(list.getChildAt(0), R.id.tv_city_state));
        assertEquals("Germany", textOf(list.getChildAt(0), R.id.tv_country));
        assertEquals("", search.getText().toString());

        // The lookups run in order, so Bern's row comes after the second Berlin pick is done.
        TestSupport.pickFirstPlace(search, "berl", "Berlin");
        TestSupport.pickFirstPlace(search, "bern", "Bern");
        // The second Berlin pick adds no row, and Bern's row goes on top, giving 3 rows.
        TestSupport.await(() -> list.getChildCount() == 3);
        assertEquals("Bern, Bern", textOf(list.getChildAt(0), R.id.tv_city_state));
        assertEquals("Berlin, Berlin", textOf(list.getChildAt(1), R.id.tv_city_state));
    }

    @Test
    public void anHttpErrorFromThePlacesServerClearsTheEarlierSuggestions() throws Exception {
        AutoCompleteTextView search = startMain().findViewById(R.id.tv_autocomplete_text_box);
        search.setText("berl");
        // The stub server gives one suggestion for "berl".
        TestSupport.await(() -> search.getAdapter().getCount() == 1);

        // A second server on a loopback port chosen by the system answers every request with 500
        // and no body; pointing the place URL property at it takes effect for the next search.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        System.setProperty(WIConstants.PLACE_API_URL_PROPERTY, "http://localhost:" + failing.getAddress().getPort() + "/");
        search.setText("bern");
        TestSupport.await(() -> search.getAdapter().getCount() == 0);
        failing.stop(0);
    }

    @Test
    public void aPickedPlaceWhoseDetailsAreNotFoundIsNeitherStoredNorSelected() throws Exception {
        MainActivity main = startMain();
        LinearLayout list = main.findViewById(R.id.ll_location_list);
        AutoCompleteTextView search = main.findViewById(R.id.tv_autocomplete_text_box);
        // A suggestion built by hand, whose details the test expects the server not to find; it is
        // clicked through a one-item list as if chosen from the dropdown.
        Place gone = new Gson().fromJson("{\"place_id\":\"no-such-place\",\"terms\":[{\"value\":\"Atlantis\"}]}", Place.class);
        ListView suggestions = new ListView(main);
        suggestions.setAdapter(new ArrayAdapter<>(main, R.layout.textview_place, Collections.singletonList(gone)));
        search.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);

        // The lookups run in order, so the failed one is done once Berlin's row is in.
        TestSupport.pickFirstPlace(search, "berl", "Berlin");
        TestSupport.await(() -> list.getChildCount() == 2);
        // The lost place was not stored, so two places remain, and Paris stays selected because
        // adding Berlin from the menu search does not select it.
        assertEquals(2, DBHelper.getInstance().getAllLocations().size());
        assertEquals(mParis.getId(), SharePrefUtil.getSelectedLocationId());
    }

    @Test
    public void selectingAStoredPlaceSelectsItsRowClosesTheMenuAndSyncsIt() throws Exception {
        // Berlin is stored with timestamp 0, which makes it due, so selecting it leads to a sync
        // that fetches its weather.
        Location berlin = TestSupport.storeLocation("Berlin", "Berlin", "Germany", "52.52", "13.405");
        TestSupport.createService();
        MainActivity main = startMain();
        LinearLayout list = main.findViewById(R.id.ll_location_list);
        fragment(main, CurrentFragment.class).mSlidingMenuBtn.performClick();

        // Rows are tagged with the place id. Clicking Berlin's click area selects it, makes its
        // remove icon INVISIBLE, shows Paris's remove icon again and closes the menu.
        list.findViewWithTag(berlin.getId()).findViewById(R.id.ll_click_layout).performClick();
        assertEquals(berlin.getId(), SharePrefUtil.getSelectedLocationId());
        assertEquals(View.INVISIBLE, list.findViewWithTag(berlin.getId()).findViewById(R.id.iv_remove_city).getVisibility());
        assertEquals(View.VISIBLE, list.findViewWithTag(mParis.getId()).findViewById(R.id.iv_remove_city).getVisibility());
        assertFalse(menuShowing(main));
        // After the sync both pages show BERLIN, along with the temperature and today's maximum
        // stored for Berlin.
        TestSupport.await(() -> mEvents.count(RemoteSyncCompletedEvent.class) == 1);
        Weather stored = DBHelper.getInstance().getWeatherInfo(berlin.getId());
        CurrentFragment current = fragment(main, CurrentFragment.class);
        ForecastFragment forecast = fragment(main, ForecastFragment.class);
        assertEquals("BERLIN", current.mTvLocationText.getText().toString());
        assertEquals(stored.getCurrentCondition().getTempF(), current.mTvTemperatureText.getText().toString());
        assertEquals("BERLIN", forecast.mTvLocationText.getText().toString());
        View today = forecast.mRvDailyItemLayout.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(stored.getDailyConditions().get(0).getMaxTempF() + "\u00B0", textOf(today, R.id.tv_daily_max_temp_text));
    }

    @Test
    public void aLaterStartListsOnlyTheAddedPlacesWithTheSavedSelectionSelected() {
        // Rome is stored with flag 1, as the device's location only, so it gets no row; the list
        // holds just Paris and Berlin.
        Location berlin = TestSupport.storeLocation("Berlin", "Berlin", "Germany", "52.52", "13.405");
        DBHelper.getInstance().insertLocation(new Location(WIUtils.generateLocationId("Rome", "Lazio", "Italy"),
                "en", "Rome", "Lazio", "Italy", "41.9", "12.5", 0L, 1));
        LinearLayout list = startMain().findViewById(R.id.ll_location_list);
        assertEquals(2, list.getChildCount());
        // On a fresh start the selected place's remove icon is GONE, while a row selected by a
        // click uses INVISIBLE.
        assertEquals(View.GONE, list.findViewWithTag(mParis.getId()).findViewById(R.id.iv_remove_city).getVisibility());
        assertEquals(View.VISIBLE, list.findViewWithTag(berlin.getId()).findViewById(R.id.iv_remove_city).getVisibility());
    }

    @Test
    public void removingAPlaceRemovesItsRowAndItsStoredRows() throws Exception {
        Location berlin = TestSupport.storeLocation("Berlin", "Berlin", "Germany", "52.52", "13.405");
        DBHelper.getInstance().insertWeatherInfo(TestSupport.fetchWeather(berlin));
        LinearLayout list = startMain().findViewById(R.id.ll_location_list);
        assertEquals(2, list.getChildCount());

        // Removing Berlin drops its row at once and deletes its stored location.
        list.findViewWithTag(berlin.getId()).findViewById(R.id.iv_remove_city).performClick();
        assertEquals(1, list.getChildCount());
        assertNull(list.findViewWithTag(berlin.getId()));
        assertNull(DBHelper.getInstance().getLocationInfo(berlin.getId()));
    }

    /**
     * The device's geocoder, which places every fix in Berlin.
     */
    @Implements(Geocoder.class)
    public static class BerlinGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setLocality("Berlin");
            address.setAdminArea("Berlin");
            address.setCountryName("Germany");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = BerlinGeocoder.class)
    public void currentLocationAsksForPermissionThenForSettingsWithoutAFixAndStoresAndSyncsTheFixFoundOnReturn() throws Exception {
        TestSupport.createService();
        MainActivity main = startMain();
        View currentLocationRow = main.findViewById(R.id.ll_current_location);
        // Without the location permission, the first click shows the permission dialog.
        currentLocationRow.performClick();
        assertEquals(main.getString(R.string.location_permission_title), dialogTitle());

        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the permission granted but no fix yet, the second click offers to open the location
        // settings.
        currentLocationRow.performClick();
        assertEquals(main.getString(R.string.location_service_setting_title), dialogTitle());

        // The fix is given before the settings button is pressed, so it is already there when the
        // settings screen returns.
        TestSupport.giveTheDeviceAFixInBerlin();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // The settings screen is closed with RESULT_CANCELED, and the test still expects the fix
        // to be picked up on return.
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);

        // The id is built from the shadow geocoder's locality, admin area and country. The place
        // is stored with flag 1 and selected, the checkbox is checked, and the service created
        // above then stores its weather.
        String id = "Berlin/Berlin/Germany";
        assertEquals(id, SharePrefUtil.getSelectedLocationId());
        assertEquals(1, DBHelper.getInstance().getLocationInfo(id).isCurrentLocation());
        assertTrue(SharePrefUtil.isCurrentLocationChecked());
        assertEquals(R.drawable.ic_action_checkbox_checked, drawableOf(main.findViewById(R.id.iv_current_location_checkbox)));
        TestSupport.await(() -> DBHelper.getInstance().getWeatherInfo(id) != null);
    }
}

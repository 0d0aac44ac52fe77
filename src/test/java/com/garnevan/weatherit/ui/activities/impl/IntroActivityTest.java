/*
 * Runs IntroActivity in Robolectric against the stub place and weather servers. The tests cover
 * what a launch starts and schedules, and where it goes with or without a selected place. They
 * also cover how typing fills the search box's suggestions and drives the spinner, and how picking
 * a suggestion stores, selects and syncs the place before MainActivity opens.
 */
package com.garnevan.weatherit.ui.activities.impl;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garnevan.weatherit.TestSupport;
import com.garnevan.weatherit.helper.DBHelper;
import com.garnevan.weatherit.service.WeatherItService;
import com.garnevan.weatherit.util.SharePrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        mApp = RuntimeEnvironment.getApplication();
    }

    @Test
    public void launchStartsTheServiceEveryHalfHourAndGoesStraightToMainWithAStoredPlace() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(WeatherItService.class.getName(), shadowOf(mApp).getNextStartedService().getComponent().getClassName());
        AlarmManager alarms = (AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE);
        // A repeating alarm whose interval is 30 × 60 × 1000 = 1,800,000 ms.
        assertEquals(30 * 60 * 1000, shadowOf(alarms).getNextScheduledAlarm().interval);
        // With no selected place the intro stays on screen and starts no activity.
        assertNull(shadowOf(mApp).getNextStartedActivity());
        assertFalse(intro.isFinishing());

        // Only the preference is set and no row is stored; the second launch still goes straight
        // to MainActivity and finishes itself.
        SharePrefUtil.updateSelectedLocationId("Paris/Ile-de-France/France");
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void typingListsTheServersPredictionsAndEmptyTextHidesTheSpinner() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.mActPlaceSearchTextBox.setText("par");
        // The spinner shows as soon as text is typed, before the server has answered.
        assertEquals(View.VISIBLE, intro.mPbPlaceSearchProgressBar.getVisibility());
        ListAdapter adapter = intro.mActPlaceSearchTextBox.getAdapter();
        // The stub server returns four predictions for "par"; each row shows region and area, with
        // the country on a second line.
        TestSupport.await(() -> adapter.getCount() == 4);
        assertEquals("Paris, Ile-de-France\nFrance", ((TextView) adapter.getView(0, null, null)).getText().toString());
        assertEquals("Paramaribo, Paramaribo\nSuriname", ((TextView) adapter.getView(3, null, null)).getText().toString());

        // Clearing the text hides the spinner at once.
        intro.mActPlaceSearchTextBox.setText("");
        assertEquals(View.GONE, intro.mPbPlaceSearchProgressBar.getVisibility());
    }

    @Test
    public void firstPickStoresAndSelectsThePlaceSyncsItAndOpensMain() throws Exception {
        // The service is created first so that it is on the bus when the pick asks for a sync.
        TestSupport.createService();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        TestSupport.pickFirstPlace(intro.mActPlaceSearchTextBox, "paris", "Paris");
        // After the click the box shows the picked place as city, state and country.
        assertEquals("Paris, Ile-de-France, France", intro.mActPlaceSearchTextBox.getText().toString());

        // Waits for the intro to finish; the checks after this expect the selection, the
        // coordinates from the place's details and the weather to be stored already.
        TestSupport.await(intro::isFinishing);
        String id = "Paris/Ile-de-France/France";
        assertEquals(id, SharePrefUtil.getSelectedLocationId());
        assertEquals("48.8566", DBHelper.getInstance().getLocationInfo(id).getLatitude());
        assertNotNull(DBHelper.getInstance().getWeatherInfo(id));
        assertEquals(MainActivity.class.getName(), shadowOf(mApp).getNextStartedActivity().getComponent().getClassName());
    }
}

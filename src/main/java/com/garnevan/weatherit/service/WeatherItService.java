/*
 * Keeps the selected location's weather current in the background and mirrors it in a status-bar
 * notification. A sync starts from onStartCommand or a TriggerRemoteSyncEvent: it reads the
 * selected location id from shared preferences, loads that location through DBHelper and runs
 * GetWeatherEndpoint, whose callback decides what follows. Success or no-update saves the location
 * id, resets the attempt counter, refreshes the notification from WeatherItApplication.weatherInfo
 * and posts RemoteSyncCompletedEvent. A failure schedules a delayed retry through a Timer that
 * posts TriggerRemoteSyncEvent back to this service. The completed event is posted after a failure
 * only once the retries run out.
 */
package com.garnevan.weatherit.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.garnevan.weatherit.R;
import com.garnevan.weatherit.WeatherItApplication;
import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.endpoint.GetWeatherEndpoint;
import com.garnevan.weatherit.event.RemoteSyncCompletedEvent;
import com.garnevan.weatherit.event.RemoteSyncStartedEvent;
import com.garnevan.weatherit.event.TriggerRemoteSyncEvent;
import com.garnevan.weatherit.event.WeatherInfoInsertedEvent;
import com.garnevan.weatherit.helper.DBHelper;
import com.garnevan.weatherit.model.CurrentCondition;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.SyncResult;
import com.garnevan.weatherit.model.TempUnit;
import com.garnevan.weatherit.ui.activities.impl.MainActivity;
import com.garnevan.weatherit.util.ForecastUtil;
import com.garnevan.weatherit.util.Logger;
import com.garnevan.weatherit.util.SharePrefUtil;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Weather information service.
 * <p/>
 * It can be accessed by interacting with TriggerRemoteSyncEvent including manual sync trigger and retry trigger.
 */
public class WeatherItService extends Service {
    private static final String TAG = "WeatherItService";

    private static final int DEFAULT_IMAGE = R.drawable.ic_notification_weather_clear_day;
    /**
     * Delay in milliseconds between a failed sync and its retry.
     */
    private static final long SYNC_ATTEMPT_FREQUENCY = 5000;
    /**
     * With the counter starting at 0, failures at counts 0, 1 and 2 each schedule a retry, and the
     * fourth failure (count 3) gives up, so a sync makes at most four attempts.
     */
    private static final long MAXIMUM_ATTEMPT_COUNT = 3;
    /**
     * Fixed id, so each notify call replaces the previous weather notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 80085;
    /**
     * Static, so the retry count is shared by every instance of the service in the process and is
     * not lost when the service is recreated.
     */
    private static int sAttemptCount = 0;

    private TimerTask mTimerTask;
    private Timer mTimer;

    /**
     * Binding is not supported; clients reach the service only through start intents and EventBus
     * events.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Registering here, before any onStartCommand, lets TriggerRemoteSyncEvent posts from the
     * retry timer reach this instance.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters and cancels the timer so a pending retry does not post a trigger after this
     * instance is gone.
     */
    @Override
    public void onDestroy() {
        stopForeground(true);
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Each start, whether from the alarm, the boot receiver or IntroActivity, runs a fresh sync.
     * The intent is not read, so the null intent of a sticky restart is handled.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        startRemoteSync();
        // Asks the system to recreate the service after it is killed for memory.
        return START_STICKY;
    }

    /**
     * Handle TriggerRemoteSyncEvent
     *
     * @param event
     */
    public void onEvent(TriggerRemoteSyncEvent event) {
        startRemoteSync();
    }

    /**
     * Handle WeatherInfoInsertedEvent: keeps the freshly stored weather for the notification.
     *
     * @param event
     */
    public void onEvent(WeatherInfoInsertedEvent event) {
        // The stored weather is what showNotification later reads after a successful sync.
        WeatherItApplication.weatherInfo = event.getWeatherInfo();
    }

    /**
     * Starts syncing remote weather information.
     */
    public void startRemoteSync() {
        Logger.d(TAG, "==================================== Remote Sync Started ===================================");
        // Posted on every attempt, retries included, so listeners may see several started events
        // before one completed event.
        EventBus.getDefault().post(new RemoteSyncStartedEvent());

        // Get the currently selected location.
        final Location selectedLocation = getSelectedLocation();
        // With no location to sync, nothing is fetched and no completed event is posted.
        if (selectedLocation == null) {
            Logger.e(TAG, "Failed to start remote sync - invalid selected location");
        } else {
            // Asynchronously call weather information api and update the weather info,
            // notification bar and views.
            new GetWeatherEndpoint(selectedLocation, new GetWeatherEndpoint.GetForecastInfoListener() {
                @Override
                public void onSuccess() {
                    // Only a successful fetch or a no-update result saves the location id; a
                    // failed attempt leaves the stored selection untouched.
                    SharePrefUtil.updateSelectedLocationId(selectedLocation.getId());

                    // Reset attempt count
                    sAttemptCount = 0;

                    showNotification();
                    EventBus.getDefault().post(new RemoteSyncCompletedEvent());
                    Logger.d(TAG, "Remote sync completed successfully");
                    Logger.d(TAG, "==================================== Remote Sync Completed ===================================");
                }

                @Override
                public void onNoUpdateNeeded() {
                    SharePrefUtil.updateSelectedLocationId(selectedLocation.getId());
                    // No fresh data arrives on this path, so the weather already cached for the
                    // location is loaded to feed the notification.
                    WeatherItApplication.weatherInfo = DBHelper.getInstance().getWeatherInfo(selectedLocation.getId());

                    // Reset attempt count
                    sAttemptCount = 0;

                    showNotification();
                    EventBus.getDefault().post(new RemoteSyncCompletedEvent());
                    Logger.d(TAG, "Remote sync completed successfully with no update");
                    Logger.d(TAG, "==================================== Remote Sync Completed ===================================");
                }

                @Override
                public void onFailed(SyncResult errorCode) {
                    // Example: after two failed attempts the count is 2; since 2 < 3 it becomes 3
                    // and one more retry is scheduled.
                    if (sAttemptCount < MAXIMUM_ATTEMPT_COUNT) {
                        Logger.d(TAG, "Attempted count: " + sAttemptCount);
                        ++sAttemptCount;

                        // Run re-sync after 5 sec
                        retrySyncAfterDelay();

                    } else {
                        // Failed to sync
                        sAttemptCount = 0;
                        // Posted after giving up so that screens waiting on a sync, such as
                        // IntroActivity, still move on.
                        EventBus.getDefault().post(new RemoteSyncCompletedEvent());
                        Logger.d(TAG, "Remote sync failed - " + errorCode.toString());
                    }
                    Logger.d(TAG, "==================================== Remote Sync Completed ===================================");
                }
            }).execute();
        }
    }

    /**
     * Returns the currently selected location.
     */
    private Location getSelectedLocation() {
        Logger.d(TAG, "Get the selected location info");
        // The location id comes from shared preferences; DBHelper's result is returned as is, so a
        // null lookup result takes the error branch in startRemoteSync.
        String locationId = SharePrefUtil.getSelectedLocationId();
        return DBHelper.getInstance().getLocationInfo(locationId);
    }

    /**
     * Executes re-sync with delay.
     */
    public void retrySyncAfterDelay() {
        // Cancelling the previous timer ends its task and thread, leaving only the newest retry
        // scheduled from this service.
        if (mTimer != null) {
            mTimer.cancel();
        }

        // A cancelled Timer cannot schedule again, so each retry needs a new Timer.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's thread and reaches this service through
                // onEvent(TriggerRemoteSyncEvent), which starts the next attempt.
                EventBus.getDefault().post(new TriggerRemoteSyncEvent());
                Logger.d(TAG, "Retry remote sync");
            }
        };

        // One-shot schedule: the task runs once after the delay and does not repeat.
        mTimer.schedule(mTimerTask, SYNC_ATTEMPT_FREQUENCY);
    }

    /**
     * Shows the weather information on the notification bar.
     */
    public void showNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, activities above it are cleared instead of a
        // second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with no flags means a matching PendingIntent that already exists is
        // reused.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(this);

        // Without weather or a current condition, the notification falls back to the default
        // title, text and icon.
        if (WeatherItApplication.weatherInfo != null && WeatherItApplication.weatherInfo.getCurrentCondition() != null) {
            CurrentCondition currentCondition = WeatherItApplication.weatherInfo.getCurrentCondition();

            String tempValue;
            // Follows the unit chosen in preferences, e.g. FAHRENHEIT shows getTempF(); any other
            // unit shows getTempC().
            if (SharePrefUtil.getTemperatureUnit() == TempUnit.FAHRENHEIT) {
                tempValue = currentCondition.getTempF();
            } else {
                tempValue = currentCondition.getTempC();
            }

            // Example: a value of "21" gives "21" followed by WIConstants.DEGREE_SYMBOL.
            String temperature = tempValue + WIConstants.DEGREE_SYMBOL;
            String currentCode = currentCondition.getWeatherCode();
            // The icon is picked from the condition's weather code through ForecastUtil.
            int iconId = ForecastUtil.getWeatherNotificationIconId(currentCode);

            notifyBuilder.setContentTitle(WeatherItApplication.weatherInfo.getLocationToDisplay())
                    .setContentText(temperature)
                    .setSmallIcon(iconId);
        } else {
            notifyBuilder.setContentTitle(getResources().getString(R.string.notification_title))
                    .setContentText(getResources().getString(R.string.notification_text))
                    .setSmallIcon(DEFAULT_IMAGE);
        }

        notifyBuilder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(NOTIFICATION_ID, notifyBuilder.build());
    }
}

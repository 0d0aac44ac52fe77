/*
 * Fetches or reuses weather for one saved location. doInBackground picks a path: a missing
 * location is an internal error and no network is a network error. A location whose stored
 * timestamp is older than the forced-update interval goes to the weather server, and a fresher one
 * is read back from the database. The chosen Weather is kept in mWeatherInfo, which onPostExecute
 * reads on the main thread together with the returned SyncResult. Only a fresh server result is
 * written to the database and announced with a WeatherInfoInsertedEvent, and every outcome ends in
 * exactly one listener call.
 */
package com.garnevan.weatherit.endpoint;

import android.os.AsyncTask;

import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.endpoint.response.GetWeatherResponse;
import com.garnevan.weatherit.event.WeatherInfoInsertedEvent;
import com.garnevan.weatherit.helper.DBHelper;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.SyncResult;
import com.garnevan.weatherit.model.Weather;
import com.garnevan.weatherit.util.Logger;
import com.garnevan.weatherit.util.RetrofitUtil;
import com.garnevan.weatherit.util.WIUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import retrofit2.Response;

public class GetWeatherEndpoint extends AsyncTask<Void, SyncResult, SyncResult> {
    private static final String TAG = "GetWeatherEndpoint";

    private static final String REQUEST_GET_WEATHER = "GetWeather";

    public interface GetForecastInfoListener {
        void onSuccess();
        void onFailed(SyncResult result);
        void onNoUpdateNeeded();
    }

    private GetForecastInfoListener mListener;
    private Location mLocation;
    private Weather mWeatherInfo;

    public GetWeatherEndpoint(Location location, GetForecastInfoListener listener) {
        mListener = listener;
        mLocation = location;
    }

    @Override
    protected SyncResult doInBackground(Void... param) {
        SyncResult syncResult = SyncResult.SYNC_RESULT_OK;
        if (mLocation == null) {
            syncResult = SyncResult.SYNC_INTERNAL_ERROR;
            return syncResult;
        }

        // Network availability is tested before freshness, so with no connection the result is a
        // network error even when recent data is in the database.
        if (!WIUtils.isNetworkAvailable()) {
            syncResult = SyncResult.SYNC_RESULT_NETWORK_ERROR;
        }
        else if (isUpdateNeeded(mLocation.getId())) {     // Condition for updating a location
            Logger.d(TAG, "Getting the weather info");
            try {
                // Sends the location's id as the location query value alongside its coordinates,
                // and blocks until the reply arrives.
                Response<GetWeatherResponse> response = RetrofitUtil.getWeatherApiMethods()
                        .getWeather(REQUEST_GET_WEATHER, mLocation.getLatitude(), mLocation.getLongitude(), mLocation.getId())
                        .execute();
                if (response != null && response.isSuccessful()) {
                    Weather resultItem = response.body().getWeather();
                    // A 2xx reply whose body holds no weather counts as an internal error rather
                    // than a parse failure.
                    if (resultItem == null) {
                        Logger.e(TAG, "Internal error while loading weather info from server");
                        syncResult = SyncResult.SYNC_INTERNAL_ERROR;
                    } else {
                        Logger.d(TAG, "Successfully loaded the weather info");
                        mWeatherInfo = resultItem;
                    }
                } else {
                    // Non-2xx replies here and IOExceptions below both report
                    // SYNC_RESULT_PARSE_FAILED.
                    Logger.e(TAG, "Failed to parse the weather info");
                    syncResult = SyncResult.SYNC_RESULT_PARSE_FAILED;
                }
            } catch (IOException e) {
                Logger.e(TAG, "Failed to parse the weather info");
                syncResult = SyncResult.SYNC_RESULT_PARSE_FAILED;
            }
        } else {
            // Don't need to update, load from DB
            mWeatherInfo = DBHelper.getInstance().getWeatherInfo(mLocation.getId());
            Logger.d(TAG, "Successfully loaded the weather info without update");
            // The value read from the database is not inspected before this result is set.
            syncResult = SyncResult.SYNC_RESULT_OK_NEED_NO_UPDATE;
        }

        return syncResult;
    }

    @Override
    protected void onPostExecute(SyncResult syncResult) {
        switch (syncResult) {
            case SYNC_RESULT_OK: {
                Logger.d(TAG, "Inserting the weather info to DB");
                // Only this branch writes to the database. A failed insert is reported as
                // SYNC_INTERNAL_ERROR, and the event is posted only after a successful insert.
                boolean insert_result = DBHelper.getInstance().insertWeatherInfo(mWeatherInfo);
                if (insert_result) {
                    EventBus.getDefault().post(new WeatherInfoInsertedEvent(mWeatherInfo));
                    mListener.onSuccess();
                } else {
                    mListener.onFailed(SyncResult.SYNC_INTERNAL_ERROR);
                }
            }
            break;

            case SYNC_RESULT_OK_NEED_NO_UPDATE: {
                mListener.onNoUpdateNeeded();
            }
            break;

            // Network, parse and internal errors from doInBackground pass to onFailed unchanged.
            default: {
                mListener.onFailed(syncResult);
            }
            break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Functions for udpate
    ///////////////////////////////////////////////////////////////////////////
    private Coordinate getCoordinateByLocationService() {
        // TODO - Need devlopment
        return new Coordinate(0, 0);
    }

    // Time left until the next forced update; an update is needed once it reaches zero
    private boolean isUpdateNeeded(String id) {
        boolean result = true;
        Location location = DBHelper.getInstance().getLocationInfo(id);
        long old_timestamp = location.getTimestamp();
        long cur_timestamp = System.currentTimeMillis();
        long update_frequency = WIConstants.FORCE_UPDATE_FREQUENCY;
        // Example with the 300000 ms interval: a timestamp 2 minutes old gives 300000 - 120000 =
        // 180000, which is above zero, so no update. 7 minutes old gives -120000, so an update.
        // Exactly 5 minutes gives 0, which also triggers an update.
        long delta_time = update_frequency - (cur_timestamp - old_timestamp);

        if (delta_time <= 0) {
            result = true;
            Logger.d(TAG, "Time has passed for " + id + ". Loading the information from DB - " + delta_time + "ms");
        } else {
            result = false;
            Logger.d(TAG, "Time hasn't passed for " + id + ". Not updating the information - " + delta_time + "ms");
        }

        return result;
    }

    /**
     * An inner, non-static class, so each Coordinate must be created through a GetWeatherEndpoint
     * instance.
     */
    public class Coordinate {
        public double latitude;
        public double longitude;
        public Coordinate(double lat, double lon) {
            latitude = lat;
            longitude = lon;
        }
    }
}

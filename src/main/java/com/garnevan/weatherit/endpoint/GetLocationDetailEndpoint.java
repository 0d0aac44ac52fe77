/*
 * Turns a Places place id into a stored location in two phases. doInBackground fetches the place
 * details through the Places details call. onPostExecute, on the main thread, reduces the address
 * components to city, state and country, derives a location id from them and checks the database.
 * A new location is inserted, announced with a LocationItemInsertedEvent and handed to success();
 * an existing one triggers alreadyExist(); a null detail triggers failed(). Each run ends in
 * exactly one of these listener calls.
 */
package com.garnevan.weatherit.endpoint;

import android.os.AsyncTask;

import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.endpoint.response.GetLocationDetailResponse;
import com.garnevan.weatherit.event.LocationItemInsertedEvent;
import com.garnevan.weatherit.helper.DBHelper;
import com.garnevan.weatherit.model.Location;
import com.garnevan.weatherit.model.LocationDetail;
import com.garnevan.weatherit.util.Logger;
import com.garnevan.weatherit.util.RetrofitUtil;
import com.garnevan.weatherit.util.WIUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.URLEncoder;

import retrofit2.Response;

public class GetLocationDetailEndpoint extends AsyncTask<Void, Void, LocationDetail> {
    private static final String TAG = "GetLocationDetailEndpoint";

    private static final String VALUE_LOCALITY = "locality";
    private static final String VALUE_ADMIN_AREA_LEVEL_1 = "administrative_area_level_1";
    private static final String VALUE_COUNTRY = "country";

    public interface GetLocationDetailListener {
        void success(Location newLocation);
        void alreadyExist();
        void failed();
    }

    private GetLocationDetailListener mListener;
    private String locationId, mLanguage;

    public GetLocationDetailEndpoint(String id, String language, GetLocationDetailListener listener) {
        locationId = id;
        mLanguage = language;
        mListener = listener;
    }

    @Override
    protected LocationDetail doInBackground(Void... params) {
        LocationDetail resultDetail = null;
        try {
            Logger.d(TAG, "Getting the location detail");
            // execute() runs the request synchronously, which is acceptable because doInBackground
            // runs off the main thread. A non-2xx reply or an IOException leaves resultDetail
            // null.
            Response<GetLocationDetailResponse> response = RetrofitUtil.getLocationApiMethods()
                    .getLocationDetail(URLEncoder.encode(locationId, "UTF-8"),
                            mLanguage,
                            WIConstants.PLACE_API_KEY)
                    .execute();
            if (response != null && response.isSuccessful()) {
                Logger.d(TAG, "Success to load the location detail");
                resultDetail = response.body().getPlaceDetail();
            }
        } catch (IOException e) {
            Logger.e(TAG, "Failed to load the location detail");
        }
        return resultDetail;
    }

    @Override
    protected void onPostExecute(LocationDetail resultItem) {
        super.onPostExecute(resultItem);
        if (resultItem != null) {
            String city = "";
            String state = "";
            String country = "";
            // Each component fills at most one field, because the inner loop stops at its first
            // recognised type. Example: components typed [locality, political] Austin,
            // [administrative_area_level_1, political] Texas and [country, political] United
            // States give city Austin, state Texas, country United States. A field with no
            // matching component stays empty and still goes into the id.
            for (LocationDetail.AddressComponent component : resultItem.getAddressComponents()) {
                for(String type : component.getTypes()) {
                    if (type.equalsIgnoreCase(VALUE_LOCALITY)) {
                        city = component.getLongName();
                        break;
                    } else if (type.equalsIgnoreCase(VALUE_ADMIN_AREA_LEVEL_1)) {
                        state = component.getLongName();
                        break;
                    } else if (type.equalsIgnoreCase(VALUE_COUNTRY)) {
                        country = component.getLongName();
                        break;
                    }
                }
                // Stops scanning once all three fields are filled, so later components cannot
                // overwrite them.
                if (!city.isEmpty() && !state.isEmpty() && !country.isEmpty()) {
                    break;
                }
            }
            Logger.d(TAG, "Selected location - " + city + " " + state + " " + country);
            // The duplicate check keys on this id built from the names, not on the place id passed
            // to the constructor.
            String locationId = WIUtils.generateLocationId(city, state, country);
            if (DBHelper.getInstance().doesLocationExist(locationId, false)) {
                // Location already exists
                Logger.e(TAG, "City already exists - " + locationId);
                mListener.alreadyExist();
            } else {
                Location insert_location = new Location(locationId, mLanguage,
                        city, state, country, resultItem.getLatitude(), resultItem.getLongitude(), 0L, 0);

                // New location should be inserted into DB
                Logger.d(TAG, "Inserting selected location into DB");
                // insertResult is only logged; the event and success() below run whatever its
                // value.
                boolean insertResult = DBHelper.getInstance().insertLocation(insert_location);
                Logger.d(TAG, "Insert " + (insertResult ? "Success" : "Failed"));

                Logger.d(TAG, "Posting an LocationItemInsertedEvent event");
                EventBus.getDefault().post(new LocationItemInsertedEvent(locationId));

                mListener.success(insert_location);
            }
        } else {
            // Reached whenever doInBackground returned null, that is, on an IOException or a
            // non-2xx reply.
            mListener.failed();
        }
    }
}

/*
 * Backs a place autocomplete list with results from a remote location-search API. getFilter
 * returns a Filter whose performFiltering, run by Android's Filter on a worker thread, calls the
 * API synchronously with the trimmed input. Its publishResults then replaces the shown list and
 * refreshes the views. getView renders each Place as a black TextView built from its region, area
 * and country. The adapter's own mPlaceList, rather than ArrayAdapter's internal storage, drives
 * getCount, getItem and getView.
 */
package com.garnevan.weatherit.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnevan.weatherit.constant.WIConstants;
import com.garnevan.weatherit.endpoint.response.SearchLocationResponse;
import com.garnevan.weatherit.model.Place;
import com.garnevan.weatherit.unused.LocationUtil;
import com.garnevan.weatherit.util.Logger;
import com.garnevan.weatherit.util.RetrofitUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class PlaceAutoCompleteAdapter extends ArrayAdapter<Place> implements Filterable {

    private static final String TAG = "PlaceAutoCompleteAdapter";

    private Context mContext;

    private List<Place> mPlaceList;

    /**
     * Behaves exactly like the two-argument constructor; the ProgressBar argument is not stored or
     * used.
     */
    @Deprecated
    public PlaceAutoCompleteAdapter(Context context, int id, ProgressBar progressbar) {
        super(context, id);
        this.mContext = context;
        mPlaceList = new ArrayList<>();
    }

    public PlaceAutoCompleteAdapter(Context context, int id) {
        super(context, id);
        this.mContext = context;
        mPlaceList = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new TextView on every call. Positions at or beyond the list size leave the text
        // empty instead of throwing.
        TextView text = new TextView(mContext);
        text.setTextColor(Color.BLACK);
        if (position < mPlaceList.size()) {
            Place placeObj = mPlaceList.get(position);
            text.setText(LocationUtil.convertToDisplay(placeObj.getRegion(), placeObj.getArea(), placeObj.getCountry()));
        }

        return text;
    }

    @Override
    public int getCount() {
        return (mPlaceList != null) ? mPlaceList.size() : 0;
    }

    @Override
    public Place getItem(int index) {
        // Returns null when the list is empty; otherwise it indexes the list directly.
        return (!mPlaceList.isEmpty()) ? mPlaceList.get(index) : null;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence inputCharSeq) {

                FilterResults fr = new FilterResults();

                // filter list
                if (inputCharSeq != null) {

                    // The input is trimmed so that leading and trailing spaces are not sent in the
                    // search query.
                    String words = inputCharSeq.toString().trim();

                    try {
                        Logger.d(TAG, "Place AutoComplete API started with \"" + words + "\"");

                        // execute() blocks until the response arrives, which is acceptable here
                        // only because performFiltering runs off the UI thread.
                        Response<SearchLocationResponse> response = RetrofitUtil
                                .getLocationApiMethods()
                                .searchLocation(words, WIConstants.PLACE_API_TYPES, "YOUR_API_KEY")
                                .execute();

                        // On a null or non-2xx response, fr keeps values null and count 0, which
                        // publishResults treats as no matches.
                        if (response == null || !response.isSuccessful()) {
                            Logger.e(TAG, "Failed to load the predictions");
                        } else {
                            Logger.d(TAG, "Success to load the predictions");

                            final List<Place> placeList = response.body().getPlaceList();
                            fr.values = placeList;
                            fr.count = placeList.size();
                        }

                    } catch (IOException e) {
                        Logger.e(TAG, e.toString());
                    }
                }

                // A null input also returns empty results without calling the API.
                return fr;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults fr) {
                // Non-null values replace the list with the API's list. Otherwise the current list
                // is emptied in place, so a failed or empty lookup clears the earlier suggestions.
                if (fr != null && fr.values != null) {
                    mPlaceList = (List<Place>) fr.values;
                } else {
                    mPlaceList.clear();
                }
                notifyDataSetChanged();
            }
        };
    }

}

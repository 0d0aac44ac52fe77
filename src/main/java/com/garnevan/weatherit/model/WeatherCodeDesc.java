/*
 * Static counterpart of WeatherCodeHelper: each instance is one parsed condition entry, and the
 * class keeps two static caches filled from the same two XML assets. Each lookup parses its asset
 * on first use, and again while its cache is null or empty, then returns the first entry whose
 * code equals the argument. Parse and I/O errors print a stack trace and yield null, as an unknown
 * code does. Because the caches are static, the whole process shares them rather than each
 * instance.
 */
package com.garnevan.weatherit.model;

import com.garnevan.weatherit.WeatherItApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses the weather code xml files only once and caches the results in static member lists
 */
public class WeatherCodeDesc {
    private static final String CODE_DESC_XML_NAME = "wwo_condition_codes.xml";
    /**
     * Static cache for the general asset, shared by every caller; an empty list counts as not
     * loaded.
     */
    private static List<WeatherCodeDesc> weatherCodeDescs;

    private static final String CODE_DESC_NOTIFICATION_XML_NAME = "wwo_condition_codes_notification.xml";
    /**
     * Static cache for the notification asset, loaded by weatherNotificationFromCode under the
     * same rule.
     */
    private static List<WeatherCodeDesc> notificationWeatherCodeDescs;

    private static final String CODE_DESC_XML_CONDITION = "condition";
    private static final String CODE_DESC_XML_CODE = "code";
    private static final String CODE_DESC_DESCRIPTION = "description";
    private static final String CODE_DESC_DAY_ICON = "day_icon";
    private static final String CODE_DESC_NIGHT_ICON = "night_icon";

    /**
     * Fields of one entry, filled by parseXML from child elements with the matching names;
     * short_description has no matching element and stays null.
     */
    public String code;
    public String description;
    public String short_description;
    public String day_icon;
    public String night_icon;

    /**
     * @param code String type code
     * @return WeatherCodeDesc object
     * get whole weather code contents from xml and return specified WeatherCodeDesc from that code
     */
    public static WeatherCodeDesc weatherInfoFromCode(String code) {
        try {
            // An asset that parses to no entries leaves the cache empty, so the file is opened and
            // parsed again on each call.
            if (weatherCodeDescs == null || weatherCodeDescs.isEmpty()) {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                InputStream is = WeatherItApplication.getApp().getAssets().open(CODE_DESC_XML_NAME);
                // Disable namespace processing
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                // Null encoding leaves detection to the parser.
                parser.setInput(is, null);

                weatherCodeDescs = parseXML(parser);
                is.close();
            }
            // First match wins for duplicate codes; matching is exact string equality, so "200"
            // does not match " 200".
            for (WeatherCodeDesc item : weatherCodeDescs) {
                if (item.code.equals(code)) {
                    return item;
                }
            }
            return null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param code String type code
     * @return WeatherCodeDesc object for notification
     * get whole weather code contents from xml and return specified Notification WeatherCodeDesc from that code
     */
    public static WeatherCodeDesc weatherNotificationFromCode(String code) {
        try {
            // Same steps as weatherInfoFromCode, against the notification asset and its own cache.
            if (notificationWeatherCodeDescs == null || notificationWeatherCodeDescs.isEmpty()) {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                InputStream is = WeatherItApplication.getApp().getAssets().open(CODE_DESC_NOTIFICATION_XML_NAME);
                // Disable namespace processing
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(is, null);

                notificationWeatherCodeDescs = parseXML(parser);
                is.close();
            }
            for (WeatherCodeDesc item : notificationWeatherCodeDescs) {
                if (item.code.equals(code)) {
                    return item;
                }
            }
            return null;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds entries from pull events: a condition start tag opens an entry, child tags fill it,
     * and the condition end tag appends it. Example:
     * <condition><code>200</code><day_icon>a</day_icon></condition> gives one entry with code 200
     * and day_icon a.
     */
    private static ArrayList<WeatherCodeDesc> parseXML (XmlPullParser parser)
            throws XmlPullParserException,IOException {
        // This local list shadows the static weatherCodeDescs field; the caller stores the
        // returned list into the cache.
        ArrayList<WeatherCodeDesc> weatherCodeDescs = null;
        int eventType = parser.getEventType();
        WeatherCodeDesc currWeatherCodeDesc = null;

        while (eventType != XmlPullParser.END_DOCUMENT){
            String name = null;
            switch (eventType){
                case XmlPullParser.START_DOCUMENT:
                    weatherCodeDescs = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // Child tags before the first condition are ignored, since no entry exists
                    // yet.
                    if (name.equals(CODE_DESC_XML_CONDITION)){
                        currWeatherCodeDesc = new WeatherCodeDesc();
                    } else if (currWeatherCodeDesc != null){
                        if (name.equals(CODE_DESC_XML_CODE)){
                            // nextText leaves the parser on the child's end tag, which the
                            // following next call steps past.
                            currWeatherCodeDesc.code = parser.nextText();
                        } else if (name.equals(CODE_DESC_DESCRIPTION)) {
                            currWeatherCodeDesc.description = parser.nextText();
                        } else if (name.equals(CODE_DESC_DAY_ICON)) {
                            currWeatherCodeDesc.day_icon = parser.nextText();
                        } else if (name.equals(CODE_DESC_NIGHT_ICON)) {
                            currWeatherCodeDesc.night_icon = parser.nextText();
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    // An entry joins the list only once its condition element closes.
                    if (name.equalsIgnoreCase(CODE_DESC_XML_CONDITION) && currWeatherCodeDesc != null){
                        weatherCodeDescs.add(currWeatherCodeDesc);
                    }
                    break;
            }
            eventType = parser.next();
        }

        return weatherCodeDescs;
    }
}

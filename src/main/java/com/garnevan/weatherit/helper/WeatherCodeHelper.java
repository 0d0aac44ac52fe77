/*
 * Looks up weather condition entries by code string from two XML asset files, one general and one
 * for notifications. Each lookup method parses its asset through parseXML on first use, and again
 * whenever its cached list is null or empty. It then scans that list for the first entry whose
 * code equals the argument. The two lists are separate caches inside one lazily created singleton,
 * so both methods share the parsing routine but not results. Parse or I/O failures are logged and
 * give null, the same result as an unknown code.
 */
package com.garnevan.weatherit.helper;

import com.garnevan.weatherit.WeatherItApplication;
import com.garnevan.weatherit.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parses the weather code xml files only once and caches the results in member lists
 */
public class WeatherCodeHelper {
    private static final String TAG = "WeatherCodeHelper";

    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static WeatherCodeHelper sInstance;

    private static final String CODE_DESC_XML_NAME = "wwo_condition_codes.xml";
    /**
     * Cache for the general asset: null until the first getWeatherCode call, and refilled whenever
     * it is empty.
     */
    private List<WeatherCode> mWeatherCodes;

    private static final String CODE_DESC_NOTIFICATION_XML_NAME = "wwo_condition_codes_notification.xml";
    /**
     * Cache for the notification asset, filled and refilled by getNotificationWeatherCode under
     * the same rule.
     */
    private List<WeatherCode> mNotificationWeatherCodes;

    /**
     * Element names read by parseXML: each condition element starts one entry, and the four child
     * names below fill its fields; any other child name is ignored.
     */
    private static final String CODE_DESC_XML_CONDITION = "condition";
    private static final String CODE_DESC_XML_CODE = "code";
    private static final String CODE_DESC_DESCRIPTION = "description";
    private static final String CODE_DESC_DAY_ICON = "day_icon";
    private static final String CODE_DESC_NIGHT_ICON = "night_icon";

    private WeatherCodeHelper() {
    }

    public static WeatherCodeHelper getInstance() {
        if (sInstance == null) {
            sInstance = new WeatherCodeHelper();
        }
        return sInstance;
    }

    /**
     * get whole weather code contents from xml and return specified WeatherCode from that code
     * @param code - String type code
     * @return WeatherCode
     */
    public WeatherCode getWeatherCode(String code) {
        try {
            // An empty list counts as not loaded, so an asset that yields no entries is reopened
            // and reparsed on every call.
            if (mWeatherCodes == null || mWeatherCodes.isEmpty()) {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                InputStream is = WeatherItApplication.getApp().getAssets().open(CODE_DESC_XML_NAME);
                // Disable namespace processing
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                // A null encoding lets the parser detect the encoding from the document itself.
                parser.setInput(is, null);

                mWeatherCodes = parseXML(parser);
                is.close();
            }
            // Exact string match, first hit wins: with duplicate codes the earlier element in the
            // file is returned, and "200" does not match " 200" if the XML text has surrounding
            // spaces.
            for (WeatherCode item : mWeatherCodes) {
                if (item.code.equals(code)) {
                    return item;
                }
            }
            // No entry matched; callers cannot tell this null from a parse failure.
            return null;
        } catch (XmlPullParserException | IOException e) {
            Logger.e(TAG, "Failed to get weather code");
        }
        return null;
    }

    /**
     * get whole weather code contents from xml and return specified Notification WeatherCode from that code
     * @param code - String type code
     * @return WeatherCode for notification card
     */
    public WeatherCode getNotificationWeatherCode(String code) {
        try {
            // Same load-then-scan steps as getWeatherCode, but against the notification asset and
            // its own cache.
            if (mNotificationWeatherCodes == null || mNotificationWeatherCodes.isEmpty()) {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                InputStream is = WeatherItApplication.getApp().getAssets().open(CODE_DESC_NOTIFICATION_XML_NAME);
                // Disable namespace processing
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                parser.setInput(is, null);

                mNotificationWeatherCodes = parseXML(parser);
                is.close();
            }
            for (WeatherCode item : mNotificationWeatherCodes) {
                if (item.code.equals(code)) {
                    return item;
                }
            }
            return null;
        } catch (XmlPullParserException | IOException e) {
            Logger.e(TAG, "Failed to get weather code for notification");
        }
        return null;
    }

    /**
     * Walks the pull events once: START_DOCUMENT creates the list, a condition start tag begins a
     * fresh entry, child start tags fill its fields, and a condition end tag appends it. Example:
     * <condition><code>200</code><description>Rain</description></condition> yields one entry with
     * code 200 and description Rain, icons null.
     */
    private ArrayList<WeatherCode> parseXML(XmlPullParser parser)
            throws XmlPullParserException,IOException {
        ArrayList<WeatherCode> weatherCode = null;
        int eventType = parser.getEventType();
        WeatherCode currentCode = null;

        while (eventType != XmlPullParser.END_DOCUMENT){
            String name = null;
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    weatherCode = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    name = parser.getName();
                    // Child tags seen before any condition element are skipped, because
                    // currentCode is still null.
                    if (name.equals(CODE_DESC_XML_CONDITION)){
                        currentCode = new WeatherCode();
                    } else if (currentCode != null){
                        switch (name) {
                            case CODE_DESC_XML_CODE:
                                // nextText leaves the parser on the child's end tag, which the
                                // next call then steps past without it reaching the END_TAG case.
                                currentCode.code = parser.nextText();
                                break;
                            case CODE_DESC_DESCRIPTION:
                                currentCode.description = parser.nextText();
                                break;
                            case  CODE_DESC_DAY_ICON:
                                currentCode.day_icon = parser.nextText();
                                break;
                            case CODE_DESC_NIGHT_ICON:
                                currentCode.night_icon = parser.nextText();
                                break;
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    name = parser.getName();
                    // Appending at the closing tag keeps each entry out of the list until all its
                    // children are read.
                    if (weatherCode != null && name.equalsIgnoreCase(CODE_DESC_XML_CONDITION) && currentCode != null){
                        weatherCode.add(currentCode);
                    }
                    break;
            }
            eventType = parser.next();
        }

        // Null only if the parser never reported START_DOCUMENT.
        return weatherCode;
    }

    /**
     * Holder for one parsed condition; as an inner class each instance keeps a reference to the
     * helper. short_description has no matching element in parseXML and stays null.
     */
    public class WeatherCode {
        public String code;
        public String short_description;
        public String description;
        public String day_icon;
        public String night_icon;
    }
}

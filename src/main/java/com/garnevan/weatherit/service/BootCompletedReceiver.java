package com.garnevan.weatherit.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A simple receiver to listen for boot completed event and start a weather information service in background.
 */
public class BootCompletedReceiver extends BroadcastReceiver {
    /**
     * Any broadcast delivered to this receiver starts the service; the intent's action is not
     * checked.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent startServiceIntent = new Intent(context, WeatherItService.class);
        context.startService(startServiceIntent);
    }
}

package com.garnevan.weatherit.event;

/**
 * Event requesting a remote data sync
 */
public class TriggerRemoteSyncEvent {

}

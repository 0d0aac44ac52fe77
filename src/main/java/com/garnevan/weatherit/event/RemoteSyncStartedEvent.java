package com.garnevan.weatherit.event;

/**
 * Event signalling that remote data syncing has started
 */
public class RemoteSyncStartedEvent {

}

package com.garnevan.weatherit.event;

/**
 * Event signalling that remote data syncing has completed
 */
public class RemoteSyncCompletedEvent {

}

/*
 * Sync outcomes: two named OK and six named for failures, each carrying a public integer from 0 to
 * 7 in declaration order.
 */
package com.garnevan.weatherit.model;

public enum SyncResult {
    SYNC_RESULT_OK(0),
    SYNC_RESULT_OK_NEED_NO_UPDATE(1),
    SYNC_RESULT_GET_ADDRESS_FAILED(2),
    SYNC_RESULT_PARSE_FAILED(3),
    SYNC_RESULT_GET_LOCATION_POINT_FAILED(4),
    SYNC_RESULT_INVALID_LOCATION_FAILED(5),
    SYNC_RESULT_NETWORK_ERROR(6),
    SYNC_INTERNAL_ERROR(7);

    public int value;

    SyncResult(int result) {
        value = result;
    }
}

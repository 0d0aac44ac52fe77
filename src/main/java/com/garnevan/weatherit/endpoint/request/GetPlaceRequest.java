/*
 * Empty request type with no fields or methods, so it carries no request data.
 */
package com.garnevan.weatherit.endpoint.request;

public class GetPlaceRequest {
}

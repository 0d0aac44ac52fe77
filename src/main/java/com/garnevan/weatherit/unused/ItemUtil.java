/*
 * Declares an empty public class with no fields or methods.
 */
package com.garnevan.weatherit.unused;

public class ItemUtil {
}

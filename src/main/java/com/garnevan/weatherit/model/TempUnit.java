/*
 * Temperature unit choice, Fahrenheit 0 and Celsius 1, with the integer read through getVal.
 */
package com.garnevan.weatherit.model;

public enum TempUnit {
    FAHRENHEIT(0),
    CELSIUS(1);

    private int val;

    TempUnit(int val) {
        this.val =val;
    }

    public int getVal() {
        return this.val;
    }
}

package com.ralsaria.wzc.beans;

/**
 * A located or reverse-geocoded position, handed to OnLocationGetListener.
 */
public class PositionEntity {
    public double latitude;
    public double longitude;
}

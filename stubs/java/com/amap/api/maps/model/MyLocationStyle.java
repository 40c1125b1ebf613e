/* Stand-in for the map library (not served in a form that runs here): only the members this app calls. */
package com.amap.api.maps.model;

/**
 * How my location is shown. The stand-in always does what LOCATION_TYPE_LOCATE asks: one fix, and the
 * camera moves to it; so these settings change nothing.
 */
public class MyLocationStyle {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public MyLocationStyle interval(long millis) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        return this;
    }
}

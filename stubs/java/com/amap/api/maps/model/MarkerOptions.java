/* Stand-in for the map library (not served in a form that runs here): only the members this app calls. */
package com.amap.api.maps.model;

/** What a new marker looks like; only its position is drawn. */
public class MarkerOptions {
    private LatLng position;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    LatLng getPosition() {
        return position;
    }

    /** The stand-in draws no info window text. */
    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        return this;
    }
}

/* Stand-in for the map library (not served in a form that runs here): only the members this app calls. */
package com.amap.api.maps.model;

import android.view.View;

/** A marker on the map, drawn as a dot at its position. */
public class Marker {
    private final View mapView;
    private LatLng position;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, View mapView) {
        this.position = options.getPosition();
        this.mapView = mapView;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        mapView.invalidate();
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }
}

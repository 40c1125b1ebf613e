/* Stand-in for the map library (not served in a form that runs here): only the members this app calls. */
package com.amap.api.maps.model;

/** Where the map looks: the centre point and the zoom level. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

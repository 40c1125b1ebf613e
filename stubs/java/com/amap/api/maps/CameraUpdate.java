/* Stand-in for the map library (not served in a form that runs here): only the members this app calls. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** A change of camera: a new centre and/or zoom (null / NaN keep the current one). */
public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

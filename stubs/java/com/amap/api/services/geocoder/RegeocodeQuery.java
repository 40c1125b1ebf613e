/* Stand-in for the map library's search services (not served in a form that runs here): only the members this app calls. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Which point to name. The system geocoder takes no search radius or coordinate type, so those are not kept. */
public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}

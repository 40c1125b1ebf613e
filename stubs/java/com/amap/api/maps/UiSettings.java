/* Stand-in for the map library (not served in a form that runs here): only the members this app calls. */
package com.amap.api.maps;

/** Map controls; the stand-in draws no compass, buttons or logo and has no rotation, so these change nothing. */
public class UiSettings {
    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setLogoLeftMargin(int margin) {
    }

    public void setLogoBottomMargin(int margin) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}

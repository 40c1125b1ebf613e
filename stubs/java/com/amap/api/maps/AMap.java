/* Stand-in for the map library (not served in a form that runs here): only the members this app calls. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a {@link MapView}: camera, markers and my location. Positions are placed on screen by a
 * plain Mercator scale around the camera centre (256 dp per world width at zoom 0). My location is one fix
 * from the system location service; every report reaches its listener on the main thread.
 */
public class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    /** The app passes none: only the parameter's type is needed. */
    public interface CancelableCallback {
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Before a fix the map looks at the centre of Beijing. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10);
    private OnMyLocationChangeListener myLocationListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private Runnable pendingFinish;
    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** See {@link MyLocationStyle}: the stand-in always locates once and centres on the fix. */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    locate();
                }
            });
        } else {
            locationManager().removeUpdates(fixListener);
        }
    }

    /** The camera jumps at once; the change is reported now and its end after {@code durationMs}. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        moveCamera(new CameraPosition(update.target != null ? update.target : camera.target,
                Float.isNaN(update.zoom) ? camera.zoom : update.zoom), durationMs);
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    private LocationManager locationManager() {
        return (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known fix of GPS and network, else one fresh fix (network if on, else GPS). */
    private void locate() {
        LocationManager lm = locationManager();
        try {
            Location best = null;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            if (best != null) {
                onFix(best);
            } else {
                String provider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                        ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
                lm.requestSingleUpdate(provider, fixListener, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no location permission, or no such provider on this device: my location stays unknown
            Log.w("AMap", "no location: " + e);
        }
    }

    private void onFix(Location location) {
        if (myLocationListener != null) {
            myLocationListener.onMyLocationChange(location);
        }
        moveCamera(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom), 0);
    }

    private void moveCamera(final CameraPosition position, long finishDelayMs) {
        cancelPendingMove();
        camera = position;
        view.invalidate();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                }
            }
        });
        pendingFinish = new Runnable() {
            @Override
            public void run() {
                pendingFinish = null;
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        };
        main.postDelayed(pendingFinish, finishDelayMs);
    }

    /** A move still running when another starts never finishes: its end is not reported. */
    private void cancelPendingMove() {
        if (pendingFinish != null) {
            main.removeCallbacks(pendingFinish);
            pendingFinish = null;
        }
    }

    /** Degrees of longitude per screen pixel at the current zoom. */
    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, camera.zoom) * view.getResources().getDisplayMetrics().density);
    }

    private float[] toScreen(LatLng p) {
        double d = degreesPerPixel();
        double cos = Math.cos(Math.toRadians(camera.target.latitude));
        return new float[]{(float) (view.getWidth() / 2.0 + (p.longitude - camera.target.longitude) / d),
                (float) (view.getHeight() / 2.0 - (p.latitude - camera.target.latitude) / (d * cos))};
    }

    /** A finger drag of (dx, dy) pixels: the map follows the finger, so the centre moves the other way. */
    void dragBy(float dx, float dy) {
        cancelPendingMove();
        double d = degreesPerPixel();
        double cos = Math.cos(Math.toRadians(camera.target.latitude));
        camera = new CameraPosition(new LatLng(camera.target.latitude + dy * d * cos,
                camera.target.longitude - dx * d), camera.zoom);
        view.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    }

    void dragEnd() {
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /**
     * A tap on a marker: on one whose info window is shown (the window covers the marker here) it is an
     * info window click; otherwise a marker click, which shows the info window unless the listener
     * returns true.
     */
    void tap(float x, float y) {
        float radius = 24 * view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            float[] p = toScreen(m.getPosition());
            if (Math.hypot(p[0] - x, p[1] - y) > radius) {
                continue;
            }
            if (m.isInfoWindowShown()) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(m);
                }
            } else if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) {
                m.showInfoWindow();
            }
            return;
        }
    }

    void draw(Canvas canvas) {
        float r = 8 * view.getResources().getDisplayMetrics().density;
        for (Marker m : markers) {
            float[] p = toScreen(m.getPosition());
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p[0], p[1], r * 1.3f, paint);
            paint.setColor(Color.RED);
            canvas.drawCircle(p[0], p[1], r, paint);
        }
    }

    void save(Bundle out) {
        out.putDouble("map.lat", camera.target.latitude);
        out.putDouble("map.lng", camera.target.longitude);
        out.putFloat("map.zoom", camera.zoom);
    }

    void restore(Bundle in) {
        if (in.containsKey("map.lat")) {
            camera = new CameraPosition(new LatLng(in.getDouble("map.lat"), in.getDouble("map.lng")), in.getFloat("map.zoom"));
            view.invalidate();
        }
    }

    void destroy() {
        locationManager().removeUpdates(fixListener);
        main.removeCallbacksAndMessages(null);
    }
}

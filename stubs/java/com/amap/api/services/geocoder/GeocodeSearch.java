/* Stand-in for the map library's search services (not served in a form that runs here): only the members this app calls. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.List;

/** Names points through the system geocoder. Results come on the main thread; code 1000 means success. */
public class GeocodeSearch {
    private static final int CODE_SUCCESS = 1000;
    /** Any code but 1000 is a failure; the result then carries an empty address. */
    private static final int CODE_FAILED = -1;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Geocoder geocoder;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.geocoder = new Geocoder(context.getApplicationContext());
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Looks the point up on a background thread; the address is the found address's lines joined. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                LatLonPoint p = query.getPoint();
                StringBuilder text = new StringBuilder();
                int code = CODE_SUCCESS;
                try {
                    List<Address> found = geocoder.getFromLocation(p.getLatitude(), p.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) {
                        Address a = found.get(0);
                        for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                            text.append(i > 0 ? " " : "").append(a.getAddressLine(i));
                        }
                    }
                } catch (IOException | IllegalArgumentException e) {
                    code = CODE_FAILED;
                }
                final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(text.toString()));
                final int resultCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(result, resultCode);
                        }
                    }
                });
            }
        }).start();
    }
}

/* Stand-in for the map library's search services (not served in a form that runs here): only the members this app calls. */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    public RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    /** The whole address as one line ("" when nothing is known there). */
    public String getFormatAddress() {
        return formatAddress;
    }
}

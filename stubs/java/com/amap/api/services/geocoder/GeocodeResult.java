/* Stand-in for the map library's search services (not served in a form that runs here): only the members this app calls. */
package com.amap.api.services.geocoder;

/** The answer to an address-to-point search, which this app never starts. */
public class GeocodeResult {
}

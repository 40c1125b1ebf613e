/* Stand-in for the map library (not served in a form that runs here): only the members this app calls. */
package com.amap.api.maps.model;

/** A point of interest under a tap; the stand-in map carries no POI data, so none is ever made. */
public class Poi {
}

/* Stand-in for the MagicIndicator library (not served by any registry here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** The mark under the current title of a CommonNavigator (implemented by Views as wide as the row). */
public interface IPagerIndicator {
    /** Draw the mark from x left to right. */
    void setSpan(float left, float right);
}

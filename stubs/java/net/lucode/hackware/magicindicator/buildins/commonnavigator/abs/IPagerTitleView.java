/* Stand-in for the MagicIndicator library (not served by any registry here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title in a CommonNavigator row (implemented by Views). */
public interface IPagerTitleView {
    /** The indicator now covers x from left to right in this view's coordinates (none if left >= right). */
    void setCovered(float left, float right);
}

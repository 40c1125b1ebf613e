/* Stand-in for the MagicIndicator library (not served by any registry here): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies a CommonNavigator's titles (one per page) and its indicator. */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The title view of page index; must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The indicator drawn behind the titles (a View), or null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}

/*
 * Stand-in for CommonNavigatorAdapter of MagicIndicator (hackware1993 MagicIndicator 1.6), which
 * no registry here serves: gives a CommonNavigator its number of titles, one title view for each
 * (a View implementing IPagerTitleView, which handles its own taps) and an optional indicator
 * (null for none).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}

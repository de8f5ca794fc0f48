/*
 * Stand-in for IPagerNavigator of MagicIndicator (hackware1993 MagicIndicator 1.6), which no
 * registry here serves: what a MagicIndicator shows and passes the pager's events to.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void notifyDataSetChanged();
}

/*
 * Stand-in for IPagerIndicator of MagicIndicator (hackware1993 MagicIndicator 1.6), which no
 * registry here serves: a View drawn over the titles that follows the pager's events.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}

/*
 * Stand-in for IPagerTitleView of MagicIndicator (hackware1993 MagicIndicator 1.6), which no
 * registry here serves: a title view, told when its page becomes or stops being the selected one.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}

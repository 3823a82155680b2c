// Stands in for MagicIndicator's IPagerTitleView: a tab title told how far its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs from 0, fully selected, to 1, fully left. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs from 0, not selected, to 1, fully selected. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

/*
 * Places a TabLayout selection indicator and slides it between two tabs. getTabBounds returns
 * either a tab's whole rectangle or a box centred on the tab that matches its content size, at
 * least 24dp wide. updateIndicatorBounds interpolates only the left and right edges by the
 * animation fraction.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public class TabIndicatorHelper {

    public static RectF getTabBounds(final TabLayout tabLayout, final View tab) {
        // A missing tab gives an empty rect at the origin, so animating from or to it pulls the
        // edges towards 0.
        if (tab == null) return new RectF();
        // Full-width indicators, and views that are not a TabView, use the whole view rectangle.
        if (tabLayout.tabIndicatorFullWidth || !(tab instanceof TabLayout.TabView)) {
            return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
        }
        TabLayout.TabView tabview = (TabLayout.TabView) tab;

        int tabViewContentWidth = tabview.getContentWidth(); // 实际宽度
        int tabViewContentHeight = tabview.getContentHeight(); // 实际高度

        int tabViewContentMinWidth =
                (int) DensityUtils.dpToPx(tabview.getContext(), 24); // 24dp

        // Narrow content, such as a very short label, is widened to 24dp so the indicator stays
        // visible.
        if (tabViewContentWidth < tabViewContentMinWidth)
            tabViewContentWidth = tabViewContentMinWidth;


        int tabViewLeft = tabview.getLeft();
        int tabViewRight = tabview.getRight();
        int tabViewTop = tabview.getTop();
        int tabViewBottom = tabview.getBottom();


        int cx = (tabViewLeft + tabViewRight) / 2;

        // This is half the width. For a tab from 100 to 300 with content 80 wide, cx is 200 and
        // the indicator spans 160 to 240. An odd content width loses one pixel to integer
        // division.
        int indicatorWidth = tabViewContentWidth / 2;
        int indicatorLeft = cx - indicatorWidth;
        int indicatorRight = cx + indicatorWidth;

        // Top and bottom are centred vertically on the content height.
        int indicatorTop = (tabViewTop + tabViewBottom) / 2 - tabViewContentHeight / 2;
        int indicatorBottom = (tabViewTop + tabViewBottom) / 2 + tabViewContentHeight / 2;

        return new RectF(indicatorLeft, indicatorTop, indicatorRight, indicatorBottom);
    }

    public void updateIndicatorBounds(final TabLayout tabLayout, final View startTab, final View endTab, final float fraction, final Drawable drawable) {
        RectF startBounds = getTabBounds(tabLayout, startTab);
        RectF endBounds = getTabBounds(tabLayout, endTab);


        // Top and bottom are taken from the drawable, so its vertical placement set elsewhere is
        // kept.
        drawable.setBounds(
                AnimUtils.lerp((int) startBounds.left, (int) endBounds.left, fraction),
                drawable.getBounds().top,
                AnimUtils.lerp((int) startBounds.right, (int) endBounds.right, fraction),
                drawable.getBounds().bottom
        );
    }
}

/*
 * Builds the design screen's four tabs in this order: background, font and size, progress, and
 * square shape. The first three tabs are finished with build, and the last one is handed to
 * VipChecker.addGatedTab.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * 「设计」页签内容。
 */
public class DesignTabsFragment extends TabListFragment {

   @Override
   public void setupTabs() {
      // 第1个页签：背景
      TabListFragment.TabBuilder bgTab = addTab(
         R.drawable.ic_tab_background, getString(R.string.design_bg_title)
      );
      bgTab.addPage(BackgroundColorFeature.class);
      bgTab.addPage(BackgroundImageFeature.class);
      // Unlike the two pages before it, ShapeFeature is added with addLockedPage.
      bgTab.addLockedPage(ShapeFeature.class);
      bgTab.build();

      // 第2个页签：字体和大小
      TabListFragment.TabBuilder fontTab = addTab(
         R.drawable.ic_tab_font, getString(R.string.design_font_title)
      );
      fontTab.addPage(FontFeature.class);
      fontTab.addPage(FontColorFeature.class);
      // Font size is passed as a configured instance with arguments 16, 10 and 30, not as a page
      // class.
      fontTab.addArgs(new FontSizeFeature(16, 10, 30));
      fontTab.build();

      // 第3个页签：进度条
      TabListFragment.TabBuilder progressTab = addTab(
         R.drawable.ic_tab_track_changes, getString(R.string.design_progress)
      );
      progressTab.addPage(ProgressFeature.class);
      progressTab.build();

      // 第4个页签：空间形状
      TabBuilder squareTab = addTab(
         R.drawable.ic_tab_shape, getString(R.string.design_square_title)
      );
      // The square tab gets its page and is finished inside VipChecker.addGatedTab with both flags
      // false, not by a build call here.
      VipChecker.addGatedTab(false, false, squareTab, SquareGravityFeature.class);
   }
}

/*
 * Connects the side bar to either mini-app list fragment, taking the fragment's recycler view and
 * sectioned adapter once, at construction. The letter index the bar reports is turned by the
 * adapter into the position of that group. The list is then scrolled so that row sits at the top
 * edge with no offset. The layout manager is cast to LinearLayoutManager, so the list must use
 * one.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Scrolls a mini-app list to the header of the section whose letter the side bar gives. */
public final class SideBarSelectListener implements SideBar.OnStrSelectCallBack {
    public final RecyclerView recyclerView;
    public final SectionedAdapter adapter;

    public SideBarSelectListener(AlipayMiniAppFragment fragment) {
        this(fragment.binding.recyclerView, fragment.adapter);
    }

    public SideBarSelectListener(WechatMiniAppListFragment fragment) {
        this(fragment.binding.recyclerView, fragment.adapter);
    }

    private SideBarSelectListener(RecyclerView recyclerView, SectionedAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void onSelectStr(int index, String letter) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(adapter.getGroupPosition(index), 0);
    }
}

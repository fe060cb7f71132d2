/*
 * Hosts a tab strip whose tabs a subclass declares, and lists the rows of the selected tab.
 * onCreateView clears the tabs, runs the populate hooks, adds one strip tab per built TabBuilder
 * and shows the first. showTab rebuilds the row list and keeps the design activity's feature host
 * observing exactly the rows on screen, so stored changes reach each row's loadValue. Observers
 * are removed on every tab switch and when the view is destroyed. The selection indicator is moved
 * by hand from the previous tab's view to the new one.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.databinding.FragmentTabListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A design tab set: a strip of tabs, icon and title each, in the order the set builds them; the
 * selected tab lists its feature rows on the design screen's widget settings.
 */
public class TabListFragment extends Fragment {
    /**
     * Filled only by TabBuilder.build, in call order. That order is the strip's order and the
     * position showTab indexes.
     */
    public final List<TabBuilder> tabs = new ArrayList<>();
    public FragmentTabListBinding binding;
    /**
     * The observers registered for the current tab, kept so that exactly those can be removed from
     * the host.
     */
    private final List<ConfigObserver> shown = new ArrayList<>();
    private final TabIndicatorHelper indicatorHelper = new TabIndicatorHelper();
    /**
     * The last tab view shown, which is where the next indicator move starts. It is null before
     * the first showTab.
     */
    private View selectedTabView;

    /** Adds the tabs. The sets name this hook populateTabs, initTabs, setupTabs or initTools. */
    public void populateTabs() {
        // Each hook calls the next, so a subclass may override any one of them. Overriding an
        // earlier hook without calling super skips the later ones.
        initTabs();
    }

    public void initTabs() {
        setupTabs();
    }

    public void setupTabs() {
        initTools();
    }

    public void initTools() {
    }

    public TabBuilder addTab(int icon, String title) {
        // The builder joins tabs only when build or commit runs, so a tab that is never built
        // never shows.
        return new TabBuilder(this, icon, title);
    }

    public TabBuilder newTab(int icon, String title) {
        return addTab(icon, title);
    }

    public WidgetDesignActivity getDesignActivity() {
        return (WidgetDesignActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTabListBinding.inflate(inflater, container, false);
        // Cleared first so that a recreated view does not repeat the tabs added by an earlier one.
        tabs.clear();
        populateTabs();
        for (TabBuilder tab : tabs) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setIcon(tab.icon).setText(tab.title));
        }
        // Added after the strip tabs, so selection changes made while adding them do not reach
        // showTab. Position 0 is then shown directly.
        binding.tabLayout.addOnTabSelectedListener(tab -> showTab(tab.getPosition()));
        // With no tabs, nothing is shown and the row list stays empty.
        if (!tabs.isEmpty()) {
            showTab(0);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unregisters the rows of the last shown tab so the host stops calling into views that are
        // gone.
        getDesignActivity().featureHost.observers.removeAll(shown);
        super.onDestroyView();
    }

    /** Lists the tab's rows; a locked row of a user who is not VIP is shown disabled under a VIP label. */
    public void showTab(int position) {
        FeatureHost host = getDesignActivity().featureHost;
        // The old tab's observers are removed before the list is cleared, so no stored change is
        // pushed to a removed row.
        host.observers.removeAll(shown);
        shown.clear();
        binding.featureList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (FeatureItem<?> feature : tabs.get(position).pages) {
            // The same FeatureItem objects are given new views each time their tab is shown.
            View row = feature.createView(inflater, binding.featureList, host);
            // VIP status is checked per row on every switch, so a change takes effect the next
            // time a tab is shown. The label is added before the row, so it appears above it.
            if (feature.locked && !VipChecker.isVip(getActivity())) {
                TextView label = new TextView(getActivity());
                label.setText(R.string.design_vip_locked);
                binding.featureList.addView(label);
                // Disables the row and every view nested in it, so no inner control takes input.
                setEnabled(row, false);
                row.setAlpha(0.4f);
            }
            binding.featureList.addView(row);
            // Each stored change runs this feature's loadValue.
            ConfigObserver observer = feature::loadValue;
            shown.add(observer);
        }
        // Registered only after every row of the tab exists.
        host.observers.addAll(shown);
        View tabView = binding.tabLayout.getTabAt(position).view;
        // Captured now, because selectedTabView is overwritten below, before a posted runnable can
        // run.
        View fromTab = selectedTabView;
        // Placed once the tab strip is laid out: before that the tabs have no bounds.
        Runnable placeIndicator = () -> {
            // A fraction of 1 places the indicator at its end position, under the new tab.
            indicatorHelper.updateIndicatorBounds(binding.tabLayout, fromTab, tabView, 1f,
                    binding.tabLayout.getTabSelectedIndicator());
            binding.tabLayout.invalidate();
        };
        if (tabView.isLaidOut()) {
            placeIndicator.run();
        } else {
            // Posted to run later on the UI thread, after the pending layout.
            tabView.post(placeIndicator);
        }
        selectedTabView = tabView;
    }

    private static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    /** One tab: its icon, title and rows, shown once built. */
    public static class TabBuilder {
        public final TabListFragment fragment;
        public final int icon;
        public final String title;
        /**
         * Rows in the order they were added, which is the order showTab lists them.
         */
        public final List<FeatureItem<?>> pages = new ArrayList<>();

        public TabBuilder(TabListFragment fragment, int icon, String title) {
            this.fragment = fragment;
            this.icon = icon;
            this.title = title;
        }

        /** Adds a row made with its no-argument constructor. */
        public void addFeature(Class<?> featureClass) {
            // Needs a public no-argument constructor. Any reflective failure, including a missing
            // constructor or one that throws, becomes an IllegalStateException. A class that is
            // not a FeatureItem throws ClassCastException.
            try {
                addFeature((FeatureItem<?>) featureClass.getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * addFeatureClass, addPage and addFragment are plain aliases of addFeature(Class).
         */
        public void addFeatureClass(Class<?> featureClass) {
            addFeature(featureClass);
        }

        public void addPage(Class<?> featureClass) {
            addFeature(featureClass);
        }

        public void addFragment(Class<?> featureClass) {
            addFeature(featureClass);
        }

        /** Adds a row locked for a user who is not VIP. */
        public void addLockedPage(Class<?> featureClass) {
            addFeature(featureClass);
            // Locks the row just added, which is the last one in pages.
            pages.get(pages.size() - 1).locked = true;
        }

        public void addFeature(FeatureItem<?> feature) {
            pages.add(feature);
        }

        /**
         * addItem, addArgs, setHeader and setExtra all append the row at the end; setHeader and
         * setExtra place nothing anywhere special.
         */
        public void addItem(FeatureItem<?> feature) {
            addFeature(feature);
        }

        public void addArgs(FeatureItem<?> feature) {
            addFeature(feature);
        }

        public void setHeader(FeatureItem<?> feature) {
            addFeature(feature);
        }

        public void setExtra(FeatureItem<?> feature) {
            addFeature(feature);
        }

        public void build() {
            // Calling build or commit twice adds the tab twice.
            fragment.tabs.add(this);
        }

        public void commit() {
            build();
        }
    }
}

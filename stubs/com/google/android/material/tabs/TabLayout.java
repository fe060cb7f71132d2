/*
 * Holds one LinearLayout strip of TabViews inside the scroll view; addTab, selectTab and a
 * TabView's click keep a single selected tab, while the indicator is only sized to the strip's
 * foot and never moved under that tab, unlike the library's.
 */
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Material Components' TabLayout: a scrolling row of tabs (icon over title) with a
 * selection indicator drawn under the selected tab. It makes public what the published library
 * keeps package-private and the app's indicator helper reads: tabIndicatorFullWidth and
 * TabView's content width and height. Only the members the app calls.
 */
public class TabLayout extends HorizontalScrollView {
    public boolean tabIndicatorFullWidth;
    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Drawable indicator = new ColorDrawable(0xFF1E88E5);
    private Tab selected;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.view = new TabView(getContext(), tab);
        return tab;
    }

    /** Adds the tab at the end; the first tab added is selected. */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The first tab is marked selected without telling listeners, where the library selects it
        // through select() and so calls onTabSelected.
        if (selected == null) {
            selected = tab;
            tab.view.setSelected(true);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void selectTab(Tab tab) {
        // Reselecting returns silently here, where the library calls onTabReselected.
        if (tab == selected) {
            return;
        }
        if (selected != null) {
            selected.view.setSelected(false);
        }
        selected = tab;
        tab.view.setSelected(true);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab);
        }
    }

    /** The indicator; its left and right follow the selected tab, its top and bottom the strip's foot. */
    public Drawable getTabSelectedIndicator() {
        return indicator;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        indicator.setBounds(indicator.getBounds().left, b - t - height, indicator.getBounds().right, b - t);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        indicator.draw(canvas);
    }

    /**
     * Only onTabSelected here; the library's listener also has onTabUnselected and
     * onTabReselected.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }

    public class Tab {
        public TabView view;
        private int position = -1;
        private CharSequence text;

        public Tab setIcon(int resId) {
            view.icon.setImageResource(resId);
            return this;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.text.setText(text);
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            selectTab(this);
        }
    }

    /** A tab's view: its icon over its title; a click selects the tab. */
    public class TabView extends LinearLayout {
        public final ImageView icon;
        public final TextView text;

        public TabView(Context context, Tab tab) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            setPadding(padding, 0, padding, 0);
            icon = new ImageView(context);
            text = new TextView(context);
            text.setTextColor(Color.DKGRAY);
            addView(icon);
            addView(text);
            setOnClickListener(v -> selectTab(tab));
        }

        public int getContentWidth() {
            return Math.max(icon.getWidth(), text.getWidth());
        }

        public int getContentHeight() {
            return icon.getHeight() + text.getHeight();
        }
    }
}

/*
 * On each click, hands the fragment's saveValue the key bg and the swatch colour this listener was
 * built with.
 */
package unnamed;

import android.view.View;

/** Saves a swatch's colour as the widget's background colour. */
public final class ColorClickListener implements View.OnClickListener {
    public final LaunchAppFragment fragment;
    public final int color;

    public ColorClickListener(LaunchAppFragment fragment, int color) {
        this.fragment = fragment;
        this.color = color;
    }

    @Override
    public void onClick(View v) {
        fragment.saveValue("bg", "color://" + color);
    }
}

/*
 * One method that receives the tapped view, its untyped item and position.
 */
package unnamed;

import android.view.View;

/** A tap on an item of a list: its view, the item and its position. */
public interface OnItemClickCallback {
    void onItemClick(View view, Object item, int position);
}

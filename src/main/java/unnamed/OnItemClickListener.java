/*
 * One method that receives the tapped view, its untyped item and position.
 */
package unnamed;

import android.view.View;

/** A tap on a list's item: the item's view, the item and its position. */
public interface OnItemClickListener {
    void onItemClick(View view, Object item, int position);
}

/*
 * RecyclerView adapter that flattens groups into one row sequence: an optional header, the
 * children, then an optional footer per group. Subclasses supply counts and holders per row type.
 * Every flat position is mapped back to a group and child by walking the groups from the start,
 * recomputing counts each time, so the subclass's counts must match its data between
 * notifications.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A list in groups: each group's rows are its header, its children and its footer. */
public abstract class SectionedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row types returned by getItemViewType and passed back to onCreateViewHolder.
     */
    private static final int HEADER = 0, CHILD = 1, FOOTER = 2;
    public OnChildClickListener onChildClickListener;
    public OnChildLongClickListener onChildLongClickListener;

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int group);

    public abstract boolean hasHeader(int group);

    public abstract boolean hasFooter(int group);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(int viewType);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(int viewType);

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(int viewType);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int group);

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int group, int child);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int group);

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    private int rowsOf(int group) {
        return (hasHeader(group) ? 1 : 0) + getChildrenCount(group) + (hasFooter(group) ? 1 : 0);
    }

    /** The position of the group's first row. */
    public int getGroupPosition(int group) {
        // Sums the rows of all earlier groups, so the cost grows with the group index.
        int position = 0;
        for (int g = 0; g < group; g++) {
            position += rowsOf(g);
        }
        return position;
    }

    /** The group, child (-1 for a header or footer) and row type at the position. */
    private int[] locate(int position) {
        // Example: group 0 has a header, two children and a footer, and group 1 has only three
        // children. Position 3 passes the header (3 to 2), skips the two children (to 0) and lands
        // on group 0's footer. Position 4 lands on group 1's child 0.
        for (int g = 0; g < getGroupCount(); g++) {
            // position is decremented only when the group has a header, because && skips the right
            // side otherwise.
            if (hasHeader(g) && position-- == 0) {
                return new int[]{g, -1, HEADER};
            }
            if (position < getChildrenCount(g)) {
                return new int[]{g, position, CHILD};
            }
            position -= getChildrenCount(g);
            if (hasFooter(g) && position-- == 0) {
                return new int[]{g, -1, FOOTER};
            }
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        // The first position after the last group equals the total row count.
        return getGroupPosition(getGroupCount());
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[2];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = viewType == HEADER ? onCreateHeaderViewHolder(viewType)
                : viewType == CHILD ? onCreateChildViewHolder(viewType) : onCreateFooterViewHolder(viewType);
        // Rows are forced to full width and their own height, whatever layout params the created
        // view had.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[2] == HEADER) {
            onBindHeaderViewHolder(holder, at[0]);
        } else if (at[2] == FOOTER) {
            onBindFooterViewHolder(holder, at[0]);
        } else {
            onBindChildViewHolder(holder, at[0], at[1]);
            // Listeners are set again on every bind with this bind's group and child, so a
            // recycled holder reports the position it was last bound to. A null listener makes the
            // tap do nothing.
            holder.itemView.setOnClickListener(v -> {
                if (onChildClickListener != null) {
                    onChildClickListener.onChildClick(this, holder, at[0], at[1]);
                }
            });
            // With no long-click listener this returns false, leaving the long press unconsumed.
            holder.itemView.setOnLongClickListener(v -> onChildLongClickListener != null
                    && onChildLongClickListener.onChildLongClick(this, holder, at[0], at[1]));
        }
    }

    public interface OnChildClickListener {
        void onChildClick(SectionedAdapter adapter, RecyclerView.ViewHolder holder, int group, int child);
    }

    public interface OnChildLongClickListener {
        boolean onChildLongClick(SectionedAdapter adapter, RecyclerView.ViewHolder holder, int group, int child);
    }
}

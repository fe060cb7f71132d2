/*
 * Wraps a to-do item's RemoteViews and builds all its view wrappers in the constructor: parent
 * layout, status icon, content container, title and the delete-line text. Each wrapper is kept
 * both in a typed field and in viewMap under its view id.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;
import java.util.Map;

public class TodoItemViewHolder implements RemoteViewsHolder {
    public final RemoteViewsBase root;
    /**
     * Keyed by view id, so lookups use the same R.id values the wrappers were built with.
     */
    public final Map<Integer, ? super ViewWrapper> viewMap = new HashMap<>();

    @SuppressWarnings("rawtypes")
    public LayoutWrapper parentLayoutHolder;
    @SuppressWarnings({"rawtypes", "unchecked"})
    public TodoItemViewHolder(RemoteViewsBase root) {
        this.root = root;

        parentLayoutHolder = new LayoutWrapper(root, R.id.item_parent_layout);
        viewMap.put(R.id.item_parent_layout, parentLayoutHolder);

        statusIconHolder = new ImageWrapper(root, R.id.todo_item_status_icon);
        viewMap.put(R.id.todo_item_status_icon, statusIconHolder);

        contentHolder = new ContainerWrapper(root, R.id.todo_content_layout);
        viewMap.put(R.id.todo_content_layout, contentHolder);

        titleHolder = new TextWrapper(root, R.id.todo_item_title);
        // titleHolder is not put into viewMap here. VipChecker.putTextNextText receives the title
        // id, the map and that holder, and its result is stored under del_line_tv.
        delLineHolder = VipChecker.putTextNextText(R.id.todo_item_title, (HashMap) viewMap, titleHolder, root, R.id.del_line_tv);
        // Whatever putTextNextText itself put into the map, del_line_tv ends up mapped to the
        // wrapper it returns.
        viewMap.put(R.id.del_line_tv, delLineHolder);
    }

    /**
     * These fields are declared after the constructor but set inside it, so they are assigned
     * before any use.
     */
    public TextWrapper titleHolder;
    public TextWrapper delLineHolder;
    public ContainerWrapper contentHolder;
    public ImageWrapper statusIconHolder;

    @Override
    public RemoteViewsBase getRemoteViews() {
        // Returns the root passed to the constructor, which all the wrappers share.
        return root;
    }
}

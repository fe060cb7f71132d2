package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;
import java.util.Map;

public class TodoItemViewHolder implements HasRoot {
    public final RemoteViewsBase root;
    /**
     * Holders keyed by the view id they were created with.
     */
    public final Map<Integer, ? super ItemHolder> viewMap = new HashMap<>();

    @SuppressWarnings("rawtypes")
    public ParentLayoutHolder parentLayoutHolder;
    @SuppressWarnings({"rawtypes", "unchecked"})
    public TodoItemViewHolder(RemoteViewsBase root) {
        this.root = root;

        parentLayoutHolder = new ParentLayoutHolder(root, R.id.item_parent_layout);
        viewMap.put(R.id.item_parent_layout, parentLayoutHolder);

        statusIconHolder = new StatusIconHolder(root, R.id.todo_item_status_icon);
        viewMap.put(R.id.todo_item_status_icon, statusIconHolder);

        contentHolder = new ContentHolder(root, R.id.todo_content_layout);
        viewMap.put(R.id.todo_content_layout, contentHolder);

        titleHolder = new TitleHolder(root, R.id.todo_item_title);
        // titleHolder is not put into viewMap here. VipChecker.createHolder receives the map, the
        // title id and that holder, and its result is stored under del_line_tv.
        delLineHolder = VipChecker.createHolder((HashMap) viewMap, R.id.todo_item_title, titleHolder, root, R.id.del_line_tv);
        viewMap.put(R.id.del_line_tv, delLineHolder);
    }

    public TitleHolder titleHolder;
    public TitleHolder delLineHolder;
    public ContentHolder contentHolder;
    public StatusIconHolder statusIconHolder;

    @Override
    public RemoteViewsBase getRoot() {
        return root;
    }
}

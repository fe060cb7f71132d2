package unnamed;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.todo.databinding.AppwidgetTodoListFragmentBinding;
import com.jalnezo.widget.todo.db.TodoDao;
import com.jalnezo.widget.todo.db.WidgetTodoDatabase;
import com.xxxlin.core.utils.ToastUtils;

/**
 * The to-do widget's list: adds a to-do, a tap marks one done (or open again), a long press asks
 * before deleting it. Each change redraws the widget.
 */
public class TodoListFragment extends BaseDialogFragment {
    public AppwidgetTodoListFragmentBinding binding;
    public ArrayAdapter<TodoItem> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AppwidgetTodoListFragmentBinding.inflate(inflater, container, false);
        // A recycled row keeps its old paint flags, so getView sets or clears the strike-through
        // bit on every call instead of only setting it for done items.
        adapter = new ArrayAdapter<TodoItem>(getContext(), android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                TodoItem item = getItem(position);
                view.setText(item.title);
                view.setPaintFlags(item.done ? view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                        : view.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                return view;
            }
        };
        binding.todoListView.setAdapter(adapter);
        binding.addBtn.setOnClickListener(v -> add());
        binding.todoListView.setOnItemClickListener((parent, view, position, id) -> {
            TodoItem item = adapter.getItem(position);
            item.done = !item.done;
            // With quadrant_auto_del at 1, marking an item done deletes its row instead of
            // updating it; marking it open again always updates.
            if (item.done && store.get("quadrant_auto_del", int.class, 0) == 1) {
                dao().delete(item);
            } else {
                dao().update(item);
            }
            refreshList();
        });
        binding.todoListView.setOnItemLongClickListener((parent, view, position, id) -> {
            confirmDelete(adapter.getItem(position));
            return true;
        });
        // First fill of the list; later fills go through refreshList.
        adapter.addAll(dao().getAll(String.valueOf(widgetId)));
        return binding.getRoot();
    }

    /**
     * Each call fetches the DAO from the database singleton rather than caching it in a field.
     */
    private static TodoDao dao() {
        return WidgetTodoDatabase.getInstance().getTodoDao();
    }

    public void add() {
        String title = binding.addEt.getText().toString();
        // Only an empty field is refused with a toast; a title of spaces passes, since isEmpty
        // checks length only.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showStringRes(R.string.please_input_context);
            return;
        }
        // done and quadrant keep their Java defaults, false and 0, so a new to-do starts open in
        // quadrant 0.
        TodoItem item = new TodoItem();
        item.serialId = String.valueOf(widgetId);
        item.title = title;
        dao().insert(item);
        // The field is cleared only after the insert, so a failed insert leaves the typed title in
        // place.
        binding.addEt.setText("");
        refreshList();
    }

    public void confirmDelete(TodoItem item) {
        // The positive button gets no listener here; one is attached after show(), when getButton
        // can return the button.
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.todo_delete_confirm, item.title))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.todo_delete, null)
                .show();
        // Set after show, so the dialog stays open until the listener has deleted the row.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DeleteTodoConfirmListener(this, item, dialog));
    }

    /** Reads the list again and redraws the widget. */
    @Override
    public void refreshList() {
        // Clearing first keeps addAll from appending a second copy of the rows.
        adapter.clear();
        adapter.addAll(dao().getAll(String.valueOf(widgetId)));
        super.refreshList();
    }
}

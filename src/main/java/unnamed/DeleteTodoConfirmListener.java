package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.jalnezo.widget.todo.db.WidgetTodoDatabase;

import java.util.Objects;

public final class DeleteTodoConfirmListener implements View.OnClickListener {
    public final TodoListFragment fragment;
    public final TodoItem todoItem;
    public final AlertDialog dialog;

    public DeleteTodoConfirmListener(TodoListFragment fragment, TodoItem todoItem, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.todoItem = todoItem;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        WidgetTodoDatabase.getInstance().getTodoDao().delete(todoItem);
        // Refreshing after the delete keeps the removed item out of the reloaded list.
        fragment.refreshList();
        dialog.dismiss();
    }
}

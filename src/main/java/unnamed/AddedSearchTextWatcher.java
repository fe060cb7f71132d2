/*
 * Forwards every edit of a search field to the owning activity's search controller as a new query.
 */
package unnamed;

import android.text.Editable;

import com.example.raccoon.dialogwidget.app.activity.search.AddedSearchActivity;

public class AddedSearchTextWatcher implements TextWatcherCompat {

    public final AddedSearchActivity activity;

    public AddedSearchTextWatcher(AddedSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the whole current text each time, not just the changed span.
        activity.searchController.search(s.toString());
    }
}

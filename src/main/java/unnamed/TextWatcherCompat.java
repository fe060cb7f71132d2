package unnamed;

import android.text.TextWatcher;

/**
 * Gives the two before/on callbacks empty bodies, so implementers supply only afterTextChanged.
 */
public interface TextWatcherCompat extends TextWatcher {
    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

package unnamed;

import android.text.TextWatcher;

/**
 * Adds no methods, so implementers still supply all three TextWatcher callbacks.
 */
public interface TextWatcherCompat extends TextWatcher {
}

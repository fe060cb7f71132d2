/*
 * A widget's status layout. Each subclass decides what showStatus puts up, while setText and
 * setOnClickIntent write the shared status text view and click intents through the base class's
 * remote-view calls.
 */
package unnamed;

import android.content.Intent;

import com.example.raccoon.dialogwidget.R;

/** A widget's views replaced by a status: an image, a line of text and a tap on the layout. */
public abstract class StatusView extends RemoteViewsBase {
    public StatusView(RemoteViewsHost host, int layoutId, int viewId) {
        super(host, layoutId, viewId, -1);
    }

    public abstract void showStatus(int imgSrc);

    /** The status text, with imgSrc (0 for none) drawn before it. */
    public void setText(CharSequence text, int imgSrc) {
        setTextViewText(R.id.status_tv, text);
        // imgSrc fills the start position; the top, end and bottom positions are passed 0.
        setTextViewCompoundDrawablesRelative(R.id.status_tv, imgSrc, 0, 0, 0);
    }

    public void setOnClickIntent(int viewId, Intent intent) {
        setClickIntent(viewId, intent);
    }
}

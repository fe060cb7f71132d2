/*
 * Wraps a widget's RemoteViewsBase for the VIP tip: it keeps the tip text view by its id and hands
 * the same views back to RemoteViewsHolder callers.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The views of the VIP tip that a widget shows to a user who is not VIP. */
public class VipTipHolder implements RemoteViewsHolder {
    public final RemoteViewsBase remoteViews;
    public final TextWrapper tip;

    public VipTipHolder(RemoteViewsBase remoteViews) {
        this.remoteViews = remoteViews;
        this.tip = new TextWrapper(remoteViews, R.id.vip_tip_tv);
    }

    @Override
    public RemoteViewsBase getRemoteViews() {
        return remoteViews;
    }
}

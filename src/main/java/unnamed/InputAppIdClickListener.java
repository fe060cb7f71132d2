/*
 * Click handler that opens the fragment's edit dialog with nothing filled in.
 */
package unnamed;

import android.view.View;

/** Opens the WeChat list's dialog for a new mini app. */
public final class InputAppIdClickListener implements View.OnClickListener {
    public final WechatMiniAppListFragment fragment;

    public InputAppIdClickListener(WechatMiniAppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Passing two nulls means there is no existing entry, so the dialog is for a new mini app.
        fragment.showEditDialog(null, null);
    }
}

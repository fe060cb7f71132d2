/*
 * Starts the app-list activity through the fragment's host, so the result goes to an
 * AppLaunchResultListener bound to the same fragment. This listener only launches and keeps no
 * state.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalnezo.comm.widget.global.activity.AppListActivity;

/** Opens the app list; the picked app is stored by AppLaunchResultListener. */
public final class AppListBtnClickListener implements View.OnClickListener {
    public final LaunchAppFragment fragment;

    public AppListBtnClickListener(LaunchAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.host.startForResult(new Intent(fragment.getContext(), AppListActivity.class), new AppLaunchResultListener(fragment));
    }
}

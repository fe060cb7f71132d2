/*
 * Reacts to account changes on the widget design screen. With no account it shows a login prompt
 * whose button opens a LoginNavigator; otherwise it hands control to the activity's logged-in
 * path.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.jalnezo.proto.PbData;

public final class DesignLoginStateListener implements AccountInfoCallback {
    public final WidgetDesignActivity activity;

    @Override
    public final void onAccountChanged(Object obj) {
        // The callback value is untyped: null means no signed-in account, and any other value must
        // be an AccountInfo or this cast fails.
        PbData.AccountInfo accountInfo = (PbData.AccountInfo) obj;
        // Visibility is set before branching, so the tips layout also hides again when an account
        // arrives later.
        activity.binding.loginTipsLayout.setVisibility(accountInfo == null ? View.VISIBLE : View.GONE);
        if (accountInfo == null) {
            activity.binding.tipsIconImg.setImageResource(R.drawable.ic_info_accent);
            activity.binding.tipsIconImg.setImageTintList(ColorStateList.valueOf(Color.parseColor("#008577")));
            // Hides the tip's close icon, which leaves the login button as the only control on the
            // prompt.
            activity.binding.tipLayoutCloseImg.setVisibility(View.GONE);
            activity.binding.loginGo.setOnClickListener(new LoginNavigator(activity));
            return;
        }
        activity.onLoggedIn();
    }

    public DesignLoginStateListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }
}

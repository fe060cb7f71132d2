package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;
import com.example.raccoon.dialogwidget.databinding.ActivityDesignBinding;
import com.jalnezo.proto.PbData;

public final class DesignLoginStateListener implements AccountInfoCallback {
    public final WidgetDesignActivity activity;

    @Override
    public final void onAccountChanged(Object obj) {
        WidgetDesignActivity activity = this.activity;
        // A null account means logged out.
        PbData.AccountInfo accountInfo = (PbData.AccountInfo) obj;
        ((ActivityDesignBinding) activity.binding).loginTipsLayout.setVisibility(accountInfo == null ? 0 : 8);
        if (accountInfo == null) {
            ((ActivityDesignBinding) activity.binding).tipsIconImg.setImageResource(R.drawable.ic_info_accent);
            ((ActivityDesignBinding) activity.binding).tipsIconImg.setImageTintList(ColorStateList.valueOf(Color.parseColor("#008577")));
            ((ActivityDesignBinding) activity.binding).tipLayoutCloseImg.setVisibility(8);
            ((ActivityDesignBinding) activity.binding).loginGo.setOnClickListener(new LoginNavigator(activity));
            // Returns early, so onLoggedIn runs only when an account is present.
            return;
        }
        activity.onLoggedIn();
    }

    public DesignLoginStateListener(WidgetDesignActivity activity) {
        this.activity = activity;
    }
}

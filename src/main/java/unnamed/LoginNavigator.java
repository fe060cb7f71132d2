/*
 * Click handler that starts the login screen from the design screen, by class name.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.design.WidgetDesignActivity;

/** Opens the login screen. */
public class LoginNavigator implements View.OnClickListener {
    public static final String LOGIN_ACTIVITY = "unnamed.LoginActivity";
    public final WidgetDesignActivity activity;

    public LoginNavigator(WidgetDesignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setClassName takes the package from the given context, so LOGIN_ACTIVITY must stay the
        // full class name of the login activity inside this app.
        activity.startActivity(new Intent().setClassName(activity, LOGIN_ACTIVITY));
    }
}

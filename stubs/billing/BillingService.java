/*
 * Stand-in for the payment service that the purchase screen pays through (a billing SDK, which
 * cannot be had here): it takes no money and answers every payment as unpaid.
 */
package billing;

import android.app.Activity;

public class BillingService {

    public interface PayCallback {
        void onPayResult(boolean paid);
    }

    /** Pays for the goods; the answer comes on the main thread, and is always unpaid. */
    public static void pay(Activity activity, String goods, PayCallback callback) {
        activity.runOnUiThread(() -> callback.onPayResult(false));
    }
}

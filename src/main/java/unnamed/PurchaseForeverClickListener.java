/*
 * Selects the lifetime product on the purchase screen. It clears the month option's selected
 * state, marks the forever option as selected, and then lets the activity react.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.purchase.PurchaseActivity;
import com.example.raccoon.dialogwidget.databinding.ActivityPurchaseBinding;

public final class PurchaseForeverClickListener implements View.OnClickListener {
    public final PurchaseActivity activity;

    @Override
    public final void onClick(View v) {
        PurchaseActivity activity = this.activity;
        ((ActivityPurchaseBinding) activity.binding).goodsLayoutMonth.setSelected(false);
        ((ActivityPurchaseBinding) activity.binding).goodsLayoutForever.setSelected(true);
        // This is called after both flags change, so the activity sees the final selection rather
        // than a state with both options selected or neither.
        activity.onGoodsSelected();
    }

    public PurchaseForeverClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }
}

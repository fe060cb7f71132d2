/*
 * Chooses one of four directions (left, right, top or bottom) for the
 * "left_right_top_bottom_direction" key. The options appear as four icon-and-label children of
 * gravityLayout. loadValue reads the stored Gravity constant and highlights the matching child. A
 * click maps the child's id back to a constant and passes it to save. readDirection lets other
 * code read the same key with its own default.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureLayoutGravityBinding;

public class LayoutGravityFeature extends FeatureItem<CommViewFeatureLayoutGravityBinding> {

    /**
     * Rows are {plain, checked} icon pairs in the order left, right, top, bottom. highlightChild
     * uses the child's position as the row index, so this order must match the order of the
     * children in gravityLayout.
     */
    public static final int[][] gravityIcons = {
        {R.drawable.ic_bubble_layout_gravity_left, R.drawable.ic_bubble_layout_gravity_left_checked},
        {R.drawable.ic_bubble_layout_gravity_right, R.drawable.ic_bubble_layout_gravity_right_checked},
        {R.drawable.ic_bubble_layout_gravity_top, R.drawable.ic_bubble_layout_gravity_top_checked},
        {R.drawable.ic_bubble_layout_gravity_bottom, R.drawable.ic_bubble_layout_gravity_bottom_checked}
    };

    @Override
    public void loadValue(ConfigStore store) {
        // Defaults to LEFT. A stored value that is none of the four constants leaves every child
        // unchanged.
        int direction = store.get("left_right_top_bottom_direction", int.class, Gravity.LEFT);
        if (direction == Gravity.LEFT) {
            highlightChild(R.id.left);
        } else if (direction == Gravity.RIGHT) {
            highlightChild(R.id.right);
        } else if (direction == Gravity.TOP) {
            highlightChild(R.id.top);
        } else if (direction == Gravity.BOTTOM) {
            highlightChild(R.id.bottom);
        }
    }

    @Override
    public void setupView(ConfigStore store) {
        // The listeners respond only to clicks, so restoring the value before attaching them
        // cannot cause a save.
        loadValue(store);
        DirectionClickListener viewClickListener = new DirectionClickListener();
        binding.left.setOnClickListener(viewClickListener);
        binding.right.setOnClickListener(viewClickListener);
        binding.top.setOnClickListener(viewClickListener);
        binding.bottom.setOnClickListener(viewClickListener);
    }

    public static int readDirection(ConfigStore store, int defDirection) {
        return store.get("left_right_top_bottom_direction", int.class, defDirection);
    }

    /**
     * Visits every child: the one whose id matches gets its checked icon, a primary-colour label
     * tint and white text, and every other child is reset to its plain icon, a transparent tint
     * and translucent black text. Each child must be a LinearLayout whose first child is an
     * ImageView and whose second is a TextView, or the casts throw ClassCastException.
     */
    public final void highlightChild(int id) {
        int childCount = binding.gravityLayout.getChildCount();
        int primaryColor = getContext().getResources().getColor(R.color.colorPrimary);
        for (int i = 0; i < childCount; i++) {
            LinearLayout container = (LinearLayout) binding.gravityLayout.getChildAt(i);
            ImageView img = (ImageView) container.getChildAt(0);
            TextView text = (TextView) container.getChildAt(1);
            if (container.getId() == id) {
                img.setImageResource(gravityIcons[i][1]);
                ColorStateList colorStateList = ColorStateList.valueOf(primaryColor);
                text.setBackgroundTintList(colorStateList);
                text.setTextColor(0xFFFFFFFF);
            } else {
                img.setImageResource(gravityIcons[i][0]);
                ColorStateList colorStateList = ColorStateList.valueOf(0x00FFFFFF);
                text.setBackgroundTintList(colorStateList);
                text.setTextColor(0x99000000);
            }
        }
    }

    public class DirectionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Any id other than right, top or bottom, including left, results in LEFT.
            int direction = Gravity.LEFT;
            if (id == R.id.right) {
                direction = Gravity.RIGHT;
            } else if (id == R.id.top) {
                direction = Gravity.TOP;
            } else if (id == R.id.bottom) {
                direction = Gravity.BOTTOM;
            }
            LayoutGravityFeature.this.save("left_right_top_bottom_direction", direction);
        }
    }
}

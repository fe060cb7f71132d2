/*
 * Lets the user choose one of three background styles by tapping an image. Each image's tag text
 * is both the value saved under "time_style_1_body_bg" and the value compared when marking the
 * selected image. bgResByKey maps the same keys to drawables.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.time.databinding.AppwidgetTimeStyle1BodyBgFeatureBinding;

import java.util.HashMap;
import java.util.Map;

public class TimeBodyBgPicker extends FeatureItem<AppwidgetTimeStyle1BodyBgFeatureBinding> {
    public ImageView[] bgViews;
    public static Map<String, Integer> bgResByKey = new HashMap<>();
    static {
        bgResByKey.put("grid", R.drawable.appwidget_time_style_1_paper_bg_1);
        bgResByKey.put("crease", R.drawable.appwidget_time_style_1_paper_bg_4);
        bgResByKey.put("point", R.drawable.appwidget_time_style_1_paper_bg_5);
    }

    @Override
    public void onBind(ConfigStore configStore) {
        bgViews = new ImageView[] {
                binding.gridImg,
                binding.creaseImg,
                binding.pointImg
        };
        // bgViews must be filled before this call, because onConfigChanged loops over it.
        onConfigChanged(configStore);
        for (ImageView bgView : bgViews) {
            bgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String key = bgView.getTag().toString();
                    // Only saves the key. Selection highlighting changes when onConfigChanged runs
                    // with the new config.
                    saveConfig("time_style_1_body_bg", key);
                }
            });
        }
    }

    @Override
    public void onConfigChanged(ConfigStore configStore) {
        // "grid" is used when nothing is stored. For example, a stored "point" selects only the
        // image whose tag is "point" and deselects the other two.
        String bg = configStore.get("time_style_1_body_bg", String.class, "grid");
        for (ImageView bgView : bgViews) {
            bgView.setSelected(bg.equals(bgView.getTag().toString()));
        }
    }
}

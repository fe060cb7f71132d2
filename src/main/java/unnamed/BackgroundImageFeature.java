package unnamed;

import android.content.Intent;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeaturePickBinding;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/** The path of a widget's background picture, or null for none: picked from the images, kept in the app's files. */
public class BackgroundImageFeature extends FeatureItem<CommViewFeaturePickBinding> {
    public static final String KEY = "bg_image";

    public static String get(ConfigStore config) {
        return config.get(KEY, String.class, null);
    }

    @Override
    public void setupView(ConfigStore store) {
        binding.titleTv.setText(R.string.design_bg_image);
        binding.chooseBtn.setOnClickListener(v -> host.startForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), data -> {
                    File file = new File(getContext().getFilesDir(), "bg_" + System.currentTimeMillis());
                    try (InputStream in = getContext().getContentResolver().openInputStream(data.getData())) {
                        Files.copy(in, file.toPath());
                        saveValue(KEY, file.getPath());
                    } catch (IOException | RuntimeException e) {
                        binding.valueTv.setText(R.string.design_bg_image_failed);
                    }
                }));
        binding.clearBtn.setOnClickListener(v -> saveValue(KEY, null));
    }

    @Override
    public void loadValue(ConfigStore store) {
        String path = get(store);
        binding.valueTv.setText(path == null ? getContext().getString(R.string.design_none) : new File(path).getName());
    }
}

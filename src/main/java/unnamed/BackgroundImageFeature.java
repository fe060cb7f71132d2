package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureBgPictureBinding;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

/**
 * The background picture of a widget (a path, or null for none), and its design row: the pictures
 * added so far, of which a tap previews one, and a button that adds a photo and makes it the
 * background.
 */
public class BackgroundImageFeature extends PhotoFeature<CommViewFeatureBgPictureBinding> {
    public static final String KEY = "bg_image";
    public final OnItemClickCallback itemClick = new BgPreviewClickListener(this);

    public static String get(ConfigStore config) {
        return config.get(KEY, String.class, null);
    }

    /** Where the added pictures are kept. */
    public File folder() {
        return new File(getContext().getFilesDir(), "bg_picture");
    }

    @Override
    public void setupView(ConfigStore store) {
        binding.addBtn.setOnClickListener(v -> pickPhoto());
        loadValue(store);
    }

    @Override
    public void loadValue(ConfigStore store) {
        binding.pictureList.removeAllViews();
        File[] files = folder().listFiles();
        files = files != null ? files : new File[0];
        Arrays.sort(files);
        int size = (int) DensityUtils.dp(64, getContext().getResources());
        int padding = (int) DensityUtils.dp(4, getContext().getResources());
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(padding, padding, padding, padding);
            image.setSelected(file.getPath().equals(get(store)));
            image.setBackgroundColor(image.isSelected() ? 0xFF1E88E5 : 0);
            ImageLoader.with(getContext()).load(file).placeholder(R.drawable.ic_tab_background).into(image);
            image.setOnClickListener(v -> itemClick.onItemClick(v, file, position));
            binding.pictureList.addView(image, new LinearLayout.LayoutParams(size, size));
        }
    }

    /** Keeps the photo with the other pictures and makes it the background. */
    @Override
    public void applyPhoto(File photo) {
        File picture = new File(folder(), photo.getName());
        try {
            Files.createDirectories(folder().toPath());
            Files.copy(photo.toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Logger.log("bg picture: " + e);
            return;
        }
        saveValue(KEY, picture.getPath());
        loadValue(getConfig());
    }
}

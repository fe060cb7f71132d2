/*
 * Pictures live as files under the app's bg_picture folder, and loadValue rebuilds the thumbnail
 * row from that folder each time. It marks the thumbnail whose path equals the stored value.
 * Adding goes from pickPhoto to applyPhoto and then to the crop activity, whose output path is
 * saved before the row is reloaded. Taps on thumbnails go to itemClick with the file and its
 * index.
 */
package unnamed;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureBgPictureBinding;
import com.xxxlin.core.activity.CropActivity;

import java.io.File;
import java.util.Arrays;

/**
 * The background picture of a widget (a path, or null for none), and its design row: the pictures
 * added so far, of which a tap previews one, and a button that adds a photo, cut on the crop
 * screen, and makes the cut the background.
 */
public class BackgroundImageFeature extends PhotoFeature<CommViewFeatureBgPictureBinding> {
    public static final String KEY = "bg_image";
    /**
     * Created once per row and shared by every thumbnail.
     */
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
        // listFiles gives null when the folder does not exist yet, as before any photo was added;
        // that becomes an empty row.
        File[] files = folder().listFiles();
        files = files != null ? files : new File[0];
        // listFiles gives no fixed order, so sorting by path keeps both the thumbnail order and
        // the position passed to itemClick the same between loads.
        Arrays.sort(files);
        int size = (int) DensityUtils.dp(64, getContext().getResources());
        int padding = (int) DensityUtils.dp(4, getContext().getResources());
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            // Copied into an effectively final local so the click lambda can capture it.
            int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(padding, padding, padding, padding);
            // Selection needs an exact path match, so a stored picture outside the folder marks no
            // thumbnail.
            image.setSelected(file.getPath().equals(get(store)));
            image.setBackgroundColor(image.isSelected() ? 0xFF1E88E5 : 0);
            ImageLoader.with(getContext()).load(file).placeholder(R.drawable.ic_tab_background).into(image);
            image.setOnClickListener(v -> itemClick.onItemClick(v, file, position));
            binding.pictureList.addView(image, new LinearLayout.LayoutParams(size, size));
        }
    }

    /** Has the crop screen cut the photo into the other pictures and makes the cut the background; a cancelled crop applies nothing. */
    @Override
    public void applyPhoto(File photo) {
        // The folder must exist before the crop screen writes its output into it.
        folder().mkdirs();
        host.startForResult(new Intent(getContext(), CropActivity.class)
                .putExtra(CropActivity.EXTRA_INPUT, photo.getPath())
                .putExtra(CropActivity.EXTRA_OUTPUT, new File(folder(), photo.getName()).getPath()), data -> {
            saveValue(KEY, data.getStringExtra(CropActivity.EXTRA_OUTPUT));
            loadValue(getConfig());
        });
    }
}

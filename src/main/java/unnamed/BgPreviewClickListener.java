/*
 * When a background image item is clicked, shows a cancelable preview dialog of that file with a
 * Delete button and a Close button. The image is loaded into an inflated preview layout. The
 * delete action is handed to DeleteClickListener together with the fragment and the file.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.databinding.CommViewFeatureBgPictureDialogPreviewBinding;
import com.jalnezo.comm.widget.global.dialog.CommAlertDialog;

import java.io.File;

public final class BgPreviewClickListener implements OnItemClickCallback {
   public final BackgroundImageFeature host;

   public BgPreviewClickListener(BackgroundImageFeature host) {
      this.host = host;
   }

   @Override
   public final void onItemClick(View view, Object item, int position) {
      BackgroundImageFeature fragment = this.host;
      // The item must be a File; any other type throws ClassCastException here.
      File file = (File)item;
      CommViewFeatureBgPictureDialogPreviewBinding binding = CommViewFeatureBgPictureDialogPreviewBinding.inflate(LayoutInflater.from(fragment.getContext()));
      ImageLoader.with(fragment.getContext())
            .load(file)
            .placeholder(R.drawable.ic_tab_background)
            .into(binding.img);
      CommAlertDialog dialog = new CommAlertDialog(fragment.getContext(), false);
      // A back press and a touch outside both dismiss the dialog, so the Close button is not the
      // only way out.
      dialog.alertDialog.setCancelable(true);
      dialog.alertDialog.setCanceledOnTouchOutside(true);
      dialog.setView(binding.getRoot());
      dialog.setBtnStyle(CommAlertDialog.BtnStyle.DELETE);
      dialog.setPositiveButton(R.string.delete, new DeleteClickListener(fragment, file));
      dialog.setNegativeButton(R.string.close, CloseClickListener.INSTANCE);
      dialog.alertDialog.show();
   }
}

/*
 * Consumer that shows a received string as a short toast, but only when the flag given at
 * construction is true; with the flag false each value is ignored.
 */
package unnamed;

import android.widget.Toast;

import com.jalnezo.widget.sentence.BlockSentenceWidget;
import com.xxxlin.core.utils.ToastUtils;

import java.util.Objects;

public final class BlockSentenceToastAction implements Consumer {
   public final BlockSentenceWidget widget;
   public final boolean show;

   public BlockSentenceToastAction(BlockSentenceWidget widget, boolean show) {
      this.widget = widget;
      this.show = show;
   }

   @Override
   public final void accept(Object value) {
      BlockSentenceWidget widget = this.widget;
      boolean show = this.show;
      String message = (String)value;
      // Throws NullPointerException if the action was built with a null widget, even when show is
      // false.
      Objects.requireNonNull(widget);
      if (show) {
         ToastUtils.showMessage(message, Toast.LENGTH_SHORT);
      }
   }
}

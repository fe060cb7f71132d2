/*
 * Draws the letter array as evenly spaced rows down the view's height and maps the y position of
 * each touch to one of those rows. The row's index and letter go to the single registered
 * callback. setDataResource swaps the array and redraws. Touches made before a callback is set are
 * consumed and do nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A column of letters beside a list; touching one tells the callback its index and letter. */
public class SideBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] letters = new String[0];
    private OnStrSelectCallBack callBack;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp converted to pixels with the display's font scale, so the letters follow the
        // user's text size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(0xFF757575);
    }

    public void setDataResource(String[] letters) {
        this.letters = letters;
        invalidate();
    }

    public void setOnStrSelectCallBack(OnStrSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each row's height is the view height split evenly. The max with 1 avoids dividing by
        // zero when the array is empty, and in that case the loop draws nothing.
        float row = (float) getHeight() / Math.max(letters.length, 1);
        for (int i = 0; i < letters.length; i++) {
            // Each letter is centred horizontally, with its baseline at the row's middle plus a
            // third of the text size so the glyph sits near the centre. Example: a height of 260
            // with 26 letters gives rows of 10, so letter 2 has its baseline at 25 plus size/3.
            canvas.drawText(letters[i], getWidth() / 2f, row * i + row / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same even split as onDraw: y 130 in a 260-high view with 26 letters gives index
        // 13. A y at or past the bottom edge gives 26 or more, which the next check drops.
        int index = (int) (event.getY() / getHeight() * letters.length);
        if (index >= 0 && index < letters.length && callBack != null) {
            callBack.onSelectStr(index, letters[index]);
        }
        // Returns true for every event, including DOWN, so MOVE events keep arriving. Each event
        // reports again, so the same letter can be sent many times while the finger stays in one
        // row.
        return true;
    }

    public interface OnStrSelectCallBack {
        void onSelectStr(int index, String letter);
    }
}

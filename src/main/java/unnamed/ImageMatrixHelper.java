/*
 * Builds matrices that place an image of size imageSize inside a view of size viewSize, anchored
 * at one of nine pivot points. centerCropMatrix scales until the image covers the view, and
 * fitCenterMatrix scales until it fits inside. Both then shift along the single axis that does not
 * match the view. pivotTranslationMatrix only shifts the image at its natural size. Pivot ordinals
 * form a 3×3 grid, where ordinal / 3 gives the horizontal anchor and ordinal % 3 the vertical one.
 */
package unnamed;

import android.graphics.Matrix;

import com.yqritc.scalableimageview.PivotPoint;

public class ImageMatrixHelper {

    public Dimensions viewSize;
    public Dimensions imageSize;

    public ImageMatrixHelper(Dimensions viewSize, Dimensions imageSize) {
        this.viewSize = viewSize;
        this.imageSize = imageSize;
    }

    public final Matrix centerCropMatrix(PivotPoint pivotPoint) {
        Matrix matrix = new Matrix();

        // The float cast avoids integer division. A zero image dimension gives an infinite or NaN
        // scale.
        float xScale = (float) viewSize.width / imageSize.width;
        float yScale = (float) viewSize.height / imageSize.height;
        // Example: a view of 100×200 and an image of 50×50 give xScale 2 and yScale 4, so scale is
        // 4. The image becomes 200 wide, the width overflows, and the horizontal anchor is
        // applied.
        float scale = Math.max(xScale, yScale);
        matrix.postScale(scale, scale);

        // When the width decided the scale, the width matches the view exactly and only the height
        // can differ. On a tie both axes match and the vertical offset comes out as zero.
        if (xScale == scale) {
            translateVertical(matrix, scale, pivotPoint);
        } else {
            translateHorizontal(matrix, scale, pivotPoint);
        }

        return matrix;
    }

    public final Matrix fitCenterMatrix(PivotPoint pivotPoint) {
        Matrix matrix = new Matrix();

        float xScale = (float) viewSize.width / imageSize.width;
        float yScale = (float) viewSize.height / imageSize.height;
        // With the same view of 100×200 and image of 50×50, scale is 2 and the image becomes
        // 100×100. A centre anchor then shifts it by -(100-200)/2 = +50 vertically.
        float scale = Math.min(xScale, yScale);
        matrix.postScale(scale, scale);

        if (xScale == scale) {
            translateVertical(matrix, scale, pivotPoint);
        } else {
            translateHorizontal(matrix, scale, pivotPoint);
        }

        return matrix;
    }

    // ordinal / 3 picks the horizontal anchor: 0 start, 1 center, 2 end
    public final void translateHorizontal(Matrix matrix, float scale, PivotPoint pivotPoint) {
        switch (pivotPoint.ordinal()) {
            case 3:
            case 4:
            case 5:
                // The excess width is split evenly. In fit mode the excess is negative, so the
                // shift is positive and centres the image.
                matrix.postTranslate(-(scale * imageSize.width - viewSize.width) / 2, 0);
                break;
            case 6:
            case 7:
            case 8:
                matrix.postTranslate(-(scale * imageSize.width - viewSize.width), 0);
                break;
            // Ordinals 0–2 sit in the start column and need no shift.
            default:
                break;
        }
    }

    // ordinal % 3 picks the vertical anchor: 0 start, 1 center, 2 end
    public final void translateVertical(Matrix matrix, float scale, PivotPoint pivotPoint) {
        switch (pivotPoint.ordinal()) {
            case 1:
            case 4:
            case 7:
                matrix.postTranslate(0, -(scale * imageSize.height - viewSize.height) / 2);
                break;
            case 2:
            case 5:
            case 8:
                matrix.postTranslate(0, -(scale * imageSize.height - viewSize.height));
                break;
            // Ordinals 0, 3 and 6 keep the top edge at 0.
            default:
                break;
        }
    }

    public final Matrix pivotTranslationMatrix(PivotPoint pivotPoint) {
        Matrix matrix = new Matrix();

        // Scaling by 1 leaves the identity, so the image keeps its natural size.
        matrix.postScale(1f, 1f);

        float translateX = 0f;
        float translateY = 0f;
        // ordinal / 3 picks the horizontal anchor, ordinal % 3 the vertical one
        switch (pivotPoint.ordinal()) {
            case 1:
                translateY = (imageSize.height - viewSize.height) / 2f;
                break;
            case 2:
                translateY = imageSize.height - viewSize.height;
                break;
            case 3:
                translateX = (imageSize.width - viewSize.width) / 2f;
                break;
            case 4:
                translateX = (imageSize.width - viewSize.width) / 2f;
                translateY = (imageSize.height - viewSize.height) / 2f;
                break;
            case 5:
                translateX = (imageSize.width - viewSize.width) / 2f;
                translateY = imageSize.height - viewSize.height;
                break;
            case 6:
                translateX = imageSize.width - viewSize.width;
                break;
            case 7:
                translateX = imageSize.width - viewSize.width;
                translateY = (imageSize.height - viewSize.height) / 2f;
                break;
            case 8:
                translateX = imageSize.width - viewSize.width;
                translateY = imageSize.height - viewSize.height;
                break;
            default:
                break;
        }

        // The offsets are negated so that the anchored part of the image lands on the same part of
        // the view. For example, an image of 300×200 in a view of 100×100 with ordinal 8 moves by
        // (-200, -100).
        matrix.postTranslate(-translateX, -translateY);

        return matrix;
    }

}

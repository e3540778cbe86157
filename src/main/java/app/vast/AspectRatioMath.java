/*
 * Scores how far an ad size is from a target; lower scores mean a closer match.
 */
package app.vast;

import androidx.annotation.NonNull;

import app.vastmodel.AdSize;

public final class AspectRatioMath {

    // Sum of the relative deviations of aspect ratio, width and height.
    public static float aspectRatioDeviation(@NonNull AdSize adSize, float aspectRatio, int maxWidth, int maxHeight) {
        // With target 2.0 and maximum 400×200, a 300×200 size of ratio 1.5 scores 0.25 + 0.25 + 0
        // = 0.5. A zero target or maximum yields an infinite or NaN score.
        float sizeAspectRatioDeviation = (adSize.aspectRatio - aspectRatio) / aspectRatio;
        float widthDeviation = (float) (adSize.width - maxWidth) / maxWidth;
        float heightDeviation = (float) (adSize.height - maxHeight) / maxHeight;
        return Math.abs(sizeAspectRatioDeviation) + Math.abs(widthDeviation) + Math.abs(heightDeviation);
    }
}

package app.vastmodel;

/**
 * A media file's size (px) and its width-to-height ratio.
 */
public final class AdSize {
    public final int width;
    public final int height;
    public final float aspectRatio;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.aspectRatio = height == 0 ? 0f : (float) width / height;
    }
}

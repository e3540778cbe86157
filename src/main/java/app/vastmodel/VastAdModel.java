package app.vastmodel;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A video ad's data that its clicks use: the URLs to call on a click.
 */
public final class VastAdModel {
    @Nullable
    public List<String> clickTrackingUrls;
}

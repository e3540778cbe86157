package ad.source;

import androidx.annotation.NonNull;

/**
 * The measurement partner a host app names (OpenRTB source.ext.omidpn / omidpv).
 */
public final class SourceInfo {
    @NonNull
    public final String name;
    @NonNull
    public final String version;

    public SourceInfo(@NonNull String name, @NonNull String version) {
        this.name = name;
        this.version = version;
    }
}

/*
 * Contract for presenting an ad: attach takes the AdDescriptor to show, pause and destroy drive
 * the presenter's lifecycle, and setCallback installs the listener.
 */
package app.ui.callbacks;

import ad.bidding.AdDescriptor;
import ad.bidding.AdViewListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface AdPresenter {

    void attach(@NonNull AdDescriptor output);

    void pause();

    void destroy();

    /* optional listener; null clears it */
    void setCallback(@Nullable AdViewListener listener);
}

/*
 * Empty marker type for response listeners; the response handler casts it to
 * RewardedAd.PartnerCallback.
 */
package melvovia.rewarded;

import androidx.annotation.MainThread;

@MainThread
public interface MelvoViaCallback
{
}

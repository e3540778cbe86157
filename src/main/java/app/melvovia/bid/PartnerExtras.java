/*
 * Holds a public, initially empty, mutable map of partner extras keyed by string.
 */
package app.melvovia.bid;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.models.POBPartnerExtra;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds partner extras by key.
 */
public final class PartnerExtras {
    @NonNull
    public Map<String, POBPartnerExtra> partnerExtras = new HashMap<>();
}

package com.ad.mediation.sdk.models

/**
 * A loader is Loading while its queue runs, NULL otherwise.
 */
enum class AdStatus {
    NULL,
    Loading
}

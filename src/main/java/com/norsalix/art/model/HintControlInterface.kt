package com.norsalix.art.model

/**
 * The hint controls a screen hands to its activity through ActivityCallFragmentListener.
 */
interface HintControlInterface

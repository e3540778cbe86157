package com.norsalix.art.model

/**
 * Implemented by an activity that lets its fragments register their hint controls.
 */
interface ActivityCallFragmentListener {
    fun setListener(hci: HintControlInterface)
}

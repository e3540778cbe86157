/*
 * Callback that only asks the fragment to show its double-hint dialog.
 */
package com.norsalix.art.activity.fragment

class RefreshPlaygroundAction(private val fragment: PlaygroundFragment) : () -> Unit {
    override fun invoke() {
        fragment.showDoubleHintDialog()
    }
}

/*
 * Spends item 4 through PlaygroundViewModel, then shows the hint reward for that same 4 on the
 * fragment.
 */
package com.norsalix.art.activity.fragment

import app.playground.viewmodel.PlaygroundViewModel

class ApplyModeAction(private val fragment: PlaygroundFragment) : () -> Unit {
    override fun invoke() {
        PlaygroundViewModel.useItem(4)
        PlaygroundFragment.showHintReward(4, fragment)
    }
}

/*
 * When PlaygroundViewModel judges the fragment's playground model game over, finishes the stage
 * with true; otherwise does nothing.
 */
package com.norsalix.art.activity.fragment

import app.playground.viewmodel.PlaygroundViewModel

class CheckModelAction(private val fragment: PlaygroundFragment) : () -> Unit {
    override fun invoke() {
        if (PlaygroundViewModel.isGameOver(fragment.playgroundModel)) {
            fragment.finishStage(true)
        }
    }
}

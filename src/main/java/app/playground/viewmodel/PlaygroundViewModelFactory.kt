/*
 * Builds the playground view model lazily on first use and returns that one instance from every
 * create call.
 */
package app.playground.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PlaygroundViewModelFactory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Held per factory, so all view models from this factory share the same state.
     */
    private val viewModel = lazy {
        PlaygroundViewModel(application)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel.value as T

}

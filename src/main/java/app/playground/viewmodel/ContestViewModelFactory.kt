/*
 * Builds a new ContestViewModel for the given Application on each call, whatever modelClass is
 * asked for.
 */
package app.playground.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ContestViewModelFactory(private val application: Application) :

    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return ContestViewModel(application) as T

    }

}

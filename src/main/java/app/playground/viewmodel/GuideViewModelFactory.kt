/*
 * Hands out one GuideViewModel per factory, built on the first create call and returned on every
 * later one.
 */
package app.playground.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GuideViewModelFactory(private val application: Application) :

    ViewModelProvider.NewInstanceFactory() {

    /**
     * The lazy builds the view model only once, so each create call on this factory shares it.
     */
    private val guideViewModelLazy = lazy { GuideViewModel(application) }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return guideViewModelLazy.value as T

    }

}

/*
 * Turns the outcome of one achievement load into a Resource on the view model's achievements
 * LiveData.
 */
package app.data.store

import app.rx.core.Disposable
import app.rx.observer.ResultObserver
import com.norsalix.art.model.Achievement

class AchievementLoadObserver(private val viewModel: AchievementViewModel) :
    ResultObserver<List<Achievement>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onSuccess(list: List<Achievement>) {
        viewModel.achievements.setValue(Resource(ResourceStatus.SUCCESS, list, null))
    }

    override fun onError(e: Throwable) {
        // e.message may be null, so the ERROR resource can carry no text at all.
        viewModel.achievements.setValue(Resource(ResourceStatus.ERROR, null, e.message))
    }
}

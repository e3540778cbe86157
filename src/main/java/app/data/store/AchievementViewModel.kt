/*
 * Holds the achievement list as a LiveData of Resource and fills it by running an
 * AchievementSource on the IO scheduler, with AchievementLoadObserver receiving the result on the
 * main thread. Construction starts the first load, so the object has to be built on the main
 * thread.
 */
package app.data.store

import androidx.annotation.UiThread
import androidx.lifecycle.MutableLiveData
import android.support.v4.media.AchievementSource
import app.rx.android.AndroidSchedulers
import app.rx.schedulers.Schedulers
import app.rx.single.ObserveOnSingle
import app.rx.single.SingleSource
import com.norsalix.art.model.Achievement

class AchievementViewModel {
    var achievements: MutableLiveData<Resource<List<Achievement>>> =
        MutableLiveData<Resource<List<Achievement>>>()

    init {
        loadAchievements()
    }

    /**
     * Load the achievements, which is an asynchronous operation. The updates happen on the
     * [achievements] LiveData.
     */
    @UiThread
    fun loadAchievements() {
        val viewModel: AchievementViewModel = this
        val loadingResource: Resource<List<Achievement>> = Resource(
            ResourceStatus.LOADING,
            null,
            null
        )
        // LiveData.setValue may only run on the main thread; observers get LOADING synchronously,
        // before the fetch starts.
        achievements.setValue(loadingResource)
        val achievementSource: AchievementSource = AchievementSource()
        // Each call starts a separate load with no guard, so overlapping calls publish in
        // completion order.
        ObserveOnSingle(
            SingleSource(achievementSource).subscribeOn(Schedulers.IO),
            AndroidSchedulers.mainThread()
        ).subscribe(AchievementLoadObserver(viewModel))
    }
}

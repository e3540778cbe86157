/*
 * Holds the guide data in a LiveData that views can observe and set.
 */
package app.playground.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.norsalix.art.model.GuideDataList

class GuideViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField val guideData: MutableLiveData<GuideDataList> = MutableLiveData()
    
}

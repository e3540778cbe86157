/*
 * Base activity that stores the wall-clock milliseconds of the latest onStop in one companion
 * field shared by all subclasses; the field is 0 before any stop.
 */
package app.activity.bridge

abstract class TimedActivity : GameBaseActivity() {

    init {
        LinkedHashMap<String, Any>()
    }

    companion object {
        var lastStopTime: Long = 0

        const val defaultValue: Int = 0
    }

    override fun onStop() {
        lastStopTime = System.currentTimeMillis()
        super.onStop()
    }

}

/*
 * Plays short game sound effects through one SoundPool that mixes up to four streams. Construction
 * creates the pool and routes the activity's volume keys to the music stream. loadSounds or
 * loadSound must register a name before playSound can find it, and each name maps to the sample ID
 * the pool returned.
 */
package app.support

import android.media.AudioManager
import android.media.SoundPool
import androidx.fragment.app.FragmentActivity
import com.board.free.number.match.puzzle.game.R

class SoundPlayer (activity:FragmentActivity) {
    var soundPool: SoundPool
    private val soundIds = HashMap<String, Int>()

    init {
        soundPool = SoundPool.Builder()
            .setMaxStreams(4)
            .build()
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC)
    }

    fun loadSounds(activity:FragmentActivity) {
        loadSound(activity, R.raw.match, "matchVoice")
        loadSound(activity, R.raw.remove_line, "clearLineVoice")
        loadSound(activity, R.raw.select, "selectVoice")
        loadSound(activity, R.raw.click_button, "clickButton")
    }

    fun loadSound(activity:FragmentActivity, resourceId:Int, soundName:String) {
        if (!soundIds.containsKey(soundName)) {
            // Each name loads only once; a repeat call with a different resource keeps the first
            // sample.
            soundIds[soundName] = soundPool.load(activity, resourceId, 1)
        }
    }

    fun playSound(soundName:String) {
        soundIds.get(soundName)?.let { soundId ->
            soundPool.play(soundId, 1f, 1f, 0, 0, 1f)
        }
    }
}

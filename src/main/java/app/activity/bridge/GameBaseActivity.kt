package app.activity.bridge

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the game's activities (splash, main, feedback, remote config viewer).
 */
open class GameBaseActivity : AppCompatActivity()

package push

/**
 * The kinds of local push. A push opens the splash with the extra EXTRA_LOCAL_PUSH_INFO set to
 * "<id> <name>", and the splash picks MainActivity's target by the name.
 */
sealed class PushType(val name: String) {
    /** The name the notification's tap hands to the splash. */
    fun pushName() = name
}

/** Sent to every user. */
object PushTypeAllUser : PushType("PushTypeAllUser")

/** Sent after one day without a launch. */
object PushTypeInactive1Day : PushType("PushTypeInactive1Day")

/** Sent after three days without a launch. */
object PushTypeInactive3Days : PushType("PushTypeInactive3Days")

/** Sent after five days without a launch. */
object PushTypeInactive5Days : PushType("PushTypeInactive5Days")

package reflect

/**
 * Visibility levels of a callable.
 */
public enum class Visibility {
    PUBLIC,

    PROTECTED,

    INTERNAL,

    PRIVATE
}

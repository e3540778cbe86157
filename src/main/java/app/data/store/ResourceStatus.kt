package app.data.store

/**
 * In the shown observers only SUCCESS carries data and only ERROR a message.
 */
enum class ResourceStatus {
    /**
     * The operation was successful.
     */
    SUCCESS,

    /**
     * The operation encountered an error.
     */
    ERROR,

    /**
     * The operation is going to start, but has not completed.
     */
    LOADING
}

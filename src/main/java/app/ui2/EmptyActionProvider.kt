package app.ui2

// Callback that does nothing.
object EmptyActionProvider : () -> Unit {
    /**
     * Holds no state, so a single shared instance serves every caller.
     */
    override fun invoke() {
    }

}

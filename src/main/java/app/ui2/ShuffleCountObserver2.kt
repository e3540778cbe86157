/*
 * Writes the count into the dialog's shuffle label; a null count shows as "null".
 */
package app.ui2

class ShuffleCountObserver2(
    private val fragment: LuckyDrawDialog
) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        fragment.tvShuffleCount.text = count.toString()
    }
}

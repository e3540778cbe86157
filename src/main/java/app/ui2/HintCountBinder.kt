/*
 * Shows the hint count in the boosters fragment; a null count shows as "null".
 */
package app.ui2

class HintCountBinder(private val fragment: BoostersFragment) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        fragment.tvHintRemain.text = count.toString()
    }
}

/*
 * Writes the count into the dialog's coin text; null prints "null".
 */
package app.ui2

class CoinCountLambda(val dialog: LuckyDrawDialog) : (Int?) -> Unit {
    override fun invoke(count: Int?) {
        dialog.coinCount.text = count.toString()
    }
}

/*
 * Walks array c front to back, with d as the next index; a failed next() undoes its increment and
 * throws NoSuchElementException.
 */
package ae

class a_2<T>(@JvmField val c: Array<T>) : Iterator<T> {
    @JvmField
    var d: Int

    init {
        d = 0
    }

    public override fun hasNext(): Boolean {
        return d < c.size
    }

    public override fun next(): T {
        try {
            return c[d++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // c[d++] raises d before indexing, so without this step an exhausted iterator would
            // drift one index further past the end on each call.
            d--
            throw NoSuchElementException(e.message)
        }
    }
}

/*
 * Orders Comparable values backwards by calling b.compareTo(a). reversed() returns the
 * NaturalOrder object.
 */
package app.sorting

object ReverseOrder : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any?>> {
        return NaturalOrder as Comparator<Comparable<Any?>>
    }
}

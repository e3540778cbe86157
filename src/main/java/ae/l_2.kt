/*
 * Wraps one Java Class as a c_2: a() returns it, equality and hash code follow it, and toString
 * appends a reflection notice.
 */
package ae

class l_2(jClass: Class<*>) : c_2 {
    @JvmField
    val c: Class<*> = jClass

    public override fun a(): Class<*> {
        return c
    }

    public override fun equals(other: Any?): Boolean {
        return other is l_2 && c == other.c
    }

    public override fun hashCode(): Int {
        return c.hashCode()
    }

    public override fun toString(): String {
        return c.toString() + " (Kotlin reflection is not available)"
    }
}

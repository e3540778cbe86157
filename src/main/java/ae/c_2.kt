/*
 * Extends fe.d_2 with a(), which returns a Java Class object.
 */
package ae

interface c_2 : fe.d_2 {
    fun a(): Class<*>
}

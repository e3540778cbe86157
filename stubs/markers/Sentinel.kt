// Stand-in for markers.Sentinel, the renamed marker object of kotlinx.coroutines (its internal
// Symbol): a named value compared by identity.
package markers

class Sentinel(val name: String) {
    override fun toString(): String = "<$name>"
}

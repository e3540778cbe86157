// Stand-in for factory.MapFactory, a renamed map constructor of Gson (Gson's ObjectConstructor under
// another name): makes a new, empty map.
package factory

interface MapFactory {
    fun construct(): Any
}

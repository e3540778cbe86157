// Stand-in for fe.d_2, the renamed Kotlin "declaration container" interface that ae.c_2 extends.
// The stdlib's own one (kotlin.reflect.KDeclarationContainer) asks for a members list that the
// ae.l_2 does not give, so ae.c_2 gets this empty copy: nothing calls a member of it.
package fe;

public interface d_2 {
}

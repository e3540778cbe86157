/*
 * Adds nothing to CallableMember, and only its own type sets it apart.
 */
package reflect

public interface PropertyMember<TV> : CallableMember<TV>

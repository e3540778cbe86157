/*
 * Stateless singleton callback whose invoke does nothing.
 */
package com.norsalix.art.activity.fragment

object EmptyAction : () -> Unit {
    override fun invoke() {
        //do nothing
    }
}

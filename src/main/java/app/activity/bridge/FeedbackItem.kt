/*
 * Value pairing an id with a needs-email flag; equal by both fields.
 */
package app.activity.bridge

data class FeedbackItem(@JvmField val resId: Int, @JvmField val needEmail: Boolean)

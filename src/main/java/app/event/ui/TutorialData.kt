/*
 * One tutorial page: a title, a description and an image resource id.
 */
package app.event.ui

data class TutorialData(val title: String, val description: String, val imageResId: Int)

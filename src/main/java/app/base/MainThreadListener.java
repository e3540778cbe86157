/*
 * Empty marker interface; its annotation marks implementers for main-thread use.
 */
package app.base;

import androidx.annotation.MainThread;

@MainThread
public interface MainThreadListener {
}

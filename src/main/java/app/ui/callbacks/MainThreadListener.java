package app.ui.callbacks;

import androidx.annotation.MainThread;

/**
 * marker interface, used on the main thread
 */
@MainThread
public interface MainThreadListener {

}

/*
 * Contract for objects that receive a non-null Activity through attachActivity and are told
 * through onDestroy when it is destroyed.
 */
package app.ui.callbacks;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ActivityListener {

    void attachActivity(@NonNull Activity activity);

    void onDestroy();

}

/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer so each emitted value is passed
 * straight to that function. The kind number, fixed at construction, picks a switch branch, but
 * every branch, including the default for out-of-range kinds, invokes the same callback with the
 * value and returns, so kind never changes the outcome.
 */
package app.activity.bridge;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.MainActivity;

import kotlin.jvm.functions.Function1;

public final class CallbackObserverA implements Observer {
    public final int kind;
    public final Function1 field;
    @Override
    public final void onChanged(Object z) {
        switch (kind) {
            case 0: {
                Function1 callback = this.field;
                int initialTab = MainActivity.initialTab;
                callback.invoke(z);
                return;
            }

            case 1: {
                Function1 callback = this.field;
                int initialTab = MainActivity.initialTab;
                callback.invoke(z);
                return;
            }

            case 2: {
                Function1 callback = this.field;
                callback.invoke(z);
                return;
            }

            case 3: {
                Function1 callback = this.field;
                callback.invoke(z);
                return;
            }

            case 4: {
                Function1 callback = this.field;
                callback.invoke(z);
                return;
            }

            default: {
                Function1 callback = this.field;
                callback.invoke(z);
                return;
            }
        }
    }

    /**
     * The callback is stored as given; a null callback would only fail with a NullPointerException
     * when a value arrives in onChanged.
     */
    public CallbackObserverA(Function1 callback, int i) {
        super();
        this.kind = i;
        this.field = callback;
    }

}

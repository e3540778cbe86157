/*
 * Forwards each value an observed lifecycle source emits to a stored one-argument function. Kind,
 * set once in the constructor, only selects a switch branch; all six branches, default included,
 * end by invoking the callback with the value and returning, so any integer kind is accepted.
 */
package app.activity.bridge;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.MainActivity;
import com.norsalix.art.activity.SplashActivity;

import kotlin.jvm.functions.Function1;

public final class CallbackObserverB implements Observer {
    public final int kind;
    /**
     * Never reassigned, so one observer instance always calls the same function.
     */
    public final Function1 field;
    @Override
    public final void onChanged(Object t) {
        switch (kind) {
            case 0: {
                Function1 callback = this.field;
                int initialTab = MainActivity.initialTab;
                callback.invoke(t);
                return;
            }

            case 1: {
                Function1 callback = this.field;
                int inactiveOneDayType = SplashActivity.inactiveOneDayType;
                callback.invoke(t);
                return;
            }

            case 2: {
                Function1 callback = this.field;
                callback.invoke(t);
                return;
            }

            case 3: {
                Function1 callback = this.field;
                callback.invoke(t);
                return;
            }

            case 4: {
                Function1 callback = this.field;
                callback.invoke(t);
                return;
            }

            default: {
                Function1 callback = this.field;
                callback.invoke(t);
                return;
            }
        }
    }

    /**
     * Arguments come callback first, then kind, the reverse of the field declarations.
     */
    public CallbackObserverB(Function1 callback, int i) {
        super();
        this.kind = i;
        this.field = callback;
    }

}

/*
 * Forwards each LiveData change, unaltered, to the Kotlin function given at construction, whatever
 * the type. Types 0 to 7 first check that the function is non-null and throw if it is not. Any
 * other type calls the function directly. The type changes no result, only which branch runs.
 */
package app.calendar.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import com.norsalix.art.activity.MainActivity;

import kotlin.jvm.functions.Function1;

public final class LiveDataObserver implements Observer {
    // Selects which screen this observer was created for.
    public final int type;
    /**
     * Receives every changed value as it is, null included.
     */
    public final Function1 callback;

    public LiveDataObserver(Function1 callback, int n) {
        this.type = n;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object object) {
        // Each numbered case returns on its own. Case 0 is empty and falls out to the
        // check-and-invoke at the end.
        switch (this.type) {
            default: {
                // No null check here, so a null callback fails on the call itself.
                this.callback.invoke(object);
                return;
            }
            case 7: {
                Function1 function = this.callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                return;
            }
            case 6: {
                Function1 function = this.callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                return;
            }
            case 5: {
                Function1 function = this.callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                return;
            }
            case 4: {
                Function1 function = this.callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                return;
            }
            case 3: {
                Function1 function = this.callback;
                int initialTab = MainActivity.initialTab;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                return;
            }
            case 2: {
                Function1 function = this.callback;
                int initialTab = MainActivity.initialTab;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                return;
            }
            case 1: {
                Function1 function = this.callback;
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(object);
                return;
            }
            case 0:
        }
        // The type 0 path, identical in effect to cases 1 to 7.
        Function1 function = this.callback;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(object);
    }
}

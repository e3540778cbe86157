package app.calendar.ui;

import kotlin.runtime.j_2;

import androidx.lifecycle.Observer;

import app.event2.EventAwardsFragment;
import app.ui2.FinishFragment;
import app.ui2.FinishFragment2;
import app.ui2.LuckyDrawDialog;
import app.ui2.StoreFragment;

import com.norsalix.art.activity.MainActivity;

import zd.l_2;

/**
 * One observer class serves several screens. The int given at construction picks the branch, and
 * every branch hands the changed value to the same callback unchanged.
 */
public final class LiveDataObserver implements Observer {
    // Selects which screen this observer was created for.
    public final int type;
    public final l_2 callback;

    public LiveDataObserver(l_2 callback, int n) {
        this.type = n;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object object) {
        // Every branch, including values outside 0 to 7, ends in exactly one callback call with
        // the new value. The static fields read in cases 1 to 7 are never passed to the callback.
        switch (this.type) {
            default: {
                this.callback.invoke(object);
                return;
            }
            case 7: {
                l_2 function = this.callback;
                int defaultValue = StoreFragment.DEFAULT_VALUE;
                j_2.f((Object)function, (String)"$tmp0");
                function.invoke(object);
                return;
            }
            case 6: {
                l_2 function = this.callback;
                int initialState = LuckyDrawDialog.INITIAL_STATE;
                j_2.f((Object)function, (String)"$tmp0");
                function.invoke(object);
                return;
            }
            case 5: {
                l_2 function = this.callback;
                int defaultValue = FinishFragment2.DEFAULT_VALUE;
                j_2.f((Object)function, (String)"$tmp0");
                function.invoke(object);
                return;
            }
            case 4: {
                l_2 function = this.callback;
                int initialValue = FinishFragment.INITIAL_VALUE;
                j_2.f((Object)function, (String)"$tmp0");
                function.invoke(object);
                return;
            }
            case 3: {
                l_2 function = this.callback;
                int initialTab = MainActivity.initialTab;
                j_2.f((Object)function, (String)"$tmp0");
                function.invoke(object);
                return;
            }
            case 2: {
                l_2 function = this.callback;
                int initialTab = MainActivity.initialTab;
                j_2.f((Object)function, (String)"$tmp0");
                function.invoke(object);
                return;
            }
            case 1: {
                l_2 function = this.callback;
                int unset = EventAwardsFragment.UNSET;
                j_2.f((Object)function, (String)"$tmp0");
                function.invoke(object);
                return;
            }
            // Case 0 has no body, so it falls through to the shared call after the switch.
            case 0:
        }
        l_2 function = this.callback;
        j_2.f((Object)function, (String)"$tmp0");
        function.invoke(object);
    }
}

/*
 * Adapts one callback object to two callback interfaces, so that both an activity result and an
 * accept call hand their value to the same callback.
 */
package androidx.activity.result;

import kotlin.runtime.j_2;

import ad.b_2;

import com.norsalix.art.NumberPuzzleApplication;

import zd.l_2;

public final class ResultCallbackAdapter implements ActivityResultCallback, b_2 {
    public final l_2 callback;

    public ResultCallbackAdapter(l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // An activity result goes through ActivityResultCallerKt.a instead of invoking callback
        // here.
        ActivityResultCallerKt.a(this.callback, obj);
    }

    @Override
    public final void accept(Object obj) {
        NumberPuzzleApplication.AppInfoHelper appInfoHelper = NumberPuzzleApplication.Companion;
        j_2.f(this.callback, "$tmp0");
        this.callback.invoke(obj);
    }
}

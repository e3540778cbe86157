// Stand-in for x5.e_2, the renamed Remote Config fetch handler (Firebase Remote Config is not
// served): its step after a fetch activates what the fetch brought, which is nothing, as in the
// FirebaseRemoteConfig stand-in.
package x5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class e_2 {
    public Task<Object> a() {
        return Tasks.forResult(false);
    }
}

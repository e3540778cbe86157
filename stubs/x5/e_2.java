// Stand-in for x5.e_2, the renamed Remote Config fetch handler (Firebase Remote Config is not
// served): there is no server, so a fetch fails, as in the FirebaseRemoteConfig stand-in.
package x5;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class e_2 {
    public Task<Object> a() {
        return Tasks.forException(new IOException("No Remote Config server in this build"));
    }
}

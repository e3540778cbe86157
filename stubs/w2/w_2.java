// Stand-in for w2.w_2, the renamed datatransport TransportRuntime (not published under this name):
// its uploader (d) uploads the events of a context; there is no backend here, so an upload only
// records the request.
package w2;

import java.util.ArrayList;
import java.util.List;

public final class w_2 {
    public static final class Uploader {
        public final List<u_2.Context> uploads = new ArrayList<>();

        public synchronized void a(u_2.Context context, int attempt) {
            uploads.add(context);
        }
    }

    private static final w_2 instance = new w_2();
    public final Uploader d = new Uploader();

    public static w_2 a() {
        return instance;
    }
}

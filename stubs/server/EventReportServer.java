/*
 * Stand-in for the event-report receiver that the developer screen's "Please enter IP" dialog points
 * the debug report at (http://<ip>:8082/): it takes whatever the game's report code sends, on any
 * path, answers each request with an empty JSON object, and keeps them in received. Start it on
 * this machine and type this machine's address into the dialog.
 */
package server;

import java.io.IOException;

public class EventReportServer extends LocalServer {
    /** The port the dialog's address names. */
    public static final int PORT = 8082;

    public EventReportServer(int port) throws IOException {
        super(port);
        route("/", request -> "{}");
    }

    public EventReportServer() throws IOException {
        this(PORT);
    }
}

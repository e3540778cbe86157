/*
 * Stand-in for the push server (PushRegisterTask's "https://push.example/v1/users/update-user-info"),
 * which can't be had: it takes a device's push registration and answers as the push server does,
 * errorCode 0 when the registration names its token (gcmId) and app key, else an error. It also
 * serves image.png, a plain placeholder image for the pictures of a pushed notification. The
 * "push.register.url" setting points the app at registerUrl().
 */
package server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class PushServer extends LocalServer {
    public PushServer() throws IOException {
        super(0);
        route("/v1/users/update-user-info", request -> {
            boolean named = !request.param("gcmId").isEmpty() && !request.param("appKey").isEmpty();
            return named ? "{\"errorCode\":0,\"errorMsg\":\"\"}" : "{\"errorCode\":1,\"errorMsg\":\"gcmId and appKey are required\"}";
        });
        // The file beside this one; the tests and the start command run in app/.
        route("/image.png", "image/png", request -> {
            try {
                return Files.readAllBytes(Paths.get("..", "stubs", "server", "push_image.png"));
            } catch (IOException e) {
                return null;
            }
        });
    }

    public String registerUrl() {
        return url() + "v1/users/update-user-info";
    }

    /** Starts the server and points the app's push registration at it. */
    public PushServer startForApp() {
        start();
        System.setProperty("push.register.url", registerUrl());
        return this;
    }
}

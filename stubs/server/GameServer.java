/*
 * Stand-in for the game's backend (api.NumberMatchApi, network2.NetworkManager's country config),
 * which can't be had here: a LocalServer that answers the event list, the weekly contest board,
 * each event puzzle's levels and the country config from the data file beside it
 * (game-server.json, read from the module folder the build runs in), and serves a plain one-colour
 * PNG for each image the answers name. One runs per JVM; the system property backend.url points
 * the game at it.
 */
package server;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public final class GameServer {
    public static final String DATA = "../stubs/server/game-server.json";
    private static LocalServer server;
    private static int port;

    private GameServer() {
    }

    /** Starts the stand-in, at the port it had if it ran before, and points the game at it. */
    public static synchronized LocalServer start() throws IOException {
        if (server == null) {
            Map<String, String> answers = read(new File(DATA));
            server = new LocalServer(port)
                    .route("/images/", "image/png", request -> png(request.path))
                    .route("/", request -> {
                        // The game signs every call (query parameter sign); the answer doesn't depend on it.
                        String query = request.query == null ? "" : request.query.replaceAll("&?sign=[^&]*", "");
                        String answer = answers.get(request.path.substring(1) + (query.isEmpty() ? "" : "?" + query));
                        return answer == null ? null : answer.replace("{base}", server.url());
                    })
                    .start();
            port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/$", "$1"));
            System.setProperty("backend.url", server.url());
        }
        return server;
    }

    /** Stops the stand-in: the game's calls then fail as with no network. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Each top-level field of the data file: a call's path (and query) and its answer's JSON text. */
    private static Map<String, String> read(File file) throws IOException {
        Map<String, String> answers = new HashMap<>();
        JsonFactory json = new JsonFactory();
        try (JsonParser parser = json.createParser(file)) {
            parser.nextToken();
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String call = parser.currentName();
                parser.nextToken();
                StringWriter text = new StringWriter();
                try (JsonGenerator generator = json.createGenerator(text)) {
                    generator.copyCurrentStructure(parser);
                }
                answers.put(call, text.toString());
            }
        }
        return answers;
    }

    /** /images/rrggbb.png: a 96 x 96 image of that one colour. */
    private static byte[] png(String path) {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(Integer.parseInt(path.replaceAll(".*/([0-9a-fA-F]{6})\\.png$", "$1"), 16)).getRGB();
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}

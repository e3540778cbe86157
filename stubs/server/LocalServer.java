/*
 * Stand-in for the outside servers the game talks to and that can't be had here (the game's
 * backend, the event-report receiver, the push and tracking servers, the ad bid server): a plain
 * HTTP server on this machine, from the JDK. Each stand-in adds its routes; the start command and
 * the tests start it, and a setting points the game at url().
 */
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class LocalServer {
    /** A request as the server took it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** The value the query gives the name, as sent; "" when it names none. */
        public String param(String name) {
            String value = "";
            for (String pair : (query == null ? "" : query).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    value = kv[1];
                }
            }
            return value;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** Every request taken so far, in order. */
    public final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer http;

    /** A server on 127.0.0.1 at this port (0: any free one). */
    public LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    }

    /** Answers the requests under this path with what the handler gives: JSON text, or 404 for null. */
    public LocalServer route(String path, Function<Request, String> handler) {
        return route(path, "application/json; charset=utf-8", request -> {
            String text = handler.apply(request);
            return text == null ? null : text.getBytes(StandardCharsets.UTF_8);
        });
    }

    /** Answers the requests under this path with bytes of this type, or 404 for null. */
    public LocalServer route(String path, String contentType, Function<Request, byte[]> handler) {
        http.createContext(path, exchange -> {
            try {
                Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        exchange.getRequestURI().getRawQuery(),
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                received.add(request);
                byte[] answer = handler.apply(request);
                if (answer == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    exchange.getResponseHeaders().set("Content-Type", contentType);
                    exchange.sendResponseHeaders(200, answer.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(answer);
                    }
                }
            } finally {
                exchange.close();
            }
        });
        return this;
    }

    public LocalServer start() {
        http.start();
        return this;
    }

    /** The address to point the game at, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }
}

/*
 * Stand-in for the guide's two web services, whose hosts can't be reached here. It answers
 *   GET /guide/webservice/fetch_article?guide_id=ID  with DATA_DIR/guide/ID.json (the articles)
 *   GET /applications/APP_ID                         with DATA_DIR/applications/APP_ID.json (ads)
 * and 404 for an id that has no file. Start the app with -Dguide.server=http://127.0.0.1:PORT.
 * Run: java stubs/server/guide/GuideServer.java PORT [DATA_DIR]   (DATA_DIR: stubs/server/data)
 */
package guide;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class GuideServer {

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        HttpServer server = start(Integer.parseInt(args[0]), data);
        System.out.println("Guide server on http://127.0.0.1:" + server.getAddress().getPort() + " serving " + data);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port, final Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/guide/webservice/fetch_article", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String id = query != null && query.startsWith("guide_id=") ? query.substring("guide_id=".length()) : null;
            answer(exchange, id == null ? null : data.resolve("guide").resolve(id + ".json"));
        });
        server.createContext("/applications/", exchange -> {
            String id = exchange.getRequestURI().getPath().substring("/applications/".length());
            answer(exchange, data.resolve("applications").resolve(id + ".json"));
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path file) throws IOException {
        byte[] body = file != null && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}

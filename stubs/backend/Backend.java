/*
 * Stand-in for the app's backend (backend.example, shop.example), which is not here: a JDK HttpServer
 * over stubs/data.json and stubs/img, reached through the JVM's proxy setting (http.proxyHost/Port).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {

    static final Path DIR = Paths.get("stubs");

    /** Starts the stand-in on 127.0.0.1 at port (0: any free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final JSONObject data;
        try {
            data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("data.json")), UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        server.createContext("/", exchange -> {
            try {
                handle(exchange, data);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange, JSONObject data) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        Path image = DIR.resolve(path.replaceFirst("^/app/assets/", ""));
        byte[] body;
        if (path.equals("/app/activities/brands")) {
            body = data.getJSONArray("brands").toString().getBytes(UTF_8);
        } else if (path.equals("/app/activities/products")) {
            JSONArray products = data.getJSONObject("products").optJSONArray(formField(exchange, "brandId"));
            body = (products == null ? new JSONArray() : products).toString().getBytes(UTF_8);
        } else if (path.startsWith("/app/assets/img/") && Files.isRegularFile(image)) {
            body = Files.readAllBytes(image);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A field of the url-encoded form body ("brandId=3&"), or "" when it has none. */
    static String formField(HttpExchange exchange, String name) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        return "";
    }
}

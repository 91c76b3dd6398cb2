package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import tool.video.girlcallvoicechanger.SplashExit.Global.Globals;

/**
 * Stand-in for the promotion server and the push server (an ad service and a push service that
 * cannot be had here), on 127.0.0.1 at a free port.
 * GET /NAME serves the data file stubs/data/NAME, whatever the query; in a .json file ${base}
 * becomes this server's URL, so that the icons are fetched from it too.
 * POST /register_token registers the form's device_token for its app_id and answers
 * {"status":true}; without both it answers {"status":false}.
 */
public class StandInServer {
    static final Path DATA = Paths.get("stubs", "data").toAbsolutePath();

    final HttpServer server;
    public final String url;
    // Answers that a test sets in place of a data file, by name.
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    // The device tokens registered with the push service, by app id.
    public final Map<String, List<String>> devices = new ConcurrentHashMap<>();

    public StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
        server.start();
        // The app's settings point at this server.
        Globals.str_url = url;
        Globals.url_gcm = url + "register_token";
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        Path file = DATA.resolve(name).normalize();
        int status = 200;
        String answer = answers.get(name);
        byte[] body;
        if (exchange.getRequestMethod().equals("POST") && name.equals("register_token")) {
            Map<String, String> form = new HashMap<>();
            for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] pair = field.split("=", 2);
                form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                        pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
            }
            String appId = form.get("app_id");
            String token = form.get("device_token");
            boolean registered = appId != null && !appId.isEmpty() && token != null && !token.isEmpty();
            if (registered) {
                devices.computeIfAbsent(appId, id -> new CopyOnWriteArrayList<>()).add(token);
            }
            body = ("{\"status\":" + registered + "}").getBytes(StandardCharsets.UTF_8);
        } else if (answer != null) {
            body = answer.getBytes(StandardCharsets.UTF_8);
        } else if (file.startsWith(DATA) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
            if (name.endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("${base}", url).getBytes(StandardCharsets.UTF_8);
            }
        } else {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}

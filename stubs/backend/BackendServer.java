/*
 * Stand-in for the app's and the ad SDK's back ends, which cannot be reached from here: a small
 * HTTP server on loopback. Every request to a path is stored as it was sent; the answer is the
 * data held for that path (put by a test, or the file DATA_DIR/<path>.json), or 404 without any.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {
    private final HttpServer server;
    private final File dataDir;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, List<String>> received = new ConcurrentHashMap<>();

    private BackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free loopback port; dataDir may be null. */
    public static BackendServer start(File dataDir) throws IOException {
        return new BackendServer(dataDir);
    }

    public String getBaseAddress() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** Holds the answer for a path; null drops it. */
    public void put(String path, String json) {
        if (json == null) {
            answers.remove(path);
        } else {
            answers.put(path, json);
        }
    }

    /** The bodies sent to a path, oldest first. */
    public List<String> received(String path) {
        return new ArrayList<>(received.getOrDefault(path, new ArrayList<>()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        received.computeIfAbsent(path, key -> new CopyOnWriteArrayList<>()).add(read(exchange.getRequestBody()));
        String answer = answers.get(path);
        File file = dataDir == null ? null : new File(dataDir, path + ".json");
        if (answer == null && file != null && file.isFile()) {
            answer = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        byte[] bytes = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}

/*
 * Stand-in for the app's validation and audio server, for local runs only; not part of the app.
 * Run: java stubs/server/StandInServer.java <port> <sounds-folder> [allowed-client-address ...]
 * The app reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>), so
 * requests come in absolute form ("GET http://203.0.113.10/api/is_valid"); only the path counts.
 *   /api/is_valid   -> {"is_valid":true} when the client's address is in the allowed list, else false
 *   /sounds/<file>  -> the bytes of <sounds-folder>/<file>, 404 when absent
 *   anything else   -> 404
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class StandInServer {

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java StandInServer.java <port> <sounds-folder> [allowed-client-address ...]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path sounds = Paths.get(args[1]);
        Set<InetAddress> allowed = new HashSet<>();
        for (int i = 2; i < args.length; i++) {
            allowed.add(InetAddress.getByName(args[i]));
        }

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // getPath() drops the scheme and host of an absolute-form (proxy) request.
            String path = exchange.getRequestURI().getPath();
            if (path == null) path = "";
            if (path.equals("/api/is_valid")) {
                boolean valid = allowed.contains(exchange.getRemoteAddress().getAddress());
                send(exchange, 200, "application/json",
                        ("{\"is_valid\":" + valid + "}").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/sounds/")) {
                String name = path.substring("/sounds/".length());
                Path file = sounds.resolve(name);
                if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains("..")
                        || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "audio/mpeg", Files.readAllBytes(file));
                }
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
        System.out.println("StandInServer on 127.0.0.1:" + port + ", sounds " + sounds.toAbsolutePath()
                + ", allowed " + allowed);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

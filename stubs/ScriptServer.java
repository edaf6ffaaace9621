// Stand-in for the script web app that MainActivity asks for its start page; not the real service.
// Each request gets {"app":[{"link":"..."},...]}, one entry for each non-empty line of the links
// file, read anew each time. Run: java stubs/ScriptServer.java PORT LINKS_FILE
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ScriptServer {

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }

    /** Serves the links file on 127.0.0.1; port 0 takes a free port. */
    public static HttpServer start(int port, Path links) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            StringBuilder json = new StringBuilder();
            for (String line : Files.readAllLines(links)) {
                if (line.isBlank()) continue;
                json.append(json.length() == 0 ? "" : ",").append("{\"link\":\"");
                for (char c : line.trim().toCharArray()) {
                    json.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : c);
                }
                json.append("\"}");
            }
            byte[] body = ("{\"app\":[" + json + "]}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}

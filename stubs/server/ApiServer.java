package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the app's API server, which can't be had here: on this machine's loopback, it
 * answers the two paths that the home screen's service categories request with the "categories"
 * and the "oilNumbers" of a JSON data file.
 * Run: ApiServer DATA_FILE [PORT], the port 8090 by default (0 picks a free one).
 */
public class ApiServer {
    public static HttpServer start(String dataFile, int port) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v6_2/carwashStore/getCategoryInfo", exchange -> answer(exchange, data.get("categories")));
        server.createContext("/v6_4/fleetin/station/oilNoList", exchange -> answer(exchange, data.get("oilNumbers")));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        System.out.println("API server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}

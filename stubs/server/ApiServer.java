/*
 * Stand-in for the app's servers (they cannot be had): a small HTTP server on this machine. GET
 * of any path serves the config file it is given; POST /v1/entry takes the app's API requests
 * ({"data": <the request that httpEncode built>}) and answers /v1/token/create by storing the
 * token. Replies follow the protocol: {"code":0,"data":<Base64 of {"data":...}>}, or a non-zero
 * code with a message.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ApiServer {
    private final HttpServer server;
    private volatile File configFile;
    /** Every token posted to /v1/token/create, as the request's parameters. */
    public final List<Map<String, String>> tokens = new CopyOnWriteArrayList<>();

    public ApiServer(File configFile) throws IOException {
        this.configFile = configFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void setConfigFile(File file) {
        configFile = file;
    }

    /** The base URL, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A protocol reply carrying data. */
    public static String reply(String dataJson) {
        String wrapped = "{\"data\":" + dataJson + "}";
        return "{\"code\":0,\"data\":\"" + Base64.getEncoder().encodeToString(wrapped.getBytes(StandardCharsets.UTF_8)) + "\"}";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        int status = 200;
        if ("GET".equals(exchange.getRequestMethod())) {
            File file = configFile;
            if (file != null && file.isFile()) {
                body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } else {
                status = 404;
                body = "{\"code\":404,\"msg\":\"no config\"}";
            }
        } else {
            body = answer(read(exchange.getRequestBody()));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String answer(String body) {
        JsonObject request;
        try {
            JsonElement data = JsonParser.parseString(body).getAsJsonObject().get("data");
            request = JsonParser.parseString(data.getAsString()).getAsJsonObject();
        } catch (RuntimeException e) {
            return "{\"code\":400,\"msg\":\"bad request\"}";
        }
        String path = request.get("path").getAsString();
        if ("/v1/token/create".equals(path)) {
            Map<String, String> token = new java.util.HashMap<>();
            for (Map.Entry<String, JsonElement> entry : request.getAsJsonObject("param").entrySet()) {
                token.put(entry.getKey(), entry.getValue().getAsString());
            }
            if (token.get("device_token") == null || token.get("device_token").isEmpty()) {
                return "{\"code\":400,\"msg\":\"no token\"}";
            }
            tokens.add(token);
            return reply("{}");
        }
        return "{\"code\":404,\"msg\":\"unknown path\"}";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }
}

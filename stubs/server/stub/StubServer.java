package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the cloud server and the home gateway, which these machines lack. One small HTTP
 * server on loopback, holding its state in memory, seeded from stubs/server/stub-data.json (the
 * system property stub.data may name another file). It answers the SDK's envelope (see the app's
 * BaseService): {@code /rest/TransmissionOnt?param={"CmdType":..,"DeviceId":..,"Args":[..],"Data":..}}
 * is a gateway command, picked by CmdType; any other path is a cloud call, picked by its path. Each
 * command is answered from the state, and a set changes what a later get returns. A command it
 * does not know gets errorCode "HomeGatewayService.cmdtype.invalid". Sign-in is part of it: its one
 * account counts as signed in.
 */
public final class StubServer {
    /** Thrown by a command to reply with an error code. */
    public static final class Failure extends RuntimeException {
        final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One command: gets the state and the request parameter, returns the reply's fields. */
    public interface Command {
        JSONObject handle(JSONObject state, JSONObject param);
    }

    public static final String INVALID_CMD = "HomeGatewayService.cmdtype.invalid";

    private final Map<String, Command> commands = new HashMap<>();

    private final HttpServer server;

    private JSONObject state;

    public StubServer(int port) throws IOException {
        reset();
        CloudCommands.register(this);
        HomeCommands.register(this);
        ControllerCommands.register(this);
        BlacklistCommands.register(this);
        MemberCommands.register(this);
        ConnectionCommands.register(this);
        server = HttpServer.create(new InetSocketAddress(System.getProperty("stub.bind", "127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public void register(String name, Command command) {
        commands.put(name, command);
    }

    /** The state, for tests that look at what a command changed. */
    public synchronized JSONObject state() {
        return state;
    }

    /** Puts the state back to the data file's. */
    public synchronized void reset() throws IOException {
        String file = System.getProperty("stub.data", "stubs/server/stub-data.json");
        state = JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            JSONObject param = readParam(exchange);
            String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
            String name = path.equals("rest/TransmissionOnt") ? param.getString("CmdType") : path;
            Command command = commands.get(name);
            if (command == null) {
                throw new Failure(INVALID_CMD, "unknown command " + name);
            }
            synchronized (this) {
                reply = command.handle(state, param);
            }
            if (reply == null) {
                reply = new JSONObject();
            }
            reply.putIfAbsent("errorCode", "0");
        } catch (Failure e) {
            reply = new JSONObject();
            reply.put("errorCode", e.code);
            reply.put("errorMessage", e.getMessage());
        }
        byte[] body = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
            .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject readParam(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("param=")) {
                    return JSON.parseObject(URLDecoder.decode(pair.substring(6), "UTF-8"));
                }
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        }
    }
}

/*
 * Stand-in for the app's server (https://api.example), which is not here. Runs with the JDK alone,
 * from the project's root: java stubs/ApiServer.java PORT
 * On 127.0.0.1: register.do and login.do keep accounts in memory; randomSingle.do picks one clip of
 * the asked category (1074 cat: res/raw/mao_*, 1073 dog: gou_*) and answers its URL, under /raw/.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ApiServer {

    private static final File RAW = new File("src/main/res/raw");
    private static final Map<String, String> accounts = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/client/user/register.do", exchange -> {
            Map<String, String> form = form(exchange);
            boolean taken = accounts.putIfAbsent(form.get("username"), form.get("password")) != null;
            json(exchange, taken ? result("1", "该账号已注册") : result("0", "注册成功"));
        });
        server.createContext("/client/user/login.do", exchange -> {
            Map<String, String> form = form(exchange);
            String password = accounts.get(form.get("username"));
            boolean matches = password != null && password.equals(form.get("password"));
            json(exchange, matches ? result("0", "登录成功") : result("1", "账号或密码错误"));
        });
        server.createContext("/client/voice/randomSingle.do", exchange -> {
            String category = form(exchange).get("category");
            String prefix = "1074".equals(category) ? "mao_" : "1073".equals(category) ? "gou_" : "";
            File[] clips = RAW.listFiles((dir, name) -> !prefix.isEmpty() && name.startsWith(prefix));
            if (clips == null || clips.length == 0) {
                json(exchange, result("1", "没有这个分类"));
                return;
            }
            File clip = clips[new Random().nextInt(clips.length)];
            String url = "http://127.0.0.1:" + port + "/raw/" + clip.getName();
            json(exchange, "{\"code\":\"0\",\"data\":{\"resource_url\":\"" + url + "\"}}");
        });
        server.createContext("/raw/", exchange -> {
            File clip = new File(RAW, new File(exchange.getRequestURI().getPath()).getName());
            if (clip.isFile()) {
                send(exchange, 200, "audio/wav", Files.readAllBytes(clip.toPath()));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
        System.out.println("ApiServer on http://127.0.0.1:" + port);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String result(String code, String msg) {
        return "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\"}";
    }

    private static void json(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

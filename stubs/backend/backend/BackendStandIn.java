// Stand-in for the app's backend server (the hosts api.example, crane.example, cranegame.example):
// an HTTPS server on 127.0.0.1:443 that answers the app's form POSTs with the JSON envelope its
// HttpProtocol parses ({code or status, msg, data}, code 1 = ok, 700 = token error), from in-memory
// state seeded by seed.json. It does not run real machines or payments; Lobby sends
// the lobby's IM messages as its state changes. Its certificate (backend.p12) is the test JVM's trust
// store; plain HTTP on port 80 serves files alone (GET) and refuses the API.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStandIn {
    public static final int OK = 1;
    public static final int FAILED = 0;
    public static final int MISSING_FIELD = 2;
    public static final int NOT_FOUND = 3;
    public static final int NOT_ENOUGH = 4;
    /** HttpProtocol sends the user back to the login screen on 101 or 700. */
    public static final int TOKEN_ERROR = 700;
    /** room_game_cmd: the app ignores -1001 and shows "game over" for -1003. */
    public static final int NOT_YOUR_GAME = -1001;
    public static final int GAME_OVER = -1003;

    /** The running copy registers its control here, so a copy loaded by another class loader (a
     * Robolectric sandbox) reaches the same server and state instead of starting a second one. */
    private static final String CONTROL = "backend.stand-in.control";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** A refused request: the reply carries this code and msg. */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Action {
        Object run(Call call);
    }

    /** Handlers by "path|api_name" (or "path|service", or "path|" when the call names none). */
    static final class Routes {
        final Map<String, Action> map = new HashMap<>();

        void on(String path, String action, Action handler) {
            map.put(path + "|" + action, handler);
        }

        /** A reply read from the configuration, for a logged-in caller. */
        void config(String path, String action, Function<Store.Config, Object> value) {
            on(path, action, c -> {
                c.user();
                return value.apply(c.store.config);
            });
        }
    }

    /** One request: query and form (or multipart) params, uploaded files, and the reply's msg. */
    static final class Call {
        final Store store;
        final Map<String, String> params;
        final Map<String, byte[]> files;
        final String host;
        String msg = "操作成功";
        String codeKey = "code";
        String dataKey = "data";
        /** Top-level reply fields besides code, msg and data. */
        final Map<String, Object> extra = new LinkedHashMap<>();

        Call(Store store, Map<String, String> params, Map<String, byte[]> files, String host) {
            this.store = store;
            this.params = params;
            this.files = files;
            this.host = host;
        }

        String param(String name) {
            String value = params.get(name);
            return value == null || value.trim().isEmpty() ? null : value.trim();
        }

        String need(String name) {
            String value = param(name);
            if (value == null) throw new Refusal(MISSING_FIELD, "缺少参数 " + name);
            return value;
        }

        int number(String name, int orElse) {
            String value = param(name);
            return value == null ? orElse : BackendStandIn.number(value, name);
        }

        int page() {
            return Math.max(1, number("page", 1));
        }

        int size(String name) {
            return Math.max(1, number(name, 10));
        }

        /** The caller, by its token; an unknown or missing token is the app's token error. */
        Store.User user() {
            Store.User user = store.userByToken(param("token"));
            if (user == null) throw new Refusal(TOKEN_ERROR, "登录已失效，请重新登录");
            user.last_active_time = Store.now();
            return user;
        }
    }

    static int number(String value, String name) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Refusal(MISSING_FIELD, "参数错误 " + name);
        }
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static BackendStandIn running;
    private final Routes routes = new Routes();
    private final Map<String, byte[]> images = new HashMap<>();
    private volatile Store store;
    /** What the lobby was told last (IM messages the home screen reads). */
    private Lobby lobby;
    private HttpServer http;
    private HttpsServer https;
    private GameApi.ClawListener claws;

    private BackendStandIn() {
    }

    /** Starts the server once per JVM (idempotent) and returns it. */
    public static synchronized BackendStandIn start() {
        if (running == null) {
            running = new BackendStandIn();
            if (control() == null) running.listen();
        }
        return running;
    }

    /** Re-seeds all state (users, coins, dolls, queues, codes...). */
    public static void reset() {
        start();
        control().apply(new Object[]{"reset"});
    }

    /** The last verification code the stand-in "sent" to a phone number or e-mail address. */
    public static String lastSmsCode(String phoneOrEmail) {
        start();
        return (String) control().apply(new Object[]{"code", phoneOrEmail});
    }

    /** A user's coins, by phone, e-mail or user id (null for an unknown user). */
    public static Long coins(String login) {
        start();
        return (Long) control().apply(new Object[]{"coins", login});
    }

    /** A field of a user (by phone, e-mail or id) as text, e.g. "androidtoken"; null for an unknown user. */
    public static String userField(String login, String field) {
        start();
        return (String) control().apply(new Object[]{"field", login, field});
    }

    /** Sets a text field of a user (tests only), e.g. to see whether the app sends it again. */
    public static void setUserField(String login, String field, String value) {
        start();
        control().apply(new Object[]{"field", login, field, value});
    }

    /** Marks a recharge order paid and credits it (tests only: no endpoint pays an order). */
    public static void payOrder(String oid) {
        start();
        control().apply(new Object[]{"pay", oid});
    }

    /** The port of the machines' TCP command listener. */
    public static int clawPort() {
        start();
        return (Integer) control().apply(new Object[]{"clawPort"});
    }

    /** The commands of the room's latest round, in order, each as "tcp left", "http grab" or "machine grab". */
    @SuppressWarnings("unchecked")
    public static List<String> commands(String roomId) {
        start();
        return (List<String>) control().apply(new Object[]{"commands", roomId});
    }

    /** Switches the machines' TCP command port on or off (off refuses connections). */
    public static void machinesOnline(boolean online) {
        start();
        control().apply(new Object[]{"machines", online});
    }

    @SuppressWarnings("unchecked")
    private static Function<Object[], Object> control() {
        return (Function<Object[], Object>) System.getProperties().get(CONTROL);
    }

    private void listen() {
        store = Store.load(seedFile());
        lobby = new Lobby(store);
        LoginApi.register(routes);
        CommonApi.register(routes);
        GameApi.register(routes);
        MineApi.register(routes);
        ShopApi.register(routes);
        try {
            // the address the app's own host names resolve to (stubs/hosts: 127.0.0.1)
            InetAddress loopback = InetAddress.getByName("api.example");
            claws = new GameApi.ClawListener(loopback, this::command);
            http = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("backend.port", 80)), 50);
            https = HttpsServer.create(new InetSocketAddress(loopback, Integer.getInteger("backend.tlsPort", 443)), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("backend stand-in cannot listen: " + e, e);
        }
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        }
        System.getProperties().put(CONTROL, (Function<Object[], Object>) this::control);
    }

    /** The key and self-signed certificate for the app's host names in backend.p12 (made once with keytool),
     * which the test JVM is also given as its trust store (pom.xml: javax.net.ssl.trustStore). */
    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "stand-in").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(seedFile().resolveSibling("backend.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    private Object control(Object[] call) {
        synchronized (this) {
            switch ((String) call[0]) {
                case "reset":
                    store = Store.load(seedFile());
                    lobby = new Lobby(store);
                    try {
                        claws.setOnline(true);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                    return null;
                case "code":
                    String[] sent = store.codes.get(call[1]);
                    return sent == null ? null : sent[0];
                case "coins":
                    Store.User user = store.userByLogin((String) call[1]);
                    return user == null ? null : user.coin;
                case "field":
                    Store.User owner = store.userByLogin((String) call[1]);
                    try {
                        Field field = Store.User.class.getDeclaredField((String) call[2]);
                        if (owner != null && call.length > 3) field.set(owner, call[3]);
                        Object value = owner == null ? null : field.get(owner);
                        return value == null ? null : String.valueOf(value);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalArgumentException(String.valueOf(call[2]), e);
                    }
                case "pay":
                    for (Store.Order o : store.orders) if (o.oid.equals(call[1])) store.pay(o);
                    return null;
                case "clawPort":
                    return claws.port();
                case "commands":
                    List<String> cmds = new ArrayList<>();
                    for (Store.Game g : store.games) if (g.room_id.equals(call[1])) cmds = new ArrayList<>(g.cmds);
                    return cmds;
                case "machines":
                    try {
                        claws.setOnline((Boolean) call[1]);
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                    return null;
                default:
                    throw new IllegalArgumentException(String.valueOf(call[0]));
            }
        }
    }

    /** Runs a timed action of the stand-in on its state, unless the state was re-seeded since {@code seeded}. */
    static void withStore(java.util.function.Consumer<Store> action, Store seeded) {
        BackendStandIn backend = start();
        synchronized (backend) {
            if (backend.store != seeded) return;
            action.accept(seeded);
            backend.lobby.announce(seeded);
        }
    }

    /** A machine command from the TCP listener. */
    private void command(String macno, String type) {
        synchronized (this) {
            GameApi.machineCommand(store, macno, type);
            lobby.announce(store);
        }
    }

    private static Path seedFile() {
        String property = System.getProperty("backend.seed");
        if (property != null) return Paths.get(property);
        Path path = Paths.get("stubs/backend/backend/seed.json");
        if (Files.exists(path)) return path;
        try { // run from elsewhere: the seed sits next to the sources, two levels above target/test-classes
            Path classes = Paths.get(BackendStandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return classes.getParent().getParent().resolve(path);
        } catch (Exception e) {
            return path;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                serveFile(exchange, path);
                return;
            }
            if (!(exchange instanceof HttpsExchange)) { // the API answers over TLS alone
                send(exchange, 403, "text/plain", "HTTPS only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            decodeForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                decodeMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), params, files);
            } else {
                decodeForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String action = params.containsKey("api_name") ? params.get("api_name")
                    : params.containsKey("service") ? params.get("service") : "";
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0];
            Map<String, Object> reply = new LinkedHashMap<>();
            synchronized (this) {
                Call call = new Call(store, params, files, host);
                Action handler = routes.map.get(path + "|" + action);
                try {
                    if (handler == null) throw new Refusal(NOT_FOUND, "接口不存在 " + path + " " + action);
                    Object data = handler.run(call);
                    reply.put(call.codeKey, OK);
                    reply.put("msg", call.msg);
                    reply.putAll(call.extra);
                    reply.put(call.dataKey, data);
                } catch (Refusal refusal) {
                    reply.put(call.codeKey, refusal.code);
                    reply.put("msg", refusal.getMessage());
                    reply.put(call.dataKey, null);
                }
                lobby.announce(store);
            }
            send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Uploaded files under /upload/, and a one-pixel PNG in a colour of its own for /static/*.png. */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = path.startsWith("/upload/") ? store.uploads.get(path.substring(8)) : null;
            if (bytes == null && path.startsWith("/static/") && path.endsWith(".png")) {
                bytes = images.computeIfAbsent(path, BackendStandIn::pixel);
            }
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", bytes);
        }
    }

    private static byte[] pixel(String name) {
        try {
            BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
            image.setRGB(0, 0, name.hashCode() & 0xffffff);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void decodeForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Splits a multipart/form-data body into text fields and files (bytes kept as sent). */
    private static void decodeMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            int at = head.indexOf("name=\"");
            if (at < 0) continue;
            String name = head.substring(at + 6, head.indexOf('"', at + 6));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                files.put(name, bytes);
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** Runs the stand-in on its own: java -cp <test classpath> backend.BackendStandIn */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in on 127.0.0.1:" + Integer.getInteger("backend.tlsPort", 443)
                + ", machines on TCP port " + clawPort());
        Thread.currentThread().join();
    }
}

/*
 * 替身：应用自己的后台（aas/rms/cds/cs/mbs 各模块的 sys/execute 接口、/uds/upload 文件服务、
 * 聊天与单点登录用的 TCP 转发服务）以及外部的银行卡校验接口（ccdcapi.alipay.com）在这里都拿不到。
 * 这是按应用的调用方写成的一个小型可运行替身，只编进测试类路径，供测试与启动类使用：
 * 在本机回环端口上启动，并把 Java 的代理设置（http/https.proxyHost、proxyPort）指向自己，
 * 代码里写死的各个主机名不用改就都到这里；https 经 CONNECT 隧道后用启动时生成、
 * 经 javax.net.ssl.trustStore 信任的证书应答。数据在内存中，启动时由同目录的 data.json 播种。
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class StubServer {
    /** 单点登录频道：JoinPublicRoomChat 订阅它，登录时在上面广播自己的登录时间。 */
    public static final String SIGN_ON_CHANNEL = "100000";

    private static StubServer instance;

    private static final Pattern EXECUTE = Pattern.compile("/(aas|rms|cds|cs|mbs)/service/sys/execute");
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private final ServerSocket http, chat;
    private final Api api;
    private final JsonObject seed;
    private final SSLContext tls;
    private final byte[] defaultImage;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Set<OutputStream>> channels = new ConcurrentHashMap<>();

    /**
     * 启动（一个实例用到 JVM 结束；再次调用返回同一个）。实例挂在加载本类的类加载器上：
     * 请在 Robolectric 沙箱里（测试或启动类的测试方法中）调用，所有测试类共用同一沙箱配置。
     */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (Exception e) {
                throw new IllegalStateException("替身服务器启动失败", e);
            }
        }
        return instance;
    }

    private StubServer() throws Exception {
        Path dir = Files.createTempDirectory("stubserver");
        Process keytool = keytool(dir);
        http = bind();
        chat = bind();
        seed = new JsonParser().parse(new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8)).getAsJsonObject();
        defaultImage = Base64.getDecoder().decode(seed.remove("defaultImage").getAsString());
        api = new Api(seed, http.getLocalPort(), chat.getLocalPort());
        tls = tls(keytool, dir);
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(http.getLocalPort()));
        }
        pool.execute(() -> accept(http, s -> serveHttp(s, null)));
        pool.execute(() -> accept(chat, this::serveChat));
    }

    public int httpPort() {
        return http.getLocalPort();
    }

    public int chatPort() {
        return chat.getLocalPort();
    }

    // ---------- 测试用的几个调用 ----------

    /** 标记订单已付款（代替支付平台的异步通知）；订单不存在或已付款时返回 false。 */
    public static boolean markPaid(String orderId) {
        return start().api.markPaid(orderId);
    }

    /** 读取服务器现有数据的一份拷贝：users、teachers、follows、comments、orders、applies、withdrawals、income、notices、chats、heartbeats 等。 */
    public static JsonArray table(String name) {
        Api api = start().api;
        synchronized (api) {
            return new JsonParser().parse(api.table(name).toString()).getAsJsonArray();
        }
    }

    /** 最近一次发给该手机号、尚未校验的短信验证码（代替用户查看短信）。 */
    public static String smsCode(String phone) {
        Api api = start().api;
        synchronized (api) {
            return api.smsCodes.get(phone);
        }
    }

    /** 像另一个客户端那样连上转发器，在频道上发布一条消息（例如在 100000 上模拟同一账号在别处登录）。 */
    public static void publish(String channel, String sendId, String json) throws IOException {
        try (Socket s = new Socket(InetAddress.getLoopbackAddress(), start().chatPort())) {
            s.getOutputStream().write(frame("publishx", channel, "*", sendId, json));
            s.shutdownOutput();
        }
    }

    // ---------- 启动 ----------

    private static ServerSocket bind() throws IOException {
        Random r = new Random();
        for (int i = 0; ; i++) {
            try {
                // 端口不超过 32767：应用用 Short.valueOf 读媒体服务器端口
                return new ServerSocket(20000 + r.nextInt(12768), 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                if (i > 50) throw e;
            }
        }
    }

    private static Path dataFile() {
        for (String base : new String[]{System.getProperty("basedir"), System.getProperty("user.dir")}) {
            if (base == null) continue;
            File f = new File(base, "stubs/server/stubserver/data.json");
            if (f.isFile()) return f.toPath();
        }
        throw new IllegalStateException("找不到 stubs/server/stubserver/data.json（请在项目根目录下运行）");
    }

    /** 用 keytool 生成 ccdcapi.alipay.com 等主机的证书（与其余启动工作并行）。 */
    private static Process keytool(Path dir) throws IOException {
        dir.toFile().deleteOnExit();
        return new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-J-XX:TieredStopAtLevel=1",
                "-genkeypair", "-alias", "stub", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=ccdcapi.alipay.com",
                "-ext", "SAN=dns:ccdcapi.alipay.com,dns:ss1.bdstatic.com", "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", dir.resolve("server.p12").toString(), "-storepass", "changeit", "-keypass", "changeit")
                .redirectErrorStream(true).start();
    }

    /** 服务端用这张证书，并把它设为本 JVM 唯一信任的证书（javax.net.ssl.trustStore）。 */
    private static SSLContext tls(Process keytool, Path dir) throws Exception {
        String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IOException("keytool: " + out);
        File keys = dir.resolve("server.p12").toFile(), trust = dir.resolve("trust.p12").toFile();
        keys.deleteOnExit();
        trust.deleteOnExit();
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys.toPath())) {
            ks.load(in, pw);
        }
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("stub", ks.getCertificate("stub"));
        try (OutputStream o = Files.newOutputStream(trust.toPath())) {
            ts.store(o, pw);
        }
        // With the default trust store swapped for one that holds only this certificate, and the
        // certificate naming only the two hosts in its SAN, HTTPS from this JVM to any other host
        // fails verification while the stub runs. A normal JVM trusts the public certificate
        // authorities instead.
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext c = SSLContext.getInstance("TLS");
        c.init(kmf.getKeyManagers(), null, null);
        return c;
    }

    private interface Handler {
        void serve(Socket s) throws Exception;
    }

    private void accept(ServerSocket server, Handler h) {
        while (true) {
            try {
                Socket s = server.accept();
                pool.execute(() -> {
                    try (Socket c = s) {
                        h.serve(c);
                    } catch (Exception ignored) {
                        // 客户端断开
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    // ---------- HTTP（代理式：绝对 URI 请求行；CONNECT 后在隧道里走 TLS） ----------

    private void serveHttp(Socket s, String tunnelHost) throws Exception {
        InputStream in = new BufferedInputStream(s.getInputStream());
        OutputStream out = s.getOutputStream();
        String line;
        while ((line = readLine(in)) != null) {
            if (line.isEmpty()) continue;
            String[] req = line.split(" ");
            Map<String, String> head = new HashMap<>();
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                int c = h.indexOf(':');
                head.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
            }
            if (req[0].equals("CONNECT")) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                String host = req[1].split(":")[0];
                SSLSocket t = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true);
                t.setUseClientMode(false);
                serveHttp(t, host);
                return;
            }
            byte[] body = in.readNBytes(Integer.parseInt(head.getOrDefault("content-length", "0")));
            String target = req[1], host = tunnelHost != null ? tunnelHost : head.getOrDefault("host", "").split(":")[0], query = null;
            if (target.startsWith("http")) {
                int from = target.indexOf("//") + 2, to = target.indexOf('/', from);
                host = target.substring(from, to < 0 ? target.length() : to).split(":")[0];
                target = to < 0 ? "/" : target.substring(to);
            }
            if (target.contains("?")) {
                query = target.substring(target.indexOf('?') + 1);
                target = target.substring(0, target.indexOf('?'));
            }
            respond(out, route(req[0], host, target, query, head, body));
            if ("close".equalsIgnoreCase(head.get("connection"))) return;
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(String s) {
            return new Reply(200, "application/json;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    private Reply route(String method, String host, String path, String query, Map<String, String> head, byte[] body) {
        Matcher m = EXECUTE.matcher(path);
        // The module path matches on any host, because every HTTP request the JVM makes arrives
        // here through the proxy settings. None of them ever reaches a real backend.
        if (method.equals("POST") && m.matches()) {
            Map<String, String> form = form(new String(body, StandardCharsets.ISO_8859_1));
            return Reply.json(api.execute(m.group(1), form.get("service"), form.get("method"), form.get("params")));
        }
        if (method.equals("POST") && path.equals("/uds/upload")) return upload(head.getOrDefault("content-type", ""), body);
        // Any host that receives this path is answered. The verdict depends only on the 15–19
        // digit pattern, the Luhn sum and the bank prefixes seeded in data.json, not on a live
        // card database.
        if (method.equals("GET") && path.equals("/validateAndCacheCardInfo.json")) {
            return Reply.json(bankCard(form(query == null ? "" : query).getOrDefault("cardNo", "")).toString());
        }
        if (method.equals("GET") && path.matches("/uds/upload/video/\\d+_(FD|LD|OD)\\.mp4")) return new Reply(200, "video/mp4", video(path));
        if (method.equals("GET") && path.startsWith("/uds/upload/")) {
            byte[] f = files.get(path.substring("/uds/upload".length()).replaceAll("/+", "/"));
            return f != null ? new Reply(200, "image/jpeg", f) : new Reply(200, "image/png", defaultImage);
        }
        // Any image path on any other host gets 200 with the same seeded default image, whatever
        // file was asked for. A real image host would send that file.
        if (method.equals("GET") && path.matches(".*\\.(jpg|jpeg|png|gif)")) return new Reply(200, "image/png", defaultImage);
        // Every other request, on any host, ends here with 404, because this proxy never forwards
        // anything to the network.
        return new Reply(404, "text/plain;charset=UTF-8", ("没有这个地址：" + host + path).getBytes(StandardCharsets.UTF_8));
    }

    private static void respond(OutputStream out, Reply r) throws IOException {
        out.write(("HTTP/1.1 " + r.status + (r.status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + r.type
                + "\r\nContent-Length: " + r.body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        // 录像按约 100 KB/s 分段发送：像真实下载一样要一段时间，可以看到进度、中途暂停
        int step = r.type.startsWith("video") ? 16384 : Math.max(r.body.length, 1);
        for (int i = 0; i < r.body.length; i += step) {
            out.write(r.body, i, Math.min(step, r.body.length - i));
            out.flush();
            if (step < r.body.length) LockSupport.parkNanos(160_000_000L);
        }
        out.flush();
    }

    /** queryVideoList 的 PlayURL 所指的课堂录像：MP4 文件头加空白内容，流畅 200 KB、标清 400 KB、原画 600 KB。 */
    private static byte[] video(String path) {
        byte[] b = new byte[200 * 1024 * ("FDLDOD".indexOf(path.substring(path.length() - 6, path.length() - 4)) / 2 + 1)];
        byte[] head = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
        System.arraycopy(head, 0, b, 0, head.length);
        return b;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c == -1) return b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.ISO_8859_1);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** HTTPUtil.upFile 的 multipart 上传：保存文件部分，答 {"filename":"/image/<名字>"}。 */
    private Reply upload(String type, byte[] body) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).trim(), name = null;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (!fn.find()) continue;
            String ext = fn.group(1).contains(".") ? fn.group(1).substring(fn.group(1).lastIndexOf('.')) : ".jpg";
            name = "/image/" + UUID.randomUUID().toString().replace("-", "") + ext;
            files.put(name, part.substring(end + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
        }
        if (name == null) return Reply.json(Api.obj("errcode", "0x02", "msg", "没有上传文件").toString());
        return Reply.json(Api.obj("filename", name).toString());
    }

    /** 银行卡校验：卡号须通过 Luhn 校验且卡 BIN 属于已知银行；答 validated 与银行代码 bank。 */
    private JsonObject bankCard(String no) {
        JsonObject bank = null;
        if (no.matches("\\d{15,19}") && luhn(no)) {
            for (int i = 0; i < seed.getAsJsonArray("banks").size() && bank == null; i++) {
                JsonObject b = seed.getAsJsonArray("banks").get(i).getAsJsonObject();
                if (no.startsWith(Api.s(b, "bin"))) bank = b;
            }
        }
        if (bank == null) {
            return Api.obj("validated", new JsonPrimitive(false), "key", no, "stat", "ok",
                    "messages", Api.arr(Api.obj("errorCodes", "CARD_BIN_NOT_MATCH", "name", "cardNo")));
        }
        return Api.obj("validated", new JsonPrimitive(true), "bank", Api.s(bank, "bank"),
                "cardType", Api.s(bank, "cardType"), "key", no, "stat", "ok", "messages", new JsonArray());
    }

    private static boolean luhn(String no) {
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    // ---------- 聊天转发（RESP 式的 subscribex / publishx） ----------

    private void serveChat(Socket s) throws IOException {
        List<String> mine = new ArrayList<>();
        OutputStream out = s.getOutputStream();
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            for (String line; (line = r.readLine()) != null; ) {
                if (!line.startsWith("*")) continue;
                List<String> args = new ArrayList<>();
                for (int i = Integer.parseInt(line.substring(1).trim()); i > 0; i--) {
                    r.readLine();
                    args.add(r.readLine());
                }
                if (args.get(0).equals("subscribex") && args.size() > 1) {
                    for (String ch : args.subList(1, args.size())) {
                        if (!mine.contains(ch)) mine.add(ch);
                        channels.computeIfAbsent(ch, k -> ConcurrentHashMap.newKeySet()).add(out);
                    }
                    // 只答一条短确认（6 行）：客户端把第 10 行当作消息正文
                    synchronized (out) {
                        out.write(("*3\r\n$10\r\nsubscribex\r\n$" + len(args.get(args.size() - 1)) + "\r\n"
                                + args.get(args.size() - 1) + "\r\n:" + mine.size() + "\r\n").getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    }
                } else if (args.get(0).equals("publishx") && args.size() == 5) {
                    relay(args.get(1), args.get(3), args.get(4));
                }
            }
        } finally {
            for (String ch : mine) channels.get(ch).remove(out);
        }
    }

    /** 把消息原样（同一 *5 publishx 帧）转给频道的每个订阅者；房间频道的消息记为聊天记录。 */
    private void relay(String channel, String sendId, String json) {
        if (!channel.equals(SIGN_ON_CHANNEL)) {
            try {
                api.chat(channel, json);
            } catch (RuntimeException ignored) {
                // 不是 JSON 的消息只转发、不记录
            }
        }
        byte[] frame = frame("publishx", channel, "*", sendId, json);
        for (OutputStream out : channels.getOrDefault(channel, ConcurrentHashMap.newKeySet())) {
            try {
                synchronized (out) {
                    out.write(frame);
                    out.flush();
                }
            } catch (IOException e) {
                channels.get(channel).remove(out);
            }
        }
    }

    private static byte[] frame(String... args) {
        StringBuilder b = new StringBuilder("*" + args.length + "\r\n");
        for (String a : args) b.append('$').append(len(a)).append("\r\n").append(a).append("\r\n");
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static int len(String s) {
        return s.getBytes(StandardCharsets.UTF_8).length;
    }
}

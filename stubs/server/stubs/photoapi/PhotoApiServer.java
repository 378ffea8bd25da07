/*
 * Stand-in for the photo API the app calls (stubs/): serves a photo set generated in code
 * ("photo-1".."photo-N") as paged lists and single-photo lookups, plus a 200x300 PNG per photo
 * whose top 70 % is colour A and bottom 30 % colour B (see colors()). JDK only. Run with
 * `java stubs/server/stubs/photoapi/PhotoApiServer.java [port] [count]`, or call start() from tests.
 */
package stubs.photoapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import javax.imageio.ImageIO;

public class PhotoApiServer {
    static final int W = 200, H = 300, TOP_ROWS = 210; // 210 of 300 rows = 70 % colour A
    static final int[] PALETTE = {0xE53935, 0x1E88E5, 0x43A047, 0xFDD835, 0x8E24AA,
                                  0xFB8C00, 0x00ACC1, 0xD81B60, 0x3949AB, 0x6D4C41};
    static final String JSON = "application/json";
    static { System.setProperty("java.awt.headless", "true"); }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final int count;

    /** {A, B} as 0xRRGGBB for photo index (1-based): A fills the top 70 %, B the bottom 30 %. */
    public static int[] colors(int index) {
        int n = PALETTE.length;
        return new int[] {PALETTE[index % n], PALETTE[(index + 3) % n]};
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) serving `count` photos. */
    public static PhotoApiServer start(int port, int count) throws IOException {
        return new PhotoApiServer(port, count);
    }

    private PhotoApiServer(int port, int count) throws IOException {
        this.count = count;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); pool.shutdownNow(); }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath(), host = ex.getRequestHeaders().getFirst("Host");
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (host == null) host = "127.0.0.1:" + port();
            boolean get = "GET".equals(ex.getRequestMethod());
            int img = path.startsWith("/images/") && path.endsWith(".png") ? index(path.substring(8, path.length() - 4)) : -1;
            if (get && path.equals("/allureunsplash_photos")) {
                int per = num(q.get("per_page"), 10);
                long first = (num(q.get("page"), 1) - 1L) * per + 1;
                StringJoiner list = new StringJoiner(",", "[", "]");
                for (long i = Math.max(first, 1); i < first + per && i <= count; i++) list.add(photo((int) i, host));
                send(ex, 200, JSON, list.toString());
            } else if (get && path.startsWith("/unsplash_image/")) {
                int i = index(path.substring(16));
                if (q.getOrDefault("client_id", "").isEmpty()) send(ex, 401, JSON, err("OAuth error: client_id is missing"));
                else if (i < 0) send(ex, 404, JSON, err("Not found"));
                else send(ex, 200, JSON, photo(i, host));
            } else if (get && img > 0) {
                send(ex, 200, "image/png", png(img));
            } else {
                send(ex, 404, JSON, err("Not found"));
            }
        }
    }

    /** 1-based index of "photo-N" if it is in the set, else -1. */
    private int index(String id) {
        if (!id.matches("photo-[1-9][0-9]{0,8}")) return -1;
        int i = Integer.parseInt(id.substring(6));
        return i <= count ? i : -1;
    }

    private static String photo(int i, String host) {
        String id = "photo-" + i, img = str("http://" + host + "/images/" + id + ".png");
        String self = "http://" + host + "/unsplash_image/" + id;
        String date = str(String.format("2026-01-%02dT10:00:00-00:00", 1 + (i - 1) % 28));
        int u = 1 + (i - 1) % 5;
        return "{\"id\":" + str(id) + ",\"created_at\":" + date + ",\"updated_at\":" + date
            + ",\"width\":" + W + ",\"height\":" + H + ",\"description\":" + str("Test photo " + i)
            + ",\"urls\":{\"raw\":" + img + ",\"full\":" + img + ",\"regular\":" + img
            + ",\"small\":" + img + ",\"thumb\":" + img + "},\"links\":{\"self\":" + str(self)
            + ",\"html\":" + str(self) + ",\"download\":" + img + ",\"download_location\":" + str(self + "/download")
            + "},\"user\":{\"id\":" + str("user-" + u) + ",\"username\":" + str("photographer" + u)
            + ",\"name\":" + str("Photographer " + u) + "}}";
    }

    static byte[] png(int i) throws IOException {
        int[] c = colors(i);
        BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < H; y++)
            for (int x = 0; x < W; x++) img.setRGB(x, y, y < TOP_ROWS ? c[0] : c[1]);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** JSON string literal: escapes quotes, backslashes and control characters. */
    static String str(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }

    private static String err(String msg) { return "{\"errors\":[" + str(msg) + "]}"; }

    private static void send(HttpExchange ex, int code, String type, Object body) throws IOException {
        byte[] b = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        for (String kv : raw == null ? new String[0] : raw.split("&")) {
            String[] p = kv.split("=", 2);
            m.put(URLDecoder.decode(p[0], StandardCharsets.UTF_8),
                  p.length > 1 ? URLDecoder.decode(p[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    private static int num(String s, int def) {
        try { return s == null ? def : Integer.parseInt(s); } catch (NumberFormatException e) { return def; }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        int count = args.length > 1 ? Integer.parseInt(args[1]) : 50;
        PhotoApiServer s = start(port, count);
        System.out.println("Photo API stub listening on http://127.0.0.1:" + s.port() + " (" + count + " photos)");
    }
}

package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the app's content server (http://<host>/public_html/android_ads/...): answers the
 * JSON endpoints the app calls from index files of a data folder (lists filtered by the posted
 * "style" / "type_art", download and like counters kept and incremented while it runs), serves
 * the data folder's files (thumbnails, music, ads, product icons) and builds "<name>.ip" archives
 * from the template / effect folder of that name. Point the app at it with
 * -Dfxsuper.server=http://127.0.0.1:<port>.
 * Alone: java stubs/contentserver/ContentServer.java [port] [data folder]  (8080, stubs/content)
 */
public final class ContentServer {
    public static final String BASE = "/public_html/android_ads/";

    private final File root;
    private final HttpServer server;
    /** Index rows by file (SUPER_FX/templates.tsv, SPIRAL/themes.tsv, ...), counters updated in place. */
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();

    private ContentServer(int port, File root) throws IOException {
        this.root = root.getCanonicalFile();
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext(BASE, this::handle);
        this.server.start();
    }

    public static void main(String[] args) throws IOException {
        ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/content"));
        System.out.println("content server on " + s.url() + " serving " + s.root);
    }

    /** Starts on the port (0 = any free one) with the data folder stubs/content. */
    public static ContentServer start(int port) throws IOException {
        return start(port, new File("stubs/content"));
    }

    public static ContentServer start(int port, File dataFolder) throws IOException {
        return new ContentServer(port, dataFolder);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for -Dfxsuper.server / AppDefaults: http://127.0.0.1:<port> */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE.length());
            Map<String, String> form = form(exchange);
            String json = path.endsWith(".php") ? answer(path, form) : null;
            if (json != null) {
                send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = path.endsWith(".ip") ? archive(path) : file(path);
            if (body == null) {
                send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/octet-stream", body);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The JSON answer of an endpoint, or null for an unknown one. */
    private synchronized String answer(String endpoint, Map<String, String> form) throws IOException {
        String style = form.get("style");
        String typeArt = form.get("type_art");
        switch (endpoint) {
            case "get_all_video_super_type.php":
                return categories("table_biugo_magic_super", rows("SUPER_FX/templates.tsv", style, null));
            case "get_all_video_super.php":
                return list("table_biugo_magic_super", sorted(rows("SUPER_FX/templates.tsv", style, typeArt), "id", true));
            case "get_all_sprial_type_art.php":
                return categories("table_spiral", rows("SPIRAL/themes.tsv", style, null));
            case "get_all_spiral_theme.php":
                return list("table_spiral", sorted(rows("SPIRAL/themes.tsv", style, null), "id", true));
            case "get_all_spiral_theme_trend.php":
                return list("table_spiral", sorted(rows("SPIRAL/themes.tsv", style, null), "download_count", true));
            case "get_all_glitch_theme_oldest.php":
                return list("table_spiral", sorted(rows("SPIRAL/themes.tsv", style, null), "id", false));
            case "get_all_spiral_filter_type.php":
                return list("table_spiral", sorted(rows("SPIRAL/themes.tsv", null, typeArt), "id", true));
            case "get_data_music_online.php":
                return list("data_music_online", rows("data_music_online/music.tsv", null, null));
            case "get_all_ads.php":
                return list("table_ads", rows("image/products.tsv", null, null));
            case "update_download_spiral.php":
                return count("SPIRAL/themes.tsv", form.get("link"), "download_count", 1);
            case "update_like_add_glitch.php":
                return count("SPIRAL/themes.tsv", form.get("link"), "like_count", 1);
            case "update_like_sub_glitch.php":
                return count("SPIRAL/themes.tsv", form.get("link"), "like_count", -1);
            case "update_download_biugo.php":
                return count("SUPER_FX/templates.tsv", form.get("link"), "download_count", 1);
            default:
                return null;
        }
    }

    /**
     * Rows of an index whose style matches (the row's style or its category, as the photo home
     * posts the chosen category as style) and whose type_art matches; a null filter takes all.
     */
    private List<Map<String, String>> rows(String index, String style, String typeArt) throws IOException {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : table(index)) {
            boolean styleOk = style == null || style.equals(row.get("style")) || style.equals(row.get("type_art"));
            if (styleOk && (typeArt == null || typeArt.equals(row.get("type_art")))) {
                out.add(row);
            }
        }
        return out;
    }

    private List<Map<String, String>> table(String index) throws IOException {
        List<Map<String, String>> rows = tables.get(index);
        if (rows == null) {
            rows = new ArrayList<>();
            List<String> lines = Files.readAllLines(new File(root, index).toPath(), StandardCharsets.UTF_8);
            String[] header = lines.get(0).split("\t");
            for (String line : lines.subList(1, lines.size())) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                String[] cells = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < header.length; i++) {
                    row.put(header[i], i < cells.length ? cells[i] : "");
                }
                rows.add(row);
            }
            tables.put(index, rows);
        }
        return rows;
    }

    private static List<Map<String, String>> sorted(List<Map<String, String>> rows, String key, boolean descending) {
        Comparator<Map<String, String>> byKey = Comparator.comparingLong(r -> number(r.get(key)));
        rows.sort(descending ? byKey.reversed() : byKey);
        return rows;
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String categories(String name, List<Map<String, String>> rows) {
        Set<String> seen = new LinkedHashSet<>();
        for (Map<String, String> row : rows) {
            seen.add(row.get("type_art"));
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (String typeArt : seen) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("type_art", typeArt);
            out.add(row);
        }
        return list(name, out);
    }

    /** {"success":1,"<name>":[rows]}, or success 0 with a message when nothing matches. */
    private static String list(String name, List<Map<String, String>> rows) {
        StringBuilder json = new StringBuilder("{\"success\":").append(rows.isEmpty() ? 0 : 1);
        if (rows.isEmpty()) {
            json.append(",\"message\":\"No rows found\"");
        }
        json.append(",\"").append(name).append("\":[");
        for (int i = 0; i < rows.size(); i++) {
            json.append(i == 0 ? "{" : ",{");
            int k = 0;
            for (Map.Entry<String, String> cell : rows.get(i).entrySet()) {
                json.append(k++ == 0 ? "" : ",").append(quote(cell.getKey())).append(':').append(quote(cell.getValue()));
            }
            json.append('}');
        }
        return json.append("]}").toString();
    }

    private String count(String index, String link, String key, int step) throws IOException {
        for (Map<String, String> row : table(index)) {
            if (row.get("link").equals(link)) {
                row.put(key, String.valueOf(Math.max(0, number(row.get(key)) + step)));
                return "{\"success\":1,\"" + key + "\":" + row.get(key) + "}";
            }
        }
        return "{\"success\":0,\"message\":\"No link found\"}";
    }

    private static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    /** The file under the data folder, or null when missing, a folder, or outside it. */
    private byte[] file(String path) throws IOException {
        File f = inside(path);
        return f != null && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    private File inside(String path) throws IOException {
        File f = new File(root, path).getCanonicalFile();
        return f.toPath().startsWith(root.toPath()) ? f : null;
    }

    /**
     * "<dir>/<name>.ip": a zip of the folder <dir>/<name> (or of <dir> itself when it is named
     * <name>, as SPIRAL/<link>/<link>.ip), its entries under "<name>/"; the files of a folder
     * "_shared" beside the archive (e.g. the intro clip intro_h.mp4) go to the zip's top level.
     */
    private byte[] archive(String path) throws IOException {
        File ip = inside(path);
        if (ip == null) {
            return null;
        }
        String name = ip.getName().substring(0, ip.getName().length() - 3);
        File folder = new File(ip.getParentFile(), name);
        if (!folder.isDirectory() && ip.getParentFile().getName().equals(name)) {
            folder = ip.getParentFile();
        }
        if (!folder.isDirectory()) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            add(zip, folder, name + "/");
            File[] shared = new File(ip.getParentFile(), "_shared").listFiles();
            for (File f : shared == null ? new File[0] : shared) {
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, File folder, String prefix) throws IOException {
        zip.putNextEntry(new ZipEntry(prefix));
        zip.closeEntry();
        File[] files = folder.listFiles();
        Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                add(zip, f, prefix + f.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
    }

    /** Query and url-encoded body parameters. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        InputStream in = exchange.getRequestBody();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

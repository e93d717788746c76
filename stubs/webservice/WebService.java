/*
 * Stand-in for the app's web service (the four POST calls of kotlin/model/b.java): a small HTTP
 * server, no Android, that answers them with JSON computed from its data folder and the request,
 * and serves the content database as database.zip (Range "bytes=N-" answers 206 with the rest)
 * and the more-apps icons. The data folder holds service.properties (the update-menu answer),
 * content.sql (the content rows for src/main/resources/content_schema.sql) and icons/.
 * Start: mvn -B -q compile exec:java -Dexec.args="[data folder] [port]"
 */
package webservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class WebService {
    static final String MORE_INFO = "/more_apps/get_more_info.php";
    static final String UPDATE_MENU = "/android_apps/computer_tutorial_programming/get_update_menu.php";
    static final String MORE_APPS = "/more_apps_intl/get_moreapp.php";
    static final String AD_UNITS = "/android_apps/computer_tutorial_programming/get_ad_unit.php";
    static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    private final Properties service = new Properties();
    /** What GET serves, by path: database.zip and icons/<file>. */
    private final Map<String, byte[]> files = new HashMap<>();
    private final Connection db;
    private final HttpServer server;

    private WebService(Path data, int port) throws Exception {
        try (Reader in = Files.newBufferedReader(data.resolve("service.properties"), UTF_8)) {
            service.load(in);
        }
        db = new org.sqlite.JDBC().connect("jdbc:sqlite::memory:", new Properties());
        try (Statement st = db.createStatement(); InputStream schema = WebService.class.getResourceAsStream("/content_schema.sql")) {
            st.executeUpdate(new String(schema.readAllBytes(), UTF_8));
            st.executeUpdate(Files.readString(data.resolve("content.sql")));
        }
        update("UPDATE app_info SET db_version = ?", service.getProperty("db_version_name"));
        try (Stream<Path> icons = Files.list(data.resolve("icons"))) {
            for (Path icon : (Iterable<Path>) icons::iterator) {
                String name = "icons/" + icon.getFileName();
                files.put("/" + name, Files.readAllBytes(icon));
                update("UPDATE more_apps SET app_icon = ? WHERE image_url = ?", Base64.getEncoder().encodeToString(files.get("/" + name)), name);
            }
        }
        files.put("/database.zip", zip());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the service on the loopback address; port 0 takes a free port (see port()). */
    public static WebService start(String dataFolder, int port) throws Exception {
        return new WebService(Paths.get(dataFolder), port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() throws SQLException {
        server.stop(0);
        db.close();
    }

    public static void main(String[] args) throws Exception {
        WebService service = start(args.length > 0 ? args[0] : "stubs/webservice/data", args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Web service stand-in at http://localhost:" + service.port() + "/");
    }

    private void update(String sql, String... values) throws SQLException {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setString(i + 1, values[i]);
            }
            st.executeUpdate();
        }
    }

    /** database.db, written from the content built in memory, as a zip of that one entry. */
    private byte[] zip() throws Exception {
        Path file = Files.createTempFile("database", ".db");
        try {
            update("VACUUM INTO ?", file.toString());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("database.db"));
                zip.write(Files.readAllBytes(file));
            }
            return out.toByteArray();
        } finally {
            Files.delete(file);
        }
    }

    private JsonArray rows(String sql) throws SQLException {
        JsonArray rows = new JsonArray();
        try (Statement st = db.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            while (rs.next()) {
                JsonObject row = new JsonObject();
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.addProperty(rs.getMetaData().getColumnLabel(i), rs.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** The answer to a POST, or null for a path the service does not have. */
    private JsonObject answer(String path, String base, JsonObject request) throws SQLException {
        if (!Arrays.asList(UPDATE_MENU, MORE_APPS, MORE_INFO, AD_UNITS).contains(path)) {
            return null;
        }
        JsonObject out = new JsonObject();
        boolean known = request != null && request.has("package_name")
                && request.get("package_name").getAsString().equals(service.getProperty("app_package_name"));
        out.addProperty("status", String.valueOf(known));
        if (!known) {
            return out;
        }
        switch (path) {
            case UPDATE_MENU:
                JsonObject menu = new JsonObject();
                service.forEach((key, value) -> menu.addProperty((String) key, (String) value));
                menu.addProperty("database_link", base + "database.zip");
                JsonArray data = new JsonArray();
                data.add(menu);
                out.add("data", data);
                break;
            case MORE_APPS:
                JsonArray apps = rows("SELECT id, app_id, app_title, image_url, package_name, app_description, app_status FROM more_apps");
                for (JsonElement app : apps) {
                    app.getAsJsonObject().addProperty("image_url", base + app.getAsJsonObject().get("image_url").getAsString());
                }
                out.add("data", apps);
                break;
            default: // more info and ad units: the fields of their one row beside the status
                rows(path.equals(MORE_INFO) ? "SELECT publisher_name, facebook_page_id, own_ads FROM app_info" : "SELECT * FROM ad_settings")
                        .get(0).getAsJsonObject().entrySet().forEach(field -> out.add(field.getKey(), field.getValue()));
        }
        return out;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("POST")) {
            JsonObject answer;
            try (Reader body = new InputStreamReader(exchange.getRequestBody(), UTF_8)) {
                answer = answer(path, "http://" + exchange.getRequestHeaders().getFirst("Host") + "/", new Gson().fromJson(body, JsonObject.class));
            } catch (SQLException e) {
                throw new IOException(e);
            }
            send(exchange, answer == null ? 404 : 200, "application/json; charset=utf-8", answer == null ? new byte[0] : answer.toString().getBytes(UTF_8));
            return;
        }
        byte[] file = files.get(path);
        if (file == null) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        // Only the open-ended form "bytes=N-" is honoured. A closed range such as "bytes=0-99", a
        // suffix range like "bytes=-100", or several ranges do not match, so they get the whole
        // file with 200. An HTTP server may instead answer those with 206 and just the bytes asked
        // for. A missing header becomes the text "null" through String.valueOf, so it also gets
        // the whole file.
        Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        int from = range.matches() ? Integer.parseInt(range.group(1)) : 0;
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from >= file.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
            send(exchange, 416, "text/plain", new byte[0]);
            return;
        }
        if (range.matches()) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
        }
        send(exchange, range.matches() ? 206 : 200, path.endsWith(".zip") ? "application/zip" : "image/png", Arrays.copyOfRange(file, from, file.length));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

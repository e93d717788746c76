package webservice;

import android.content.Context;

import androidx.annotation.MyApplication;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipInputStream;
import kotlin.model.ApiClient;

/** The web-service stand-in for tests: started once on a free port, the app's client pointed at it. */
public final class Served {
    public static WebService service;

    public static WebService start() throws Exception {
        if (service == null) {
            service = WebService.start("stubs/webservice/data", 0);
        }
        ApiClient.baseUrl = "http://localhost:" + service.port() + "/";
        return service;
    }

    /** Puts the served database.db where the app keeps it and sets the downloaded flag. */
    public static void installDatabase(Context context) throws Exception {
        start();
        File database = context.getDatabasePath("database.db");
        database.getParentFile().mkdirs();
        try (ZipInputStream zip = new ZipInputStream(new URL(ApiClient.baseUrl + "database.zip").openStream())) {
            zip.getNextEntry();
            Files.copy(zip, database.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ((MyApplication) context.getApplicationContext()).setDatabaseDownloaded(true);
    }

    /** The served database.zip. */
    public static byte[] zip() throws Exception {
        start();
        try (InputStream in = new URL(ApiClient.baseUrl + "database.zip").openStream()) {
            return in.readAllBytes();
        }
    }

    /** Starts a server that ignores Range and answers every request with the whole body; its URL. */
    public static String ignoringRanges(byte[] body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/database.zip";
    }
}

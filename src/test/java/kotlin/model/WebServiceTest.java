package kotlin.model;

import androidx.transition.v;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import org.junit.BeforeClass;
import org.junit.Test;
import webservice.Served;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The four calls of kotlin.model.b, made through kotlin.model.a against the web-service stand-in. */
public class WebServiceTest {
    static final v APP = new v("da.computer.programming");

    @BeforeClass
    public static void start() throws Exception {
        Served.start();
    }

    static <T> T call(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).test().awaitDone(10, TimeUnit.SECONDS).assertNoErrors().values().get(0);
    }

    static byte[] get(String url, String range, int code) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        assertEquals(code, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void moreInfo() {
        kotlin.model.moreinfo.a info = call(a.getClient().create(b.class).a(APP));
        assertEquals("true", info.getStatus());
        assertEquals("Sample Tutorials", info.getPublisherName());
        assertEquals("1", info.getOwnAds());
    }

    @Test
    public void adUnits() {
        kotlin.model.adunit.a ads = call(a.a().create(b.class).d(APP));
        assertEquals("true", ads.getStatus());
        assertEquals("0", ads.getAdmobEnabled());
        assertEquals("0", ads.getFbEnabled());
        assertEquals("2", ads.getAdClicks());
    }

    @Test
    public void moreAppsWithIcons() throws IOException {
        kotlin.model.moreapp.a apps = call(a.a().create(b.class).c(APP));
        assertEquals("true", apps.getStatus());
        assertEquals(3, apps.getData().size());
        for (kotlin.model.moreapp.b app : apps.getData()) {
            byte[] icon = get(app.f(), null, 200);
            assertEquals("PNG", new String(icon, 1, 3));
        }
    }

    @Test
    public void updateMenuLinksTheDatabaseZip() throws IOException {
        kotlin.model.updatemenu.b menu = call(a.a().create(b.class).b(APP));
        assertEquals("true", menu.b());
        String link = menu.a().get(0).d();
        byte[] zip = get(link, null, 200);
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            assertEquals("database.db", in.getNextEntry().getName());
        }
        // a resumed download gets the rest
        assertArrayEquals(Arrays.copyOfRange(zip, 100, zip.length), get(link, "bytes=100-", 206));
    }

    @Test
    public void unreachableServiceRunsTheErrorPath() throws IOException {
        String running = a.baseUrl;
        try (ServerSocket closed = new ServerSocket(0)) {
            a.baseUrl = "http://localhost:" + closed.getLocalPort() + "/";
        }
        try {
            a.a().create(b.class).b(APP).subscribeOn(Schedulers.io()).test()
                    .awaitDone(10, TimeUnit.SECONDS).assertError(IOException.class);
        } finally {
            a.baseUrl = running;
        }
    }
}

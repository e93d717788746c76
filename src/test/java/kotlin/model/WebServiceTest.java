/*
 * Makes each ApiService call for one app request and blocks on the returned Single through call,
 * then checks the parsed response fields. Responses that carry links are then followed with plain
 * HttpURLConnection requests through get. The last test points the static ApiClient.baseUrl at a
 * closed port and puts it back afterwards, so later tests reach the running service again.
 */
package kotlin.model;

import androidx.transition.ApiRequest;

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
import kotlin.model.adunit.AdUnitResponse;
import kotlin.model.moreapp.MoreApp;
import kotlin.model.moreapp.MoreAppsResponse;
import kotlin.model.moreinfo.MoreInfoResponse;
import kotlin.model.updatemenu.UpdateMenuResponse;
import org.junit.BeforeClass;
import org.junit.Test;
import webservice.Served;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The four calls of ApiService, made through ApiClient against the web-service stand-in. */
public class WebServiceTest {
    /**
     * One request, built from the app's package name, shared by every call.
     */
    static final ApiRequest APP = new ApiRequest("da.computer.programming");

    @BeforeClass
    public static void start() throws Exception {
        Served.start();
    }

    /**
     * Subscribes on the io scheduler, waits up to ten seconds, fails on any error and returns the
     * first emitted value. A Single that never emits leaves values empty, so get(0) throws.
     */
    static <T> T call(Single<T> single) {
        return single.subscribeOn(Schedulers.io()).test().awaitDone(10, TimeUnit.SECONDS).assertNoErrors().values().get(0);
    }

    /**
     * Asserts the status code before reading, since HttpURLConnection throws from getInputStream
     * on error codes. The Range header is sent only when range is not null.
     */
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
        MoreInfoResponse info = call(ApiClient.getClient().create(ApiService.class).getMoreInfo(APP));
        assertEquals("true", info.getStatus());
        assertEquals("Sample Tutorials", info.getPublisherName());
        assertEquals("1", info.getOwnAds());
    }

    @Test
    public void adUnits() {
        AdUnitResponse ads = call(ApiClient.getClient().create(ApiService.class).getAdUnits(APP));
        assertEquals("true", ads.getStatus());
        assertEquals("0", ads.getAdmobEnabled());
        assertEquals("0", ads.getFbEnabled());
        assertEquals("2", ads.getAdClicks());
    }

    @Test
    public void moreAppsWithIcons() throws IOException {
        MoreAppsResponse apps = call(ApiClient.getClient().create(ApiService.class).getMoreApps(APP));
        assertEquals("true", apps.getStatus());
        assertEquals(3, apps.getData().size());
        for (MoreApp app : apps.getData()) {
            byte[] icon = get(app.getImageUrl(), null, 200);
            // Bytes 1 to 3 of every PNG file read "PNG", after the leading signature byte.
            assertEquals("PNG", new String(icon, 1, 3));
        }
    }

    @Test
    public void updateMenuLinksTheDatabaseZip() throws IOException {
        UpdateMenuResponse menu = call(ApiClient.getClient().create(ApiService.class).getUpdateMenu(APP));
        assertEquals("true", menu.getStatus());
        String link = menu.getData().get(0).getDatabaseUrl();
        byte[] zip = get(link, null, 200);
        // The first entry of the downloaded zip must be database.db.
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            assertEquals("database.db", in.getNextEntry().getName());
        }
        // a resumed download gets the rest
        assertArrayEquals(Arrays.copyOfRange(zip, 100, zip.length), get(link, "bytes=100-", 206));
    }

    @Test
    public void unreachableServiceRunsTheErrorPath() throws IOException {
        String running = ApiClient.baseUrl;
        // Binding port 0 takes a free port, and closing it at once leaves nothing listening there.
        // The call should therefore fail with an IOException such as a refused connection.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiClient.baseUrl = "http://localhost:" + closed.getLocalPort() + "/";
        }
        try {
            ApiClient.getClient().create(ApiService.class).getUpdateMenu(APP).subscribeOn(Schedulers.io()).test()
                    .awaitDone(10, TimeUnit.SECONDS).assertError(IOException.class);
        } finally {
            // Restored in finally, so a failed assertion cannot leave the other tests pointed at
            // the dead port.
            ApiClient.baseUrl = running;
        }
    }
}

package kotlin.sequences;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import da.computer.programming.AppRunner;
import da.computer.programming.R;

import kotlin.model.ApiClient;
import webservice.Served;
import webservice.WebService;

/**
 * Starts the app as a user does, in its host here (README): the web-service stand-in on this
 * machine with the data folder -Ddata, and the app under Robolectric from SplashActivity, through
 * the 3 s splash into MainActivity and its first-run download, printing what the screens show.
 * Not a test: run it with  mvn -B test -Dtest=StartApp -Ddata=stubs/webservice/data
 */
@RunWith(AppRunner.class)
public class StartApp {

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws Exception {
        dalvik.system.CloseGuard.setEnabled(false);
        Served.service = WebService.start(System.getProperty("data", "stubs/webservice/data"), 0);
        Served.start();
        System.out.println("Web service stand-in at " + ApiClient.baseUrl);

        SplashActivity splash = Screens.start(SplashActivity.class, new Intent());
        System.out.println("Splash: " + text(splash, R.id.Splash_Text) + " / " + text(splash, R.id.Splash_Sponsor) + " "
                + text(splash, R.id.Splash_DeveloperName) + " / " + text(splash, R.id.VersionTxt));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        MainActivity first = Screens.next(splash, MainActivity.class);
        System.out.println("Home: first run, " + (first.progressDialog.isShowing() ? "Downloading database..." : "download asked for"));
        Screens.until(first::isFinishing);
        System.out.println("Home: " + ShadowToast.getTextOfLatestToast());

        MainActivity home = Screens.next(first, MainActivity.class);
        Screens.until(() -> home.adapter != null);
        System.out.println("Home: " + ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        for (String row : Screens.rows(home.recyclerView)) {
            System.out.println("  " + row);
        }
    }
}

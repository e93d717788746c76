package kotlin.sequences;

import android.database.Cursor;

import androidx.appcompat.widget.ContentDatabase;

import io.reactivex.observers.DisposableSingleObserver;
import kotlin.model.updatemenu.UpdateMenuResponse;

/**
 * A home screen's update-menu answer: when the served database version differs from the one on
 * disk (app_info.db_version), the database-update dialog is offered. A failed request offers
 * nothing.
 */
public class DbUpdateCheck extends DisposableSingleObserver<UpdateMenuResponse> {
    public final ContentDatabase contentDb;
    public final Runnable offerUpdate;

    public DbUpdateCheck(ContentDatabase contentDb, Runnable offerUpdate) {
        this.contentDb = contentDb;
        this.offerUpdate = offerUpdate;
    }

    @Override
    public void onSuccess(UpdateMenuResponse updateMenu) {
        if (updateMenu.getStatus().equals("true")) {
            try (Cursor c = contentDb.database.rawQuery("SELECT db_version FROM app_info", null)) {
                if (c.moveToFirst() && !updateMenu.getData().get(0).e().equals(c.getString(0))) {
                    offerUpdate.run();
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}

package kotlin.sequences;

import android.database.Cursor;

import androidx.appcompat.widget.i0;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * A home screen's update-menu answer: when the served database version differs from the one on
 * disk (app_info.db_version), the database-update dialog is offered. A failed request offers
 * nothing.
 */
public class DbUpdateCheck extends DisposableSingleObserver<kotlin.model.updatemenu.b> {
    public final i0 contentDb;
    public final Runnable offerUpdate;

    public DbUpdateCheck(i0 contentDb, Runnable offerUpdate) {
        this.contentDb = contentDb;
        this.offerUpdate = offerUpdate;
    }

    @Override
    public void onSuccess(kotlin.model.updatemenu.b updateMenu) {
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

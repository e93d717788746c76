package kotlin.sequences;

import android.database.Cursor;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * The paged home screen's update-menu answer: when the served database version differs from the
 * one on disk (app_info.db_version), the database-update dialog is offered. A failed request
 * offers nothing.
 */
public class o1 extends DisposableSingleObserver<kotlin.model.updatemenu.b> {
    public final MainActivity2 activity;

    public o1(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(kotlin.model.updatemenu.b updateMenu) {
        if (updateMenu.b().equals("true")) {
            try (Cursor c = activity.contentDb.b.rawQuery("SELECT db_version FROM app_info", null)) {
                if (c.moveToFirst() && !updateMenu.a().get(0).e().equals(c.getString(0))) {
                    MainActivity2.showDatabaseUpdateAvailableDialog(activity);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}

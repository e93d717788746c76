package kotlin.sequences;

import android.database.Cursor;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * The home screen's update-menu answer: when the served database version differs from the one on
 * disk (app_info.db_version), the update dialog is offered. A failed request offers nothing.
 */
public class o0 extends DisposableSingleObserver<kotlin.model.updatemenu.b> {
    public final MainActivity activity;

    public o0(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(kotlin.model.updatemenu.b updateMenu) {
        if (updateMenu.getStatus().equals("true")) {
            try (Cursor c = activity.contentDb.database.rawQuery("SELECT db_version FROM app_info", null)) {
                if (c.moveToFirst() && !updateMenu.getData().get(0).e().equals(c.getString(0))) {
                    MainActivity.showDbUpdateDialog(activity);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}

package kotlin.sequences;

import io.reactivex.observers.DisposableSingleObserver;
import kotlin.model.updatemenu.UpdateMenuResponse;

/**
 * The splash's update-menu request. The splash reads nothing of the answer (the home screen's
 * o0 compares the database version and offers the update), so neither path shows anything.
 */
public class h3 extends DisposableSingleObserver<UpdateMenuResponse> {
    public h3(SplashActivity activity) {
    }

    @Override
    public void onSuccess(UpdateMenuResponse updateMenu) {
    }

    @Override
    public void onError(Throwable e) {
    }
}

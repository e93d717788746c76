package kotlin.sequences;

import androidx.appcompat.widget.ContentDatabase;

import io.reactivex.observers.DisposableSingleObserver;
import kotlin.model.moreinfo.MoreInfoResponse;

/**
 * The more-info answer: stores the publisher name, Facebook page id and own-ads flag into
 * app_info. A failed request keeps what is stored.
 */
public class g3 extends DisposableSingleObserver<MoreInfoResponse> {
    public final ContentDatabase contentDb;

    public g3(SplashActivity activity) {
        this(activity.contentDatabase);
    }

    public g3(ContentDatabase contentDb) {
        this.contentDb = contentDb;
    }

    @Override
    public void onSuccess(MoreInfoResponse moreInfo) {
        if (moreInfo.getStatus().equals("true")) {
            contentDb.database.execSQL("UPDATE app_info SET publisher_name = ?, facebook_page_id = ?, own_ads = ?",
                    new Object[]{moreInfo.getPublisherName(), moreInfo.getFacebookPageId(), moreInfo.getOwnAds()});
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}

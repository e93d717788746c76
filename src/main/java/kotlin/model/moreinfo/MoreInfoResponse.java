/*
 * Parsed by Gson from the more-info answer. It holds the publisher name, a page id and an own-ads
 * value. All values are text and are null when their key is absent.
 */
package kotlin.model.moreinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The more-info answer: status "true" on success, and the app info stored into app_info. */
public class MoreInfoResponse {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("publisher_name")
    private String publisherName;
    @Expose
    @SerializedName("facebook_page_id")
    private String facebookPageId;
    /**
     * This is text even though it acts as a switch; callers must interpret it themselves.
     */
    @Expose
    @SerializedName("own_ads")
    private String ownAds;

    public String getStatus() {
        return status;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getFacebookPageId() {
        return facebookPageId;
    }

    public String getOwnAds() {
        return ownAds;
    }
}

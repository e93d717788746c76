package kotlin.model.moreinfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The more-info answer: status "true" on success, and the app info stored into app_info. */
public class a {

    @Expose
    @SerializedName("status")
    private String a;
    @Expose
    @SerializedName("publisher_name")
    private String b;
    @Expose
    @SerializedName("facebook_page_id")
    private String c;
    @Expose
    @SerializedName("own_ads")
    private String d;

    public String getStatus() {
        return a;
    }

    public String getPublisherName() {
        return b;
    }

    public String getFacebookPageId() {
        return c;
    }

    public String getOwnAds() {
        return d;
    }
}

package kotlin.model.moreapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The more-apps answer: status "true" on success, and the apps. */
public class MoreAppsResponse {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("data")
    private List<MoreApp> data;

    public String getStatus() {
        return status;
    }

    public List<MoreApp> getData() {
        return data;
    }
}

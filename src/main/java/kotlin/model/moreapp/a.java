package kotlin.model.moreapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The more-apps answer: status "true" on success, and the apps. */
public class a {

    @Expose
    @SerializedName("status")
    private String a;
    @Expose
    @SerializedName("data")
    private List<b> b;

    public String getStatus() {
        return a;
    }

    public List<b> getData() {
        return b;
    }
}

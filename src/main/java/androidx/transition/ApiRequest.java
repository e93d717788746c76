package androidx.transition;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The request body of every web-service call: which app asks, so the service answers for it.
 */
public class ApiRequest {
    @Expose
    @SerializedName("package_name")
    private String packageName;

    public ApiRequest(String packageName) {
        this.packageName = packageName;
    }
}

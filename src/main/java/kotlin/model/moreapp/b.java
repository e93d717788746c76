package kotlin.model.moreapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One app of the more-apps answer; app_icon is its icon as Base64 text once the app fetched it. */
public class b {

    @Expose
    @SerializedName("id")
    private String a;
    @Expose
    @SerializedName("app_id")
    private String b;
    @Expose
    @SerializedName("app_title")
    private String c;
    @Expose
    @SerializedName("image_url")
    private String d;
    @Expose
    @SerializedName("app_icon")
    private String e;
    @Expose
    @SerializedName("package_name")
    private String f;
    @Expose
    @SerializedName("app_description")
    private String g;
    @Expose
    @SerializedName("app_status")
    private String h;

    public String f() {
        return d;
    }

    public void l(String value) {
        a = value;
    }

    public void m(String value) {
        b = value;
    }

    public void p(String value) {
        c = value;
    }

    public void j(String value) {
        d = value;
    }

    public void n(String value) {
        e = value;
    }

    public void o(String value) {
        f = value;
    }

    public void k(String value) {
        g = value;
    }

    public void i(String value) {
        h = value;
    }

    public void setId(String value) {
        l(value);
    }

    public void setAppId(String value) {
        m(value);
    }

    public void setTitle(String value) {
        p(value);
    }

    public void setImageUrl(String value) {
        j(value);
    }

    public void setIcon(String value) {
        n(value);
    }

    public void setPackageName(String value) {
        o(value);
    }

    public void setDescription(String value) {
        k(value);
    }

    public void setStatus(String value) {
        i(value);
    }

    public String getId() {
        return a;
    }

    public String getAppId() {
        return b;
    }

    public String getTitle() {
        return c;
    }

    public String getImageUrl() {
        return f();
    }

    public String getIcon() {
        return e;
    }

    public String getPackageName() {
        return f;
    }

    public String getDescription() {
        return g;
    }

    public String getStatus() {
        return h;
    }
}

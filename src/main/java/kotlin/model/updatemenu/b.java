package kotlin.model.updatemenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The update-menu answer: status "true" on success, and the menu entries. */
public class b {

    @Expose
    @SerializedName("status")
    private String b;
    @Expose
    @SerializedName("data")
    private List<a> a;

    public List<a> a() {
        return a;
    }

    public String b() {
        return b;
    }

    public List<a> getData() {
        return a();
    }

    public String getStatus() {
        return b();
    }
}

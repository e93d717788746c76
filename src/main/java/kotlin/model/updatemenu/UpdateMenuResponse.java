package kotlin.model.updatemenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The update-menu answer: status "true" on success, and the menu entries. */
public class UpdateMenuResponse {

    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("data")
    private List<UpdateMenu> data;

    public List<UpdateMenu> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Holds one app of the more-apps answer. Gson fills the fields from JSON, and the setters let the
 * app overwrite any of them afterwards. MoreAppAdapter reads the title, description, icon and
 * package name to draw a row and to build its store link.
 */
package kotlin.model.moreapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One app of the more-apps answer; app_icon is its icon as Base64 text once the app fetched it. */
public class MoreApp {

    /**
     * Every field is text, including the ids and the status, and a key missing from the JSON
     * leaves its field null.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("app_id")
    private String appId;
    @Expose
    @SerializedName("app_title")
    private String title;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * MoreAppAdapter Base64-decodes this value, so it must hold Base64 text before the list is
     * bound.
     */
    @Expose
    @SerializedName("app_icon")
    private String icon;
    /**
     * This value is appended to both store links when the row is tapped.
     */
    @Expose
    @SerializedName("package_name")
    private String packageName;
    @Expose
    @SerializedName("app_description")
    private String description;
    @Expose
    @SerializedName("app_status")
    private String status;

    /**
     * Nothing in this class ties imageUrl to icon; only a caller could copy one into the other.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setId(String value) {
        id = value;
    }

    public void setAppId(String value) {
        appId = value;
    }

    public void setTitle(String value) {
        title = value;
    }

    public void setImageUrl(String value) {
        imageUrl = value;
    }

    /**
     * Replaces the served value, as the class comment describes.
     */
    public void setIcon(String value) {
        icon = value;
    }

    public void setPackageName(String value) {
        packageName = value;
    }

    public void setDescription(String value) {
        description = value;
    }

    public void setStatus(String value) {
        status = value;
    }

    public String getId() {
        return id;
    }

    public String getAppId() {
        return appId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }
}

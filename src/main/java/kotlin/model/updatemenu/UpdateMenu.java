/*
 * Holds update data that Gson fills from JSON: eight string fields, each bound by @SerializedName
 * to a snake_case key. Nothing in the class assigns them, so their values come from
 * deserialization; six fields have getters, while app_name and version_id have none.
 */
package kotlin.model.updatemenu;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateMenu {

    @Expose
    @SerializedName("app_name")
    private String h;
    @Expose
    @SerializedName("app_package_name")
    private String g;
    @Expose
    @SerializedName("app_version_name")
    private String f;
    @Expose
    @SerializedName("mandatory_update")
    private String c;
    @Expose
    @SerializedName("db_version_name")
    private String e;
    @Expose
    @SerializedName("app_status_mandatory")
    private String d;
    @Expose
    @SerializedName("database_link")
    private String b;

    /**
     * Getter names do not follow field names. a() gives app_package_name, b() app_version_name,
     * c() app_status_mandatory, getDatabaseUrl() database_link, e() db_version_name, f() mandatory_update.
     */
    public String a() {
        return g;
    }

    public String b() {
        return f;
    }

    public String c() {
        return d;
    }

    public String getDatabaseUrl() {
        return b;
    }

    public String e() {
        return e;
    }

    public String f() {
        return c;
    }
    /**
     * version_id is read from JSON like the other fields, but no method in this class returns it.
     */
    @Expose
    @SerializedName("version_id")
    private String a;
}

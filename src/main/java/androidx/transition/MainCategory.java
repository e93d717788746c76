package androidx.transition;

/**
 * A main category: the main_category columns in their table order.
 */
public class MainCategory {
    public String mainId;
    public String manualId;
    public String title;
    public String header;
    public String image;
    public String description;

    public MainCategory(String a, String b, String c, String d, String e, String f) {
        this.mainId = a;
        this.manualId = b;
        this.title = c;
        this.header = d;
        this.image = e;
        this.description = f;
    }
}

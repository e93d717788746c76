package androidx.transition;

/**
 * A content row of the paged home screen: an entry and its main category's title.
 */
public class ContentRow extends Entry {
    public String mainTitle;

    public ContentRow(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k, String l, String m, String mainTitle) {
        super(a, b, c, d, e, f, g, h, i, j, k, l, m);
        this.mainTitle = mainTitle;
    }
}

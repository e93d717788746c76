package androidx.transition;

/**
 * An entry in an expandable list, and n its position among all entries of the list.
 */
public class ChildModel extends Entry {
    public int n;

    public ChildModel(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k, String l, String m, int n) {
        super(a, b, c, d, e, f, g, h, i, j, k, l, m);
        this.n = n;
    }
}

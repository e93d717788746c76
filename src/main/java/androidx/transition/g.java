package androidx.transition;

/**
 * A main category: the main_category columns in their table order.
 */
public class g {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;

    public g(String a, String b, String c, String d, String e, String f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}

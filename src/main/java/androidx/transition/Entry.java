/*
 * Holds one row's thirteen column values as plain strings, filled positionally by the constructor;
 * ChildModel and ContentRow extend it and pass their first thirteen arguments straight through.
 */
package androidx.transition;

/**
 * An entry: the final_data columns in their table order; m is the favourite flag.
 */
public class Entry {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;
    public String l;
    public String m;

    /**
     * Each argument is stored in the field of the same letter, so callers must pass the values in
     * table column order.
     */
    public Entry(String a, String b, String c, String d, String e, String f, String g, String h, String i, String j, String k, String l, String m) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
    }
}

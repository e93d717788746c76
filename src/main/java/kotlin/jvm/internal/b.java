package kotlin.jvm.internal;

/**
 * A reference to a callable: its receiver, owner, name and signature. Kotlin reflection is not
 * available here, so b() gives the reference itself. Whether the owner is a top-level file
 * makes no difference here.
 */
public abstract class b implements kotlin.reflect.a {
    public kotlin.reflect.a a_4;
    public final Object b_3;
    public final Class owner;
    public final String d;
    public final String e;

    public b() {
        this(null, null, null, null, false);
    }

    public b(Object receiver, Class owner, String name, String signature, boolean topLevel) {
        this.b_3 = receiver;
        this.owner = owner;
        this.d = name;
        this.e = signature;
    }

    public Class c() {
        return owner;
    }

    public kotlin.reflect.a b() {
        return this;
    }
}

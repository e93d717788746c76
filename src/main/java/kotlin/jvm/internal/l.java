package kotlin.jvm.internal;

/**
 * Equality and toString both rely on the b() result, which is cached in a_4 after the first call.
 */
public abstract class l extends b implements kotlin.reflect.d {
  public l() {}

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else {
      if (obj instanceof l) {
        b other = (l)obj;
        // Two l instances are equal only when c(), d, e and b_3 all match. Keep hashCode in step
        // with this.
        return !this.c().equals(other.c())
            || !this.d.equals(other.d)
            || !this.e.equals(other.e)
            || !h.a(this.b_3, other.b_3)
            ? false
            : true;
      } else if (obj instanceof kotlin.reflect.d) {
        // b() runs at most once per instance. Later calls reuse a_4.
        kotlin.reflect.a cached = this.a_4;
        kotlin.reflect.a reflected = cached;
        if (cached == null) {
          reflected = this.b();
          this.a_4 = reflected;
        }

        // Against any other kotlin.reflect.d, the result is decided by that object's equals.
        return obj.equals(reflected);
      } else {
        return false;
      }
    }
  }

  @Override
  public int hashCode() {
    // Only e, d and c() are mixed in, not b_3. Objects that are equal still get the same hash.
    return this.e.hashCode() + com.android.tools.r8.a.I(this.d, this.c().hashCode() * 31, 31);
  }

  @Override
  public String toString() {
    kotlin.reflect.a cached = this.a_4;
    kotlin.reflect.a reflected = cached;
    if (cached == null) {
      reflected = this.b();
      this.a_4 = reflected;
    }

    // When b() returns this object itself, a fallback text built around d is shown instead.
    if (reflected != this) {
      return reflected.toString();
    } else {
      return com.android.tools.r8.a.E(com.android.tools.r8.a.J("property "), this.d,
          " (Kotlin reflection is not available)");
    }
  }

  public l(Object receiver, Class owner, String name, String signature, int flags) {
    // the lowest flag bit is passed on as a boolean
    super(receiver, owner, name, signature, (flags & 1) == 1);
  }
}

package kotlin.jvm.internal;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;

/**
 * Equality and toString both rely on the compute() result, which is cached after the first call.
 */
public abstract class l extends CallableReference implements KProperty {
  public l() {}

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else {
      if (obj instanceof l) {
        CallableReference other = (l)obj;
        // Two l instances are equal only when owner, name, signature and receiver all match. Keep
        // hashCode in step with this.
        return !this.getOwner().equals(other.getOwner())
            || !this.getName().equals(other.getName())
            || !this.getSignature().equals(other.getSignature())
            || !Intrinsics.areEqual(this.receiver, other.receiver)
            ? false
            : true;
      } else if (obj instanceof KProperty) {
        // compute() runs computeReflected() at most once per instance. Later calls reuse its result.
        KCallable reflected = this.compute();

        // Against any other KProperty, the result is decided by that object's equals.
        return obj.equals(reflected);
      } else {
        return false;
      }
    }
  }

  @Override
  public int hashCode() {
    // Only signature, name and owner are mixed in, not receiver. Objects that are equal still get
    // the same hash.
    return this.getSignature().hashCode() + (this.getName().hashCode() + this.getOwner().hashCode() * 31) * 31;
  }

  @Override
  public String toString() {
    KCallable reflected = this.compute();

    // When compute() returns this object itself, a fallback text built around the name is shown
    // instead.
    if (reflected != this) {
      return reflected.toString();
    } else {
      return "property " + this.getName() + " (Kotlin reflection is not available)";
    }
  }

  public l(Object receiver, Class owner, String name, String signature, int flags) {
    // the lowest flag bit is passed on as a boolean
    super(receiver, owner, name, signature, (flags & 1) == 1);
  }
}

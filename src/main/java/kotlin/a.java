package kotlin;

/**
 * Marks a function object; kotlin.jvm.internal.q only accepts objects of this type.
 */
public interface a {
}

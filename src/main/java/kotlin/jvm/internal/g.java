package kotlin.jvm.internal;

/**
 * A function object that tells its own arity.
 */
public interface g extends kotlin.a {
    int e();
}

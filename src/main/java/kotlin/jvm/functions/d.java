package kotlin.jvm.functions;

/**
 * A function object of 12 arguments.
 */
public interface d extends kotlin.a {
}

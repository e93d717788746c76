package kotlin.jvm.functions;

/**
 * A function object of 1 arguments.
 */
public interface l extends kotlin.a {
}

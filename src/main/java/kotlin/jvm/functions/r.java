package kotlin.jvm.functions;

/**
 * A function object of 4 arguments.
 */
public interface r extends kotlin.a {
}

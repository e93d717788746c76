package kotlin.jvm.functions;

/**
 * A function object of 2 arguments.
 */
public interface p extends kotlin.a {
}

package kotlin.jvm.functions;

/**
 * A function object of 8 arguments.
 */
public interface v extends kotlin.a {
}

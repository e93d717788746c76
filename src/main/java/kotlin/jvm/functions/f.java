package kotlin.jvm.functions;

/**
 * A function object of 14 arguments.
 */
public interface f extends kotlin.a {
}

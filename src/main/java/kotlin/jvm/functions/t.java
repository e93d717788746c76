package kotlin.jvm.functions;

/**
 * A function object of 6 arguments.
 */
public interface t extends kotlin.a {
}

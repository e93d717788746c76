package kotlin.jvm.functions;

/**
 * A function object of 16 arguments.
 */
public interface h extends kotlin.a {
}

package kotlin.jvm.functions;

/**
 * A function object of 0 arguments.
 */
public interface a extends kotlin.a {
}

package kotlin.jvm.functions;

/**
 * A function object of 20 arguments.
 */
public interface m extends kotlin.a {
}

package kotlin.jvm.functions;

/**
 * A function object of 9 arguments.
 */
public interface w extends kotlin.a {
}

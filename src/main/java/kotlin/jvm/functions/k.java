package kotlin.jvm.functions;

/**
 * A function object of 19 arguments.
 */
public interface k extends kotlin.a {
}

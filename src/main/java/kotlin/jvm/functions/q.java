package kotlin.jvm.functions;

/**
 * A function object of 3 arguments.
 */
public interface q extends kotlin.a {
}

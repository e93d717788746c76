package kotlin.jvm.functions;

/**
 * A function object of 11 arguments.
 */
public interface c extends kotlin.a {
}

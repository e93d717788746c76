package kotlin.jvm.functions;

/**
 * A function object of 17 arguments.
 */
public interface i extends kotlin.a {
}

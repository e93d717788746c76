package kotlin.jvm.functions;

/**
 * A function object of 18 arguments.
 */
public interface j extends kotlin.a {
}

package kotlin.jvm.functions;

/**
 * A function object of 22 arguments.
 */
public interface o extends kotlin.a {
}

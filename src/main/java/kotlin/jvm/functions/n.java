package kotlin.jvm.functions;

/**
 * A function object of 21 arguments.
 */
public interface n extends kotlin.a {
}

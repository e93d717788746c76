package kotlin.jvm.functions;

/**
 * A function object of 15 arguments.
 */
public interface g extends kotlin.a {
}

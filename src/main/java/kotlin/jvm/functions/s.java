package kotlin.jvm.functions;

/**
 * A function object of 5 arguments.
 */
public interface s extends kotlin.a {
}

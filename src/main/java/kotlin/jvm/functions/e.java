package kotlin.jvm.functions;

/**
 * A function object of 13 arguments.
 */
public interface e extends kotlin.a {
}

package kotlin.jvm.functions;

/**
 * A function object of 7 arguments.
 */
public interface u extends kotlin.a {
}

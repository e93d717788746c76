package kotlin.jvm.functions;

/**
 * A function object of 10 arguments.
 */
public interface b extends kotlin.a {
}

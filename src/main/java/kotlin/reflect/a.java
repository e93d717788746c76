package kotlin.reflect;

/**
 * A callable element as reflection sees it.
 */
public interface a {
}

package kotlin.reflect;

/**
 * A property as reflection sees it.
 */
public interface d extends a {
}

/*
 * The home screen's InterstitialReload; all its behaviour comes from the base class.
 */
package kotlin.sequences;

public class b1 extends InterstitialReload {
    public b1(MainActivity activity) {
    }
}

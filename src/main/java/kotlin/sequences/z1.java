/*
 * The paged home screen's InterstitialReload; all its behaviour comes from the base class.
 */
package kotlin.sequences;

public class z1 extends InterstitialReload {
    public z1(MainActivity2 activity) {
    }
}

package kotlin.sequences;

/** The home screen's more-info answer, stored as the splash stores it. */
public class g1 extends g3 {
    public g1(MainActivity activity) {
        super(activity.contentDb);
    }
}

package kotlin.sequences;

/** The paged home screen's more-info answer, stored as the splash stores it. */
public class e2 extends g3 {
    public e2(MainActivity2 activity) {
        super(activity.contentDb);
    }
}

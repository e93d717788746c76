package kotlin.sequences;

/** The paged home screen's ad-units answer, stored as the splash stores it. */
public class k1 extends i3 {
    public k1(MainActivity2 activity) {
        super(activity.contentDb);
    }
}

package kotlin.sequences;

/** The home screen's ad-units answer, stored as the splash stores it. */
public class k0 extends i3 {
    public k0(MainActivity activity) {
        super(activity.contentDb);
    }
}

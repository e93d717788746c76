package kotlin.sequences;

/** The home screen's update-menu answer. */
public class o0 extends DbUpdateCheck {
    public o0(MainActivity activity) {
        super(activity.contentDb, () -> MainActivity.showDbUpdateDialog(activity));
    }
}

package kotlin.sequences;

/** The paged home screen's update-menu answer. */
public class o1 extends DbUpdateCheck {
    public o1(MainActivity2 activity) {
        super(activity.contentDb, () -> MainActivity2.showDatabaseUpdateAvailableDialog(activity));
    }
}

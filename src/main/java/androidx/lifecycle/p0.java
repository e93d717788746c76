package androidx.lifecycle;

import android.content.Context;

import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import java.util.ArrayList;

/** The search-all screen's expandable list of entries under their main categories. */
public class p0 extends ExpandableGroupAdapter {
    /** The screen's group listener; group taps stay with the list, which expands or collapses the group. */
    public interface b {
    }

    /** Receives a tapped entry. */
    public interface a {
        void openChildDetail(ChildModel child);
    }

    public p0(ArrayList<GroupModel> groups, Context context, b groupListener, a childListener) {
        super(groups, context, childListener::openChildDetail);
    }
}

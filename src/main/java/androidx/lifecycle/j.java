package androidx.lifecycle;

import android.content.Context;

import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import java.util.ArrayList;

/** The favourites screen's expandable list of favourites under their main categories. */
public class j extends ExpandableGroupAdapter {
    /** The screen's group listener; group taps stay with the list, which expands or collapses the group. */
    public interface b {
    }

    /** Receives a tapped entry. */
    public interface a {
        void openDetail(ChildModel child);
    }

    public j(ArrayList<GroupModel> groups, Context context, b groupListener, a childListener) {
        super(groups, context, childListener::openDetail);
    }
}

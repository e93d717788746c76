package androidx.lifecycle;

import android.content.Context;

import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import java.util.ArrayList;

/** The search-all screen's expandable list of entries under their main categories. */
public class SearchAllAdapter extends ExpandableGroupAdapter {
    /** The screen's group listener; group taps stay with the list, which expands or collapses the group. */
    public interface GroupListener {
    }

    /** Receives a tapped entry. */
    public interface ChildClickListener {
        void openChildDetail(ChildModel child);
    }

    public SearchAllAdapter(ArrayList<GroupModel> groups, Context context, GroupListener groupListener, ChildClickListener childListener) {
        super(groups, context, childListener::openChildDetail);
    }
}

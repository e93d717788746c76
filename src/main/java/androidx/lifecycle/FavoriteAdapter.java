package androidx.lifecycle;

import android.content.Context;

import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import java.util.ArrayList;

/** The favourites screen's expandable list of favourites under their main categories. */
public class FavoriteAdapter extends ExpandableGroupAdapter {
    /** The screen's group listener; group taps stay with the list, which expands or collapses the group. */
    public interface GroupListener {
    }

    /** Receives a tapped entry. */
    public interface ChildClickListener {
        void openDetail(ChildModel child);
    }

    public FavoriteAdapter(ArrayList<GroupModel> groups, Context context, GroupListener groupListener, ChildClickListener childListener) {
        super(groups, context, childListener::openDetail);
    }
}

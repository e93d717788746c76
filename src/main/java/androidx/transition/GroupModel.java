package androidx.transition;

import java.util.ArrayList;

/**
 * A main category in an expandable list: its title, entries and icon. Its id (main_id) is
 * not needed here.
 */
public class GroupModel {
    public String title;
    public ArrayList<ChildModel> children;
    public int iconId;

    public GroupModel(String id, String title, ArrayList<ChildModel> children, int iconId) {
        this.title = title;
        this.children = children;
        this.iconId = iconId;
    }
}

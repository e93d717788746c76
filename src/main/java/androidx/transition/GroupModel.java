package androidx.transition;

import java.util.ArrayList;

/**
 * A main category in an expandable list: its id, title, entries and icon.
 */
public class GroupModel {
    public String id;
    public String title;
    public ArrayList<ChildModel> children;
    public int iconId;

    public GroupModel(String id, String title, ArrayList<ChildModel> children, int iconId) {
        this.id = id;
        this.title = title;
        this.children = children;
        this.iconId = iconId;
    }
}

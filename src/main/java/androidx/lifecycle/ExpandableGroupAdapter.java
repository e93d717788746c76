package androidx.lifecycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MyApplication;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChildModel;
import androidx.transition.GroupModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import da.computer.programming.R;

/**
 * A list of groups (main categories) that expand to show their children (entries): a group row
 * with its icon and title, then, while the group is expanded, a row for each child. Tapping a
 * group expands or collapses it; tapping a child hands it to the screen.
 */
public class ExpandableGroupAdapter extends RecyclerView.Adapter<ExpandableGroupAdapter.Row> {
    public final ArrayList<GroupModel> groups;
    public final Context context;
    public final Set<GroupModel> expanded = new HashSet<>();
    public final ChildListener childListener;

    /** Receives a tapped child. */
    public interface ChildListener {
        void open(ChildModel child);
    }

    public ExpandableGroupAdapter(ArrayList<GroupModel> groups, Context context, ChildListener childListener) {
        this.groups = groups;
        this.context = context;
        this.childListener = childListener;
    }

    /** Whether the group shows its children. */
    public boolean isExpanded(GroupModel group) {
        return expanded.contains(group);
    }

    /** Expands the group if it is collapsed, else collapses it. */
    public void toggle(GroupModel group) {
        int firstChild = position(group) + 1;
        if (expanded.remove(group)) {
            notifyItemRangeRemoved(firstChild, group.children.size());
        } else {
            expanded.add(group);
            notifyItemRangeInserted(firstChild, group.children.size());
        }
    }

    private int rows(GroupModel group) {
        return 1 + (isExpanded(group) ? group.children.size() : 0);
    }

    private int position(GroupModel group) {
        int position = 0;
        for (int i = 0; groups.get(i) != group; i++) {
            position += rows(groups.get(i));
        }
        return position;
    }

    /** The group or child shown at this position. */
    private Object item(int position) {
        int i = 0;
        while (position >= rows(groups.get(i))) {
            position -= rows(groups.get(i++));
        }
        return position == 0 ? groups.get(i) : groups.get(i).children.get(position - 1);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (GroupModel group : groups) {
            count += rows(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return item(position) instanceof GroupModel ? R.layout.expandable_group : R.layout.expandable_child;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        Row row = new Row(LayoutInflater.from(context).inflate(viewType, parent, false));
        row.title.setTextColor(context.getResources().getColor(Integer.parseInt(((MyApplication) context.getApplicationContext()).getTextColor())));
        return row;
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        final Object item = item(position);
        if (item instanceof GroupModel) {
            row.icon.setImageResource(((GroupModel) item).iconId);
            row.title.setText(((GroupModel) item).title);
        } else {
            row.title.setText(((ChildModel) item).e);
        }
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item instanceof GroupModel) {
                    toggle((GroupModel) item);
                } else {
                    childListener.open((ChildModel) item);
                }
            }
        });
    }

    /** A group row (icon and title) or a child row (title). */
    public static class Row extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public Row(View view) {
            super(view);
            icon = view.findViewById(R.id.groupIcon);
            title = view.findViewById(R.id.rowTitle);
        }
    }
}

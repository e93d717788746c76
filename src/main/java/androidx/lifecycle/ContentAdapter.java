package androidx.lifecycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ContentRow;

import java.util.ArrayList;

import da.computer.programming.R;

/**
 * The paged home screen's content rows (ContentRow), each its entry's title, and the
 * native ads the screen puts between them, shown as the categories' adapter shows them. A tap on
 * a row hands its entry and its place among the entries (ads not counted) to the screen: to the
 * list listener in the list view, to the grid listener in the grid.
 */
public class ContentAdapter extends CategoryAdapter {
    public interface EntrySelectListener {
        void openContentDetail(ContentRow entry, int position);
    }

    public interface EntryClickListener {
        void openContentDetail(ContentRow entry, int position);
    }

    private static final int ENTRY = 3;

    public final EntryClickListener listListener;
    public final EntrySelectListener gridListener;

    public ContentAdapter(BaseActivity activity, String viewType, ArrayList<Object> items, EntryClickListener listListener, EntrySelectListener gridListener) {
        super(activity, viewType, items, null, null);
        this.listListener = listListener;
        this.gridListener = gridListener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof ContentRow ? ENTRY : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type != ENTRY) {
            return super.onCreateViewHolder(parent, type);
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != ENTRY) {
            super.onBindViewHolder(holder, position);
            return;
        }
        final ContentRow entry = (ContentRow) items.get(position);
        TextView title = (TextView) holder.itemView;
        title.setText(entry.e);
        title.setTextSize(activity.appSettings.getFontSize());
        title.setTextColor(activity.getResources().getColor(Integer.parseInt(activity.appSettings.getTextColor())));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = 0;
                for (int i = 0; i < holder.getAdapterPosition(); i++) {
                    if (items.get(i) instanceof ContentRow) {
                        index++;
                    }
                }
                if (viewType.equals("LIST")) {
                    listListener.openContentDetail(entry, index);
                } else {
                    gridListener.openContentDetail(entry, index);
                }
            }
        });
    }
}

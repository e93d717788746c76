package androidx.lifecycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import da.computer.programming.R;

/**
 * The paged home screen's content rows (androidx.transition.a), each its entry's title, and the
 * native ads the screen puts between them, shown as the categories' adapter shows them. A tap on
 * a row hands its entry and its place among the entries (ads not counted) to the screen: to the
 * list listener in the list view, to the grid listener in the grid.
 */
public class a0 extends z {
    public interface b {
        void openContentDetail(androidx.transition.a entry, int position);
    }

    public interface c {
        void openContentDetail(androidx.transition.a entry, int position);
    }

    private static final int ENTRY = 3;

    public final ArrayList<Object> c;
    public final c listListener;
    public final b gridListener;

    public a0(BaseActivity activity, String viewType, ArrayList<Object> items, c listListener, b gridListener) {
        super(activity, viewType, items, null, null);
        this.c = items;
        this.listListener = listListener;
        this.gridListener = gridListener;
    }

    @Override
    public int getItemViewType(int position) {
        return c.get(position) instanceof androidx.transition.a ? ENTRY : super.getItemViewType(position);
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
        final androidx.transition.a entry = (androidx.transition.a) c.get(position);
        TextView title = (TextView) holder.itemView;
        title.setText(entry.e);
        title.setTextSize(activity.t.c());
        title.setTextColor(activity.getResources().getColor(Integer.parseInt(activity.t.e())));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = 0;
                for (int i = 0; i < holder.getAdapterPosition(); i++) {
                    if (c.get(i) instanceof androidx.transition.a) {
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

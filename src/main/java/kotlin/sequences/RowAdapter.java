/*
 * Binds each string of the titles list to an inflated row that is a TextView, styled at bind time
 * with the font size and text colour read from the activity's appSettings, and reports a tap to
 * the OnRowClick callback as a position in that list. The list is kept by reference, so whatever
 * the owner has put in it before binding is what the rows show.
 */
package kotlin.sequences;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import da.computer.programming.R;

/** A plain list of titles in the saved text colour and size; a tap hands its position on. */
public class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The position given here indexes titles, so an owner that keeps other lists beside it must
     * keep them in the same order.
     */
    public interface OnRowClick {
        void openRow(int position);
    }

    public final BaseActivity activity;
    public final List<String> titles;
    public final OnRowClick listener;

    public RowAdapter(BaseActivity activity, List<String> titles, OnRowClick listener) {
        this.activity = activity;
        this.titles = titles;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast requires the root view of item_row to be a TextView; any other root makes
        // binding throw ClassCastException.
        TextView title = (TextView) holder.itemView;
        title.setText(titles.get(position));
        title.setTextSize(activity.appSettings.getFontSize());
        // The text colour setting is a colour resource id kept as a decimal string, so it is
        // parsed back to an int and resolved through the resources.
        title.setTextColor(activity.getResources().getColor(Integer.parseInt(activity.appSettings.getTextColor())));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is tapped, not captured at bind time, so a row
                // that has moved since binding reports where it is now.
                listener.openRow(holder.getAdapterPosition());
            }
        });
    }
}

/*
 * Binds a list of MoreApp records to RecyclerView rows. onCreateViewHolder inflates item_more_app,
 * and Row looks up its three views once per inflated row. onBindViewHolder then fills those views
 * from the record at the given position and from the application's font-size and text-colour
 * settings. getItemCount bounds the positions by the size of the list the adapter was given.
 */
package androidx.lifecycle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MyApplication;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import da.computer.programming.R;

import kotlin.model.moreapp.MoreApp;

/**
 * The rows of MoreApplicationActivity: each app's icon, title and description. A tap opens the
 * app's store page, in the store app when one handles market: links, else on the web.
 */
public class MoreAppAdapter extends RecyclerView.Adapter<MoreAppAdapter.Row> {
    /** The screen that shows the list. */
    public interface Listener {
    }

    public final Context context;
    /**
     * Held by reference, not copied, so the caller's later changes to this list are what the
     * adapter reads on the next bind or count.
     */
    public final ArrayList<MoreApp> items;

    public MoreAppAdapter(Context context, ArrayList<MoreApp> items, Listener screen) {
        this.context = context;
        this.items = items;
    }

    public static class Row extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView description;

        /**
         * The view lookups happen once here, so that rebinding a recycled row only sets values.
         */
        public Row(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.moreAppIcon);
            title = itemView.findViewById(R.id.moreAppTitle);
            description = itemView.findViewById(R.id.moreAppDescription);
        }
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the row's layout parameters are resolved.
        return new Row(LayoutInflater.from(context).inflate(R.layout.item_more_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        final MoreApp item = items.get(position);
        // The cast requires the application object to be a MyApplication, since the font size and
        // text colour come from it.
        MyApplication app = (MyApplication) context.getApplicationContext();
        // The icon travels as Base64 text; it is decoded to bytes and then to a bitmap.
        byte[] icon = Base64.decode(item.getIcon(), Base64.DEFAULT);
        holder.icon.setImageBitmap(BitmapFactory.decodeByteArray(icon, 0, icon.length));
        holder.title.setText(item.getTitle());
        holder.title.setTextSize(app.getFontSize());
        // The text-colour setting is a colour resource id kept as decimal text, so it is parsed
        // back to an int before it is resolved to a colour.
        holder.title.setTextColor(context.getResources().getColor(Integer.parseInt(app.getTextColor())));
        holder.description.setText(item.getDescription());
        // Descriptions are two units smaller than titles: a font size of 16 gives 14.
        holder.description.setTextSize(app.getFontSize() - 2);
        holder.description.setTextColor(context.getResources().getColor(Integer.parseInt(app.getTextColor())));
        // A new listener is set on every bind because rows are reused; each listener captures the
        // record bound at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market: scheme opens the page in whichever installed store app handles
                    // it.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // Reached when no app handles market: links; the same package name is then
                    // opened as a web page.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + item.getPackageName())));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

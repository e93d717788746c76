/*
 * Shows a mixed list of MainCategory rows and the native ads of two networks. getItemViewType
 * sorts each item into one of three codes. onCreateViewHolder inflates the layout for that code,
 * and for categories it also goes by the view type fixed at construction. onBindViewHolder fills
 * the views by the item's class, and a tap on a category goes to one of the two listeners, chosen
 * by that view type.
 */
package androidx.lifecycle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.MainCategory;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import da.computer.programming.R;

import kotlin.model.moreapp.MoreApp;

/**
 * The home screen's main categories (MainCategory), as list rows or grid cells by the
 * saved view type, and the native ads of either network that the screen puts between them. A tap
 * on a list row goes to the click listener, on a grid cell to the select listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both listeners have the same method, and only the one matching viewType is called, so the
     * other may be null, as ContentAdapter passes it.
     */
    public interface ItemClickListener {
        void openCategory(String mainId, String mainTitle);
    }

    public interface ItemSelectListener {
        void openCategory(String mainId, String mainTitle);
    }

    private static final int CATEGORY = 0;
    private static final int ADMOB_AD = 1;
    private static final int FB_AD = 2;

    public final BaseActivity activity;
    public final String viewType;
    /**
     * The caller's list itself, not a copy; it may hold only MainCategory, AdMob NativeAd and
     * Facebook NativeAd objects, since the last branch of binding casts anything else.
     */
    public final ArrayList<Object> items;
    public final ItemClickListener clickListener;
    public final ItemSelectListener selectListener;
    /** The publisher's other apps, as the screen last read them. */
    public ArrayList<MoreApp> moreAppItems = new ArrayList<>();

    public CategoryAdapter(BaseActivity activity, String viewType, ArrayList<Object> items, ItemClickListener clickListener, ItemSelectListener selectListener) {
        this.activity = activity;
        this.viewType = viewType;
        this.items = items;
        this.clickListener = clickListener;
        this.selectListener = selectListener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Any item that is neither a MainCategory nor an AdMob NativeAd gets FB_AD.
        return item instanceof MainCategory ? CATEGORY : item instanceof NativeAd ? ADMOB_AD : FB_AD;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Ads keep their own layouts; categories get the list row only for exactly "LIST", so
        // "GRID" or any other text gives the grid cell.
        int layout = type == ADMOB_AD ? R.layout.ad_unified_for_dialog : type == FB_AD ? R.layout.fb_native_ad_for_dialog
                : viewType.equals("LIST") ? R.layout.item_main_list : R.layout.item_main_grid;
        // A bare holder: binding finds its views with findViewById on every call.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        Object item = items.get(position);
        if (item instanceof MainCategory) {
            final MainCategory category = (MainCategory) item;
            // getIdentifier returns 0 when no drawable has the category's image name, and then the
            // launcher icon is shown.
            int image = activity.getResources().getIdentifier(category.image, "drawable", activity.getPackageName());
            ((ImageView) view.findViewById(R.id.categoryImage)).setImageResource(image != 0 ? image : R.drawable.ic_launcher);
            TextView title = view.findViewById(R.id.categoryTitle);
            TextView description = view.findViewById(R.id.categoryDescription);
            title.setText(category.title);
            // The one-argument setTextSize reads the saved size as sp, 16 by default.
            title.setTextSize(activity.appSettings.getFontSize());
            description.setText(category.description);
            // The saved colour is the decimal text of a colour resource id, parsed and then
            // resolved to the colour.
            title.setTextColor(activity.getResources().getColor(Integer.parseInt(activity.appSettings.getTextColor())));
            description.setTextColor(activity.getResources().getColor(Integer.parseInt(activity.appSettings.getTextColor())));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewType.equals("LIST")) {
                        clickListener.openCategory(category.mainId, category.title);
                    } else {
                        selectListener.openCategory(category.mainId, category.title);
                    }
                }
            });
        } else if (item instanceof NativeAd) {
            NativeAd ad = (NativeAd) item;
            // The cast needs ad_unified_for_dialog to have a NativeAdView root; the headline and
            // body views are registered before setNativeAd so that the ad view knows its assets.
            NativeAdView adView = (NativeAdView) view;
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            ((TextView) adView.getBodyView()).setText(ad.getBody());
            adView.setNativeAd(ad);
        } else {
            com.facebook.ads.NativeAd ad = (com.facebook.ads.NativeAd) item;
            ((TextView) view.findViewById(R.id.native_ad_title)).setText(ad.getAdvertiserName());
            ((TextView) view.findViewById(R.id.native_ad_body)).setText(ad.getAdBodyText());
            ((TextView) view.findViewById(R.id.native_ad_sponsored_label)).setText(ad.getSponsoredTranslation());
            List<View> clickable = new ArrayList<>();
            clickable.add(view.findViewById(R.id.native_ad_call_to_action));
            // Only the call-to-action button is in the clickable list; the media and icon views
            // come from native_ad_media and native_ad_icon.
            ad.registerViewForInteraction(view, (com.facebook.ads.MediaView) view.findViewById(R.id.native_ad_media),
                    (com.facebook.ads.MediaView) view.findViewById(R.id.native_ad_icon), clickable);
        }
    }
}

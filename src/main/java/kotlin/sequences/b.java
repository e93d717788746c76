/*
 * Click listener that forwards every click on its view to the stored activity's toggleList.
 */
package kotlin.sequences;

import android.view.View;

/** The favourites screen's expand-all / collapse-all button. */
public class b implements View.OnClickListener {
    /**
     * Final, assigned once in the constructor.
     */
    public final FavoriteActivity activity;

    public b(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleList();
    }
}

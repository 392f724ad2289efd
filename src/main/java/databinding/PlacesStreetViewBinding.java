/*
 * Wraps the inflated places_street_view layout and holds its back ImageView, its seven
 * ImageFilterView tiles and a banner binding. Each is looked up once in the constructor, so
 * callers read fields instead of calling findViewById again. The constructor is private and only
 * inflate reaches it. Callers attach getRoot() and then work through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/places_street_view.xml. */
public final class PlacesStreetViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LayoutBannerBinding bannerId;
    @NonNull public final ImageView imageBack;
    @NonNull public final ImageFilterView imageAirports;
    @NonNull public final ImageFilterView imageArt;
    @NonNull public final ImageFilterView imageHighest;
    @NonNull public final ImageFilterView imageShopping;
    @NonNull public final ImageFilterView imageParks;
    @NonNull public final ImageFilterView imageBeaches;
    @NonNull public final ImageFilterView imageTourist;

    private PlacesStreetViewBinding(View root) {
        // The cast throws ClassCastException if the layout's root is not a LinearLayout, so a
        // different root tag must be matched here, in rootView and in getRoot.
        rootView = (LinearLayout) root;
        // The view with id bannerId is passed to LayoutBannerBinding.bind, and the field keeps the
        // returned binding, not the view.
        bannerId = LayoutBannerBinding.bind(root.findViewById(R.id.bannerId));
        imageBack = root.findViewById(R.id.image_back);
        imageAirports = root.findViewById(R.id.image_airports);
        imageArt = root.findViewById(R.id.image_art);
        imageHighest = root.findViewById(R.id.image_highest);
        imageShopping = root.findViewById(R.id.image_shopping);
        imageParks = root.findViewById(R.id.image_parks);
        imageBeaches = root.findViewById(R.id.image_beaches);
        imageTourist = root.findViewById(R.id.image_tourist);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static PlacesStreetViewBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false, so the root is not
        // attached anywhere; the caller must place getRoot() itself.
        return new PlacesStreetViewBinding(inflater.inflate(R.layout.places_street_view, null, false));
    }
}

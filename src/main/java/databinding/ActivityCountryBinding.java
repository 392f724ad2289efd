/*
 * Holds the views of the country detail layout. inflate builds the tree with no parent, and the
 * private constructor looks up each view by id once, so callers read fields instead of searching.
 * getRoot returns the top LinearLayout for the activity to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/activity_country.xml. */
public final class ActivityCountryBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LayoutBannerBinding bannerId;
    @NonNull public final ImageView imageBack;
    @NonNull public final ImageView imageCountry;
    @NonNull public final TextView textCountryName;
    @NonNull public final TextView inputCapital;
    @NonNull public final TextView inputPopulation;
    @NonNull public final TextView inputOfficialName;
    @NonNull public final TextView inputRegion;
    @NonNull public final TextView inputArea;
    @NonNull public final TextView inputLang;

    private ActivityCountryBinding(View root) {
        // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
        rootView = (LinearLayout) root;
        // The included banner must carry the id bannerId. Its view is wrapped by
        // LayoutBannerBinding rather than stored directly.
        bannerId = LayoutBannerBinding.bind(root.findViewById(R.id.bannerId));
        imageBack = root.findViewById(R.id.image_back);
        imageCountry = root.findViewById(R.id.image_country);
        textCountryName = root.findViewById(R.id.text_country_name);
        inputCapital = root.findViewById(R.id.input_capital);
        inputPopulation = root.findViewById(R.id.input_population);
        inputOfficialName = root.findViewById(R.id.input_official_name);
        inputRegion = root.findViewById(R.id.input_region);
        inputArea = root.findViewById(R.id.input_area);
        inputLang = root.findViewById(R.id.input_lang);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static ActivityCountryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into layout params
        // here.
        return new ActivityCountryBinding(inflater.inflate(R.layout.activity_country, null, false));
    }
}

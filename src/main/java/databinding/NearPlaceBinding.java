package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/near_place.xml, the nearby result list (its other views are looked up by id). */
public final class NearPlaceBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LayoutBannerBinding bannerId;

    private NearPlaceBinding(View root) {
        rootView = (LinearLayout) root;
        bannerId = LayoutBannerBinding.bind(root.findViewById(R.id.bannerId));
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static NearPlaceBinding inflate(@NonNull LayoutInflater inflater) {
        return new NearPlaceBinding(inflater.inflate(R.layout.near_place, null, false));
    }
}

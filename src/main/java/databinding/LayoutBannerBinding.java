/*
 * Wraps a banner view that is already inflated instead of inflating one. The screen bindings call
 * bind with the view they find under bannerId, and shimmerIncluded is looked up inside that view.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/layout_banner.xml, the banner strip included as bannerId. */
public final class LayoutBannerBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout shimmerIncluded;

    private LayoutBannerBinding(View root) {
        // The root must be a non-null LinearLayout.
        rootView = (LinearLayout) root;
        shimmerIncluded = root.findViewById(R.id.shimmer_included);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static LayoutBannerBinding bind(@NonNull View root) {
        return new LayoutBannerBinding(root);
    }
}

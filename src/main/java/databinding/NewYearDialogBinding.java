/*
 * Binds the New Year offer dialog layout, which uses the same four ids as the Christmas dialog.
 * inflate builds the tree, and the constructor resolves each id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/new_year_dialog.xml. */
public final class NewYearDialogBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView textOfferValue;
    @NonNull public final TextView textCutValue;
    @NonNull public final Button buttonBuyNow;
    @NonNull public final TextView textNoThanks;

    private NewYearDialogBinding(View root) {
        // The dialog's top view must be a LinearLayout, or the cast throws.
        rootView = (LinearLayout) root;
        textOfferValue = root.findViewById(R.id.text_offer_value);
        textCutValue = root.findViewById(R.id.text_cut_value);
        buttonBuyNow = root.findViewById(R.id.button_buy_now);
        textNoThanks = root.findViewById(R.id.text_no_thanks);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static NewYearDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated without a parent, so whatever shows the dialog must take getRoot.
        return new NewYearDialogBinding(inflater.inflate(R.layout.new_year_dialog, null, false));
    }
}

/*
 * Binds the Christmas offer dialog layout: two value texts, a buy button and a decline text.
 * inflate builds the tree, and the constructor resolves each of these by id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/christmas_dialog.xml. */
public final class ChristmasDialogBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView textOfferValue;
    @NonNull public final TextView textCutValue;
    @NonNull public final Button buttonBuyNow;
    @NonNull public final TextView textNoThanks;

    private ChristmasDialogBinding(View root) {
        rootView = (LinearLayout) root;
        // These four ids also appear in new_year_dialog.xml, where NewYearDialogBinding reads
        // them.
        textOfferValue = root.findViewById(R.id.text_offer_value);
        textCutValue = root.findViewById(R.id.text_cut_value);
        buttonBuyNow = root.findViewById(R.id.button_buy_now);
        textNoThanks = root.findViewById(R.id.text_no_thanks);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static ChristmasDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated without a parent, so the root must be handed to whatever shows
        // the dialog.
        return new ChristmasDialogBinding(inflater.inflate(R.layout.christmas_dialog, null, false));
    }
}

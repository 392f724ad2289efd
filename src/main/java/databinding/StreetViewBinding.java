/*
 * Wraps the inflated street_view layout and keeps a delete ImageView, a done TextView, an EditText
 * and a RecyclerView, each found once by id in the constructor. The constructor is private, so
 * inflate is the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/street_view.xml, the place pickers' screen. */
public final class StreetViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView delIcon;
    @NonNull public final TextView doneIcon;
    @NonNull public final EditText editText;
    @NonNull public final RecyclerView recyclerView;

    private StreetViewBinding(View root) {
        // The cast throws ClassCastException unless the layout's root is a LinearLayout.
        rootView = (LinearLayout) root;
        delIcon = root.findViewById(R.id.del_icon);
        doneIcon = root.findViewById(R.id.done_icon);
        editText = root.findViewById(R.id.edit_text);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static StreetViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is unattached until the caller places it.
        return new StreetViewBinding(inflater.inflate(R.layout.street_view, null, false));
    }
}

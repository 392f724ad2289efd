/*
 * Feeds a RecyclerView with StreetPlace rows behind a blank header row, with a native ad after
 * every three places. getItemCount, getItemViewType and onBindViewHolder share one position
 * layout, so they must change together. A tapped place builds an intent for
 * StreetViewDetailActivity and hands it to AdMediation. The Context must be an Activity.
 */
package places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ads.AdManager;
import ads.StreetViewNativeAds;
import ads.AdMediation;
import places.model.StreetPlace;

import com.fenberia.voice.navigation.traffic.status.R;
import com.fenberia.voice.navigation.traffic.status.StreetViewVist.StreetViewDetailActivity;

import java.util.ArrayList;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.ViewHolder> {
    /**
     * Read on every count and bind; after changing it from outside, the matching notify call must
     * follow or row positions go stale.
     */
    public ArrayList<StreetPlace> airportsList;

   /**
    * View type codes shared by getItemViewType and onCreateViewHolder; they must stay distinct.
    */
   public int typeAds = 0;
   public int typepost = 1;
    public int empty = 2;
    private Context mContext;

    public PlacesAdapter(Context mContext, ArrayList<StreetPlace> airportsList) {
        this.mContext = mContext;
        this.airportsList = airportsList;
    }


    @Override
    public int getItemCount() {
        // 7 places give 7 + 2 + 1 = 10 rows, with ads at 4 and 8; a multiple of three places ends
        // on an ad.
        return airportsList.size() + (airportsList.size() / 3) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return empty;
        } else if ((position % 4) == 0) {
            return typeAds;

        } else {
            return typepost;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView Name;
        public ImageView Image;
        public CardView cView;

        public ViewHolder(View view){
            super(view);
            Name = view.findViewById(R.id.tv_name_street_airports);
            Image = view.findViewById(R.id.image_street_airports);
            cView = view.findViewById(R.id.card_street_airports);
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Header and ad rows need no binding; the ad is filled once in onCreateViewHolder.
        if (position == 0) {
            return;
        }else if ((position % 4) == 0) {
            return;

        }else {

            // Skip the header row and the ad rows that come before this position
            int placeIndex = position - ((position / 4) + 1);

            // Example: position 9 gives 9 - (2 + 1) = 6, the seventh place, after the header and
            // the ads at 4 and 8.
            final StreetPlace model = airportsList.get(placeIndex);

            if (airportsList.get(placeIndex)!=null) {
                holder.Name.setText(model.getPlaceName());


                try {
                    // A load call that throws is reported in a short toast rather than ending the
                    // bind.
                    Glide.with(mContext).load(model.getDriveLink()).into(holder.Image);
                } catch (Exception e) {
                    Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // The detail screen gets the drive link under imgeUrl and the URL under
                        // videoUrl.
                        Intent i = new Intent(mContext, StreetViewDetailActivity.class);
                        i.putExtra("imgeUrl", model.getDriveLink());
                        i.putExtra("videoUrl", model.getURL());

                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                        // The adapter does not start the intent itself; it passes it with the
                        // interstitial ad to AdMediation.
                        AdMediation.meidationForClickSimpleStreetView((Activity) mContext, AdManager.admobInterstitialAdStreetView, i);


                    }
                });
            }


        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == typepost) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.street_place_layout_airports, parent, false);

        } else if (viewType == typeAds) {

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.street_view_native_layout_admob_native_recyclerview, parent, false);
            // The layout root must be a FrameLayout for this cast; the ad is placed once per
            // created holder, not per bind.
            StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond((Activity) mContext, (FrameLayout) view);


        }else if (viewType == empty){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false);

        }

        return new ViewHolder(view);
    }
}

/*
 * Lists nearby venues in a RecyclerView with a blank header row and a native ad row after every
 * three venues. Each venue row shows its name, its first formatted address line and a category
 * icon. A tap builds a NavigateActivity intent from the current position held in MainActivity to
 * the venue and hands it to AdMediation with an interstitial ad object. The no-argument
 * constructor leaves list and ctx unset, so both must be assigned before the adapter is attached.
 */
package app.nearby;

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

import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import ads.StreetViewNativeAds;
import ads.AdMediation;
import places.model.search.Venue;

import com.bumptech.glide.Glide;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.fenberia.voice.navigation.traffic.status.MainActivity;
import com.fenberia.voice.navigation.traffic.status.NavigationActivity.NavigateActivity;
import com.fenberia.voice.navigation.traffic.status.R;

import java.util.List;

public class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.NearbyViewHolder> {

    public List<Venue> list;
    public Context ctx;
    public int typeAds = 0;
    public int typepost = 1;
    public int empty=2;

    // One empty header row, plus a native ad slot after every three items
    @Override
    public int getItemCount() {
        // Example: 4 venues give 4/3 + 1 + 4 = 6 positions: header at 0, venues at 1 to 3, an ad
        // at 4 and the last venue at 5.
        return list.size() / 3 + 1 + list.size() ;
    }
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return empty;
        } else if (position % 4 == 0) {
            return typeAds;
        } else {
            return typepost;
        }
    }
    public class NearbyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView nameTv, addressTv;

        public NearbyViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.nameTv);
            addressTv = itemView.findViewById(R.id.addressTv);
            iconImage = itemView.findViewById(R.id.icon);
        }
    }
    @Override
    public void onBindViewHolder(NearbyViewHolder holder, int position) {
        if (position == 0){
            return;

        } else if(position % 4 == 0){
            return;
        } else {


        // Position 5 maps to 5 - (1 + 1) = 3, the fourth venue, skipping the header and the ad at
        // 4.
        int venueIndex = position -  (position / 4 + 1);

        Venue nearPlace = list.get(venueIndex);
        holder.nameTv.setText(nearPlace.getName());
        // This get(0) runs outside the try, so each venue must carry at least one formatted
        // address line.
        holder.addressTv.setText(nearPlace.getLocation().getFormattedAddress().get(0));
        try {
            // The icon URL is the first category's prefix plus the fixed suffix "64.png"; a venue
            // with no categories throws inside the try and shows a toast instead.
            Glide.with(ctx)
                    .load(nearPlace.getCategories().get(0).getIcon()
                            .getPrefix() + "64.png").into(holder.iconImage);
        }catch (Exception e){
            Toast.makeText(ctx, "" + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The origin comes from MainActivity's static latti and lngti as they stand at tap
                // time, not at bind time.
                LatLng origin = new LatLng(MainActivity.latti,MainActivity.lngti);
                LatLng destination =new LatLng(nearPlace.getLocation().getLat(),nearPlace.getLocation().getLng() );
                Intent i = new Intent(ctx, NavigateActivity.class);
                i.putExtra("origin",origin);
                i.putExtra("destination",destination);

                // Unlike the street-view list, no NEW_TASK flag is added here; the cast requires
                // ctx to be an Activity.
                AdMediation.meidationForClickSimpleStreetView((Activity)ctx, AdManager.admobInterstitialAdStreetView,i);

            }
        });
    }
    }

    @Override
    public NearbyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == typepost) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_nearby_layout, parent, false);

        } else if (viewType == typeAds) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.street_view_native_layout_admob_native_recyclerview, parent, false);
            StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond((Activity) ctx,(FrameLayout) view);

        } else if(viewType == empty){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false);

        }

        return new NearbyViewHolder(view);
    }

    public NearbyAdapter(){}
    public NearbyAdapter(List<Venue> list, Context ctx) {
        this.list = list;
        this.ctx = ctx;
    }


}

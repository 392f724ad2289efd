/*
 * Lists street-view places in a RecyclerView with a blank header row and a native ad row after
 * every three places, using the same position layout as the album list. Each place row shows its
 * name and an image loaded from its drive link. A tap builds an intent for
 * StreetViewDetailActivity carrying the drive link and URL and hands it, together with an
 * interstitial ad object, to AdMediation rather than starting it here.
 */
package app.country;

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

import com.bumptech.glide.Glide;

import ads.AdManager;
import ads.StreetViewNativeAds;
import ads.AdMediation;
import places.model.StreetPlace;

import com.fenberia.voice.navigation.traffic.status.R;
import com.fenberia.voice.navigation.traffic.status.StreetViewVist.StreetViewDetailActivity;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {
    private Context mContext;
    public ArrayList<StreetPlace> list;
    public int typeAds = 0;
    public int typepost = 1;
    public int empty = 2;

    public CountryAdapter(Context mContext, ArrayList<StreetPlace> list) {
        this.mContext = mContext;
        this.list = list;
    }
    // One empty header row, plus a native ad slot after every three items
    @Override
    public int getItemCount() {
        // Example: 6 places give 6/3 + 1 + 6 = 9 positions, with the header at 0 and ads at 4 and
        // 8, so a size that is a multiple of three ends on an ad.
        return  list.size() / 3 + 1 + list.size() ;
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

    public class CountryViewHolder extends RecyclerView.ViewHolder{
        public TextView Name;
        public ImageView Image;

        public CountryViewHolder(View itemView) {
            super(itemView);
            Name = itemView.findViewById(R.id.country_name);
            Image = itemView.findViewById(R.id.image_country);
        }
    }



    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position)
    {

        if (position == 0){
            return;
        } else if(position % 4 == 0){
            return;
        }
        else {
            // Example: position 7 maps to 7 - (1 + 1) = 5, the sixth place, since one header and
            // one ad come before it.
            int placeIndex = position -  (position / 4 + 1);
            // A null entry gets no text, image or listener, so a recycled holder keeps whatever
            // its previous row had set.
            if (list.get(placeIndex) != null) {
                holder.Name.setText(list.get(placeIndex).getPlaceName());
                try {
                    Glide.with(mContext).
                            load(list.get(placeIndex).getDriveLink())
                            .into(holder.Image);
                }catch (Exception e){
                    // Load failures thrown while starting the request are shown as a toast with
                    // the exception message.
                    Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent i = new Intent(mContext, StreetViewDetailActivity.class);
                        // The listener rereads list at tap time, so it sends whatever entry sits
                        // at placeIndex then, which may differ from the one bound if list has
                        // changed.
                        i.putExtra("imgeUrl", list.get(placeIndex).getDriveLink());
                        i.putExtra("videoUrl", list.get(placeIndex).getURL());
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The intent is not started here;
                        // AdMediation.meidationForClickSimpleStreetView receives it with
                        // AdManager.admobInterstitialAdStreetView, and the cast requires mContext
                        // to be an Activity.
                        AdMediation.meidationForClickSimpleStreetView((Activity) mContext, AdManager.admobInterstitialAdStreetView,i);

                    }
                });
            }

        }

    }
    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == typepost) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_country, parent, false);

        } else if (viewType == typeAds) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.street_view_native_layout_admob_native_recyclerview, parent, false);
            // Each ad row starts its own ad load into the inflated FrameLayout root when its
            // holder is created, not each time it is bound.
            StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond((Activity) mContext,(FrameLayout) view);

        } else if(viewType == empty){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false);

        }

        // With the type fields unchanged, getItemViewType returns only values matched above, so
        // view is set before the holder is built.
        return new CountryViewHolder(view);

    }
}

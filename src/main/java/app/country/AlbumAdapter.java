/*
 * Lists album items in a RecyclerView with a blank header row and native ad rows mixed in.
 * getItemCount and getItemViewType fix which position holds what, and onCreateViewHolder inflates
 * the matching layout and starts an ad load for ad rows. onBindViewHolder maps post positions back
 * to list indexes and opens CountryDetailActivity on tap. filterList swaps the backing list and
 * redraws all rows.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ads.StreetViewNativeAds;
import places.model.AlbumItem;
import places.model.Country;

import com.fenberia.voice.navigation.traffic.status.CountryDetailActivity;
import com.fenberia.voice.navigation.traffic.status.R;

import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
    private Context mContext;
    public ArrayList<AlbumItem> albumList;
    public ArrayList<Country> countries;
    /**
     * Type codes shared by getItemViewType and onCreateViewHolder; they are public and mutable, so
     * the three values must stay distinct for rows to inflate the right layout.
     */
    public int typeAds = 0;
    public int typepost = 1;
    public int empty = 2;
    private List<AlbumItem> fullAlbumList;
    public AlbumAdapter(Context mContext, ArrayList<AlbumItem> albumList,ArrayList<Country> countries) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.countries = countries;
        fullAlbumList = new ArrayList<>(albumList);

    }
    /**
     * Swaps the list reference rather than its contents, so the count and all index mapping
     * recompute from filteredItems on the full refresh.
     */
    public void filterList(ArrayList<AlbumItem> filteredItems) {
        this.albumList = filteredItems;
        notifyDataSetChanged();
    }

    // One empty header row, plus a native ad slot after every three items
    @Override
    public int getItemCount()
    {
        // Example: 7 items give 7/3 + 1 + 7 = 10 positions, with the header at 0 and ads at 4 and
        // 8; an empty list yields just the header.
        return  albumList.size() / 3 + 1 +  albumList.size();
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

    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView Name;
        public ImageView Image;
        public CardView cView;

        /**
         * Header and ad layouts lack these ids, so in those holders the fields are null;
         * onBindViewHolder returns before touching them for those positions.
         */
        public AlbumViewHolder(View itemView) {
            super(itemView);
            Name = itemView.findViewById(R.id.county_name);
            Image = itemView.findViewById(R.id.image_country);
            cView = itemView.findViewById(R.id.card_country);
        }
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position)
    {
        if (position == 0){
            return;
        } else if(position % 4 == 0){
            return;
        }
        else {
        // Drops the header and every ad slot before this position: position 9 gives 9 - (2 + 1) =
        // 6, the seventh item.
        int albumIndex = position -  (position / 4 + 1);


        final AlbumItem model = albumList.get(albumIndex);
        holder.Name.setText(model.getName());
        try {
            // Only exceptions thrown while starting the load are caught and printed; the name is
            // already set either way.
            Glide.with(mContext).load(model.getThumbnail()).into(holder.Image);
        }  catch (Exception e) {
            e.printStackTrace();
        }

        holder.cView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // model is captured at bind time, so a tap sends the name and thumbnail of the
                // item this row shows.
                Intent i = new Intent(mContext, CountryDetailActivity.class);
                i.putExtra("name", model.getName());
                i.putExtra("thumb", model.getThumbnail());

                mContext.startActivity(i);

        }

    });
    }

}

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == typepost) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cartlist_item, parent, false);

        } else if (viewType == typeAds) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.street_view_native_layout_admob_native_recyclerview, parent, false);
               // The casts require mContext to be an Activity and the ad layout's root to be a
               // FrameLayout, or creation throws ClassCastException.
               StreetViewNativeAds.Companion.StreetViewAdmobNativeSecond((Activity) mContext,(FrameLayout) view);

        } else if(viewType == empty){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty, parent, false);

        }

        return new AlbumViewHolder(view);
    }
}

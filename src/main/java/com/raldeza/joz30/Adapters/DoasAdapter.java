/*
 * Shows a RecyclerView list that mixes Doa rows with native ad rows held in one Object list.
 * getItemViewType picks the row type by checking whether an item is a NativeAd, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it either from the Doa or from the ad.
 * The display language is read once in the constructor, so a language change only shows up after a
 * new adapter is made. Taps on Doa rows go to the OnClickRow listener with the tapped Doa.
 */
package com.raldeza.joz30.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldeza.joz30.Entities.Doa;
import com.raldeza.joz30.Others.SharedManager;
import com.raldeza.joz30.Others.Utils;
import com.raldeza.joz30.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DoasAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    /**
     * Holds Doa and NativeAd objects in display order; any item that is not a NativeAd is cast to
     * Doa when it is bound or tapped.
     */
    private ArrayList<Object> mDoas;
    private Context mContext;
    private DoasAdapter.OnClickRow mListener;
    private boolean isEnglish = false;
    private static final int DOA_VIEW_TYPE = 0;

    public DoasAdapter(ArrayList<Object> mDoas, Context mContext, DoasAdapter.OnClickRow mListener) {
        this.mDoas = mDoas;
        this.mContext = mContext;
        this.mListener = mListener;
        // True only when the stored language equals "en" ignoring case, such as "EN" or "en"; any
        // other value selects the non-English row layout.
        isEnglish = new SharedManager(mContext).getLanguage().toLowerCase().equalsIgnoreCase("en") ? true : false;
    }

    @Override
    public int getItemViewType(int position) {

        // The type depends on runtime class alone: a NativeAd at position 3 gives 1, and every
        // other item gives 0.
        Object recyclerViewItem = mDoas.get(position);
        if (recyclerViewItem instanceof NativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return DOA_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case DOA_VIEW_TYPE:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                viewHolder = new ItemRow(inflater.inflate(R.layout.doa_row_layout, parent, false));
                break;
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                View unifiedNativeLayoutView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.ad_unified,
                        parent, false);
                viewHolder = new UnifiedNativeAdViewHolder(unifiedNativeLayoutView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Recomputes the view type from the item so that the cast below matches the holder that
        // onCreateViewHolder made for the same type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case DOA_VIEW_TYPE:
                initial_doa_item((ItemRow) holder, position);
                break;
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                NativeAd nativeAd = (NativeAd) mDoas.get(position);
                populateNativeAdView(nativeAd, ((UnifiedNativeAdViewHolder) holder).getAdView());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDoas.size();
    }

    //region admob ads
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        private NativeAdView adView;

        public NativeAdView getAdView() {
            return adView;
        }

        /**
         * Registers the media, headline and call-to-action subviews once per holder, so
         * populateNativeAdView only has to set text and attach the ad.
         */
        UnifiedNativeAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);

            // The MediaView will display a video asset if one is present in the ad, and the
            // first image asset otherwise.
            adView.setMediaView(adView.findViewById(R.id.ad_media));

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        }
    }

    private void populateNativeAdView(NativeAd nativeAd,
                                      NativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Called after the asset views are filled, so the ad is attached to a view that already
        // shows its headline and button text.
        adView.setNativeAd(nativeAd);
    }
    //endregion

    //region doa commands
    private void initial_doa_item(ItemRow holder, int position) {

        // English rows show only the title; the icon, description and verse count are hidden but
        // keep their space because INVISIBLE is used rather than GONE.
        if (isEnglish) {
            holder.txt_title_doa_row.setText(((Doa) mDoas.get(position)).getEn_name());
            holder.imgIco_doa_row.setVisibility(View.INVISIBLE);
            holder.txtDesc_doa_row.setVisibility(View.INVISIBLE);
            holder.txt_count_of_verse.setVisibility(View.INVISIBLE);
        } else {
            holder.txt_title_doa_row.setText(((Doa) mDoas.get(position)).getName());
            // Visibility is set in both branches because a recycled holder may come from a row
            // that was bound in the other mode.
            holder.txtDesc_doa_row.setVisibility(View.VISIBLE);
            holder.imgIco_doa_row.setVisibility(View.VISIBLE);
            holder.txt_count_of_verse.setVisibility(View.VISIBLE);
            holder.txt_count_of_verse.setText(((Doa) mDoas.get(position)).getDes());
            // The icon is looked up by the Doa's light icon name; a result of 0 or less means no
            // such resource, and then no image is loaded.
            int img_resId = Utils.getResourceId(mContext, ((Doa) mDoas.get(position)).getLight_ico());
            if (img_resId > 0) {
                Picasso.get().load(img_resId).into(holder.imgIco_doa_row);
            }
        }
    }

    public interface OnClickRow {
        void onClickDoa(Doa doa);
    }

    public class ItemRow extends RecyclerView.ViewHolder {

        private ImageView imgIco_doa_row;
        private TextView txtDesc_doa_row;
        private TextView txt_title_doa_row;
        private TextView txt_count_of_verse;

        public ItemRow(View itemView) {
            super(itemView);

            imgIco_doa_row = itemView.findViewById(R.id.imgIco_doa_row);
            txtDesc_doa_row = itemView.findViewById(R.id.txtDesc_doa_row);
            txt_title_doa_row = itemView.findViewById(R.id.txt_title_doa_row);
            txt_count_of_verse = itemView.findViewById(R.id.txt_count_of_verse);

            // The position is read at tap time rather than at bind time, so the listener gets the
            // Doa that currently sits at this row.
            itemView.setOnClickListener(view -> {
                if (mListener != null)
                    mListener.onClickDoa((Doa) mDoas.get(getAdapterPosition()));
            });
        }
    }
    //endregion
}

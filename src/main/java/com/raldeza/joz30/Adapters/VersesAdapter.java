/*
 * Binds a list of verses to rows that show Arabic text with either an English or a Persian
 * translation, a verse number and a highlight for one selected position. selectedPos drives the
 * look during binding, while setSelectedItem and deSelectedItem restyle rows already on screen by
 * walking mMap, which onBindViewHolder keeps up to date. The last row gets an extra bottom margin.
 * Taps on a card report the adapter position to the OnClickVerses listener.
 */
package com.raldeza.joz30.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldeza.joz30.Entities.Verse;
import com.raldeza.joz30.Others.SharedManager;
import com.raldeza.joz30.R;

import java.util.ArrayList;
import java.util.HashMap;

public class VersesAdapter extends RecyclerView.Adapter<VersesAdapter.ItemRow> {

    private static String TAG = VersesAdapter.class.getSimpleName();
    private ArrayList<Verse> mVerses;
    private Context mContext;
    private VersesAdapter.OnClickVerses mListener;
    /**
     * Maps a position to the holder bound there now. A holder rebound elsewhere leaves its old
     * position.
     */
    public HashMap<Integer, ItemRow> mMap;
    /**
     * Position of the highlighted verse, or -1 when none is selected; onBindViewHolder compares
     * each position against it so recycled rows get the right look.
     */
    public int selectedPos = -1;
    private boolean isEnglish=false;
    /**
     * Bottom margin in pixels for the last row, read once from the dimension resources.
     */
    private int margin = 0;

    public VersesAdapter(ArrayList<Verse> mVerses, Context mContext, VersesAdapter.OnClickVerses mListener) {
        this.mVerses = mVerses;
        this.mContext = mContext;
        this.mListener = mListener;
        mMap = new HashMap<>();
        margin = (int) mContext.getResources().getDimension(R.dimen.margin_bottom_last_verse);
        // True only when the stored language is "en" ignoring case; it chooses English over
        // Persian text for txtFa.
        isEnglish = new SharedManager(mContext).getLanguage().toLowerCase().equalsIgnoreCase("en") ? true : false;
    }

    @NonNull
    @Override
    public ItemRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemRow(LayoutInflater.from(mContext).inflate(R.layout.verse_row_layout, null, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemRow holder, int position) {

        // Dropping the holder's old entry first keeps each holder under one key: a holder bound at
        // 3 and then rebound at 10 leaves only 10 mapped to it. Collection remove drops a single
        // matching entry, which is enough because this step keeps at most one.
        mMap.values().remove(holder);
        mMap.put(position, holder);
        // Both branches set every styled view because a recycled holder may still carry the
        // selected colors.
        if (position == selectedPos) {
            holder.lSelectedVerse.setVisibility(View.VISIBLE);

            holder.txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.gray_900));
            holder.txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.gray_900));
            holder.txtNumber.setTextColor(mContext.getResources().getColor(R.color.gray_900));
            holder.txtAr.setTextColor(mContext.getResources().getColor(R.color.gray_900));
            holder.txtFa.setTextColor(mContext.getResources().getColor(R.color.gray_900));
            holder.imgDivider.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_10_black));


        } else {
            holder.lSelectedVerse.setVisibility(View.GONE);
            holder.txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.txtNumber.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.txtAr.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.txtFa.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.imgDivider.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_20_white));

        }


        // Only the final position, such as 4 in a list of 5, gets the extra bottom margin; other
        // rows are reset to zero because holders move between positions.
        if (position == mVerses.size() - 1) {
            setMarginBottom(holder);
        }else{
            setMargin(holder);
        }


        //For first record no verse number is shown
        if (position == 0) {
            holder.txtLeft_parantez.setVisibility(View.GONE);
            holder.txtRight_parantez.setVisibility(View.GONE);
            holder.txtNumber.setVisibility(View.GONE);
        } else {
            holder.txtLeft_parantez.setVisibility(View.VISIBLE);
            holder.txtRight_parantez.setVisibility(View.VISIBLE);
            holder.txtNumber.setVisibility(View.VISIBLE);
        }

        // The number shown equals the position, so the first numbered row, at position 1, reads 1.
        holder.txtNumber.setText(String.valueOf(position));
        holder.txtAr.setText(mVerses.get(position).getAr());
        holder.txtFa.setText(isEnglish ? mVerses.get(position).getEn() : mVerses.get(position).getFa());
    }

    @Override
    public int getItemCount() {
        return mVerses.size();
    }

    public void setSelectedItem(int pos) {
        // Stored first so that rows bound later, after scrolling, also take the highlight.
        selectedPos = pos;

        try {
            // Every recorded row is reset to the unselected look.
            for (ItemRow row : mMap.values()) {
                row.lSelectedVerse.setVisibility(View.GONE);
                row.txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.white));
                row.txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.white));
                row.txtNumber.setTextColor(mContext.getResources().getColor(R.color.white));
                row.txtAr.setTextColor(mContext.getResources().getColor(R.color.white));
                row.txtFa.setTextColor(mContext.getResources().getColor(R.color.white));
                row.imgDivider.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_20_white));
            }

            // If no holder is recorded for pos, for example because that row was never bound, the
            // lookup returns null and the exception thrown here is caught below, after all
            // recorded rows have already been reset.
            mMap.get(pos).lSelectedVerse.setVisibility(View.VISIBLE);
            mMap.get(pos).txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.gray_900));
            mMap.get(pos).txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.gray_900));
            mMap.get(pos).txtNumber.setTextColor(mContext.getResources().getColor(R.color.gray_900));
            mMap.get(pos).txtAr.setTextColor(mContext.getResources().getColor(R.color.gray_900));
            mMap.get(pos).txtFa.setTextColor(mContext.getResources().getColor(R.color.gray_900));
            mMap.get(pos).imgDivider.setBackgroundColor(mContext.getResources().getColor(R.color.transparent_10_black));
        } catch (Exception ex) {
            // The failure is only logged; selectedPos keeps the new value, so the highlight
            // appears when that row is next bound.
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * This restyles the recorded rows and clears selectedPos. The divider color is left as it is.
     */
    public void deSelectedItem() {
        // Rows bound after this take the unselected look in onBindViewHolder, including its
        // divider color.
        selectedPos = -1;
        for (ItemRow row : mMap.values()) {
            row.lSelectedVerse.setVisibility(View.GONE);
            row.txtLeft_parantez.setTextColor(mContext.getResources().getColor(R.color.white));
            row.txtRight_parantez.setTextColor(mContext.getResources().getColor(R.color.white));
            row.txtNumber.setTextColor(mContext.getResources().getColor(R.color.white));
            row.txtAr.setTextColor(mContext.getResources().getColor(R.color.white));
            row.txtFa.setTextColor(mContext.getResources().getColor(R.color.white));
        }

    }


    /**
     * Replaces the card's layout params with new full-width, wrap-content params that carry the
     * bottom margin, so any other params the card had from its layout are replaced as well.
     */
    public void setMarginBottom(ItemRow holder){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,margin);

        holder.card_verse.setLayoutParams(params);
    }

    /**
     * Puts zero-margin params back so that a holder which was the last row does not keep the extra
     * space at another position.
     */
    public void setMargin(ItemRow holder){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,0);

        holder.card_verse.setLayoutParams(params);
    }

    public interface OnClickVerses {
        void OnClickVerse(int pos);
    }

    public class ItemRow extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CardView card_verse;
        private LinearLayout lNumber;
        private RelativeLayout lSelectedVerse;
        private TextView txtLeft_parantez, txtRight_parantez, txtNumber, txtAr, txtFa;
        private ImageView imgDivider;

        public ItemRow(View itemView) {
            super(itemView);

            card_verse = itemView.findViewById(R.id.card_verse_row);
            lSelectedVerse = itemView.findViewById(R.id.lSelectedVerse);
            lNumber = itemView.findViewById(R.id.lNumber_verses_row);
            txtLeft_parantez = itemView.findViewById(R.id.txtLeft_parantez_verses_row);
            txtRight_parantez = itemView.findViewById(R.id.txtRight_parantez_verses_row);
            txtNumber = itemView.findViewById(R.id.txtNumber_verses_row);
            txtAr = itemView.findViewById(R.id.txtAr_verse_row);
            txtFa = itemView.findViewById(R.id.txtFa_verse_row);
            imgDivider = itemView.findViewById(R.id.imgDivider_verses_row);

            // Only the card gets this listener, so the case for R.id.card_verse_row in onClick
            // handles every tap this holder receives.
            card_verse.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.card_verse_row:
                    if (mListener != null)
                        mListener.OnClickVerse(getAdapterPosition());
                    break;

            }
        }
    }
}

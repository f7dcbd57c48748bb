/*
 * Fills a RecyclerView with one row per section given to setData, inflating
 * item_getaways_pre_popup through the activity's inflater. onBindViewHolder copies a section's
 * texts into the row, applies the button colour only when one is given, and loads the three images
 * through EntertainerConstants.loadSingleImage. A tap on the row passes that same section to the
 * listener.
 */
package com.zalmefen.connect.adaptors;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmefen.connect.common.EntertainerConstants;
import com.zalmefen.connect.common.EntertainerStaticMethods;
import com.zalmefen.connect.models.ModelHomeScreenInfo;
import com.zalmefen.hfwentertainer.R;

import java.util.List;

/**
 * One row per section of the getaways pre-popup: background and top images, title and a button
 * with its colour and accessory image. A tap on a row tells the item click listener.
 */
public class AdapterGetawaysPrePopup extends RecyclerView.Adapter<AdapterGetawaysPrePopup.ViewHolderSection> {
    private Activity activity;
    private List<ModelHomeScreenInfo.Section> sections;
    /**
     * May stay null. It is read when a row is tapped, so a listener set after binding still gets
     * the taps.
     */
    private OnListItemClickListener onListItemClickListener;

    public interface OnListItemClickListener {
        void onItemClick(ModelHomeScreenInfo.Section section);
    }

    public AdapterGetawaysPrePopup(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list itself and redraws every row. null is allowed and shows no rows.
     */
    public void setData(List<ModelHomeScreenInfo.Section> sections) {
        this.sections = sections;
        notifyDataSetChanged();
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    class ViewHolderSection extends RecyclerView.ViewHolder {
        private ImageView ivBackground, ivTop, ivAccessory;
        private TextView tvTitle, tvButton;
        private View llButton;

        ViewHolderSection(View v) {
            super(v);
            ivBackground = v.findViewById(R.id.iv_pre_popup_bg);
            ivTop = v.findViewById(R.id.iv_pre_popup_top);
            ivAccessory = v.findViewById(R.id.iv_pre_popup_accessory);
            tvTitle = v.findViewById(R.id.tv_pre_popup_title);
            tvButton = v.findViewById(R.id.tv_pre_popup_button);
            llButton = v.findViewById(R.id.ll_pre_popup_button);
        }
    }

    @Override
    public ViewHolderSection onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new ViewHolderSection(LayoutInflater.from(activity).inflate(R.layout.item_getaways_pre_popup, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderSection holder, int position) {
        final ModelHomeScreenInfo.Section section = sections.get(position);
        holder.tvTitle.setText(section.getSectionTitle());
        holder.tvButton.setText(section.getSectionButtonTitle());
        // The colour goes through getParsedColor, which accepts it with or without '#': "FF8800"
        // becomes "#FF8800". Color.parseColor throws on text it cannot read.
        if (!TextUtils.isEmpty(section.getSectionButtonBackgroundColor())) {
            holder.llButton.setBackgroundColor(EntertainerStaticMethods.getParsedColor(section.getSectionButtonBackgroundColor()));
        }
        EntertainerConstants.loadSingleImage(holder.ivBackground, section.getSectionBackgroundImage());
        EntertainerConstants.loadSingleImage(holder.ivTop, section.getSectionTopImage());
        EntertainerConstants.loadSingleImage(holder.ivAccessory, section.getSectionButtonAccessoryImage());
        // Each bind sets a new listener holding its own final section, replacing the one left from
        // the section the recycled row showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListItemClickListener != null) {
                    onListItemClickListener.onItemClick(section);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return sections != null ? sections.size() : 0;
    }
}

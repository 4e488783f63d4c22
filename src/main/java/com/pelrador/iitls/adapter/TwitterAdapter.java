/*
 * Shows tweet-style entries: a header strip pairing a colored screen name with a smaller "
 * @handle", a profile image, optional text, an optional media image and a formatted date. The list
 * is sorted in place by Sponsor.twitterComparator both in the constructor and on refresh. Images
 * load asynchronously through Picasso into the row's ImageViews. Tapping the media image opens
 * SpeakerProfileActivity in full-image mode with the media URL.
 */
package com.pelrador.iitls.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrador.iitls.R;
import com.pelrador.iitls.activity.SpeakerProfileActivity;
import com.pelrador.iitls.constant.ConstantUtil;
import com.pelrador.iitls.model.twitter.Sponsor;
import com.pelrador.iitls.utility.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class TwitterAdapter extends RecyclerView.Adapter<TwitterAdapter.ViewHolder> {

    /**
     * Caches the row's views once so each bind only sets content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView strip1, strip2, day, msg;
        private ImageView img, media;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.twitter_profile);
            media = itemView.findViewById(R.id.tv_twitter_image);
            strip1 = itemView.findViewById(R.id.strip1);
            strip2 = itemView.findViewById(R.id.strip2);
            day = itemView.findViewById(R.id.tv_day);
            msg = itemView.findViewById(R.id.tv_twitter_msg);
        }
    }

    private ArrayList<Sponsor> sponsorList;
    private Context context;

    public TwitterAdapter(Context context, ArrayList<Sponsor> newsFeedListArray){
        Collections.sort(newsFeedListArray, Sponsor.twitterComparator);
        this.sponsorList = newsFeedListArray;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_twitter, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Two spanned pieces are appended into one builder so a single TextView can show two
        // styles.
        SpannableStringBuilder str1builder = new SpannableStringBuilder();

         SpannableString str1 = new SpannableString(sponsorList.get(position).getScreenName());
        // The color span runs from index 0 to the screen name's length, covering the whole name.
        str1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.faq_text_color_header)), 0, sponsorList.get(position).getScreenName().length(), 0);
        str1builder.append(str1);

        // For screen name "Conf" and handle "conf" the strip reads "Conf @conf"; the part from the
        // leading space on is drawn at 70% size in a second color.
        SpannableString str2 = new SpannableString(" @"+sponsorList.get(position).getTweetBy());
        str2.setSpan(new RelativeSizeSpan(0.7f), 0, (" @"+sponsorList.get(position).getTweetBy()).length(), 0);
        str2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white_dark)), 0, (" @"+sponsorList.get(position).getTweetBy()).length(), 0);

        str1builder.append(str2);

        holder.strip1.setText(str1builder, TextView.BufferType.SPANNABLE);


        // fit() scales the profile image to the ImageView's size, and the error drawable is shown
        // if loading fails.
        Picasso.with(context)
                .load(sponsorList.get(position).getImage())
                .fit().error(R.drawable.vehicle)
                .into(holder.img);

        // Visibility is set in both branches because rows are recycled; otherwise a row reused
        // from another item would keep that item's shown or hidden state.
        if (sponsorList.get(position).getStext() == null) {
            holder.msg.setVisibility(View.GONE);
        } else {
            holder.msg.setVisibility(View.VISIBLE);
            holder.msg.setText(sponsorList.get(position).getStext());
        }

        // Media shows only for a non-null URL of at least three characters; a null or shorter
        // value hides the image view. While loading, the placeholder is shown.
        if (sponsorList.get(position).getMediaUrl()!=null && sponsorList.get(position).getMediaUrl().length() > 2) {

            holder.media.setVisibility(View.VISIBLE);


         Picasso.with(context)
                    .load(sponsorList.get(position).getMediaUrl())
                    .placeholder(R.drawable.preview_gallery)
                    .error(R.drawable.vehicle)
                    .into(holder.media);



        }else{
            holder.media.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, replacing the previous one, and it uses the
        // position passed to this bind.
        holder.media.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SpeakerProfileActivity.class);
                intent.putExtra(ConstantUtil.ID, ConstantUtil.FULL_IMAGE_VIEW);
                intent.putExtra(ConstantUtil.DATA, sponsorList.get(position).getMediaUrl());
                context.startActivity(intent);
            }
        });

        // The formatted date gets a trailing space from the format string.
        holder.day.setText(String.format("%s ",ConstantUtil.getDateInTwitterFormat(sponsorList.get(position).getCreated())));


    }

    @Override
    public int getItemCount() {
        return sponsorList.size();
    }

    /**
     * Null is ignored; otherwise the list is replaced, sorted in place, and all rows are rebound.
     */
    public void refresh(ArrayList<Sponsor> news) {
        if (news != null) {
            this.sponsorList = news;
            Collections.sort(sponsorList, Sponsor.twitterComparator);
            Logger.e("", "Twitter "+ Arrays.toString(sponsorList.toArray()));
            Logger.e("", "Twitter "+ sponsorList.toString());
            notifyDataSetChanged();
        }
    }

}

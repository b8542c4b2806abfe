/*
 * Lists received ratings, one row per RatingLstResponse, showing a name, two star bars (the
 * serviceman rating and a second rating) and any written feedback. Both bars follow the same rule:
 * a non-zero value tints the filled stars light blue and shows the whole-star count, while zero
 * shows an empty bar. The feedback panel appears only when there is feedback text.
 */
package ws.solution.fixzy_serviceman.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import ws.solution.fixzy_serviceman.Module.RatingModel.RatingLstResponse;
import ws.solution.fixzy_serviceman.R;

public class RatingServiceAdapter extends RecyclerView.Adapter<RatingServiceAdapter.ViewHolder> {

    private Context context;
    private List<RatingLstResponse> ratingList;

    public RatingServiceAdapter(Context context, List<RatingLstResponse> ratingList) {
        this.context = context;
        this.ratingList = ratingList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_rating_service, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RatingLstResponse ratingLstResponse = ratingList.get(position);
        if (ratingLstResponse.getServiceMenName() != null) {
            holder.txtUserName.setText(ratingLstResponse.getServiceMenName());
        }
        // intValue drops any fraction, so a rating of 3.7 shows as 3 stars.
        if (ratingLstResponse.getServicemanrating().intValue() != 0) {
            LayerDrawable stars = (LayerDrawable) holder.servicemanRating.getProgressDrawable();
            // Layer 2 of a RatingBar's LayerDrawable is the filled-star layer, so only the earned
            // stars take the colour.
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.light_blue), PorterDuff.Mode.SRC_ATOP);
            holder.servicemanRating.setRating(ratingLstResponse.getServicemanrating().intValue());
        } else {
            // The bar is emptied explicitly because a recycled holder may still show the previous
            // row's stars.
            holder.servicemanRating.setRating(0);
        }
        if (ratingLstResponse.getRating().intValue() != 0) {
            LayerDrawable stars = (LayerDrawable) holder.rating.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(ContextCompat.getColor(context, R.color.light_blue), PorterDuff.Mode.SRC_ATOP);
            holder.rating.setRating(ratingLstResponse.getRating().intValue());
        } else {
            holder.rating.setRating(0);
        }
        // Feedback is shown only when it is non-null and non-empty; otherwise the panel is hidden,
        // so a recycled row does not keep earlier feedback.
        if (ratingLstResponse.getFeedback() != null && !ratingLstResponse.getFeedback().toString().equalsIgnoreCase("") &&ratingLstResponse.getFeedback().length() > 0) {
            holder.llFeedBack.setVisibility(View.VISIBLE);
            holder.txtFeedBack.setText(ratingLstResponse.getFeedback());
        } else {
            holder.llFeedBack.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return ratingList.size();
    }

    /**
     * Caches row views from adapter_rating_service; llFeedBack wraps the feedback text so that
     * both hide together.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtUserName;
        private RatingBar servicemanRating, rating;
        private TextView txtFeedBack;
        private LinearLayout llFeedBack;

        ViewHolder(View view) {
            super(view);
            txtUserName = view.findViewById(R.id.txtUserName);
            servicemanRating = view.findViewById(R.id.servicemanRating);
            rating = view.findViewById(R.id.rating);
            txtFeedBack = view.findViewById(R.id.txtFeedBack);
            llFeedBack = view.findViewById(R.id.llFeedBack);
        }
    }
}

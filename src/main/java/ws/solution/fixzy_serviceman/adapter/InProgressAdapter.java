/*
 * Lists in-progress service bookings as cards showing customer name and contact, address,
 * landmark, booking date and total charge. Each bind gives the card's side line a colour drawn at
 * random from the randomColors array. Tapping the card or its status text opens
 * ServiceDetailsActivity for that booking, and tapping the add-bill text opens AddBillActivity.
 * All three handlers read the booking fields from assignList at the position captured when the row
 * was bound.
 */
package ws.solution.fixzy_serviceman.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

import ws.solution.fixzy_serviceman.Module.AssignedServices.GetAllServiceLst;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.AddBill.AddBillActivity;
import ws.solution.fixzy_serviceman.Screen.ServiceDetails.ServiceDetailsActivity;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;

public class InProgressAdapter extends RecyclerView.Adapter<InProgressAdapter.ViewHolder> {

    private Activity activity;
    private List<GetAllServiceLst> assignList;

    /**
     * The context must be an Activity, since it is cast here and later used to start activities;
     * any other Context throws ClassCastException.
     */
    public InProgressAdapter(Context context, List<GetAllServiceLst> assignList) {
        activity = (Activity) context;
        this.assignList = assignList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_in_progress, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Joins name and contact with " - ", so a name A and contact 123 show as "A - 123".
        String username = assignList.get(position).getName() + " - " + assignList.get(position).getUsercontact();
        holder.txtUserName.setText(username);
        // The address row is hidden when the address is null or empty, and made visible otherwise
        // because a recycled holder may have hidden it for an earlier booking; the landmark row
        // below follows the same rule.
        if (assignList.get(position).getUseraddress() != null && !assignList.get(position).getUseraddress().equalsIgnoreCase("")) {
            holder.txtAddress.setText(assignList.get(position).getUseraddress());
            holder.addressLinearLayout.setVisibility(View.VISIBLE);
        } else {
            holder.addressLinearLayout.setVisibility(View.GONE);
        }
        if (assignList.get(position).getLandmark() != null && !assignList.get(position).getLandmark().equalsIgnoreCase("")) {
            holder.txtLandMark.setText(assignList.get(position).getLandmark());
            holder.landMarkLinearLayout.setVisibility(View.VISIBLE);
        } else {
            holder.landMarkLinearLayout.setVisibility(View.GONE);
        }
        holder.txtBookingDate.setText(assignList.get(position).getBookingdatetext());
        // Appending "" turns the charge into text before it is set.
        holder.txtTotalCharges.setText(assignList.get(position).getTotalcharge() + "");

        // A new colour is drawn on every bind, so the same booking can show a different colour
        // after scrolling back or a data refresh.
        int[] androidColors = activity.getResources().getIntArray(R.array.randomColors);
        int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
        holder.viewLine.setBackgroundColor(randomAndroidColor);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setSize(150, 50);
        shape.setColor(randomAndroidColor);
        shape.setCornerRadius(12);

        // The status label and the whole card open the details screen with identical extras: the
        // booking id converted to a String, the name and the booking user id.
        holder.txtStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ServiceDetailsActivity.class);
                intent.putExtra(ConstantUtils.BOOKING_ID, String.valueOf(assignList.get(position).getBookingid()));
                intent.putExtra(ConstantUtils.SERVICE_NAME, assignList.get(position).getName());
                intent.putExtra(ConstantUtils.SERVICE_USER_ID, assignList.get(position).getBookinguserid());
                activity.startActivity(intent);
            }
        });

        holder.cardMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ServiceDetailsActivity.class);
                intent.putExtra(ConstantUtils.BOOKING_ID, String.valueOf(assignList.get(position).getBookingid()));
                intent.putExtra(ConstantUtils.SERVICE_NAME, assignList.get(position).getName());
                intent.putExtra(ConstantUtils.SERVICE_USER_ID, assignList.get(position).getBookinguserid());
                activity.startActivity(intent);
            }
        });

        holder.txtAddBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AddBillActivity.class);
                // Unlike the details screen, AddBillActivity receives the booking id under
                // SERVICE_BOOKING_ID in its own type rather than as a String.
                intent.putExtra(ConstantUtils.SERVICE_BOOKING_ID, assignList.get(position).getBookingid());
                intent.putExtra(ConstantUtils.SERVICE_USER_ID, assignList.get(position).getBookinguserid());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return assignList.size();
    }

    /**
     * Caches the card's views from adapter_in_progress; the two LinearLayouts wrap the address and
     * landmark rows so each can be hidden as a unit.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private CardView cardMain;
        private TextView txtAddBill, txtStatus;
        private View viewLine;
        private TextView txtUserName, txtAddress, txtLandMark, txtBookingDate, txtTotalCharges;
        private LinearLayout addressLinearLayout, landMarkLinearLayout;

        ViewHolder(View view) {
            super(view);
            cardMain = view.findViewById(R.id.cardMain);
            txtAddBill = view.findViewById(R.id.txtAddBill);
            txtStatus = view.findViewById(R.id.txtStatus);
            viewLine = view.findViewById(R.id.viewLine);
            txtUserName = view.findViewById(R.id.txtUserName);
            txtAddress = view.findViewById(R.id.txtAddress);
            txtLandMark = view.findViewById(R.id.txtLandMark);
            txtBookingDate = view.findViewById(R.id.txtBookingDate);
            txtTotalCharges = view.findViewById(R.id.txtTotalCharges);
            addressLinearLayout = view.findViewById(R.id.addressLinearLayout);
            landMarkLinearLayout = view.findViewById(R.id.landMarkLinearLayout);
        }
    }
}

/*
 * Shows the serviceman's assigned bookings in a RecyclerView and lets one of them be picked, with
 * the choice kept in shared preferences through PrefsUtil. Each bound row fills in the contact,
 * address, optional landmark, booking time and charge from its GetAllServiceLst item. It then
 * shows either a Pick or a Start button by comparing the stored picked assign id with the row's
 * own id. Picking stores the flag and ids and rebinds every row, so the chosen row switches to
 * Start while the others keep Pick. Start, or a tap on the card, opens ServiceDetailsActivity for
 * that booking, and the location button opens a map route.
 */
package ws.solution.fixzy_serviceman.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

import ws.solution.fixzy_serviceman.Module.AssignedServices.GetAllServiceLst;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.ServiceDetails.ServiceDetailsActivity;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;
import ws.solution.fixzy_serviceman.utils.Utils;

public class AssignedAdapter extends RecyclerView.Adapter<AssignedAdapter.ViewHolder> {

    private String TAG = "AssignedAdapter";

    private Activity activity;
    private List<GetAllServiceLst> assignList;

    /**
     * The context must be an Activity, because the cast throws ClassCastException otherwise and
     * the activity is later used to start screens and read resources. The list is kept by
     * reference, so changes made to it elsewhere need a notify call to reach the screen.
     */
    public AssignedAdapter(Context context, List<GetAllServiceLst> assignList) {

        this.activity = (Activity) context;
        this.assignList = assignList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches rows itself; passing the parent
        // still gives the row correct layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_assigned, parent, false);
        AssignedAdapter.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The title joins the name and the contact, for example "AC Repair" and "12345" become "AC
        // Repair - 12345".
        holder.txtTitle.setText(assignList.get(position).getName() + " - " + assignList.get(position).getUsercontact());

        holder.txtBookedContact.setText(assignList.get(position).getUsercontact());
        holder.txtAddress.setText(assignList.get(position).getUseraddress());
        // The landmark row is hidden when the landmark is null or empty. Both branches set
        // visibility because a recycled holder keeps whatever state its previous row left behind.
        if (assignList.get(position).getLandmark() != null && !assignList.get(position).getLandmark().equalsIgnoreCase("")) {
            holder.txtLandMark.setText("Landmark: " + assignList.get(position).getLandmark());
            holder.landMarkLinearLayout.setVisibility(View.VISIBLE);
        } else {
            holder.landMarkLinearLayout.setVisibility(View.GONE);
        }
        holder.txtBookingTime.setText(assignList.get(position).getBookingdatetext());
        // Concatenating with an empty string turns the charge into text, so a numeric value is
        // shown as a string and not taken as a resource id by setText.
        holder.txtBookingPrice.setText("" + assignList.get(position).getTotalcharge());

        int[] randomColors = activity.getResources().getIntArray(R.array.randomColors);
        // The color is drawn again on every bind, so a row's line can change color when it is
        // rebound, for example after notifyDataSetChanged. The color array must not be empty, or
        // nextInt throws.
        int color = randomColors[new Random().nextInt(randomColors.length)];

        holder.viewLine.setBackgroundColor(color);

        Log.d(TAG, "onBindViewHolder: ------------------------------------------------------------------------");
        Log.d(TAG, "onBindViewHolder: getAssignid : " + assignList.get(position).getAssignid());
        Log.d(TAG, "onBindViewHolder: service matched : " + PrefsUtil.with(activity).readString(ConstantUtils.PICK_SERVICE_ASSIGN_ID).equalsIgnoreCase(assignList.get(position).getAssignid()));
        Log.d(TAG, "onBindViewHolder: ------------------------------------------------------------------------");

        // Start is shown only when a service is marked picked and its stored assign id equals this
        // row's id, compared ignoring case. Every other row, and every row while nothing is
        // picked, shows Pick.
        if (PrefsUtil.with(activity).readBoolean(ConstantUtils.IS_SERVICE_PICKD)) {
            if (PrefsUtil.with(activity).readString(ConstantUtils.PICK_SERVICE_ASSIGN_ID).equalsIgnoreCase(assignList.get(position).getAssignid())) {
                holder.ltPick.setVisibility(View.GONE);
                holder.ltStart.setVisibility(View.VISIBLE);
            } else {
                holder.ltStart.setVisibility(View.GONE);
                holder.ltPick.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ltStart.setVisibility(View.GONE);
            holder.ltPick.setVisibility(View.VISIBLE);
        }

        // Start and the card tap launch the same screen with the same extras. The booking id is
        // sent as a String, and the name and booking user id go with it.
        holder.ltStart.setOnClickListener(new View.OnClickListener() {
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

        holder.ltPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one service can be picked at a time. Once the flag is set, further Pick
                // taps just show a toast, and this adapter never clears the flag.
                if (PrefsUtil.with(activity).readBoolean(ConstantUtils.IS_SERVICE_PICKD)) {
                    Utils.showToast(activity, "Please complete picked service");
                } else {
                    PrefsUtil.with(activity).write(ConstantUtils.IS_SERVICE_PICKD, true);
                    PrefsUtil.with(activity).write(ConstantUtils.PICK_SERVICE_ID, assignList.get(position).getServiceid());
                    PrefsUtil.with(activity).write(ConstantUtils.PICK_SERVICE_ASSIGN_ID, assignList.get(position).getAssignid());
                    // Rebinding every row reapplies the Start/Pick rule above, so the picked row
                    // switches to Start and other rows stay on Pick.
                    notifyDataSetChanged();
                }
            }
        });

        holder.ltLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The destination comes from the stored tracking coordinates, not from this row's
                // item, so every row's location button routes to the same point.
                String strLatitude = PrefsUtil.with(activity).readString(ConstantUtils.TRACKING_LAT);
                String strLongitude = PrefsUtil.with(activity).readString(ConstantUtils.TRACKING_LONG);
                // The coordinates are joined as "lat,long" into the maps URL's destination
                // parameter, and ACTION_VIEW lets the system choose a maps app or browser to open
                // it.
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=" + strLatitude + "," + strLongitude));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return assignList.size();
    }

    /**
     * Caches each row's child views once at inflation, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private CardView cardMain;
        private TextView txtTitle, txtBookingTime, txtAssignTime, txtBookedContact, txtLandMark, txtAddress, txtBookingPrice;
        private View viewLine;
        private LinearLayout ltStart, ltPick, ltLocation, landMarkLinearLayout, addressLinearLayout, bookedByLinearLayout;

        ViewHolder(View itemView) {
            super(itemView);
            cardMain = itemView.findViewById(R.id.cardMain);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtBookingTime = itemView.findViewById(R.id.txtBookingTime);
            txtAssignTime = itemView.findViewById(R.id.txtAssignTime);
            viewLine = itemView.findViewById(R.id.viewLine);
            ltStart = itemView.findViewById(R.id.ltStart);
            ltPick = itemView.findViewById(R.id.ltPick);
            ltLocation = itemView.findViewById(R.id.ltLocation);
            txtBookedContact = itemView.findViewById(R.id.txtBookedContact);
            txtLandMark = itemView.findViewById(R.id.txtLandMark);
            txtAddress = itemView.findViewById(R.id.txtAddress);
            txtBookingPrice = itemView.findViewById(R.id.txtBookingPrice);
            bookedByLinearLayout = itemView.findViewById(R.id.bookedByLinearLayout);
            addressLinearLayout = itemView.findViewById(R.id.addressLinearLayout);
            landMarkLinearLayout = itemView.findViewById(R.id.landMarkLinearLayout);
        }
    }
}

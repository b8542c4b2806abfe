/*
 * Lists bookings that are available to pick in a RecyclerView and fills each row from an
 * AvailableServiceLstEntityItem. When a row's pick button is tapped, the chosen item is handed to
 * a PickServiceCallBackAction. The adapter does not change the list or preferences itself; what
 * picking does is left to the callback's owner. Address and landmark rows appear only when their
 * text is non-empty, and each bind gives the row's side line a random color from a resource array.
 */
package ws.solution.fixzy_serviceman.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import ws.solution.fixzy_serviceman.Module.AvailableService.AvailableServiceLstEntityItem;
import ws.solution.fixzy_serviceman.PrintUtils.Controller;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.AvailableService.PickServiceCallBackAction;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;

public class AvailableServiceAdapter extends RecyclerView.Adapter<AvailableServiceAdapter.ViewHolder> {

    private String TAG = "AvailableServiceAdapter";

    private Activity activity;
    private List<AvailableServiceLstEntityItem> availableServiceLstEntityItems;
    private PickServiceCallBackAction pickServiceCallBackAction;
    private String strCurrentDateTime = "";
    private Dialog dialogPrint;

    /**
     * The context must be an Activity, or the cast throws. The callback must be non-null, because
     * the pick click calls it directly.
     */
    public AvailableServiceAdapter(Context context, List<AvailableServiceLstEntityItem> availableServiceLstEntityItems, PickServiceCallBackAction pickServiceCallBackAction) {

        this.activity = (Activity) context;
        this.availableServiceLstEntityItems = availableServiceLstEntityItems;
        this.pickServiceCallBackAction = pickServiceCallBackAction;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_available_service, parent, false);
        AvailableServiceAdapter.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The header joins the user name and contact with " - ", for example "Sam" and "12345"
        // give "Sam - 12345".
        holder.txtUserName.setText(availableServiceLstEntityItems.get(position).getUsername() + " - " + availableServiceLstEntityItems.get(position).getUsercontact());

        // The address row is shown only for non-null, non-empty text. Both branches set visibility
        // because recycled holders keep the previous row's state.
        if (availableServiceLstEntityItems.get(position).getUseraddress() != null && !availableServiceLstEntityItems.get(position).getUseraddress().equalsIgnoreCase("")) {
            holder.addressLinearLayout.setVisibility(View.VISIBLE);
            holder.txtAddress.setText(availableServiceLstEntityItems.get(position).getUseraddress());
        } else {
            holder.addressLinearLayout.setVisibility(View.GONE);
        }
        if (availableServiceLstEntityItems.get(position).getLandmark() != null && !availableServiceLstEntityItems.get(position).getLandmark().equalsIgnoreCase("")) {
            holder.landMarkLinearLayout.setVisibility(View.VISIBLE);
            // Unlike the assigned list, the landmark is shown as-is, with no "Landmark:" prefix.
            holder.txtLandMark.setText( availableServiceLstEntityItems.get(position).getLandmark());
        } else {
            holder.landMarkLinearLayout.setVisibility(View.GONE);
        }
        holder.txtBookingDate.setText(availableServiceLstEntityItems.get(position).getBookingdatetext());
        // Appending "" turns the charge into text, so setText never treats a numeric value as a
        // resource id.
        holder.txtTotalCharges.setText(availableServiceLstEntityItems.get(position).getTotalcharge() + "");

        try {
            strCurrentDateTime = ConstantUtils.output.format(Calendar.getInstance().getTime());


            /* Code For Get Date Related Data */
            String inputString1 = availableServiceLstEntityItems.get(position).getBookingdate().split("\\.")[0];
            Date date = ConstantUtils.dateFormat.parse(inputString1);
            String formattedDate = ConstantUtils.output.format(date);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Log.e("Error,.", e.toString());
            e.printStackTrace();
        }

        int[] randomColors = activity.getResources().getIntArray(R.array.randomColors);
        // A fresh random index in 0..length-1 is drawn on each bind, so the color can change when
        // a row is rebound. An empty color array would make nextInt throw.
        int color = randomColors[new Random().nextInt(randomColors.length)];

        holder.viewLine.setBackgroundColor(color);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setSize(150, 50);
        shape.setColor(color);
        shape.setCornerRadius(12);

        // The listener captures the position this row was bound at and passes the item at that
        // index in the list to the callback.
        holder.txtPickService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickServiceCallBackAction.pickServiceCallBack(availableServiceLstEntityItems.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so the owner must notify the adapter
        // after changing the list.
        return availableServiceLstEntityItems.size();
    }

    /**
     * Looks up each row's child views once at inflation so that binding only sets their values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtUserName, txtAddress, txtUserContact, txtTotalCharges, txtPickService, txtPrint, txtBookingDate, txtLandMark;
        private View viewLine;
        private LinearLayout landMarkLinearLayout, addressLinearLayout;

        ViewHolder(View itemView) {
            super(itemView);
            viewLine = itemView.findViewById(R.id.viewLine);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtAddress = itemView.findViewById(R.id.txtAddress);
            txtLandMark = itemView.findViewById(R.id.txtLandMark);
            txtUserContact = itemView.findViewById(R.id.txtUserContact);
            txtTotalCharges = itemView.findViewById(R.id.txtTotalCharges);
            txtPrint = itemView.findViewById(R.id.txtPrint);
            txtPickService = itemView.findViewById(R.id.txtPickService);
            txtBookingDate = itemView.findViewById(R.id.txtBookingDate);
            landMarkLinearLayout = itemView.findViewById(R.id.landMarkLinearLayout);
            addressLinearLayout = itemView.findViewById(R.id.addressLinearLayout);
        }
    }

    private class PrintData extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogPrint = new Dialog(activity);
            dialogPrint.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogPrint.setContentView(R.layout.dialog_loading);
            dialogPrint.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialogPrint.setCancelable(false);
            dialogPrint.show();
        }

        @Override
        protected String doInBackground(String... params) {
            Controller.bluetoothConnection.printCompleteJobHistory("JiSir Service", strCurrentDateTime, params[0], params[1], params[2]);
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("onPost result", "" + result);
            if (dialogPrint != null) {
                dialogPrint.dismiss();
            }
        }
    }
}

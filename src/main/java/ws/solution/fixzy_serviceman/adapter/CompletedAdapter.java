/*
 * Shows completed jobs from JobHistoryLstEntityItem records in a RecyclerView, one row per list
 * entry, and opens AddBillActivity for a job when its add-bill button is tapped. Row binding
 * follows the available-service list: a user and contact header, address and landmark rows shown
 * only when non-empty, the booking text, the total charge and a randomly colored side line.
 */
package ws.solution.fixzy_serviceman.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import java.util.List;
import java.util.Random;

import ws.solution.fixzy_serviceman.Module.JobHistory.JobHistoryLstEntityItem;
import ws.solution.fixzy_serviceman.PrintUtils.Controller;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.AddBill.AddBillActivity;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;

public class CompletedAdapter extends RecyclerView.Adapter<CompletedAdapter.ViewHolder> {

    private String TAG = "CompletedAdapter";

    private Activity activity;
    private List<JobHistoryLstEntityItem> historyList;
    private String strCurrentDateTime = "";
    private Dialog dialogPrint;

    /**
     * The context must be an Activity, because the cast throws otherwise and the activity is
     * needed to start AddBillActivity. The list is kept by reference, not copied.
     */
    public CompletedAdapter(Context context, List<JobHistoryLstEntityItem> historyList) {

        this.activity = (Activity) context;
        this.historyList = historyList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row is inflated against the parent for layout params but not attached, since
        // RecyclerView adds it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_completed, parent, false);
        CompletedAdapter.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The header reads "name - contact", for example "Sam - 12345".
        holder.txtUserName.setText(historyList.get(position).getUsername() + " - " + historyList.get(position).getUsercontact());

        // Each optional row is hidden when its text is null or empty. Both branches set visibility
        // because a recycled holder carries over the previous row's state.
        if (historyList.get(position).getUseraddress() != null && !historyList.get(position).getUseraddress().equalsIgnoreCase("")) {
            holder.addressLinearLayout.setVisibility(View.VISIBLE);
            holder.txtAddress.setText(historyList.get(position).getUseraddress());
        } else {
            holder.addressLinearLayout.setVisibility(View.GONE);
        }
        if (historyList.get(position).getLandmark() != null && !historyList.get(position).getLandmark().equalsIgnoreCase("")) {
            holder.landMarkLinearLayout.setVisibility(View.VISIBLE);
            holder.txtLandMark.setText(historyList.get(position).getLandmark());
        } else {
            holder.landMarkLinearLayout.setVisibility(View.GONE);
        }
        holder.txtBookingDate.setText(historyList.get(position).getBookingdatetext());
        // The empty-string append makes the charge text, so a numeric value is never read by
        // setText as a resource id.
        holder.txtTotalCharges.setText(historyList.get(position).getTotalcharge() + "");


        int[] randomColors = activity.getResources().getIntArray(R.array.randomColors);
        // A new color is drawn on every bind, so rebinding can recolor a row. The resource array
        // must have at least one entry, or nextInt throws.
        int color = randomColors[new Random().nextInt(randomColors.length)];

        holder.viewLine.setBackgroundColor(color);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setSize(150, 50);
        shape.setColor(color);
        shape.setCornerRadius(12);

        // Opens the bill screen for the row's job. The booking id is sent as-is under
        // SERVICE_BOOKING_ID, not under the BOOKING_ID key the assigned list uses, and the job's
        // user id goes under SERVICE_USER_ID.
        holder.txtAddBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AddBillActivity.class);
                intent.putExtra(ConstantUtils.SERVICE_BOOKING_ID, historyList.get(position).getBookingid());
                intent.putExtra(ConstantUtils.SERVICE_USER_ID, historyList.get(position).getUserid());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the live list size, so changes to the list need a notify call on this
        // adapter.
        return historyList.size();
    }

    /**
     * Holds each row's views, found once when the row is inflated and reused on every rebind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtUserName, txtAddress, txtUserContact, txtTotalCharges, txtAddBill, txtPrint, txtBookingDate, txtLandMark;
        private View viewLine;
        private LinearLayout landMarkLinearLayout, addressLinearLayout;

        ViewHolder(View itemView) {
            super(itemView);
            viewLine = itemView.findViewById(R.id.viewLine);
            txtUserName = itemView.findViewById(R.id.txtUserName);
            txtAddress = itemView.findViewById(R.id.txtAddress);
            txtPrint = itemView.findViewById(R.id.txtPrint);
            txtAddBill = itemView.findViewById(R.id.txtAddBill);
            txtLandMark = itemView.findViewById(R.id.txtLandMark);
            txtUserContact = itemView.findViewById(R.id.txtUserContact);
            txtTotalCharges = itemView.findViewById(R.id.txtTotalCharges);
            txtPrint = itemView.findViewById(R.id.txtPrint);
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

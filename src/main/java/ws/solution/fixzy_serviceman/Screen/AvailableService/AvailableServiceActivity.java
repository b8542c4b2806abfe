/*
 * Lists the services a serviceman can pick and sends the request to take one. initViews binds the
 * adapter to availableServiceList, passes this activity as the PickServiceCallBackAction, and
 * loads the list once if a network is available. The list load and the pick request both use
 * ServiceCallUtils with this activity as listener, so onResponseSuccess tells them apart by
 * response class. A list response appends rows or shows the empty panel. A valid pick response
 * shows a confirmation dialog whose OK button opens DrawerActivity and closes this screen.
 */
package ws.solution.fixzy_serviceman.Screen.AvailableService;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ws.solution.fixzy_serviceman.ApiCall.OnServiceCallResponse;
import ws.solution.fixzy_serviceman.ApiCall.ServiceCallUtils;
import ws.solution.fixzy_serviceman.Module.AvailableService.AvailableServiceLstEntityItem;
import ws.solution.fixzy_serviceman.Module.AvailableService.AvailableServiceResponse;
import ws.solution.fixzy_serviceman.Module.PickService.PickServiceResponse;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.adapter.AvailableServiceAdapter;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;
import ws.solution.fixzy_serviceman.utils.Utils;

public class AvailableServiceActivity extends AppCompatActivity implements OnServiceCallResponse, PickServiceCallBackAction {
    private Toolbar toolbar;
    private Context context;
    private String TAG = AvailableServiceActivity.class.getSimpleName();
    private RecyclerView rvCompleted;
    /**
     * Shared with the adapter, so it is only changed in place (clear/addAll) followed by
     * notifyDataSetChanged.
     */
    private List<AvailableServiceLstEntityItem> availableServiceList;
    private AvailableServiceAdapter availableServiceAdapter;
    private LinearLayoutManager layoutManager;
    private LinearLayout ltNoHistory;
    private TextView txtNoHistory;
    private ConnectionCheck connectionCheck;
    private String strHeader = "";
    private ImageView imgBack;
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount, page = 0, total_pages = 10;
    boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available);
        initViews();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        context = this;
        initToolbar();
        rvCompleted = (RecyclerView) findViewById(R.id.rvCompleted);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvCompleted.setLayoutManager(layoutManager);
        availableServiceList = new ArrayList<>();
        // Passing this activity as the callback lets the adapter report a chosen item through
        // pickServiceCallBack.
        availableServiceAdapter = new AvailableServiceAdapter(context, availableServiceList, this);
        rvCompleted.setAdapter(availableServiceAdapter);
        connectionCheck = new ConnectionCheck();
        ltNoHistory = (LinearLayout) findViewById(R.id.ltNoHistory);
        txtNoHistory = (TextView) findViewById(R.id.txtNoHistory);
        strHeader = PrefsUtil.with(context).readString(ConstantUtils.TOKEN);
        // The list is loaded only here, once per creation. Without a network no request is made
        // and no dialog appears, so the list stays empty.
        if (connectionCheck.isNetworkConnected(context)) {
            getAvailableService(true);
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_button);
        setSupportActionBar(toolbar);
        imgBack = (ImageView) toolbar.findViewById(R.id.imgBack);
    }

    /**
     * API Method to get Available Service list
     */
    private void getAvailableService(boolean isRefresh) {
        // With isRefresh true, existing rows are dropped so the response replaces them. With
        // false, the next response is appended to the current rows.
        if (isRefresh) {
            availableServiceList.clear();
        }
        HashMap<String, String> request = new HashMap<>();
        // The result returns to onResponseSuccess as an AvailableServiceResponse, or to
        // onResponseFail.
        new ServiceCallUtils(
                context,
                "Servicemen/GetAvailableServices",
                request,
                AvailableServiceResponse.class,
                "POST_WITH_HEADER",
                this,true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResponseSuccess(Object responceBody) {
        // Both endpoints report to this one listener, so the response class decides which branch
        // runs.
        if (responceBody instanceof AvailableServiceResponse) {
            final AvailableServiceResponse res = (AvailableServiceResponse) responceBody;
            if (Utils.isResponseValid(context, res.getFormResult())) {
                // An empty result shows the no-history panel and a toast but leaves any rows
                // already in the list untouched.
                if (res.getLstEntity().size() != 0) {
                    ltNoHistory.setVisibility(View.GONE);
                    // Rows are appended, so a full reload depends on getAvailableService(true)
                    // having cleared the list first.
                    availableServiceList.addAll(res.getLstEntity());
                    availableServiceAdapter.notifyDataSetChanged();
                } else {
                    ltNoHistory.setVisibility(View.VISIBLE);
                    txtNoHistory.setText("No Available Services Found");
                    Utils.showToast(context, "No Available Services Found");
                }
            }
        } else if (responceBody instanceof PickServiceResponse) {
            final PickServiceResponse res = (PickServiceResponse) responceBody;
            // Utils.isResponseValid decides success. When it fails, the server message is toasted
            // if a form result exists.
            if (Utils.isResponseValid(context, res.getFormResult())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("We have successfully get your service request, we have shortly processed your service request.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing after starting DrawerActivity keeps Back from returning to the
                        // list, which no longer reflects the picked service.
                        Intent dashboardIntent = new Intent(AvailableServiceActivity.this, DrawerActivity.class);
                        startActivity(dashboardIntent);
                        finish();
                    }
                });
                builder.show();
            } else if (res.getFormResult() != null) {
                // e.g. the service was assigned to someone else since the list was loaded.
                Utils.showToast(context, res.getFormResult().getMessages());
            }
        }
    }

    @Override
    public void onResponseFail(String error) {
        // Both the list request and the pick request end here on failure, so a failed pick also
        // shows this list-loading message.
        Utils.showToast(context, "We are unable to get available services, Please try again");
    }

    @Override
    public void pickServiceCallBack(AvailableServiceLstEntityItem item) {
        HashMap<String, String> request = new HashMap<>();
        request.put("serviceid", item.getBookingid());
        new ServiceCallUtils(
                context,
                "Servicemen/RequestServiceAssign",
                request,
                PickServiceResponse.class,
                "POST_WITH_HEADER",
                this,true);
    }
}

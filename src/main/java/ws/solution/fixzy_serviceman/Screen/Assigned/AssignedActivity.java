/*
 * Shows the serviceman's assigned services. Each time the screen resumes with a network
 * connection, it posts an empty request through ServiceCallUtils, with this activity as the
 * OnServiceCallResponse listener. onResponseSuccess then refills the list that initViews handed to
 * the adapter, keeping only entries whose status is 2. Without a connection, a connection dialog
 * is shown instead. initViews runs in onCreate, so the list, adapter and connection checker exist
 * before onResume uses them.
 */
package ws.solution.fixzy_serviceman.Screen.Assigned;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ws.solution.fixzy_serviceman.ApiCall.OnServiceCallResponse;
import ws.solution.fixzy_serviceman.ApiCall.ServiceCallUtils;
import ws.solution.fixzy_serviceman.Module.AssignedServices.GetAllServiceLst;
import ws.solution.fixzy_serviceman.Module.AssignedServices.GetAllServicesResponse;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.adapter.AssignedAdapter;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.Utils;

public class AssignedActivity extends AppCompatActivity implements OnServiceCallResponse {
    private Toolbar toolbar;
    private Context context;
    private String TAG = AssignedActivity.class.getSimpleName();
    private ImageView imgBack;
    private RecyclerView rvAssigned;
    /**
     * The adapter holds this same list instance, so it must be cleared and filled in place;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private List<GetAllServiceLst> assignList;
    private AssignedAdapter assignAdapter;
    private LinearLayoutManager layoutManager;
    private ConnectionCheck connectionCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assigned_services);
        initViews();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        // context is set first because the layout manager, adapter and connection calls below all
        // take it.
        context = this;
        initToolbar();
        rvAssigned = (RecyclerView) findViewById(R.id.rvAssigned);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvAssigned.setLayoutManager(layoutManager);
        connectionCheck = new ConnectionCheck();
        assignList = new ArrayList<>();
        assignAdapter = new AssignedAdapter(context, assignList);
        rvAssigned.setAdapter(assignAdapter);
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_back_button);
        setSupportActionBar(toolbar);
        imgBack = (ImageView) toolbar.findViewById(R.id.imgBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the list whenever the screen returns
        // to the foreground. Repeated loads don't duplicate rows because onResponseSuccess clears
        // the list first.
        if (connectionCheck.isNetworkConnected(context)) {
            getAssignedServices();
        } else {
            connectionCheck.showconnectiondialog(context);
        }
    }

    private void getAssignedServices() {
        HashMap<String, String> request = new HashMap<>();
        // The empty map sends no body parameters. This activity is passed as the listener, and the
        // outcome arrives in onResponseSuccess as a GetAllServicesResponse or in onResponseFail.
        new ServiceCallUtils(context, "Servicemen/GetAllServicesByServicemen", request, GetAllServicesResponse.class, "POST_WITH_HEADER", this);
    }

    @Override
    public void onResponseSuccess(Object responceBody) {
        // Clearing and notifying before any checks empties the screen even when the response turns
        // out to be invalid or of another type, so stale rows never stay visible.
        assignList.clear();
        assignAdapter.notifyDataSetChanged();
        if (responceBody instanceof GetAllServicesResponse) {
            GetAllServicesResponse response = (GetAllServicesResponse) responceBody;
            if (Utils.isResponseValid(context, response.getFormResult())) {
                // An empty server list gives a toast. A non-empty list with no status-2 entries
                // leaves the screen blank with no message.
                if (response.getLstEntity().size() != 0) {
                    for (int i = 0; i < response.getLstEntity().size(); i++) {
                        // Only status 2 entries are shown; for example, statuses [1, 2, 2, 3]
                        // produce two rows.
                        if (response.getLstEntity().get(i).getStatus() == 2) {
                            assignList.add(response.getLstEntity().get(i));
                        }

                    }
                    assignAdapter.notifyDataSetChanged();
                } else {
                    Utils.showToast(context, "No Service Found ");
                }
            }
        }
    }

    @Override
    public void onResponseFail(String error) {
        Utils.showToast(context, "Unable to get Assigned Service, please try again");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}

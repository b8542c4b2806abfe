/*
 * Loads the services assigned to the signed-in serviceman and lists them in a vertical
 * RecyclerView. View setup first binds the adapter to an empty list. Then, if the device is
 * online, it posts a request with the stored token. A successful reply appends its items to that
 * same list and tells the adapter to redraw. A blocking loading dialog covers the request, and
 * every response path dismisses it and reports errors in a toast.
 */
package ws.solution.fixzy_serviceman.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ws.solution.fixzy_serviceman.ApiCall.GetDataService;
import ws.solution.fixzy_serviceman.ApiCall.RetrofitClientApiInstance;
import ws.solution.fixzy_serviceman.Module.AssignedServices.GetAllServiceLst;
import ws.solution.fixzy_serviceman.Module.AssignedServices.GetAllServicesResponse;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.adapter.AssignedAdapter;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;

public class AssignedServicesFragment extends Fragment {

    private String TAG = "AssignedServicesFragment";

    private View view;
    private Context context;

    //widget
    private RecyclerView rvAssignedServices;
    private Dialog dialog;

    //vars
    private LinearLayoutManager layoutManager;
    private AssignedAdapter assignedAdapter;
    private ConnectionCheck connectionCheck;

    //lists
    private List<GetAllServiceLst> getAllServiceLsts;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_assigned_services, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        context = getActivity();
        rvAssignedServices = (RecyclerView) view.findViewById(R.id.rvAssignedServices);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvAssignedServices.setLayoutManager(layoutManager);
        connectionCheck = new ConnectionCheck();

        // A new list is made each time the view is created, so a recreated view starts empty and
        // earlier results are not appended twice.
        getAllServiceLsts = new ArrayList<>();
        assignedAdapter = new AssignedAdapter(context, getAllServiceLsts);
        rvAssignedServices.setAdapter(assignedAdapter);

        // When offline, the list stays empty and only the connection dialog is shown; no request
        // is made later from this screen.
        if (connectionCheck.isNetworkConnected(context)) {
            getAssignedServices();
        } else {
            connectionCheck.showconnectiondialog(context);
        }
    }

    private void getAssignedServices() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        // Read from preferences at request time and passed as the call's first argument, ahead of
        // the body.
        String strToken = PrefsUtil.with(context).readString(ConstantUtils.TOKEN);

        GetDataService apiService = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class);

        // The body is empty text labelled as JSON, so the token is the only other input to the
        // call.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "");


        Call<GetAllServicesResponse> call = apiService.GetAllServicesByServicemen(strToken, requestBody);
        call.enqueue(new Callback<GetAllServicesResponse>() {
            @Override
            public void onResponse(Call<GetAllServicesResponse> call,
                                   Response<GetAllServicesResponse> response) {
                if (response.body() != null) {
                    // Success needs entryStatus true and the exception flag false. The other two
                    // cases show the message from the form result.
                    if (response.body().getFormResult().isEntryStatus()) {
                        if (!response.body().getFormResult().isIsExecption()) {
                            dialog.dismiss();
                            Log.e("Resp assigned...", String.valueOf(response.body().getFormResult().toString()));
                            Log.e("Resp assigned list...", String.valueOf(response.body().getLstEntity().toString()));
                            if (response.body().getLstEntity().size() != 0) {
                                // addAll appends rather than replaces; here only one request runs
                                // per view creation.
                                getAllServiceLsts.addAll(response.body().getLstEntity());
                                // Without this notify, the RecyclerView would keep drawing the
                                // empty list it was given at setup.
                                assignedAdapter.notifyDataSetChanged();
                            } else {
                                // An empty result leaves the list as it was and only shows a
                                // toast.
                                Toast.makeText(context, "No Service Found ", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            dialog.dismiss();
                            Toast.makeText(context, response.body().getFormResult().getMessages(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        dialog.dismiss();
                        Toast.makeText(context, response.body().getFormResult().getMessages(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null body includes HTTP error replies, for which Retrofit gives no parsed
                    // body.
                    dialog.dismiss();
                    Toast.makeText(context, "We are unable to get data, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetAllServicesResponse> call, Throwable t) {
                // Reached on a network or conversion failure: the dialog closes and the exception
                // message is shown.
                dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

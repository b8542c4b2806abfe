/*
 * Home screen inside the drawer. It shows the counts of assigned, in-progress and completed
 * services, shows a banner pager, and turns taps on the counts into navigation. When the device is
 * online, two independent requests start on creation: a token-authenticated count request behind a
 * blocking dialog, and a banner request with no dialog. Their callbacks may therefore arrive in
 * either order. Each count row and its number start DrawerActivity with a "fragmentPos" extra.
 */
package ws.solution.fixzy_serviceman.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ws.solution.fixzy_serviceman.ApiCall.GetDataService;
import ws.solution.fixzy_serviceman.ApiCall.RetrofitClientApiInstance;
import ws.solution.fixzy_serviceman.Module.DashboardCount.DashboardCountResponse;
import ws.solution.fixzy_serviceman.Module.DashboardCount.LstEntityItem;
import ws.solution.fixzy_serviceman.Module.slider.SliderResponse;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.adapter.HomePagerAdapter;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;
import ws.solution.fixzy_serviceman.utils.Utils;

public class DrawerHomeFragment extends Fragment implements View.OnClickListener {

    private String TAG = "DrawerHomeFragment";

    // Widgets
    private Context context;
    private View view;
    private Dialog dialog;
    private TextView txtInProgressService, txtAssignedService, txtCompleteService;
    private LinearLayout ltAssigned, ltInProgress, ltComplete;
    private ViewPager vpSlider;

    // Var
    private ConnectionCheck connectionCheck;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_drawer_home, container, false);
        // Set before initView, which needs it for the connectivity check and the dialog.
        context = getActivity();
        initView(view);
        return view;
    }

    private void initView(View view) {
        connectionCheck = new ConnectionCheck();

        txtInProgressService = view.findViewById(R.id.txtInProgressService);
        txtAssignedService = view.findViewById(R.id.txtAssignedService);
        txtCompleteService = view.findViewById(R.id.txtCompleteService);

        ltAssigned = view.findViewById(R.id.ltAssigned);
        ltInProgress = view.findViewById(R.id.ltInProgress);
        ltComplete = view.findViewById(R.id.ltComplete);
        vpSlider = view.findViewById(R.id.vpSlider);

        // The requests run only when online. The click listeners below are set either way.
        if (connectionCheck.isNetworkConnected(context)) {
            GetDashboardCount();
            GetSlider();
        } else {
            connectionCheck.showconnectiondialog(context);
        }

        ltAssigned.setOnClickListener(this);
        ltInProgress.setOnClickListener(this);
        ltComplete.setOnClickListener(this);
        txtInProgressService.setOnClickListener(this);
        txtAssignedService.setOnClickListener(this);
        txtCompleteService.setOnClickListener(this);

    }

    /**
     * Only this request shows the loading dialog; the banner request runs alongside it without
     * one.
     */
    private void GetDashboardCount() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        String strToken = PrefsUtil.with(context).readString(ConstantUtils.TOKEN);
        GetDataService apiService = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class);
        apiService.GetDashboardCount(strToken).enqueue(new Callback<DashboardCountResponse>() {
            @Override
            public void onResponse(Call<DashboardCountResponse> call, Response<DashboardCountResponse> response) {
                // Dismissed first, so the dialog closes on every outcome before the body is
                // inspected.
                dialog.dismiss();
                DashboardCountResponse res = response.body();
                // Counts are shown only when the body exists, Utils.isResponseValid accepts its
                // form result, and the entity list is non-null and non-empty. The first entity
                // holds all three numbers.
                if (res != null && Utils.isResponseValid(context, res.getFormResult())
                        && res.getLstEntity() != null && res.getLstEntity().size() != 0) {
                    LstEntityItem count = res.getLstEntity().get(0);
                    txtAssignedService.setText(String.valueOf(count.getASSIGNED()));
                    txtInProgressService.setText(String.valueOf(count.getINPROGRESS()));
                    txtCompleteService.setText(String.valueOf(count.getCOMPLETED()));
                } else {
                    // If a form result is present, its message is shown, even for an accepted
                    // reply whose list is empty. Otherwise a generic text is used.
                    Toast.makeText(context, res != null && res.getFormResult() != null ? res.getFormResult().getMessages()
                            : "We are unable to get data, Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DashboardCountResponse> call, Throwable t) {
                dialog.dismiss();
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Banners for the pager; pages whose image does not load show the adapter's drawables.
     */
    private void GetSlider() {
        GetDataService apiService = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "\"\"");
        apiService.GetSlider(requestBody).enqueue(new Callback<SliderResponse>() {
            @Override
            public void onResponse(Call<SliderResponse> call, Response<SliderResponse> response) {
                // If the body or its list is missing, the pager is left as it was and no message
                // appears.
                if (response.body() != null && response.body().getLstEntity() != null) {
                    // A new adapter is built from the returned list on each successful response.
                    vpSlider.setAdapter(new HomePagerAdapter(context, response.body().getLstEntity()));
                }
            }

            @Override
            public void onFailure(Call<SliderResponse> call, Throwable t) {
                // Only network or conversion errors from the banner request reach the user.
                Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A row layout and its number text share a target, so a tap on either one leads to the
        // same screen.
        if (v == ltAssigned || v == txtAssignedService) {
            Intent i = new Intent(context, DrawerActivity.class);
            // Assigned and in-progress both send position 1, so they open with the same value;
            // completed sends 2.
            i.putExtra("fragmentPos", 1);
            startActivity(i);
        } else if (v == ltInProgress || v == txtInProgressService) {
            Intent i = new Intent(context, DrawerActivity.class);
            i.putExtra("fragmentPos", 1);
            startActivity(i);
        } else if (v == ltComplete || v == txtCompleteService) {
            Intent i = new Intent(context, DrawerActivity.class);
            i.putExtra("fragmentPos", 2);
            startActivity(i);
        }
    }
}

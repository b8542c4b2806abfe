package ws.solution.fixzy_serviceman.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;

/**
 * Dashboard whose count texts and rows open DrawerActivity at the fragment position chosen in
 * onClick.
 */
public class DrawerHomeFragment extends Fragment implements View.OnClickListener {

    private String TAG = "DrawerHomeFragment";

    // Widgets
    private Context context;
    private View view;
    private Dialog dialog;
    private TextView txtInProgressService, txtAssignedService, txtCompleteService;
    private LinearLayout ltAssigned, ltInProgress, ltComplete;

    // Var
    private ConnectionCheck connectionCheck;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_drawer_home, container, false);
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

        // The request runs only when online. The click listeners below are set either way.
        if (connectionCheck.isNetworkConnected(context)) {
            GetDashboardCount();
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

    private void GetDashboardCount() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();

        // The token is read here, but the value is not kept.
        PrefsUtil.with(context).readString(ConstantUtils.TOKEN);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so a row and its text open the same target.
        if (v == ltAssigned || v == txtAssignedService) {
            Intent i = new Intent(context, DrawerActivity.class);
            // Assigned opens position 1.
            i.putExtra("fragmentPos", 1);
            startActivity(i);
        } else if (v == ltInProgress || v == txtInProgressService) {
            Intent i = new Intent(context, DrawerActivity.class);
            // In-progress also opens position 1, the same as assigned.
            i.putExtra("fragmentPos", 1);
            startActivity(i);
        } else if (v == ltComplete || v == txtCompleteService) {
            Intent i = new Intent(context, DrawerActivity.class);
            // Completed opens position 2.
            i.putExtra("fragmentPos", 2);
            startActivity(i);
        }
    }
}

/*
 * Start variant of the code screen. It sends the code under "bookingnumber" to
 * ChangeAssignToInprogress, titles the screen with the service name from the intent, and keeps the
 * base success handling.
 */
package ws.solution.fixzy_serviceman.Screen;

import android.os.Bundle;

import java.util.HashMap;

import retrofit2.Call;

import ws.solution.fixzy_serviceman.ApiCall.GetDataService;
import ws.solution.fixzy_serviceman.Module.AssignServiceStart.ServiceStartResponse;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;

/**
 * Starts an assigned booking with the customer's start code: the booking moves to in progress.
 */
public class StartNewServiceActivity extends ServiceCodeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtHeading.setText("Start Service");
        // Shows the SERVICE_NAME extra, which is empty when the extra is missing.
        txtServiceName.setText(getIntent().getStringExtra(ConstantUtils.SERVICE_NAME));
    }

    @Override
    protected Call<ServiceStartResponse> sendCode(GetDataService service, String token, HashMap<String, String> params, String strServiceCode) {
        // The start code travels under "bookingnumber"; the completion screen uses "completecode"
        // instead.
        params.put("bookingnumber", strServiceCode);
        return service.ChangeAssignToInprogress(token, body(params));
    }
}

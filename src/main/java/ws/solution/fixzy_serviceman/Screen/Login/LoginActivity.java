/*
 * Handles the sign-in form, the register link and a forgotten-password dialog, each checking
 * connectivity before any request is sent. Sign-in sends the credentials to the token service
 * through one Retrofit client. When a token comes back, it saves the token and a minimal profile
 * and moves on to DrawerActivity. The reset request goes as JSON through the API client. Both
 * requests share one loader dialog field, which is shown before the call and dismissed in every
 * callback.
 */
package ws.solution.fixzy_serviceman.Screen.Login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.github.pwittchen.prefser.library.rx2.Prefser;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ws.solution.fixzy_serviceman.ApiCall.GetDataService;
import ws.solution.fixzy_serviceman.ApiCall.RetrofitClientApiInstance;
import ws.solution.fixzy_serviceman.ApiCall.RetrofitClientInstanceBlackScreen;
import ws.solution.fixzy_serviceman.Module.ForgotPassResponse;
import ws.solution.fixzy_serviceman.Module.LoginResponse;
import ws.solution.fixzy_serviceman.Module.userProfile.registeruserProfile.RegisterUserLstResponse;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.Screen.PrimaryBusiness.PrimaryBusinessActivity;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;
import ws.solution.fixzy_serviceman.utils.Utils;

/**
 * The launcher: signs the serviceman in with an OAuth password grant on the token host, and leads
 * to registration and to the forgotten-password request.
 */
public class LoginActivity extends AppCompatActivity {

    private String TAG = LoginActivity.class.getSimpleName();
    private Context context;
    private EditText edtEmail, edtPassword;
    private Button btnLogin;
    private TextView txtForgotPassword, txtRegister;
    private ConnectionCheck connectionCheck;
    /**
     * Shared by login and forgotPassword. Each showLoader call replaces it, and each callback
     * dismisses whichever dialog is current at that moment.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strEmail = edtEmail.getText().toString().trim();
                // The password is taken untrimmed, so spaces are sent as typed.
                String strPassword = edtPassword.getText().toString();
                // Sign-in checks only for empty fields and leaves the email format to the server,
                // unlike the stricter sign-up form.
                if (strEmail.length() == 0) {
                    edtEmail.setError("Please enter email");
                    edtEmail.requestFocus();
                } else if (strPassword.length() == 0) {
                    edtPassword.setError("Please enter password");
                    edtPassword.requestFocus();
                } else if (connectionCheck.isNetworkConnected(context)) {
                    login(strEmail, strPassword);
                } else {
                    connectionCheck.showconnectiondialog(context);
                }
            }
        });
        txtRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, PrimaryBusinessActivity.class));
            }
        });
        txtForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForgotPasswordDialog();
            }
        });
    }

    private void initViews() {
        context = this;
        connectionCheck = new ConnectionCheck();
        edtEmail = findViewById(R.id.edtEmail);
        edtPassword = findViewById(R.id.edtPassword);
        btnLogin = findViewById(R.id.btnLogin);
        txtForgotPassword = findViewById(R.id.txtForgotPassword);
        txtRegister = findViewById(R.id.txtRegister);
    }

    private void showLoader() {
        // A new dialog is built each time. requestWindowFeature must come before setContentView,
        // or the window would throw.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Not cancelable, so the user cannot dismiss it while a request runs; only the callbacks
        // close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The token goes into the preferences with its scheme ("bearer ..."), because the API calls
     * send the stored value as the Authorization header exactly as it is.
     */
    private void login(String strEmail, String strPassword) {
        showLoader();
        HashMap<String, String> fields = new HashMap<>();
        // OAuth password grant: the email is sent as the username.
        fields.put("grant_type", "password");
        fields.put("username", strEmail);
        fields.put("password", strPassword);

        // The token service uses its own Retrofit client, not the API client that ServiceCallUtils
        // and forgotPassword use.
        GetDataService service = RetrofitClientInstanceBlackScreen.getRetrofitInstance().create(GetDataService.class);
        service.login(fields).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                dialog.dismiss();
                LoginResponse loginResponse = response.body();
                // A 2xx answer alone is not enough; the body must hold an access token, or the
                // error branch runs.
                if (response.isSuccessful() && loginResponse != null && loginResponse.getAccessToken() != null) {
                    PrefsUtil.with(context).write(ConstantUtils.TOKEN,
                            loginResponse.getTokenType() + " " + loginResponse.getAccessToken());
                    // Only userid is set in the stored profile, the key it shares with the other
                    // profile class.
                    RegisterUserLstResponse profile = new RegisterUserLstResponse();
                    profile.setUserid(loginResponse.getUserid());
                    new Prefser(context).put(ConstantUtils.USER_PROFILE, profile);
                    // finish removes the login screen, so Back from the drawer does not return
                    // here.
                    startActivity(new Intent(context, DrawerActivity.class));
                    finish();
                } else {
                    String message = "We are unable to sign you in, Please try again";
                    try {
                        // The error body is parsed as a LoginResponse to pick up
                        // error_description. When the call succeeded without a token, errorBody()
                        // is null; the resulting exception lands in the catch and the generic text
                        // is kept.
                        LoginResponse error = new Gson().fromJson(response.errorBody().string(), LoginResponse.class);
                        if (error != null && error.getErrorDescription() != null) {
                            message = error.getErrorDescription();
                        }
                    } catch (Exception ignored) {
                    }
                    ConnectionCheck.showMessageDialog(context, message);
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResponse> call, @NonNull Throwable t) {
                // Network failures show the raw exception message as a toast.
                dialog.dismiss();
                Utils.showToast(context, t.getMessage());
            }
        });
    }

    private void showForgotPasswordDialog() {
        final EditText edtForgotEmail = new EditText(context);
        edtForgotEmail.setHint("Email");
        edtForgotEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The positive button closes the dialog after its click handler runs. An empty email
        // therefore shows a toast, and the dialog has to be opened again.
        new AlertDialog.Builder(context)
                .setTitle("Forgot password")
                .setView(edtForgotEmail)
                .setPositiveButton("Send", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String strEmail = edtForgotEmail.getText().toString().trim();
                        if (strEmail.length() == 0) {
                            Utils.showToast(context, "Please enter email");
                        } else if (connectionCheck.isNetworkConnected(context)) {
                            forgotPassword(strEmail);
                        } else {
                            connectionCheck.showconnectiondialog(context);
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    private void forgotPassword(String strEmail) {
        showLoader();
        HashMap<String, String> params = new HashMap<>();
        params.put("useremail", strEmail);
        // Sent as the JSON object {"useremail": "..."}, built the same way ServiceCallUtils builds
        // its request bodies.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        GetDataService service = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class);
        service.ForgotPassword(body).enqueue(new Callback<ForgotPassResponse>() {
            @Override
            public void onResponse(@NonNull Call<ForgotPassResponse> call, @NonNull Response<ForgotPassResponse> response) {
                dialog.dismiss();
                // A non-2xx answer has a null body, so server errors end on the generic toast;
                // messages from the result are shown as they arrive.
                if (response.body() != null && response.body().getForgotPassResult() != null) {
                    ConnectionCheck.showMessageDialog(context, response.body().getForgotPassResult().getMessages());
                } else {
                    Utils.showToast(context, "We are unable to process your request, Please try again");
                }
            }

            @Override
            public void onFailure(@NonNull Call<ForgotPassResponse> call, @NonNull Throwable t) {
                dialog.dismiss();
                Utils.showToast(context, t.getMessage());
            }
        });
    }
}

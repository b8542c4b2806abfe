/*
 * Loads and shows one serviceman's profile. The "isLogin" extra, read once in initViews, picks the
 * mode. It decides whether the stored token is sent, whether the profile is cached through
 * Prefser, and where back leads. onCreate fetches the profile only when online. The reply's first
 * entity and its subscription fill the text views through showProfile. Both the toolbar back image
 * and the system back go through onBackPressed, so the sign-up path always ends at the sign-in
 * screen.
 */
package ws.solution.fixzy_serviceman.Screen.UserProfile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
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
import ws.solution.fixzy_serviceman.Module.userProfile.EntSubscription;
import ws.solution.fixzy_serviceman.Module.userProfile.ProfileLstEntityItem;
import ws.solution.fixzy_serviceman.Module.userProfile.UserProfileResponse;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.Login.LoginActivity;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;
import ws.solution.fixzy_serviceman.utils.Utils;

/**
 * A serviceman's profile. Right after sign-up ("isLogin" false) nobody holds a token yet, so the
 * profile is looked up by the new "ServiceMasterId" and leaving goes to the sign-in screen. From
 * the main screen ("isLogin" true) it is the signed-in serviceman's, with the subscription, and
 * it is stored under ConstantUtils.USER_PROFILE.
 */
public class UserProfileActivity extends AppCompatActivity {

    private Context context;
    private Toolbar toolbar;
    private ImageView imgBack;
    private TextView txtHeading, txtName, txtEmail, txtPhone, txtCategory, txtSubscription;
    private ConnectionCheck connectionCheck;
    private Dialog dialog;
    /**
     * Defaults to false when the extra is absent, which means the sign-up mode.
     */
    private boolean isLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // Must run before the listener and the fetch below, which use imgBack, connectionCheck and
        // context.
        initViews();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routed through onBackPressed, so the toolbar arrow also leads to sign-in after
                // sign-up.
                onBackPressed();
            }
        });
        // When offline, nothing is loaded and the fields keep their layout values.
        if (connectionCheck.isNetworkConnected(context)) {
            getProfile();
        } else {
            connectionCheck.showconnectiondialog(context);
        }
    }

    private void initViews() {
        context = this;
        connectionCheck = new ConnectionCheck();
        isLogin = getIntent().getBooleanExtra("isLogin", false);
        txtName = findViewById(R.id.txtName);
        txtEmail = findViewById(R.id.txtEmail);
        txtPhone = findViewById(R.id.txtPhone);
        txtCategory = findViewById(R.id.txtCategory);
        txtSubscription = findViewById(R.id.txtSubscription);
        initToolbar();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_back_button);
        imgBack = toolbar.findViewById(R.id.imgBack);
        txtHeading = toolbar.findViewById(R.id.txtHeading);
        txtHeading.setText("Profile");
    }

    private void getProfile() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        // Cannot be cancelled, so the screen stays blocked until a callback dismisses it.
        dialog.show();

        // Without a token (null header: none is sent) the server looks the user up by this id.
        String strToken = isLogin ? PrefsUtil.with(context).readString(ConstantUtils.TOKEN) : null;
        HashMap<String, String> params = new HashMap<>();
        // Sent in both modes. It is null when the extra is missing.
        params.put("ServiceMasterId", getIntent().getStringExtra("ServiceMasterId"));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));

        GetDataService apiService = RetrofitClientApiInstance.getRetrofitInstance().create(GetDataService.class);
        apiService.GetProfile(strToken, requestBody).enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onResponse(@NonNull Call<UserProfileResponse> call, @NonNull Response<UserProfileResponse> response) {
                // Dismissed first, so every outcome frees the screen.
                dialog.dismiss();
                UserProfileResponse body = response.body();
                // A profile is shown only when the body exists, the form result is accepted
                // without an exception, and the entity list has at least one item.
                if (body != null && Utils.isResponseValid(context, body.getFormResult())
                        && body.getLstEntity() != null && !body.getLstEntity().isEmpty()) {
                    // Only the first entity is used; any further items are ignored.
                    showProfile(body.getLstEntity().get(0), body.getEntSubscription());
                } else if (body != null && body.getFormResult() != null) {
                    Utils.showToast(context, body.getFormResult().getMessages());
                } else {
                    // Reached when there is no body at all, for example on a failed HTTP status,
                    // or when it lacks a form result.
                    Utils.showToast(context, "We are unable to get your profile, Please try again");
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserProfileResponse> call, @NonNull Throwable t) {
                dialog.dismiss();
                // Network or parse failures show the throwable's message and leave the fields
                // unchanged.
                Utils.showToast(context, t.getMessage());
            }
        });
    }

    private void showProfile(ProfileLstEntityItem profileItem, EntSubscription subscription) {
        // Joined with one space. A missing part appears as "null" through string concatenation.
        txtName.setText(profileItem.getFirstname() + " " + profileItem.getLastname());
        txtEmail.setText(profileItem.getUseremail());
        txtPhone.setText(profileItem.getUsercontact());
        txtCategory.setText(profileItem.getCategoryname());
        // Without a subscription, which is the usual case after sign-up, this view is left as the
        // layout has it.
        if (subscription != null) {
            String endDate = subscription.getSubscriptionenddate();
            try {
                // Reparses a value in dateFormat's pattern into output's pattern: day, short month
                // name, year and 12-hour time. A missing or unparsable value throws, gets caught,
                // and is shown unchanged.
                endDate = ConstantUtils.output.format(ConstantUtils.dateFormat.parse(endDate));
            } catch (Exception ignored) {
                // shown as sent
            }
            // Three lines: plan name, remaining services, and end date.
            txtSubscription.setText(subscription.getName() + "\nRemaining services: "
                    + subscription.getRemaningservice() + "\nValid till: " + endDate);
            txtSubscription.setVisibility(View.VISIBLE);
        }
        if (isLogin) {
            // Cached only in signed-in mode; a profile looked up by id after sign-up is never
            // stored.
            new Prefser(context).put(ConstantUtils.USER_PROFILE, profileItem);
        }
    }

    /**
     * After sign-up the sign-in screen becomes the only one in the task; otherwise this just closes.
     */
    @Override
    public void onBackPressed() {
        if (!isLogin) {
            Intent intent = new Intent(context, LoginActivity.class);
            // CLEAR_TASK only takes effect together with NEW_TASK. Together they leave sign-in as
            // the sole screen, so back cannot return to this profile.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Runs in both modes; after sign-up it closes this screen behind the new task.
        finish();
    }
}

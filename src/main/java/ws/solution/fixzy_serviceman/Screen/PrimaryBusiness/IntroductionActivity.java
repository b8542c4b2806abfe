/*
 * Sends the registration details handed to this screen to the service-man registration endpoint
 * when the create-profile button is tapped and the device is online. ServiceCallUtils reports back
 * through this activity's OnServiceCallResponse methods. A valid response that carries a service
 * master id opens the profile screen. Any other valid response shows the server message, then
 * restarts the app at the login screen in a fresh task. The detail fields are filled once in
 * initView and only read by the click handler.
 */
package ws.solution.fixzy_serviceman.Screen.PrimaryBusiness;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import ws.solution.fixzy_serviceman.ApiCall.OnServiceCallResponse;
import ws.solution.fixzy_serviceman.ApiCall.ServiceCallUtils;
import ws.solution.fixzy_serviceman.Module.RegisterUser.RegisterUserResponse;
import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.Login.LoginActivity;
import ws.solution.fixzy_serviceman.Screen.UserProfile.UserProfileActivity;
import ws.solution.fixzy_serviceman.utils.ConnectionCheck;
import ws.solution.fixzy_serviceman.utils.Utils;

public class IntroductionActivity extends AppCompatActivity implements OnServiceCallResponse  {

    private Button btnCreateProfile;
    private Context context;
    private Toolbar toolbar;
    private String TAG = IntroductionActivity.class.getSimpleName();
    private ConnectionCheck connectionCheck;
    /**
     * These empty defaults hold only when the Intent has no extras; otherwise initView overwrites
     * each field with Bundle.getString, which gives null for a missing key.
     */
    private String categoryId = "", firstName = "", lastName = "", email = "", password = "", phoneNumber = "";
    private TextView txtHeading;
    private ImageView imgBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);

        // initView must run first because it assigns imgBack, btnCreateProfile and
        // connectionCheck, which the listeners below dereference.
        initView();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnCreateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When offline, nothing is sent and only the connection dialog appears.
                if (connectionCheck.isNetworkConnected(context)) {
                    // The request keys are the server's field names and differ from the Intent
                    // extra keys read in initView, for example "email" becomes "useremail" and
                    // "phno" becomes "usercontact".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("firstname", firstName);
                    map.put("lastname", lastName);
                    map.put("useremail", email);
                    map.put("usercontact", phoneNumber);
                    map.put("password", password);
                    map.put("scm_categoryid", categoryId);

                    // The instance is not kept; the outcome arrives through onResponseSuccess or
                    // onResponseFail on this activity.
                    new ServiceCallUtils(context, "User/RegisterServiceMan",map, RegisterUserResponse.class, "POST_WITH_HEADER", IntroductionActivity.this, true);

                } else
                    connectionCheck.showconnectiondialog(context);
            }
        });
    }

    private void initView() {
        context = this;
        connectionCheck = new ConnectionCheck();

        btnCreateProfile = findViewById(R.id.btnCreateProfile);

        // Both checks are needed because getExtras() is null when the launching Intent carried no
        // extras.
        if (getIntent() != null && getIntent().getExtras() != null) {
            firstName = getIntent().getExtras().getString("firstname");
            lastName = getIntent().getExtras().getString("lastname");
            password = getIntent().getExtras().getString("password");
            email = getIntent().getExtras().getString("email");
            phoneNumber = getIntent().getExtras().getString("phno");
            categoryId = getIntent().getExtras().getString("category_id");
        }

        // initToolbar assigns imgBack, so it must be called before onCreate attaches the back
        // listener.
        initToolbar();
    }
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_back_button);

        // Both views are looked up inside the included toolbar, not the whole layout.
        imgBack = toolbar.findViewById(R.id.imgBack);
        txtHeading = toolbar.findViewById(R.id.txtHeading);

        txtHeading.setText(getString(R.string.introduction_to_JiSir));
    }

    @Override
    public void onResponseSuccess(Object msg) {
        // Other response types are ignored silently.
        if (msg instanceof RegisterUserResponse) {
            RegisterUserResponse registerUserResponse = (RegisterUserResponse) msg;
            // Only a response that Utils.isResponseValid accepts continues; otherwise its form
            // messages are shown as a toast.
            if (Utils.isResponseValid(context, registerUserResponse.getFormResult())) {
                // An all-zero id means no service man record was created
                if(registerUserResponse.getServiceMasterId() != null && !registerUserResponse.getServiceMasterId().equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                    Intent intent = new Intent(this, UserProfileActivity.class);
                    // The profile screen gets the new id and isLogin=false. finish() drops this
                    // screen so Back does not return to it.
                    intent.putExtra("ServiceMasterId", registerUserResponse.getServiceMasterId());
                    intent.putExtra("isLogin", false);
                    startActivity(intent);
                    finish();
                } else {
                    // The dialog is the only way forward on this branch; its OK button sends the
                    // user to login.
                    new AlertDialog.Builder(context)
                            .setMessage(registerUserResponse.getFormResult().getMessages())
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    Intent intent = new Intent(IntroductionActivity.this, LoginActivity.class);
                                    // CLEAR_TASK together with NEW_TASK empties the current task,
                                    // so login becomes its root and Back cannot return to
                                    // registration.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            }).show();
                }
            } else {
                Utils.showToast(context, registerUserResponse.getFormResult().getMessages());
            }
        }
    }

    @Override
    public void onResponseFail(String msg) {
        // Every transport failure shows the same generic toast.
        Utils.showToast(context, "We are unable to process your request, Please try again");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up button, handled here the same as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Overridden to a plain finish(), so the toolbar image, the up button and system Back all
        // just close this screen.
        finish();
    }
}

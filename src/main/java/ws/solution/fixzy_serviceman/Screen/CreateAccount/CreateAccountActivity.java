/*
 * Validates the sign-up form in field order and, only when every field passes, starts
 * IntroductionActivity with the values as extras. Nothing is sent to a server here. The category
 * id comes from the launching intent and is passed on untouched. The invalid helper both marks a
 * field and returns its verdict, so the checks can be chained.
 */
package ws.solution.fixzy_serviceman.Screen.CreateAccount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ws.solution.fixzy_serviceman.R;
import ws.solution.fixzy_serviceman.Screen.PrimaryBusiness.IntroductionActivity;

/**
 * Sign-up form between the category choice and IntroductionActivity: checks the serviceman's
 * details and passes them on, with the picked "category_id", under the extra keys that
 * IntroductionActivity reads.
 */
public class CreateAccountActivity extends AppCompatActivity {

    private Context context;
    private Toolbar toolbar;
    private ImageView imgBack;
    private TextView txtHeading;
    private EditText edtFirstName, edtLastName, edtEmail, edtPassword, edtPhone;
    private Button btnCreateAccount;
    private String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);
        initViews();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnCreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String firstName = edtFirstName.getText().toString().trim();
                String lastName = edtLastName.getText().toString().trim();
                String email = edtEmail.getText().toString().trim();
                // The password is not trimmed, so leading and trailing spaces are kept, and a
                // password made only of spaces passes the empty check.
                String password = edtPassword.getText().toString();
                // The phone must be 7 to 15 digits and nothing else: "0123456" passes, while "+44
                // 1234567" fails on the plus sign and the space.
                String phone = edtPhone.getText().toString().trim();
                // The first invalid field gets the error and nothing is sent on.
                if (invalid(edtFirstName, firstName.isEmpty(), "Please enter first name")
                        || invalid(edtLastName, lastName.isEmpty(), "Please enter last name")
                        || invalid(edtEmail, !Patterns.EMAIL_ADDRESS.matcher(email).matches(), "Please enter a valid email")
                        || invalid(edtPassword, password.isEmpty(), "Please enter password")
                        || invalid(edtPhone, !phone.matches("\\d{7,15}"), "Please enter a valid phone number")) {
                    return;
                }
                Intent intent = new Intent(context, IntroductionActivity.class);
                intent.putExtra("firstname", firstName);
                intent.putExtra("lastname", lastName);
                intent.putExtra("email", email);
                intent.putExtra("password", password);
                intent.putExtra("phno", phone);
                // categoryId is read once in initViews. If the caller gave no "category_id" extra
                // it is null here and is passed on as null.
                intent.putExtra("category_id", categoryId);
                // This screen is not finished, so going back from IntroductionActivity returns to
                // the filled-in form.
                startActivity(intent);
            }
        });
    }

    private void initViews() {
        context = this;
        categoryId = getIntent().getStringExtra("category_id");
        edtFirstName = findViewById(R.id.edtFirstName);
        edtLastName = findViewById(R.id.edtLastName);
        edtEmail = findViewById(R.id.edtEmail);
        edtPassword = findViewById(R.id.edtPassword);
        edtPhone = findViewById(R.id.edtPhone);
        btnCreateAccount = findViewById(R.id.btnCreateAccount);
        initToolbar();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_back_button);
        // Only the back image and the heading inside the toolbar are wired up on this screen.
        imgBack = toolbar.findViewById(R.id.imgBack);
        txtHeading = toolbar.findViewById(R.id.txtHeading);
        txtHeading.setText("Create account");
    }

    /**
     * Returns bad unchanged, which lets the checks chain with || and stop at the first true.
     */
    private static boolean invalid(EditText field, boolean bad, String error) {
        if (bad) {
            field.setError(error);
            field.requestFocus();
        }
        return bad;
    }
}

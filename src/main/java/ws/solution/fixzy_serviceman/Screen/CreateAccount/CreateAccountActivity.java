package ws.solution.fixzy_serviceman.Screen.CreateAccount;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written.
public class CreateAccountActivity extends AppCompatActivity {
}

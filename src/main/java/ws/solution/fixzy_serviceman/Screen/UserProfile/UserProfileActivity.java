package ws.solution.fixzy_serviceman.Screen.UserProfile;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written.
public class UserProfileActivity extends AppCompatActivity {
}

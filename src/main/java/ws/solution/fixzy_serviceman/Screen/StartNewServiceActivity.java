package ws.solution.fixzy_serviceman.Screen;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written.
public class StartNewServiceActivity extends AppCompatActivity {
}

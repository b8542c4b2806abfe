package ws.solution.fixzy_serviceman.Screen.AddBill;

import android.support.v7.app.AppCompatActivity;

// SKELETON: to be written.
public class AddBillActivity extends AppCompatActivity {
}

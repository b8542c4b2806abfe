/*
 * Checks that launching the app opens the sign-in screen with the email, password and login
 * controls all visible.
 */
package ws.solution.fixzy_serviceman;

import android.view.View;

import org.junit.Test;

import ws.solution.fixzy_serviceman.Screen.Login.LoginActivity;

import static org.junit.Assert.assertEquals;

public class AppStartTest extends BackendTestBase {

    @Test
    public void launcherShowsSignInFields() {
        // launch comes from BackendTestBase and returns the first screen as a LoginActivity.
        LoginActivity login = launch();
        assertEquals(View.VISIBLE, login.findViewById(R.id.edtEmail).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.edtPassword).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());
    }
}

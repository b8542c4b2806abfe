/*
 * Tests sign-in against the local backend. A good sign-in stores a bearer token and the user
 * profile and opens the main screen, while a wrong password shows the server's message, stores no
 * token and starts no activity. An empty password is refused with a field error and no dialog.
 * Forgot-password shows the server's answer both for a registered email and for an unknown one.
 */
package ws.solution.fixzy_serviceman;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.pwittchen.prefser.library.rx2.Prefser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ws.solution.fixzy_serviceman.Module.userProfile.registeruserProfile.RegisterUserLstResponse;
import ws.solution.fixzy_serviceman.Screen.Drawer.DrawerActivity;
import ws.solution.fixzy_serviceman.Screen.Login.LoginActivity;
import ws.solution.fixzy_serviceman.utils.ConstantUtils;
import ws.solution.fixzy_serviceman.utils.PrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends BackendTestBase {

    @Test
    public void signInStoresTokenAndProfileAndOpensMainScreen() {
        DrawerActivity drawer = signIn(EMAIL, PASSWORD);
        assertTrue(PrefsUtil.with(drawer).readString(ConstantUtils.TOKEN).startsWith("bearer "));
        // The profile is read back through Prefser under USER_PROFILE, and its user id must match
        // the one expected for this account.
        RegisterUserLstResponse profile = new Prefser(drawer).get(ConstantUtils.USER_PROFILE, RegisterUserLstResponse.class, null);
        assertEquals("3f2a9c41-7d1e-4b8a-9c55-1a2b3c4d5e01", profile.getUserid());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStoresNothing() {
        LoginActivity login = launch();
        type(login, R.id.edtEmail, EMAIL);
        type(login, R.id.edtPassword, "wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // The wait needs a message view as well as a showing dialog, so it passes over any dialog
        // that has no message text.
        idleUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("The user name or password is incorrect.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // After the refusal no token is saved and no further activity is started.
        assertEquals("", PrefsUtil.with(login).readString(ConstantUtils.TOKEN));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordSendsNothing() {
        LoginActivity login = launch();
        type(login, R.id.edtEmail, EMAIL);
        login.findViewById(R.id.btnLogin).performClick();
        // The password check fails at once, sets an error on the field and shows no dialog.
        assertEquals("Please enter password", ((EditText) login.findViewById(R.id.edtPassword)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forgotPasswordShowsServerAnswer() {
        LoginActivity login = launch();
        assertEquals("A reset link has been sent to " + EMAIL, forgotPassword(login, EMAIL));
        assertEquals("Email is not registered", forgotPassword(login, "nobody@example.com"));
    }

    /**
     * Opens the forgot-password dialog and types the email into the first child of its custom
     * view, then confirms. It waits for a new AlertDialog and returns that dialog's message text.
     */
    private static String forgotPassword(LoginActivity login, String email) {
        login.findViewById(R.id.txtForgotPassword).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) ask.findViewById(R.id.custom)).getChildAt(0)).setText(email);
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Comparing with ask keeps the wait from ending on the input dialog, which is itself an
        // AlertDialog.
        idleUntil("the answer", () -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}

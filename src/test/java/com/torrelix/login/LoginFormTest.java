/*
 * Drives the login form of a Robolectric-built LoginActivity and checks its UI rules with no
 * server involved. The clear icons follow focus and content, and the eye icon switches the
 * password's input type. The login button is enabled, with its "on" background, only while both
 * fields hold non-blank text. openLogin runs before each test, so every test starts from a freshly
 * set-up activity with empty fields.
 */
package com.torrelix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.torrelix.login.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginFormTest {

    private LoginActivity activity;
    private EditText phone;
    private EditText password;
    private Button login;

    @Before
    public void openLogin() {
        // setup() takes the activity through create, start and resume, so the views and their
        // listeners exist before the lookups below.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = activity.findViewById(R.id.et_forget_phone_input);
        password = activity.findViewById(R.id.et_password_input);
        login = activity.findViewById(R.id.btn_login);
    }

    /** Clear icon of the focused field, login button only with both fields, eye toggles the password. */
    @Test
    public void formEnablesLoginClearsAndShowsPassword() {
        ImageView clearPhone = activity.findViewById(R.id.iv_delete_input);
        ImageView clearPassword = activity.findViewById(R.id.iv_delete_pwd_input);

        // Focus is given before the text is set because a field's clear icon shows only while that
        // field has focus; the next focus change hides the phone's icon again.
        phone.requestFocus();
        phone.setText("13800000001");
        assertEquals(View.VISIBLE, clearPhone.getVisibility());
        // With the password still empty, a filled phone field alone leaves login disabled.
        assertFalse(login.isEnabled());

        password.requestFocus();
        assertEquals(View.INVISIBLE, clearPhone.getVisibility());
        password.setText("123456");
        assertEquals(View.VISIBLE, clearPassword.getVisibility());
        assertTrue(login.isEnabled());
        // getCreatedFromResId names the drawable the background was loaded from, so this checks
        // the enabled style and not just the enabled flag.
        assertEquals(R.drawable.shape_login_btn_on, shadowOf(login.getBackground()).getCreatedFromResId());

        // The eye toggles: the first click gives visible-password input, and the second restores
        // masked password input.
        activity.findViewById(R.id.iv_forget_eye).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        activity.findViewById(R.id.iv_forget_eye).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        phone.requestFocus();
        // Clearing the focused phone field empties it, which drops login back to disabled with the
        // off background.
        clearPhone.performClick();
        assertEquals("", phone.getText().toString());
        assertFalse(login.isEnabled());
        assertEquals(R.drawable.shape_login_btn_off, shadowOf(login.getBackground()).getCreatedFromResId());
    }

    /** Blank input counts as empty: spaces alone do not enable login. */
    @Test
    public void blankFieldsKeepLoginDisabled() {
        phone.setText("13800000001");
        // A password of spaces only is treated as empty, so login stays disabled even though the
        // phone is filled.
        password.setText("   ");
        assertFalse(login.isEnabled());
    }
}

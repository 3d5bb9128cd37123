package com.teltator.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.teltator.organization.activity.MemberDetailActivity;
import com.teltator.organization.activity.SubAccountActivity;
import com.teltator.organization.activity.SubPermissionSettingActivity;
import com.teltator.stub.phone.Phone;

import org.junit.Test;

/** Sub-accounts and their permissions, from the app's start against the API stand-in server. */
public class SubAccountJobsTest extends AppTest {

    /**
     * Fills every field with values that pass each check tried in
     * creationChecksItsFieldsThenSetsPermissions, so the next step opens
     * SubPermissionSettingActivity; callers must be on the sub-account list, and they either go
     * back to it or set permissions right there.
     */
    private void createTeacher() {
        phone.tap("rr_create_sub");
        phone.type("et_login_account", "teacher1").type("et_sub_password", "pass1234").type("et_sub_name", "Teacher One");
        phone.tap("rr_next_step");
    }

    /**
     * Backs out until MainActivity is on top, because the logout sits under its settings tab, then
     * signs in and passes the phone check with the code that sms gives for that number; it ends
     * once MainActivity shows again.
     */
    private void logOutAndInAs(String account, String password, String phoneNumber) throws Exception {
        while (!(phone.activity() instanceof MainActivity)) {
            phone.back();
        }
        phone.tap("ll_setting").tap("round_exit_login").tap("round_confirm");
        signIn(account, password);
        phone.type("et_user_phone", phoneNumber).tap("tv_again_get_code");
        phone.type("et_phone_code", sms(phoneNumber)).tap("round_confirm");
        phone.activity(MainActivity.class);
    }

    @Test
    public void listIsEmptyThenShowsTheAccountAndRefreshes() throws Exception {
        signedIn();
        phone.tap("ll_bottom_mine").tap("ll_subAccount");
        assertTrue(phone.find("ll_empty").isShown());
        createTeacher();
        // Going back from the permission screen returns to the list, which must now hold the new
        // account.
        phone.back();
        phone.activity(SubAccountActivity.class);
        assertEquals("Teacher One", text("tv_sub_ame"));
        assertEquals(phone.app().getString(R.string.beVisible), text("tv_visible"));
        // Counting before the pull makes the check a difference, so requests made when the screen
        // opened don't matter: exactly one more request means the pull reloaded the list once.
        int before = Phone.server().requests("ewap/organ_api/sub_account_list");
        pullToRefresh("swipeRefresh");
        assertEquals(before + 1, Phone.server().requests("ewap/organ_api/sub_account_list"));
    }

    @Test
    public void creationChecksItsFieldsThenSetsPermissions() {
        signedIn();
        // Tapping next on an empty form: the account is checked first, so its message comes first.
        phone.tap("ll_bottom_mine").tap("ll_subAccount").tap("rr_create_sub").tap("rr_next_step");
        assertEquals(phone.app().getString(R.string.subAccountNotEmpty), phone.toast());
        // This name has 37 characters; the field keeps the first 32 and shows the message while
        // typing, with no tap.
        phone.type("et_login_account", "teacher-with-a-far-too-long-name-here");
        assertEquals(phone.app().getString(R.string.notAccountPutInOut32), phone.toast());
        assertEquals(32, text("et_login_account").length());
        // Five characters, three short of the eight the password needs; the name is still empty,
        // so a password message here also shows that the password is checked before the name.
        phone.type("et_login_account", "teacher1").type("et_sub_password", "short").tap("rr_next_step");
        assertEquals(phone.app().getString(R.string.passwordLengthNoEight), phone.toast());
        phone.type("et_sub_password", "pass1234").tap("rr_next_step");
        assertEquals(phone.app().getString(R.string.subPetNameNotEmpty), phone.toast());
        phone.type("et_sub_name", "Teacher One").tap("rr_next_step");
        // With all three fields valid, the next step opens the permission screen.
        phone.activity(SubPermissionSettingActivity.class);
    }

    @Test
    public void subAccountIsDisabledRenamedAndGivenANewPassword() throws Exception {
        signedIn();
        phone.tap("ll_bottom_mine").tap("ll_subAccount");
        createTeacher();
        // The account is opened by tapping the name shown in its list row.
        phone.back().tap("Teacher One");
        phone.tap("rl_pet_name").type("et_modify_petName", "Teacher Uno").tap("rr_modify_petName");
        assertEquals("Teacher Uno", text("tv_pet_name"));
        phone.tap("rl_changePassword").type("et_modify_password", "abc").tap("rr_modify_password");
        assertEquals(phone.app().getString(R.string.noLessThan8), phone.toast());
        phone.type("et_modify_password", "newteach1").tap("rr_modify_password");
        // The first tap turns the account off and the server accepts it.
        phone.tap("switch_checked");
        assertEquals(phone.app().getString(R.string.statusModifySuccess), phone.toast());
        // With the status endpoint down, the second tap's change fails: the phone shows the
        // network message and the switch falls back to unchecked, so the account stays disabled,
        // as the list row and the sign-in below confirm.
        Phone.server().takeDown("ewap/organ_api/update_sub_account_status");
        phone.tap("switch_checked");
        assertEquals(phone.app().getString(R.string.netException), phone.toast());
        assertFalse(((CompoundButton) phone.find("switch_checked")).isChecked());
        notLogged("pass1234", "newteach1");
        phone.back();
        assertEquals(phone.app().getString(R.string.beUnVisible), text("tv_visible"));
        // The logout lives under the main screen's settings tab, which is why back is pressed
        // before it.
        phone.back().tap("ll_setting").tap("round_exit_login").tap("round_confirm");
        signIn("teacher1", "newteach1");
        assertEquals("This account is disabled", phone.toast());
    }

    @Test
    public void permissionsAreSavedAndGateTheSubAccount() throws Exception {
        signedIn();
        phone.tap("ll_bottom_mine").tap("ll_subAccount");
        createTeacher();
        // Saving without changing any box is refused with its own message before any change is
        // made.
        phone.tap("rr_modify_permission");
        assertEquals(phone.app().getString(R.string.permissionNoChange), phone.toast());
        phone.tap("cb_group#3").tap("rr_modify_permission");
        assertEquals(phone.app().getString(R.string.setPermissionSuccess), phone.toast());
        // Signing in as the sub-account checks that the saved permissions take effect there and
        // not just on the permission screen.
        logOutAndInAs("teacher1", "pass1234", "13700000009");
        phone.tap("ll_bottom_member");
        // The group manager entry is hidden, group settings are refused with a message, and the
        // more menu offers removing from a group but not removing the person.
        assertFalse(phone.screen().contains("tv_groupManager"));
        phone.tap("Grade 1").tap("Class 1").tap("Alice Wang");
        phone.activity(MemberDetailActivity.class);
        phone.tap("rl_group_setting");
        assertEquals(phone.app().getString(R.string.noPermission), phone.toast());
        phone.tap("iv_more");
        assertTrue(phone.find("tv_removeGroup").isShown());
        assertFalse(phone.screen().contains(phone.app().getString(R.string.removePerson)));
    }
}

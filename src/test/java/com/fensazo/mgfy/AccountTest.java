/*
 * Robolectric tests of registration and login: TestHost.apiHost routes the app's requests to a
 * MockWebServer, so each test can count or inspect what was sent and queue the server's JSON
 * answer. Field checks are shown to stop before any request; accepted answers finish the screen,
 * refusals toast the server's msg and keep it open.
 */
package com.fensazo.mgfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fensazo.mgfy.activity.CodeLoginActivity;
import com.fensazo.mgfy.activity.CodeRegisterActivity;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final MockWebServer server = new MockWebServer();

    @Rule
    public final TestRule apiHost = TestHost.apiHost(server);

    @Test
    public void registrationRefusesEmptyFieldsAndAMismatchWithoutAsking() {
        CodeRegisterActivity activity = Robolectric.buildActivity(CodeRegisterActivity.class).setup().get();
        // Each call leaves one field empty, in the order the checks run: account, password,
        // confirmation.
        register(activity, "", "a", "a");
        assertEquals("请输入邮箱号", ShadowToast.getTextOfLatestToast());
        register(activity, "cat@example.com", "", "a");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        register(activity, "cat@example.com", "a", "");
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        // The comparison is case-sensitive: a and A are refused as a mismatch.
        register(activity, "cat@example.com", "a", "A");
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // A request count of zero proves validation stops before the network.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void registrationSendsTheAccountAndClosesWithIt() throws Exception {
        // A code of "0" is the server's acceptance.
        server.enqueue(new MockResponse().setBody("{\"code\":\"0\"}"));
        CodeRegisterActivity activity = Robolectric.buildActivity(CodeRegisterActivity.class).setup().get();

        register(activity, "cat@example.com", "secret", "secret");
        RecordedRequest request = server.takeRequest();
        // The server's answer is handled asynchronously, so the test waits for the screen to
        // finish.
        TestHost.await(activity::isFinishing);

        assertEquals("/client/user/register.do", request.getPath());
        // Form fields arrive as password then username, with @ percent-encoded to %40.
        assertEquals("password=secret&username=cat%40example.com", request.getBody().readUtf8());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Result code 1 with the registered account in the extra account.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("cat@example.com", shadowOf(activity).getResultIntent().getStringExtra("account"));
    }

    @Test
    public void registrationShowsTheServersRefusal() throws Exception {
        // A non-zero code is a refusal whose msg becomes the toast.
        server.enqueue(new MockResponse().setBody("{\"code\":\"1\",\"msg\":\"账号已存在\"}"));
        CodeRegisterActivity activity = Robolectric.buildActivity(CodeRegisterActivity.class).setup().get();

        register(activity, "cat@example.com", "secret", "secret");
        TestHost.await(() -> "账号已存在".equals(ShadowToast.getTextOfLatestToast()));
        // Refused, so the screen stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginRefusesEmptyFields() {
        CodeLoginActivity activity = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        // Same field order as registration: account first, then password.
        login(activity, "", "secret");
        assertEquals("请输入邮箱号", ShadowToast.getTextOfLatestToast());
        login(activity, "cat@example.com", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void loginStoresTheNameThenShowsTheAccountUntilLogout() throws Exception {
        // A code of "0" with an empty msg is a successful login.
        server.enqueue(new MockResponse().setBody("{\"code\":\"0\",\"msg\":\"\"}"));
        CodeLoginActivity activity = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();

        login(activity, "cat@example.com", "secret");
        assertEquals("/client/user/login.do", server.takeRequest().getPath());
        TestHost.await(activity::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The name is stored under user_name, the key BaseActivity.USER_NAME names.
        assertEquals("cat@example.com", SpUtils.getInstance().getString("user_name"));

        // A fresh login screen finds the stored name and shows it in place of the input field.
        CodeLoginActivity again = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        TextView account = again.findViewById(R.id.zhanghao);
        assertEquals(View.VISIBLE, account.getVisibility());
        assertEquals("cat@example.com", account.getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.et_tel).getVisibility());

        // Logging out restores the form, hides the logout button and stores an empty name, the
        // logged-out value.
        again.findViewById(R.id.tuichu).performClick();
        assertEquals(View.VISIBLE, again.findViewById(R.id.et_tel).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tuichu).getVisibility());
        assertEquals("", SpUtils.getInstance().getString("user_name"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"1\",\"msg\":\"密码错误\"}"));
        CodeLoginActivity activity = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();

        login(activity, "cat@example.com", "wrong");
        // The failure toast comes from the asynchronous reply, so the test waits for it.
        TestHost.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The stored name stays empty after a refusal.
        assertEquals("", SpUtils.getInstance().getString("user_name"));
    }

    /**
     * Fills the three registration fields and asserts the register view had a click listener to
     * run.
     */
    private static void register(Activity activity, String account, String password, String again) {
        ((EditText) activity.findViewById(R.id.etAccount)).setText(account);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.etPasswordAgain)).setText(again);
        assertTrue(activity.findViewById(R.id.tvRegister).performClick());
    }

    /**
     * Same for the login form: the name goes in et_tel and the password in et_code.
     */
    private static void login(Activity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.et_tel)).setText(name);
        ((EditText) activity.findViewById(R.id.et_code)).setText(password);
        assertTrue(activity.findViewById(R.id.tv_login).performClick());
    }
}

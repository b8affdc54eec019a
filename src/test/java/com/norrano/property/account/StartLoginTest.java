package com.norrano.property.account;

import static org.junit.Assert.assertEquals;

import com.norrano.property.AppTestBase;
import com.norrano.property.mvp.model.db.LiteOrmHelper;
import com.norrano.property.mvp.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartLoginTest extends AppTestBase {

    @Test
    public void loginSavesTheAccountAndOpensTheMainScreen() {
        logInFromStart();
        LiteOrmHelper db = new LiteOrmHelper(RuntimeEnvironment.getApplication());
        assertEquals("wuye01", db.getUserInfo().get(0).getUserName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndSavesNothing() {
        LoginActivity login = startToLogin();
        clickDialogButton("同意");
        logIn(login, "wuye01", "wrong");
        waitUntil("the server's answer", () -> "用户名或密码错误".equals(latestToast()));
        assertEquals(0, new LiteOrmHelper(RuntimeEnvironment.getApplication()).getUserInfo().size());
    }
}

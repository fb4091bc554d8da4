package com.fenvatec;

import android.net.Uri;

import com.fenvatec.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in server on the address the app's setting names, fresh for each test.
 */
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers come back from other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Logs in as a seed store through the login screen's model and keeps its token. */
    protected String token(String user, String password) {
        String[] token = new String[1];
        new com.fenvatec.presenter.LoginPresenter(new LoginViewAdapter() {
            @Override
            public void loginSuccess(com.fenvatec.bean.LoginBean bean) {
                token[0] = bean.getParam().getToken();
            }
        }).login(user, password, "");
        await(() -> token[0] != null);
        com.fenvatec.units.Util.saveToken(RuntimeEnvironment.getApplication(), token[0]);
        return token[0];
    }

    /** A login view that ignores what a test does not look at. */
    public static class LoginViewAdapter implements com.fenvatec.contract.LoginContract.View {
        public void loginSuccess(com.fenvatec.bean.LoginBean bean) {
        }

        public void loginFail(String message) {
        }

        public void getCodeSuccess() {
        }

        public void isregister() {
        }

        public void noRegister() {
        }
    }
}

package com.fenvatec;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

    /**
     * Sets up a picker whose list comes from the server and reaches it through View.post from OkHttp's thread: the
     * server answers only once the picker is on its window, so the post is not lost to a window being attached.
     */
    protected <T extends android.app.Activity> T setupBeforeItsAnswer(Class<T> picker, android.content.Intent intent) {
        synchronized (server) {
            return org.robolectric.Robolectric.buildActivity(picker, intent).setup().get();
        }
    }

    /**
     * Runs the app's I/O work (RxJava's io scheduler) on the thread that asks for it, for a class whose screen loads
     * a list more than once on opening: the answers then arrive in the order the requests were made.
     */
    public static class IoInOrder extends org.junit.rules.ExternalResource {
        @Override
        protected void before() {
            io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.trampoline());
        }

        @Override
        protected void after() {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
    }

    /** Runs the main looper until the condition holds (answers come back from other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts a view tree shows, in order. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                all.append(((TextView) view).getText()).append('|');
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    all.append(texts(group.getChildAt(i)));
                }
            }
        }
        return all.toString();
    }

    /** Lays out the latest popup and taps its row (or view) that shows the text. */
    public static void tapInPopup(String text) {
        View content = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(content, text);
    }

    /** Lays out a view tree and taps its row (or view) that shows the text. */
    public static void tap(View root, String text) {
        // A row may come with an answer that arrives after its list or popup opens.
        try {
            await(() -> find(laidOut(root), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        View view = find(root, text);
        while (view.getParent() instanceof View && !(view.getParent() instanceof android.support.v7.widget.RecyclerView) && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        return root;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

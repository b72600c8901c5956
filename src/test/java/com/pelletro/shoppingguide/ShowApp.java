/*
 * A single runnable method for viewing one screen by hand, driven by system properties. The data
 * property picks the backend file and defaults to TestBackend.DATA. The login property is typed
 * into the login screen first, tab picks the page, and screenshot names a PNG to write. After a
 * fixed settling time it prints every visible non-empty text.
 */
package com.pelletro.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;

import com.pelletro.shoppingguide.page.index.aindex.IndexActivity;
import com.pelletro.shoppingguide.page.personal.login.UserLoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (Surefire does not pick it): starts the backend stand-in and IndexActivity, opens
 * tab -Dtab=N (after logging -Dlogin=NAME in through the login screen), prints the texts on screen and saves -Dscreenshot=FILE.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {
    @Test
    public void show() throws Exception {
        TestBackend.start(new File(System.getProperty("data", TestBackend.DATA.getPath())));
        String login = System.getProperty("login");
        if (login != null) {
            final UserLoginActivity loginActivity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
            ((EditText) loginActivity.findViewById(R.id.et_login_name)).setText(login);
            loginActivity.findViewById(R.id.btn_login).performClick();
            // IndexActivity is built only after the login activity finishes, so it starts with the
            // login already done.
            TestBackend.waitUntil(loginActivity::isFinishing);
        }
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(Integer.getInteger("tab", 0));
        // A fixed two-second window, idling every 50 ms, gives loads and posted UI work time to
        // land, since there is no single condition to wait for.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            TestBackend.idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + ", tab " + Integer.getInteger("tab", 0));
        dump(root);
        String shot = System.getProperty("screenshot");
        if (shot != null && !shot.isEmpty()) {
            // The bitmap has the decor view's size. Native graphics mode makes draw produce real
            // pixels, and the PNG format ignores the quality value.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(shot)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot " + shot);
        }
    }

    /**
     * Walks the tree depth-first and skips any view that is not VISIBLE together with all its
     * children. It prints non-empty TextViews, EditTexts included, only when some part of them
     * lies in the visible window area.
     */
    private static void dump(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect()) && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}

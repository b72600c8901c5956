/*
 * Robolectric tests of login and the favourites tab against the test backend. A user who logs in
 * through the login screen sees five favourites, two of them expired, and deletes the expired ones
 * in manage mode. A visitor is sent to login, and a failed load shows an error view whose reload
 * works. An unknown name keeps the login screen open with a message, and logging out in settings
 * clears the stored user.
 */
package com.pelletro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.page.index.aindex.IndexActivity;
import com.pelletro.shoppingguide.page.personal.login.UserLoginActivity;
import com.pelletro.shoppingguide.page.personal.setting.UserSettingActivity;
import com.pelletro.shoppingguide.util.common.LoginChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectTabTest {
    /**
     * The first two titles are the expired favourites that the delete removes; the dress stays.
     */
    private static final String NUTS = "三只松鼠每日坚果750g礼盒", MOP = "懒人免手洗平板拖把家用", DRESS = "春季新款韩版宽松连衣裙女中长款";

    @Before
    public void setUp() {
        TestBackend.start(TestBackend.DATA);
    }

    private UserLoginActivity login(String name) {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(name);
        // Returns at once; callers wait for the outcome themselves.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private View collectPage() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(IndexActivity.TAB_COLLECT);
        TestBackend.idle();
        // Takes the fragment at the tab's index, so fragment order must match tab order.
        return activity.getSupportFragmentManager().getFragments().get(IndexActivity.TAB_COLLECT).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedInUserDeletesExpiredFavourites() throws Exception {
        UserLoginActivity login = login("alice");
        // The login screen finishes once the backend accepts the name.
        TestBackend.waitUntil(login::isFinishing);
        View page = collectPage();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 5);
        List<String> shown = TestBackend.texts(page);
        assertTrue(shown.containsAll(Arrays.asList(NUTS, MOP, DRESS)));
        // Two of the five favourites are expired.
        assertEquals("2", text(page, R.id.tv_collect_invalid_num));

        page.findViewById(R.id.linear_collect_manage).performClick();
        // Entering manage mode relabels its button.
        assertEquals("完成", text(page, R.id.tv_collect_manage));
        // Selecting the expired group marks both expired favourites for deletion.
        page.findViewById(R.id.checkbox_collect_invalid).performClick();
        page.findViewById(R.id.linear_collect_delete).performClick();
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Lets pending work finish before the texts are read.
        TestBackend.idle();
        shown = TestBackend.texts(page);
        assertTrue(shown.contains(DRESS) && !shown.contains(NUTS) && !shown.contains(MOP));
        assertEquals("3", text(page, R.id.tv_collect_all_num));
        assertEquals("0", text(page, R.id.tv_collect_invalid_num));
    }

    @Test
    public void notLoggedInShowsLoginPrompt() {
        // Robolectric starts each test with a fresh application, so no name is stored and the tab
        // opens login on its own.
        View page = collectPage();
        Activity activity = (Activity) page.getContext();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_not_login).getVisibility());
        page.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedLoadShowsErrorAndReloads() throws Exception {
        // Stores the name directly, skipping the login screen.
        LoginChecker.setUserName(RuntimeEnvironment.getApplication(), "bob");
        TestBackend.stop();
        View page = collectPage();
        View error = page.findViewById(R.id.linear_error_reload);
        TestBackend.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        TestBackend.start(TestBackend.DATA);
        page.findViewById(R.id.btn_error_reload).performClick();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        // After the reload, bob's list shows three favourites.
        TestBackend.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void unknownNameShowsMessageAndStays() throws Exception {
        UserLoginActivity login = login("nobody");
        TestBackend.waitUntil(() -> text(login.getWindow().getDecorView(), R.id.tv_login_message).length() > 0);
        assertEquals(login.getString(R.string.login_unknown), text(login.getWindow().getDecorView(), R.id.tv_login_message));
        // The screen stays open and no name is stored.
        assertFalse(login.isFinishing() || LoginChecker.isLogin(login));
    }

    @Test
    public void logOutClearsTheUser() {
        LoginChecker.setUserName(RuntimeEnvironment.getApplication(), "alice");
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        setting.findViewById(R.id.btn_logout).performClick();
        assertFalse(LoginChecker.isLogin(setting));
        // Logging out also closes the settings screen.
        assertTrue(setting.isFinishing());
    }
}

/*
 * Robolectric tests for the TAB_PERSONAL page. A logged-in user sees their name and saving amount,
 * and a logged-out one sees the login prompt and is sent to the login screen. Version rows either
 * report the newest version or show a newer one and start a download. Each row starts its own
 * screen or switches tab. The helpers share one pattern: open sets up the backend and login state
 * before the activity exists, click returns the intent a tap started, and screen names its target
 * class.
 */
package com.pelletro.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.pelletro.shoppingguide.page.index.aindex.IndexActivity;
import com.pelletro.shoppingguide.page.personal.login.UserLoginActivity;
import com.pelletro.shoppingguide.page.personal.setting.UserSettingActivity;
import com.pelletro.shoppingguide.util.common.LoginChecker;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {
    /**
     * The user name is stored before the activity is built, and a null name gives the logged-out
     * state. Idling after selecting the tab lets the page's first posted work run.
     */
    private static IndexActivity open(File data, String user) {
        TestBackend.start(data);
        LoginChecker.setUserName(RuntimeEnvironment.getApplication(), user);
        IndexActivity a = Robolectric.buildActivity(IndexActivity.class).setup().get();
        a.selectTab(IndexActivity.TAB_PERSONAL);
        TestBackend.idle();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns and gives null when none
     * was started, so each call sees only intents not yet taken.
     */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Only works for explicit intents; an implicit one has no component and throws here.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void loggedInShowsNameAndSaving() throws Exception {
        IndexActivity a = open(TestBackend.DATA, "alice");
        // The saving value comes from the backend, so the test waits for it; the name comes from
        // the stored login.
        TestBackend.waitUntil(() -> text(a, R.id.tv_personal_save_money_value).equals("128.50"));
        assertEquals("alice", text(a, R.id.tv_personal_user_name));
        assertEquals(View.GONE, a.findViewById(R.id.tv_personal_login_register).getVisibility());
    }

    @Test
    public void loggedOutShowsLoginPrompt() {
        IndexActivity a = open(TestBackend.DATA, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_personal_login_register).getVisibility());
        // Logged out, the name is empty, and opening the tab alone has already started the login
        // screen, which is checked before tapping the prompt.
        assertEquals("", text(a, R.id.tv_personal_user_name));
        assertEquals(UserLoginActivity.class.getName(), screen(shadowOf(a).getNextStartedActivity()));
        assertEquals(UserLoginActivity.class.getName(), screen(click(a, R.id.tv_personal_login_register)));
    }

    @Test
    public void newerVersionIsShownAndDownloaded() throws Exception {
        IndexActivity a = open(TestBackend.DATA, "alice");
        // The intents these taps return are dropped; the download is checked later, once both rows
        // show the newer version.
        click(a, R.id.linear_personal_update_old);
        click(a, R.id.linear_personal_update_pro);
        TestBackend.waitUntil(() -> a.findViewById(R.id.tv_personal_version_name_notification_old).isShown()
                && a.findViewById(R.id.linear_download_status).isShown());
        // Both the old-style and the pro row must show the same newer-version text.
        assertEquals("发现新版本 2.0.0", text(a, R.id.tv_personal_version_name_notification_old));
        assertEquals("发现新版本 2.0.0", text(a, R.id.tv_personal_version_name_notification_pro));
        Intent download = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.example.com/app.apk", download.getDataString());
    }

    @Test
    public void sameVersionSaysNewestThenANewerOneShowsOnlyItsAnswer() throws Exception {
        File data = File.createTempFile("data", ".json");
        data.deleteOnExit();
        String json = new String(Files.readAllBytes(TestBackend.DATA.toPath()), StandardCharsets.UTF_8);
        // Lowers the served version code from 20 to 5 so the check finds nothing newer. The
        // replace needs the exact text with one space after the colon.
        Files.write(data.toPath(), json.replace("\"version_code\": 20", "\"version_code\": 5").getBytes(StandardCharsets.UTF_8));
        IndexActivity a = open(data, "alice");
        // The installed version name is shown before any check is made.
        assertEquals("1.0.0", text(a, R.id.tv_personal_version_name_old));
        click(a, R.id.linear_personal_update_old);
        click(a, R.id.linear_personal_update_pro);
        TestBackend.waitUntil(() -> text(a, R.id.tv_personal_version_name_remind_old).startsWith("已是最新版本")
                && text(a, R.id.tv_personal_version_name_remind_pro).startsWith("已是最新版本"));
        assertEquals(View.GONE, a.findViewById(R.id.tv_personal_version_name_notification_pro).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.linear_download_status).getVisibility());
        // Null means no download screen was started for a version that is not newer.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Putting back the original data, with a later modification time, makes the served version
        // newer again for the next check, which taps only the pro row.
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        data.setLastModified(data.lastModified() + 2000);
        click(a, R.id.linear_personal_update_pro);
        TestBackend.waitUntil(() -> a.findViewById(R.id.linear_download_status).isShown());
        // After a newer version is found, the pro row's remind text returns to the
        // personal_update_pro string.
        assertEquals(a.getString(R.string.personal_update_pro), text(a, R.id.tv_personal_version_name_remind_pro));
        assertEquals("发现新版本 2.0.0", text(a, R.id.tv_personal_version_name_notification_pro));
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void rowsStartTheirScreens() {
        IndexActivity a = open(TestBackend.DATA, "alice");
        assertEquals(BrowseGoodsActivity.class.getName(), screen(click(a, R.id.linear_personal_foot)));
        assertEquals(UserSettingActivity.class.getName(), screen(click(a, R.id.linear_personal_to_setting)));
        Intent help = click(a, R.id.linear_personal_help);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://help.example.com/", help.getDataString());
        assertEquals("https://orders.example.com/", click(a, R.id.linear_to_my_order).getDataString());
        Intent share = click(a, R.id.linear_personal_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        click(a, R.id.linear_personal_favorite);
        assertEquals(IndexActivity.TAB_COLLECT, ((ViewPager) a.findViewById(R.id.viewpager_index)).getCurrentItem());
    }
}

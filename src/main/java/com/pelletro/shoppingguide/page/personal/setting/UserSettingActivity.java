/*
 * Shows the stored user name and offers logout, which clears the name through LoginChecker by
 * setting it to null and closes the screen.
 */
package com.pelletro.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app405067.R;
import com.pelletro.shoppingguide.util.common.LoginChecker;

public class UserSettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        ((TextView) findViewById(R.id.tv_setting_user_name)).setText(LoginChecker.getUserName(this));
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null stands for no logged-in user here; the login screen only ever stores a
                // non-empty name.
                LoginChecker.setUserName(UserSettingActivity.this, null);
                finish();
            }
        });
    }
}

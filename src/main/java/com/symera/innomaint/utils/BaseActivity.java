/*
 * Base activity that applies a role-dependent theme and can wrap the layout with a toolbar that
 * carries an up button. Subclasses call setShowToolbar and setToolbarTitle before setContentView,
 * because setContentView reads both values when it builds the toolbar.
 */
package com.symera.innomaint.utils;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;

public class BaseActivity extends AppCompatActivity {

    private boolean showToolbar;
    private String toolbarTitle;
    public Toolbar toolbar;

    private void applyTheme() {
        int theme = R.style.AppTheme;
        if (AssistHelper.companion.isRoleType6(this))
            theme = R.style.SEAppTheme;
        setTheme(theme);
    }

    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    protected void setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the window and the views created from
        // then on use it.
        applyTheme();
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes this activity after hiding the keyboard. The item is still passed on to
            // super.
            AppHelper.utils.hideKeyboard(BaseActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(int layoutResID) {
        if (showToolbar) {
            // The layout must contain a view with id tool_bar. It is inflated here so the toolbar
            // can be set up before the content is installed.
            View mainContent = getLayoutInflater().inflate(layoutResID, null);
            toolbar = (Toolbar) mainContent.findViewById(R.id.tool_bar).findViewById(R.id.tool_bar);
            toolbar.setTitle(toolbarTitle);
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
            AppHelper.utils.applyStatusBarColor(this);
            super.setContentView(mainContent);
        } else
            super.setContentView(layoutResID);
    }
}

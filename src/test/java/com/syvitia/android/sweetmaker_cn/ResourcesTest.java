/*
 * Checks under Robolectric that ids from the engine and common library modules resolve in the
 * built app: the keyboard layout inflates with an EditText, the app name, label, theme and two
 * drawables load, and the manifest declares the app's own permission.
 */
package com.syvitia.android.sweetmaker_cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void handKeptIdsReachTheBuiltResources() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null parent is enough because only the view tree's ids are checked, not layout params.
        View keyboard = LayoutInflater.from(app).inflate(com.syvitia.engine.platform.R.layout.keyboard, null);
        assertTrue(keyboard.findViewById(com.syvitia.engine.platform.R.id.editText1) instanceof EditText);

        String appName = app.getString(com.syvitia.common.lib.R.string.app_name);
        assertEquals(app.getString(R.string.app_name), appName);
        // The package manager's label must equal the library's app_name, so the manifest label
        // points at that same string.
        assertEquals(appName, app.getPackageManager().getApplicationLabel(app.getApplicationInfo()).toString());
        assertEquals(com.syvitia.engine.platform.R.style.AppTheme, app.getApplicationInfo().theme);
        // getDrawable throws when the id does not resolve, so the call itself is the check.
        app.getDrawable(com.syvitia.common.lib.R.drawable.ic_picture_loading);
        app.getDrawable(com.syvitia.common.lib.R.drawable.ic_picture_loadfailed);
    }

    @Test
    public void manifestDeclaresTheGetuiPermission() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // getPermissionInfo throws NameNotFoundException for an undeclared permission, so reaching
        // the comparison already proves the declaration.
        assertEquals(Manifest.permission.sweetmaker_cn,
                pm.getPermissionInfo(Manifest.permission.sweetmaker_cn, 0).name);
    }
}

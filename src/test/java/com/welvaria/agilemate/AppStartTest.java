package com.welvaria.agilemate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.welvaria.agilemate.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start as the host does it: the manifest's Application sets Realm up, then its launcher
 * activity opens. Running this class alone is how the README starts the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherActivityOpensWithItsApplication() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof AgilemateApplication);
        final Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        final Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        assertEquals(MainActivity.class, launcher);
        final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertFalse(activity.isFinishing());
    }
}

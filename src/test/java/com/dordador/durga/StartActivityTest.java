package com.dordador.durga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts from its manifest on the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void startsWithItsApplicationToolbarAndButtons() {
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);

        AppCstVar app = (AppCstVar) activity.getApplication();
        assertEquals("http://robertsganj.in/mu74owql/", app.getPath());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Durga", toolbar.getTitle());
        assertEquals("Durga", activity.getSupportActionBar().getTitle());
        for (int id : new int[]{R.id.listen_mantra, R.id.read_mantra, R.id.read_special, R.id.set_alarm}) {
            assertNotNull(activity.findViewById(id));
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
    }
}

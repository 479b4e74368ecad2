package com.cyvevo.cyvevo008.selfassesmentquize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetProfileActivityTest {

    @Test
    public void launcherIntentShowsTheProfileForm() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SetProfileActivity.class.getName(), launch.getComponent().getClassName());

        SetProfileActivity activity = Robolectric.buildActivity(SetProfileActivity.class, launch).setup().get();

        assertEquals("Email", ((AutoCompleteTextView) activity.findViewById(R.id.tvEmail)).getHint().toString());
        assertTrue(activity.findViewById(R.id.tvName).isShown());
        assertTrue(activity.findViewById(R.id.btn_submit) instanceof Button);
    }
}

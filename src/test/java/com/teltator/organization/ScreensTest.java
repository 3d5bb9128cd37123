/*
 * Signs in and saves a picture of the main screen. Then it opens each activity the manifest lists,
 * using intent extras that carry ids and a blank page. It records every activity that throws or
 * shows fewer than three views. All failures are gathered so that one assertion names them all.
 */
package com.teltator.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Every screen of the manifest opens with its views; the main screen is drawn with its tabs. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest extends AppTest {

    /**
     * Counts a view together with every view beneath it, recursively.
     */
    private static int views(View view) {
        int count = 1;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += views(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    @Test
    public void everyActivityOpensAndShowsItsViews() throws Exception {
        signedIn();
        phone.shot("target/main-screen.png");
        ActivityInfo[] activities = phone.app().getPackageManager()
                .getPackageInfo(phone.app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Intent intent = new Intent().setClassName(phone.app(), info.name)
                    .putExtra("personId", "101").putExtra("departmentId", "21").putExtra("path_url", "about:blank");
            try {
                Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
                phone.settle();
                if (views(activity.getWindow().getDecorView()) < 3) {
                    failed.add(info.name + " shows nothing");
                }
            } catch (Throwable e) {
                // Any throwable, errors included, is recorded so the loop goes on to the next
                // screen.
                failed.add(info.name + ": " + e);
            }
        }
        // This guards against the loop passing only because the manifest list came back short.
        assertTrue(activities.length >= 37);
        assertEquals("[]", failed.toString());
    }
}

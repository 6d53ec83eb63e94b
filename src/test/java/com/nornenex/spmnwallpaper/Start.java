/*
 * Finds the launcher intent, builds that activity and prints the message of its first shown
 * dialog, with no assertions. It then idles the main looper until that activity starts another,
 * builds the next one the same way and prints its banner's first child class and its grid cell
 * count.
 */
package com.nornenex.spmnwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Starts the app as its host does: the manifest's launcher activity under Robolectric, then the activity it hands on to,
// printing each screen and what it shows. Run it with: mvn -B test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // get(0) throws if the launcher activity showed no dialog.
        System.out.println("  dialog: " + shadowOf((ProgressDialog) ShadowDialog.getShownDialogs().get(0)).getMessage());
        Intent next;
        // There is no cap on passes: each pass idles the main looper again until the splash has
        // started an activity.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity main = launch(next);
        System.out.println("  banner: " + ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0).getClass().getName());
        System.out.println("  grid cells: " + ((GridView) main.findViewById(R.id.grid)).getCount());
    }

    private static Activity launch(Intent intent) throws Exception {
        // The class comes from the intent's component name and must be an Activity subclass.
        // setup() takes the activity through create, start and resume before idling.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        return activity;
    }
}

package com.quadevan.carwash;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.common.myapplibrary.splash.LogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start with Robolectric as its host: builds LogoActivity, runs the main looper through the
 * splash delay, follows each activity it starts and prints the screen reached. It starts the app twice,
 * so the second start is a later launch. Run as the README says, with the server stand-in up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        for (int launch = 1; launch <= 2; launch++) {
            Activity activity = Robolectric.buildActivity(LogoActivity.class).setup().get();
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                activity = Robolectric.buildActivity(classOf(next), next).setup().get();
            }
            System.out.println("launch " + launch + " reached " + activity.getClass().getSimpleName());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

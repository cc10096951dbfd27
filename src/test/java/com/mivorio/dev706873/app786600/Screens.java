/*
 * Starts activities as the app would. launch resolves the launcher intent from the package
 * manager, and start turns any intent's component into a Robolectric controller run through setup.
 * next takes the intent an activity last started and starts it, so tests walk screen to screen by
 * clicks alone. waitFor and chosen help with asynchronous loading and chooser intents.
 */
package com.mivorio.dev706873.app786600;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts screens as the app does: the launcher from the manifest, then whatever a screen starts.
 */
final class Screens {
    private Screens() {
    }

    static ActivityController<? extends Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // Needs an explicit component: an implicit intent has none and fails here, and a class
        // that is not an Activity fails asSubclass.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so views and menus exist when
        // the test returns.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The activity that the given one started last, started in turn. */
    static ActivityController<? extends Activity> next(Activity from) throws Exception {
        // Robolectric removes the intent it returns, so a second call yields the next one started,
        // or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        return start(intent);
    }

    /** Lets Glide's threads and the main looper run until the condition holds, for at most five seconds. */
    static boolean waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // At most 100 tries of 50 ms, about five seconds; idling the main looper delivers results
        // that Glide posts back to it.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition met on the last wait still reports true.
        return condition.call();
    }

    /** The intent inside a chooser. */
    static Intent chosen(Intent chooser) {
        Bundle extras = chooser.getExtras();
        return (Intent) extras.getParcelable(Intent.EXTRA_INTENT);
    }
}

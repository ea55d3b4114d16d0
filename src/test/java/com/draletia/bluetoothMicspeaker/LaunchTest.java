/*
 * Drives the launch path: the launcher's activity, the splash's three-second wait, and the
 * permission screen. Each test checks which activity a step starts and that the screen it leaves
 * is finishing. Whether coarse location is granted before launch decides where the splash goes.
 */
package com.draletia.bluetoothMicspeaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;

import com.draletia.bluetoothMicspeaker.UI.MyPermissions;
import com.draletia.bluetoothMicspeaker.UI.SelectionScreen;
import com.draletia.bluetoothMicspeaker.UI.Splash_Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashRoutesToPermissionsWhileLocationIsDenied() {
        Activity splash = Host.launch();
        assertTrue(splash instanceof Splash_Screen);
        // Advancing the main looper by 3 seconds runs the splash's delayed step. With coarse
        // location not granted, the next activity started must be MyPermissions.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Host.follow(splash, MyPermissions.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashRoutesToHomeOnceLocationIsGranted() {
        // Granting coarse location before launch is the only difference from the test above, and
        // it turns the splash's choice to the home screen.
        Host.grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity splash = Host.launch();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Host.follow(splash, SelectionScreen.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashBeforeItsDelayOpensNothing() {
        // Animations off, as a device's developer option sets them, so that starting the splash
        // takes none of its 3 s.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale",
                ReflectionHelpers.ClassParameter.from(float.class, 0f));
        // The finally block sets the static duration scale back to 1 even when an assertion
        // throws, so the zero scale does not stay in force past this test.
        try {
            ActivityController<Splash_Screen> splash = Host.run(Splash_Screen.class, Host.app()
                    .getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName()));
            // Back is pressed and the splash is destroyed before its delay ends. Idling the full 3
            // seconds afterwards must still start nothing, so the delayed step must not act once
            // the screen is gone.
            splash.get().onBackPressed();
            splash.pause().stop().destroy();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertNull(shadowOf(splash.get()).getNextStartedActivity());
        } finally {
            ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale",
                    ReflectionHelpers.ClassParameter.from(float.class, 1f));
        }
    }

    @Test
    public void permissionScreenAsksUntilLocationIsGrantedThenMovesOn() {
        // Started directly rather than through the splash, so this test covers only the permission
        // screen's button.
        Activity screen = Host.start(new android.content.Intent(Host.app(), MyPermissions.class));
        screen.findViewById(R.id.mypermission).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // With location still denied, the click asks for permissions under request code 1, and
        // coarse location is among them.
        assertEquals(1, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions)
                .contains(Manifest.permission.ACCESS_COARSE_LOCATION));
        // Robolectric records the permission request as a started activity with the platform's
        // request action. Consuming it and then finding the queue empty shows the screen opened
        // nothing else and stays open.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertFalse(screen.isFinishing());

        // After the grant, the same button skips the request, opens the home screen and finishes
        // itself.
        Host.grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.findViewById(R.id.mypermission).performClick();
        Host.follow(screen, SelectionScreen.class);
        assertTrue(screen.isFinishing());
    }
}

package com.garnevan.weatherit;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnevan.weatherit.constant.WIConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, doing the host's part and no more: it creates the
 * Application and the MAIN/LAUNCHER activity that the manifest names, creates and starts the
 * services the app starts, opens the activities it starts, and runs the main looper while the
 * app's background tasks work. It then prints the texts the front activity shows and saves its
 * screenshot as target/screenshot.png. Not part of the default test run; with the stub servers
 * up (README), run: mvn -q test -Dtest=AppLauncher [-Dlaunch.seconds=5]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private final Map<String, ServiceController<? extends Service>> mServices = new HashMap<>();
    private int mStartId;

    @Test
    public void launch() throws Exception {
        // The weather server's default is the stub on this machine; Places goes to the same stub.
        String weatherUrl = System.getProperty(WIConstants.WEATHER_API_URL_PROPERTY, WIConstants.WEATHER_API_URL);
        System.setProperty(WIConstants.PLACE_API_URL_PROPERTY,
                System.getProperty(WIConstants.PLACE_API_URL_PROPERTY, weatherUrl + "maps/api/place/"));

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> front = start(launch);

        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("launch.seconds", 5);
        while (System.currentTimeMillis() < end) {
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                startService(intent);
            }
            if ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                ActivityController<? extends Activity> next = start(intent);
                if (front.get().isFinishing()) {
                    front.pause().stop().destroy();
                }
                front = next;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View screen = front.get().getWindow().getDecorView();
        System.out.println("Screen of " + front.get().getClass().getSimpleName() + ":");
        printTexts(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * A running service is not created again; each start runs its start command.
     */
    private void startService(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> service = mServices.get(name);
        if (service == null) {
            service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            mServices.put(name, service);
        }
        service.withIntent(intent).startCommand(0, ++mStartId);
    }

    private void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

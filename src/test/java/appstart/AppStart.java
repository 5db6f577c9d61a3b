/*
 * Runs the app's main screen under Robolectric against a local back end started from sample data
 * files, then prints the header, the tabs and the foreground flags and saves a full-screen
 * picture. It first waits for the tabs and for background work to settle. The server starts once
 * for the class, and its address goes into two system properties before any activity is built. The
 * test prints what it finds rather than asserting it.
 */
package appstart;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.obraren.step_obraren.application.StepAwardApplication;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.utils.MainTabState;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import testsupport.Poll;
import testsupport.ShadowDexFile;
import unnamed.ActivityStackManager;

/**
 * Starts the app under Robolectric, its host here, with the back-end stand-in serving the sample
 * data in stubs/backend-data: prints what the main screen shows and draws it to
 * target/app-start.png. Not part of the test run: mvn -B -ntp test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StepAwardApplication.class, shadows = ShadowDexFile.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backend = BackendServer.start(new File("stubs/backend-data"));
        // These are set before the application runs, so code reading app.server or ark.server gets
        // the local server's address.
        System.setProperty("app.server", backend.getBaseAddress());
        System.setProperty("ark.server", backend.getBaseAddress());
    }

    @AfterClass
    public static void stopBackEnd() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.main_tabs);
        // Polling the main thread until at least one tab exists avoids reading an empty tab bar.
        Poll.mainUntil(() -> tabs.getTabCount() > 0);
        // Twenty rounds of draining the main looper with 50 ms real pauses, about one second in
        // all, let work from other threads post its results before the screen is read.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("App seen coming to the foreground: " + (MainTabState.isBackToApp && !ActivityStackManager.isInBackground));
        System.out.println("Main screen: " + ((TextView) activity.findViewById(R.id.main_header)).getText());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("  tab " + i + ": " + tabs.getTabAt(i).getText()
                    + (tabs.getSelectedTabPosition() == i ? " (selected)" : ""));
        }
        View screen = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Measuring and laying out at exactly the display size gives the picture a known size
        // whatever layout ran before; PNG is lossless, so the quality value of 100 has no effect.
        screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, width, height);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File out = new File("target/app-start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture of the screen: " + out.getAbsolutePath());
    }
}

package standin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mellarex.dajiaxiaojia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start command (README): runs the app under Robolectric, its host here. It starts the
 * stand-in server, launches the manifest's launcher activity, follows the app to MainActivity
 * (through the guide's in_txt when logged out, after the splash when logged in) and saves a PNG
 * of each screen it shows under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private final File mDir = new File("target/start");
    private int mShot;

    @Test
    public void start() throws Exception {
        StandInServer.start();
        mDir.mkdirs();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity welcome = show(launch);

        ViewPager guide = (ViewPager) welcome.findViewById(R.id.welcome_view_pager);
        if (guide != null) {
            // The guide: turn to each page, then tap 进入 on the last one.
            for (int page = 1; page < guide.getAdapter().getCount(); page++) {
                guide.setCurrentItem(page, false);
                run(Duration.ofMillis(500));
                save(welcome, "guide-" + (page + 1));
            }
            View in = guide.findViewById(R.id.in_txt);
            in.performClick();
        } else {
            // The splash opens MainActivity after 2 s.
            run(Duration.ofMillis(2500));
        }
        Intent next = shadowOf(welcome).getNextStartedActivity();
        show(next);
        System.out.println("StartApp: screens saved in " + mDir.getAbsolutePath());
    }

    // Starts the activity the intent names, lets its first replies arrive, and saves its screen.
    private Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        run(Duration.ofSeconds(3));
        save(activity, type.getSimpleName());
        return activity;
    }

    // Runs the main looper for a while, in steps, so that replies from the server arrive.
    private static void run(Duration duration) throws InterruptedException {
        for (long i = 0; i < duration.toMillis(); i += 100) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(mDir, String.format("%02d-%s.png", ++mShot, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartApp: " + file.getPath());
    }
}

/*
 * The start: what Android does to start the app, and no more. It starts the backend stand-in,
 * launches the manifest's launcher activity, lets it run for a few seconds, prints the texts on
 * the screen and writes a picture of the screen to target/start/screen.png. Run it with
 *   mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package standin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Host.start();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Robolectric.buildActivity(activity, launcher).setup();
        long until = System.currentTimeMillis() + 3000;
        Host.runUntil(() -> System.currentTimeMillis() > until);

        List<View> windows = new ArrayList<>(ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"));
        windows.sort(Comparator.comparingInt(w -> ((WindowManager.LayoutParams) w.getLayoutParams()).type));
        View screen = windows.get(0);
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        for (View window : windows) {
            System.out.println("== window " + window.getClass().getSimpleName());
            print(window, "  ");
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if (window != screen && (params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            }
            // Android's window manager also applies a window's x and y offsets and its horizontal
            // gravity. This code ignores them: it centres each non-screen window horizontally,
            // then either pins it to the bottom or centres it vertically.
            int x = (screen.getWidth() - window.getWidth()) / 2;
            int y = (params.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                    ? screen.getHeight() - window.getHeight() : (screen.getHeight() - window.getHeight()) / 2;
            canvas.save();
            canvas.translate(window == screen ? 0 : x, window == screen ? 0 : y);
            window.draw(canvas);
            canvas.restore();
        }
        File out = new File("target/start/screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("screen: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText().toString()
                    : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) System.out.println(indent + shown.replace("\n", "\n" + indent));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}

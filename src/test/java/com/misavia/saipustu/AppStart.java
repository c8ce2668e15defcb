/*
 * Drives the app from a cold launch to its home screen under Robolectric and leaves a picture and
 * a text dump of that screen on disk. AppTest has already pointed the app at the local server. The
 * test pages through the splash guide and taps its button. It then builds the home activity the
 * app asked for and runs the looper for a fixed time. Finally it hands the activity to save, which
 * draws the decor view into a PNG and walks the view tree for visible texts.
 */
package com.misavia.saipustu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misavia.saipustu.hom.HomeAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The README's start command (scripts/start.sh), not part of the normal test run: starts the
 * launcher against the stand-in server as on a phone's first run, pages through the guide, lets
 * start-up run through to home, then saves the screen reached as target/start/home.png and its
 * visible texts as target/start/home.txt.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // a first run (fresh preferences): page through the guide like a user and press its button
        for (int page = 1; page < splash.viewPager.getAdapter().getCount(); page++) {
            splash.viewPager.setCurrentItem(page);
            ShadowLooper.idleMainLooper();
        }
        tap(splash.goButton);
        HomeAct home = started(HomeAct.class);
        // let the home screen's requests come back and its images load
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        save(home, new File("target/start"));
    }

    private static void save(Activity activity, File dir) throws Exception {
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out decor view, so the screen size fixed by the
        // class's qualifiers decides the image size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(dir, "home.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        Files.write(new File(dir, "home.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Returns before visiting children because isShown is false for any view with a
        // non-visible ancestor. Text on hidden tabs or pages stays out of the file.
        if (!view.isShown()) {
            return;
        }
        // Empty TextViews are left out, so the file holds one line per non-empty visible text, in
        // depth-first tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

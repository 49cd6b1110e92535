package com.valtetia.jfb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valtetia.jfb.ui.MainActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command's launcher, not a test: Robolectric starts MyApp from the manifest and the
 * launcher activity MainActivity_, with the API server stand-in; the texts on screen are printed
 * and a picture of it is written to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.server();
        AppHost.device();
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        AppHost.settle(3000);
        View root = controller.get().getWindow().getDecorView();
        for (String text : AppHost.texts(root)) {
            System.out.println(text);
        }
        for (String text : AppHost.dialogTexts()) {
            System.out.println("[dialog] " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("screen: " + png.getAbsolutePath());
    }
}

/*
 * Starts the app from its launcher under Robolectric, with the test servers on the ports read from
 * server.properties. It then runs the main looper until idle, renders the reached screen's whole
 * window into a bitmap and writes it as a PNG. It prints the activity class and the file path.
 */
package com.cyveno.android.ssefc2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The README's start: the stand-ins, then the launcher; prints the screen the app reaches and draws it to target/AppStart.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Must be set before the first server start, which reads it only once.
		AppTestSupport.settingsPorts = true;
		Activity screen = AppTestSupport.startFromLauncher();
		// Runs pending main-thread work so the screen is laid out before it is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		View decor = screen.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bmp));
		File png = new File("target", "AppStart.png");
		// Creates the target directory if it is missing.
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Activity reached: " + screen.getClass().getName());
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}
}

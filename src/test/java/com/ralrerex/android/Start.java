/*
 * Walks the launcher window's view tree depth first through print, indenting two spaces per level.
 * It then draws the decor view through a Canvas into an ARGB_8888 bitmap and writes that bitmap as
 * PNG.
 */
package com.ralrerex.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrerex.android.testing.Launcher;
import com.ralrerex.android.testing.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: the manifest's Application and launcher activity under Robolectric,
 * against the stub server. Prints the texts of the first screen's visible views and saves it as
 * target/start.png. Not a test: surefire runs it only when named (-Dtest=Start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + StubServer.url());
        Activity activity = Launcher.start().get();
        System.out.println("screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Making and drawing the bitmap need native graphics. When they can't load, the error is
        // caught, so the run still passes with the text outline alone.
        try {
            // The size comes from the decor view's layout after setup. A zero width or height
            // throws IllegalArgumentException, which the catch below handles.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 is ignored. The path is relative to the
                // working directory, and the target folder must already exist: an IOException from
                // a missing folder is not caught.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png.getAbsolutePath());
        } catch (RuntimeException | LinkageError e) {
            System.out.println("no picture: native graphics are not available here (" + e + ")");
        }
    }

    private static void print(View view, String indent) {
        // A hidden view hides its whole subtree, so returning here also skips all of its children.
        if (!view.isShown()) return;
        // Views with no id print no #name. getResourceEntryName gives the short name without the
        // package or type.
        String id = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : "";
        // A TextView with text prints its text. Any other view prints only if it has an id and is
        // not a ViewGroup, so layouts show up only through the indentation of their children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + ": " + ((TextView) view).getText());
        } else if (!id.isEmpty() && !(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName() + " #" + id);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}

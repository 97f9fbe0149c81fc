/*
 * Dispatches synthetic touch and key events to the launched game and compares the events
 * NativeBridge recorded for the engine. Touch positions reach the engine in design units: window
 * pixels times DESIGN_WIDTH over the view width for x, and DESIGN_HEIGHT over the view height for
 * y. The expected strings are built from the view's measured size, so they hold for any screen;
 * for a view exactly as wide as DESIGN_WIDTH, sx is 1 and x passes unchanged.
 */
package com.syvitia.match3;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.syvitia.engine.platform.GameActivity;
import com.syvitia.engine.platform.NativeBridge;
import com.syvitia.engine.platform.OpenGLES2View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputTest {

    /** Touches at window pixels {x0, y0, x1, y1...} for pointer ids 0, 1... */
    private static void touch(Activity game, int action, float... xy) {
        // Values are read in x,y pairs; an odd count leaves the last value unused.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down and event time are 0; the trailing arguments set meta state, buttons, device id,
        // edge flags, source and flags to 0 and both precisions to 1.
        game.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void touchesReachTheEngineInDesignUnits() {
        Activity game = EngineDriver.launch().get();
        OpenGLES2View view = EngineDriver.view();
        float sx = 1f * GameActivity.DESIGN_WIDTH / view.getWidth();
        float sy = 1f * GameActivity.DESIGN_HEIGHT / view.getHeight();
        // Drops the events recorded during launch so only the touches are compared.
        NativeBridge.reset();

        touch(game, MotionEvent.ACTION_DOWN, 10, 20);
        // The pointer index is packed into the action: pointer 1 goes down while pointer 0 stays,
        // so the engine gets a touchBegin for id 1 alone.
        touch(game, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 20, 30, 40);
        // A move carries every pointer, and the engine gets them all in one touchMove.
        touch(game, MotionEvent.ACTION_MOVE, 12, 22, 32, 42);
        touch(game, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 12, 22, 32, 42);
        touch(game, MotionEvent.ACTION_UP, 12, 22);
        touch(game, MotionEvent.ACTION_DOWN, 50, 60);
        touch(game, MotionEvent.ACTION_CANCEL, 50, 60);
        EngineDriver.idle();

        assertEquals(asList(
                "touchBegin 0 " + 10 * sx + "," + 20 * sy,
                "touchBegin 1 " + 30 * sx + "," + 40 * sy,
                "touchMove 0 " + 12 * sx + "," + 22 * sy + " 1 " + 32 * sx + "," + 42 * sy,
                "touchEnd 1 " + 32 * sx + "," + 42 * sy,
                "touchEnd 0 " + 12 * sx + "," + 22 * sy,
                "touchBegin 0 " + 50 * sx + "," + 60 * sy,
                "touchCancel 0 " + 50 * sx + "," + 60 * sy), NativeBridge.events());
    }

    @Test
    public void backOnceAndMenuReachTheEngine() {
        Activity game = EngineDriver.launch().get();
        NativeBridge.reset();

        // Repeat count 0 is the first press; 4 and 82 in the expected log are the platform key
        // codes of Back and Menu.
        game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        // a held Back key: its repeats are left to the activity
        game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
        game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU, 0));
        EngineDriver.idle();

        assertEquals(asList("keyDown 4", "keyDown 82"), NativeBridge.events());
        // Back reaches the engine and does not finish the activity.
        assertFalse(game.isFinishing());
    }
}

/*
 * Covers the text input path between the engine and KeyboardActivity. The engine asks NativeBridge
 * to open a keyboard, the game starts KeyboardActivity with an intent, and openKeyboard builds
 * that activity from the captured intent as the system would. Typed text returns to the engine as
 * checkOverFlow events, confirming also sets the engine's text, and the engine can set the text or
 * close the keyboard from its side.
 */
package com.syvitia.match3;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.syvitia.engine.platform.KeyboardActivity;
import com.syvitia.engine.platform.NativeBridge;
import com.syvitia.engine.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    /** The engine opens its keyboard; the KeyboardActivity the game starts for it. */
    private static KeyboardActivity openKeyboard(Match3Activity game, String text, int state) {
        NativeBridge.openKeyboard(text, state, 16);
        EngineDriver.idle();
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(KeyboardActivity.class.getName(), started.getComponent().getClassName());
        // Built from the captured intent so the activity reads the same text and state extras it
        // gets on a device.
        return Robolectric.buildActivity(KeyboardActivity.class, started).setup().get();
    }

    @Test
    public void typedAndConfirmedTextReachesTheEngine() {
        Match3Activity game = EngineDriver.launch().get();
        KeyboardActivity keyboard = openKeyboard(game, "Sweet", KeyboardActivity.STATE_TEXT);
        EditText edit = keyboard.findViewById(R.id.editText1);
        assertEquals("Sweet", edit.getText().toString());

        edit.append("ie");
        // Done confirms the input; advancing the main looper's clock by 100 ms lets work posted
        // with a delay run before isFinishing is checked.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        EngineDriver.idle();

        assertTrue(keyboard.isFinishing());
        assertEquals("Sweetie", NativeBridge.getContentText());
        // containsAll, since other events may be recorded around these two.
        assertTrue(NativeBridge.events().containsAll(asList("checkOverFlow Sweetie", "setText Sweetie")));
    }

    @Test
    public void engineSetsTheTextAndClosesTheKeyboard() {
        Match3Activity game = EngineDriver.launch().get();
        KeyboardActivity keyboard = openKeyboard(game, "1234", KeyboardActivity.STATE_PASSWORD);
        EditText edit = keyboard.findViewById(R.id.editText1);
        // STATE_PASSWORD turns into a text field with the password variation.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, edit.getInputType());
        NativeBridge.reset();

        // set without being reported back as typed; typing after it is reported again
        NativeBridge.forceText("12");
        EngineDriver.idle();
        assertEquals("12", edit.getText().toString());
        assertEquals(2, edit.getSelectionStart());
        edit.append("5");
        EngineDriver.idle();
        // Only the typed character is reported, with the whole text "125".
        assertEquals(asList("checkOverFlow 125"), NativeBridge.events());

        NativeBridge.closeKeyboard();
        EngineDriver.idle();
        assertTrue(keyboard.isFinishing());
        // Once the keyboard is closed, typing is no longer reported: the log still holds just
        // "checkOverFlow 125".
        edit.append("6");
        EngineDriver.idle();
        assertEquals(asList("checkOverFlow 125"), NativeBridge.events());
    }
}

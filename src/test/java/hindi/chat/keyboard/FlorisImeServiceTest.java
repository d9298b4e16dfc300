/*
 * Exercises the keyboard input method service against a real EditText in a plain activity. It
 * covers typing through touch events on the KeyboardView, switching layouts, speech input through
 * SpeechRecognizer, the emoji popup, the top-bar shortcuts, the banner, and the applied theme and
 * settings. setUp builds the editor, marks the app as not in the foreground and creates the
 * service. startInput binds the service to the editor's input connection, creates the input view
 * on the first call only, and starts the view again on every call, as the system does for each
 * field. Keys are found by their primary codes on the shown layout, including negative codes for
 * layout and mic keys.
 */
package hindi.chat.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdView;
import com.quavitro.textbyvoice.GlobalApplication;
import com.quavitro.textbyvoice.R;
import com.quavitro.textbyvoice.activities.SpeakTranslateActivity;
import com.quavitro.textbyvoice.activities.SplashScreenActivity;

import hindi.chat.keyboard.ime.core.Preferences;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;

@RunWith(RobolectricTestRunner.class)
public class FlorisImeServiceTest {

    private Activity activity;
    private EditText editor;
    private FlorisImeService service;
    /**
     * Created on the first startInput only, so later calls restart the same view.
     */
    private View inputView;

    @Before
    public void setUp() {
        ActivityController<Activity> editorApp = Robolectric.buildActivity(Activity.class).setup();
        activity = editorApp.get();
        editor = new EditText(activity);
        // A multi-line text field, so the enter key is expected to insert a newline into the text.
        editor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        activity.setContentView(editor);
        editor.requestFocus();
        editorApp.windowFocusChanged(true);
        // The editor stands for another app's: none of this app's screens is in use.
        GlobalApplication.Companion.setForegrounded(false);
        service = Robolectric.setupService(FlorisImeService.class);
    }

    @After
    public void stopApp() {
        GlobalContext.INSTANCE.stopKoin();
    }

    /**
     * Binds the keyboard to the editor as the system does, and starts its input view, shown in a
     * window that takes no focus (Robolectric can't give the input method's own window a token).
     */
    private void startInput() {
        startInput("com.example.notes");
    }

    private void startInput(String editorPackage) {
        EditorInfo editorInfo = new EditorInfo();
        // The connection comes from the editor, so text the service commits shows up in
        // editor.getText().
        InputConnection connection = editor.onCreateInputConnection(editorInfo);
        editorInfo.packageName = editorPackage;
        ((InputMethod) service.onCreateInputMethodInterface()).startInput(connection, editorInfo);
        if (inputView == null) {
            inputView = service.onCreateInputView();
            activity.getWindowManager().addView(inputView, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.OPAQUE));
        }
        // Runs on every call, and this is how later calls pick up changed theme and keyboard
        // settings.
        service.onStartInputView(editorInfo, false);
        // Runs the work the service posted while starting, before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the key with this code on the shown layout, as a finger does. */
    private void tap(int code) {
        KeyboardView view = FlorisImeService.keyboardView;
        for (Keyboard.Key key : view.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                // Touches the key's centre with a down and an up 40 ms apart, well under the
                // long-press timeout, so the key view sees a tap.
                float x = key.x + key.width / 2f;
                float y = key.y + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                view.onTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when the current layout has no key with this code, which also shows a
        // layout switch did not happen.
        fail("no key " + code + " on the shown layout");
    }

    private String text() {
        return editor.getText().toString();
    }

    private static Bundle recognized(String phrase) {
        Bundle results = new Bundle();
        // Puts the phrase as the only match under RESULTS_RECOGNITION, the key SpeechRecognizer
        // results use.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrase)));
        return results;
    }

    private ShadowSpeechRecognizer recognizer() {
        return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    private Intent nextStarted() {
        // Activities started from a service are recorded on the application, so they are read from
        // the application shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void typesSpeaksAddsEmojiAndOpensTheAppFromTheKeyboard() {
        startInput();
        tap('क');
        tap('म');
        tap(-121); // English
        tap(Keyboard.KEYCODE_SHIFT);
        tap('a');
        tap(-6); // symbols
        tap('1');
        tap(Keyboard.KEYCODE_DELETE);
        tap(10); // enter
        // Trace: क and म, then English with shift gives A, symbols then 1, delete removes the 1,
        // and enter adds a newline, giving कमA and a newline.
        assertEquals("कमA\n", text());

        tap(-121);
        tap(-99); // Marathi
        tap(-557);
        recognizer().triggerOnReadyForSpeech(new Bundle());
        recognizer().triggerOnResults(recognized("नमस्कार"));
        tap(-557);
        recognizer().triggerOnReadyForSpeech(new Bundle());
        recognizer().triggerOnResults(recognized("कसे आहात"));
        // Each recognized phrase is expected to be typed with a space in front of it.
        assertEquals("कमA\n नमस्कार कसे आहात", text());

        inputView.findViewById(R.id.btnEmoji).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup emojiView = (ViewGroup) popup.getContentView();
        GridView grid = (GridView) emojiView.getChildAt(0);
        // Clicks the first item of the emoji grid, expected to type 😀.
        grid.performItemClick(null, 0, 0);
        assertEquals("कमA\n नमस्कार कसे आहात😀", text());
        // The popup's second child is expected to delete backwards; one press removes the whole
        // emoji, both of its UTF-16 units.
        emojiView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("कमA\n नमस्कार कसे आहात", text());

        // While the app is not in the foreground, a top-bar shortcut is expected to go through the
        // splash screen with a fromKeyboard route.
        inputView.findViewById(R.id.btnThemes).performClick();
        Intent splash = nextStarted();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("fromThemeKeyboard", splash.getStringExtra("fromKeyboard"));
    }

    @Test
    public void topBarButtonsOpenTheSplashWithTheirRoutesOrTheScreenWhileTheAppIsInUse() {
        startInput();
        int[] buttons = {R.id.btnSpeechText, R.id.btnSpeakTranslate, R.id.btnStatus, R.id.btnThemes};
        String[] routes = {"fromTranslationKeyboard", "fromSpeechToTextKeyboard", "fromSpellKeyboard", "fromThemeKeyboard"};
        for (int i = 0; i < buttons.length; i++) {
            inputView.findViewById(buttons[i]).performClick();
            Intent splash = nextStarted();
            assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
            assertEquals(routes[i], splash.getStringExtra("fromKeyboard"));
            // The splash is expected to start in a new, cleared task; starting an activity from a
            // service needs FLAG_ACTIVITY_NEW_TASK.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, splash.getFlags());
        }

        // With the app in the foreground, the shortcut is expected to open its screen directly.
        GlobalApplication.Companion.setForegrounded(true);
        inputView.findViewById(R.id.btnSpeakTranslate).performClick();
        assertEquals(SpeakTranslateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bannerShowsThroughTheAdsStandInExceptInTheListedApps() {
        // This package is expected to hide the banner, and com.example.notes to show it.
        startInput("com.android.chrome");
        assertEquals(View.GONE, FlorisImeService.adContainer.getVisibility());
        startInput();
        assertEquals(View.VISIBLE, FlorisImeService.adContainer.getVisibility());
        // Each new input replaces the banner instead of adding another.
        startInput();
        ViewGroup banner = inputView.findViewById(R.id.layoutAdView);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void layoutKeysSwitchBetweenTheMarathiAndSymbolLayouts() {
        startInput();
        tap(-2); // symbols
        tap('@');
        tap(-97); // shifted symbols, and back
        tap('€');
        tap(-97);
        tap('#');
        tap(-212); // Marathi
        tap(-3); // second Marathi page, its shifted page and back
        tap('अ');
        tap(-98);
        tap('ॲ');
        tap(-98);
        tap('ि');
        tap(-212);
        tap('क');
        // Trace: -2 then @, -97 then €, -97 again then #, -212 back to Marathi, -3 then अ, -98
        // then ॲ, -98 again then ि, -212 then क.
        assertEquals("@€#अॲिक", text());

        // A new input starts again on the first Marathi page.
        tap(-3);
        // -3 left the second page showing; ल is looked up on the first page, so tap() fails if
        // startInput keeps the second page.
        startInput();
        tap('ल');
        assertEquals("@€#अॲिकल", text());
    }

    @Test
    public void shiftCapitalisesEnglishLettersUntilPressedAgain() {
        startInput();
        tap(-121);
        tap(Keyboard.KEYCODE_SHIFT);
        assertTrue(FlorisImeService.keyboardView.getKeyboard().isShifted());
        tap('a');
        tap(Keyboard.KEYCODE_SHIFT);
        tap('b');
        // The shift of the English symbols shares the same state.
        tap(-6);
        tap(-7);
        tap(-121);
        tap('c');
        // Trace: shift then a gives A, shift again then b gives b; shift on the English symbols
        // (-7) carries back through -121, so c gives C.
        assertEquals("AbC", text());
    }

    @Test
    public void micAlternatesBetweenListeningAndReadyInTheLanguageOfTheLayout() {
        startInput();
        tap(-557);
        // The mic asks the recognizer for the language of the shown layout, mr-IN on the first
        // Marathi layout.
        assertEquals("mr-IN", recognizer().getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // The shortcut icon shows while listening and ic_red_mic shows when ready; micIcon tells
        // them apart by resource id.
        assertEquals(R.drawable.ic_mic_keyboard_shortcut, micIcon());
        // A result without matches types nothing and, like an error, makes the mic ready again.
        recognizer().triggerOnResults(new Bundle());
        assertEquals("", text());
        assertEquals(R.drawable.ic_red_mic, micIcon());
        tap(-557);
        recognizer().triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
        assertEquals(R.drawable.ic_red_mic, micIcon());
        tap(-557);
        assertEquals(R.drawable.ic_mic_keyboard_shortcut, micIcon());
        // A press during recognition shows the mic ready; the phrase still comes, and nothing
        // starts listening again.
        tap(-557);
        assertEquals(R.drawable.ic_red_mic, micIcon());
        recognizer().triggerOnReadyForSpeech(new Bundle());
        recognizer().triggerOnResults(recognized("नमस्कार"));
        assertEquals(" नमस्कार", text());
        assertEquals(R.drawable.ic_red_mic, micIcon());

        tap(-121);
        tap(-557);
        // After -121 the layout is English, so the request is for en-GB.
        assertEquals("en-GB", recognizer().getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        recognizer().triggerOnReadyForSpeech(new Bundle());
        recognizer().triggerOnResults(recognized("hello"));
        assertEquals(" नमस्कार hello", text());
        assertEquals(R.drawable.ic_red_mic, micIcon());
        // The same results delivered twice are typed once.
        recognizer().triggerOnResults(recognized("hello"));
        assertEquals(" नमस्कार hello", text());
    }

    /**
     * Returns the resource id the mic key's icon was loaded from, as the drawable shadow records
     * it; fails if the layout has no key -557.
     */
    private int micIcon() {
        for (Keyboard.Key key : FlorisImeService.keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == -557) {
                return shadowOf(key.icon).getCreatedFromResId();
            }
        }
        throw new AssertionError("no mic key");
    }

    @Test
    public void appliedThemeAndSettingsShowWhenTheInputViewStarts() throws Exception {
        // Settings are written before startInput, so the first start of the input view already
        // shows them.
        Preferences prefs = new Preferences(RuntimeEnvironment.getApplication());
        prefs.getTheme().setDayThemeRef("assets:ime/theme/gradient3.json");
        prefs.getKeyboard().setNumberRow(true);
        prefs.getKeyboard().setPopupVisible(false);
        prefs.getInputFeedback().setHapticEnabled(false);
        startInput();

        JSONObject theme;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("ime/theme/gradient3.json")) {
            // The \A delimiter makes next() return the whole asset up to the end of input.
            theme = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        // The input view background and the key colours are compared with the parsed colours from
        // the same asset.
        assertEquals(Color.parseColor(theme.getString("keyboardBackground")), ((ColorDrawable) inputView.getBackground()).getColor());
        ThemedKeyboardView keyboardView = (ThemedKeyboardView) FlorisImeService.keyboardView;
        assertEquals(Color.parseColor(theme.getString("keyBackground")), keyboardView.keyBackground);
        assertEquals(Color.parseColor(theme.getString("keyText")), keyboardView.keyText);
        // The top bar's buttons keep their own colours, so that they differ on every theme.
        for (int id : new int[]{R.id.btnMic, R.id.btnEmoji, R.id.btnSpeechText, R.id.btnSpeakTranslate, R.id.btnStatus, R.id.btnThemes}) {
            assertNull(((ImageView) inputView.findViewById(id)).getColorFilter());
        }
        // Popups off is expected to disable key previews.
        assertFalse(keyboardView.isPreviewEnabled());
        // With the number row on, the Devanagari digit one key is present.
        tap('१'); // the number row
        assertEquals("१", text());
        // -1 means the view recorded no haptic feedback, since haptics are off.
        assertEquals(-1, shadowOf(keyboardView).lastHapticFeedbackPerformed());

        // Changed settings take effect the next time the input view starts.
        prefs.getKeyboard().setNumberRow(false);
        prefs.getKeyboard().setPopupVisible(true);
        prefs.getInputFeedback().setHapticEnabled(true);
        startInput();
        // The view read before the restart is expected to be the one still in use, so it shows the
        // new preview setting.
        assertTrue(keyboardView.isPreviewEnabled());
        // After the restart the number row is gone, so no key has the code of १.
        assertTrue(FlorisImeService.keyboardView.getKeyboard().getKeys().stream().noneMatch(key -> key.codes[0] == '१'));
        tap('क');
        // With haptics back on, a key tap is expected to perform KEYBOARD_TAP feedback.
        assertEquals(HapticFeedbackConstants.KEYBOARD_TAP, shadowOf(keyboardView).lastHapticFeedbackPerformed());
    }
}

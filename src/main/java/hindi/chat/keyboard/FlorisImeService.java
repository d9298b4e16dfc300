/*
 * Provides a soft keyboard with a Marathi layout, Marathi vowel, symbol and English layouts, voice
 * typing, an emoji popup, shortcut buttons that open app screens, and a banner ad.
 * onCreateInputView builds the layouts, the view binding, the button listeners and the speech
 * recognizer. onStartInputView then reapplies preferences and theme, rebuilds the layouts and
 * returns to the Marathi layout for each new field. Presses from the layouts and from most top-bar
 * buttons reach onKey, which dispatches on the key code. readyToListen is shared by toggleMic,
 * onKey and the recognition listener, and the emoji popup writes through the inputConnection
 * captured by onKey.
 */
package hindi.chat.keyboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Lantavel.AmharicvoiceKeyboard.SessionManager;
import com.Lantavel.AmharicvoiceKeyboard.banner.AdSizeProvider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quavitro.textbyvoice.Analytics.AnalyticsClass;
import com.quavitro.textbyvoice.R;
import com.quavitro.textbyvoice.activities.SpeakTranslateActivity;
import com.quavitro.textbyvoice.activities.SpeechToTextActivity;
import com.quavitro.textbyvoice.activities.SplashScreenActivity;
import com.quavitro.textbyvoice.activities.TextStatusActivity;
import com.quavitro.textbyvoice.activities.TextTranslateActivity;
import com.quavitro.textbyvoice.activities.ThemesActivity;
import com.quavitro.textbyvoice.databinding.KeyboardDefaultBinding;

import github.ankushsachdeva.emojicon.EmojiPopup;
import hindi.chat.keyboard.ime.core.Preferences;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;

public class FlorisImeService extends InputMethodService implements KeyboardView.OnKeyboardActionListener {

    /**
     * Static, so it holds the view from the latest onCreateInputView call, the same one that
     * resetMicIcon and toggleMic read.
     */
    public static KeyboardView keyboardView;
    public ConstraintLayout keyboardRootLayout;
    private EmojiPopup emojiPopup;
    public ConstraintLayout optionsLayout;
    public static FrameLayout adContainer;
    View emojiView;
    SessionManager sessionManager;

    public SpeechRecognizer speechRecognizer;
    private Intent speechIntent;
    private boolean isListening;

    private Keyboard marathiKeyboard;
    private Keyboard marathiVowelsKeyboard;
    private Keyboard shiftMarathiVowelsKeyboard;
    private Keyboard symbolsKeyboard , symbolsShiftKeyboard , englishSymbolsKeyboard , abcKeyboard;

    InputConnection inputConnection;
    private boolean isShifted = false;

    /**
     * True when the next mic press starts listening. It is false from a starting press until a
     * result, an error or a second press.
     */
    boolean readyToListen = true;

    public FlorisImeService() {
        new Handler();
    }


    /**
     * resultsHandled stops one utterance from being committed twice. It is reset when the
     * recognizer is ready for the next utterance or it begins.
     */
    protected class SpeechRecognitionListener implements RecognitionListener {
        boolean resultsHandled = false;

        @Override
        public void onBeginningOfSpeech() {
            this.resultsHandled = false;
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            try {
                // Only the listening flag changes here. The mic icon stays active until onResults
                // or onError resets it.
                isListening = false;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onError(int errorCode) {
            try {
                // onError is also called from onResults when no match arrives, so both paths end
                // in the same ready state.
                isListening = false;
                // No result will come, so the mic is shown and marked ready again.
                resetMicIcon();
                readyToListen = true;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        @Override
        public void onPartialResults(Bundle bundle) {
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onReadyForSpeech(Bundle params) {
            try {
                isListening = true;
                this.resultsHandled = false;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onResults(Bundle results) {
            try {
                if (this.resultsHandled) {
                    return;
                }

                // Only the top match is used, with a leading space so it does not join the
                // previous word. A missing or empty list types nothing and ends like an error.
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                if (matches == null || matches.isEmpty()) {
                    onError(SpeechRecognizer.ERROR_NO_MATCH);
                    return;
                }
                String spokenText = " " + matches.get(0);

                // A newCursorPosition of 1 puts the cursor just after the inserted text. For
                // example, " hello" followed by " world" reads " hello world".
                getCurrentInputConnection().commitText(spokenText, 1);
                isListening = false;
                // The red icon is restored and the mic marked ready again, whatever state a
                // press during recognition left it in.
                resetMicIcon();
                readyToListen = true;
                // Stopping here ends the session after its first result, and resultsHandled then
                // makes any repeated onResults for it return at once.
                speechRecognizer.stopListening();
                resultsHandled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

    }


    /**
     * Sets the mic key of the current layout back to the red icon without touching readyToListen.
     * onError and onResults set that flag themselves, while the -212 branch of onKey leaves it as
     * it is.
     */
    public void resetMicIcon() {

        List<Keyboard.Key> keyList = keyboardView.getKeyboard().getKeys();
        keyboardView.invalidateKey(-557);

        for (int i = 0; i < keyList.size() - 1; i++) {
            Keyboard.Key key = keyList.get(i);

            if (key.codes[0] == -557) {
                // this is the mic button
                key.icon = getResources().getDrawable(R.drawable.ic_red_mic);
                // Redrawing every key makes the new icon appear.
                keyboardView.invalidateAllKeys();

            }

        }


    }


    /**
     * Presses alternate between two states. One starts listening and shows the active icon. The
     * next shows the red icon, marks the mic ready and stops listening, so what was heard is still
     * typed. A null speechRecognizer throws on the starting press.
     */
    public void toggleMic() {


        List<Keyboard.Key> keyList = keyboardView.getKeyboard().getKeys();
        keyboardView.invalidateKey(-557);

        for (int i = 0; i < keyList.size() - 1; i++) {
            Keyboard.Key key = keyList.get(i);
            if (key.codes[0] == -557) {
                if (readyToListen) {
                    key.icon = getResources().getDrawable(R.drawable.ic_mic_keyboard_shortcut);
                    // startListening reads speechIntent at this moment, so the language set by the
                    // last -121 or -99 press is the one used.
                    speechRecognizer.startListening(speechIntent);
                    keyboardView.invalidateAllKeys();
                    readyToListen = false;

                } else {
                    key.icon = getResources().getDrawable(R.drawable.ic_red_mic);
                    keyboardView.invalidateAllKeys();
                    readyToListen = true;
                    speechRecognizer.stopListening();
                }
            }
        }
    }


    /**
     * Opens the requested screen only while the session is active. Otherwise it opens
     * the splash in a cleared task, with the route that opens the screen. NEW_TASK is required
     * because the start comes from a service context.
     */
    public void startActivityFromKeyboard(Class<?> activityClass, String route) {

        Intent intent;

        if (sessionManager.isSessionActive()){
            intent = new Intent(this, activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }else {
            intent = new Intent(this, SplashScreenActivity.class);
            intent.putExtra("fromKeyboard", route);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        startActivity(intent);

    }

    public void showEmojiPopup() {

        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // A new view and a new popup are built on every call, so each emoji press opens a fresh
        // popup.
        emojiView = inflater.inflate(R.layout.emoji_listview_layout, null);

        emojiPopup = new EmojiPopup(emojiView, this);
        if (inflater != null) {

            // The popup spans the full width and is as tall as the top bar. It is placed at the
            // bottom of the keyboard view's window.
            emojiPopup.setSize(ViewGroup.LayoutParams.MATCH_PARENT, optionsLayout.getHeight());

            emojiPopup.showAtLocation(keyboardView, Gravity.BOTTOM, 0, 0);

            emojiPopup.setOnEmojiClickedListener(new EmojiPopup.OnEmojiClickedListener() {

                @Override
                public void onEmojiClicked(String emoji) {
                    // inputConnection is the value captured by the last onKey call (the emoji
                    // button goes through onKey).
                    inputConnection.commitText(emoji, 1);

                }


            });

            emojiPopup.setOnDeleteClickedListener(new EmojiPopup.OnDeleteClickedListener() {
                @Override
                public void onDeleteClicked(View view) {
                    KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    // The editor's delete key removes a whole emoji, not half of its UTF-16 pair.
                    inputConnection.sendKeyEvent(event);
                }
            });
        }
    }


    private void createKeyboards() {
        // Rows marked with number_row are kept only while the number row setting is on.
        int numberRowMode = new Preferences(this).getKeyboard().getNumberRow() ? R.id.number_row : 0;
        marathiKeyboard = new Keyboard(this, R.xml.qwerty, numberRowMode);
        marathiVowelsKeyboard = new Keyboard(this, R.xml.urdu_layout);
        shiftMarathiVowelsKeyboard = new Keyboard(this, R.xml.shift_urdu_layout);
        symbolsKeyboard = new Keyboard(this, R.xml.symbols);
        symbolsShiftKeyboard = new Keyboard(this, R.xml.symbols_shift);
        new Keyboard(this, R.xml.urdu_shifted_symbols);
        new Keyboard(this, R.xml.speakout);
        englishSymbolsKeyboard = new Keyboard(this, R.xml.english_symbols);
        abcKeyboard = new Keyboard(this, R.xml.abc, numberRowMode);
        // sessionManager is created here, so startActivityFromKeyboard depends on createKeyboards
        // having run first.
        sessionManager = new SessionManager(this);
    }

    private void sendKeyPress(int keyEventCode) {

        // Sending the down and up events as a pair makes the editor see one complete key press.
        // For Enter, the editor decides whether that inserts a line break or runs the field's
        // action.
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    @Override
    public boolean isFullscreenMode() {
        return super.isFullscreenMode();
    }

    @Override
    public View onCreateInputView() {

        //  this is to init all the keybaords
        createKeyboards();

        //  inflate the keyboard layout
        binding = KeyboardDefaultBinding.inflate(getLayoutInflater());
        keyboardRootLayout = binding.getRoot();

        //  load keyboard from the layout
        keyboardView = binding.keyboardColor;
        optionsLayout = binding.topBar;
        adContainer = binding.adContainer;
        // The mic, emoji and speak-translate buttons call onKey with the same codes as the
        // matching layout keys, so both paths share one handler.
        binding.btnMic.setOnClickListener(v -> onKey(-557, null));
        binding.btnEmoji.setOnClickListener(v -> onKey(-543218, null));
        binding.btnSpeakTranslate.setOnClickListener(v -> onKey(-543217, null));
        // These buttons skip onKey and open their screens directly, each passing its own route for
        // the splash screen.
        binding.btnSpeechText.setOnClickListener(v -> startActivityFromKeyboard(TextTranslateActivity.class, "fromTranslationKeyboard"));
        binding.btnStatus.setOnClickListener(v -> startActivityFromKeyboard(TextStatusActivity.class, "fromSpellKeyboard"));
        binding.btnThemes.setOnClickListener(v -> startActivityFromKeyboard(ThemesActivity.class, "fromThemeKeyboard"));
        keyboardView.setKeyboard(marathiKeyboard);
        keyboardView.setOnKeyboardActionListener(this);
        // updateAdVisibility reads adContainer and binding, so it must follow their assignment
        // above.
        updateAdVisibility();
       // analytics is created only here, and onStartInputView uses it, so this method must run
       // before the first input view starts.
       analytics = new AnalyticsClass(this);
        analytics.sendEventAnalytics("onCreateInputView", "onCreateInputView");

        // If creation fails, speechRecognizer stays null. The previous input view's recognizer is
        // released first.
        try {
            if (speechRecognizer != null) speechRecognizer.destroy();
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            // Recognition defaults to mr-IN. Keys -121 and -99 switch the same intent between
            // en-GB and mr-IN.
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "mr-IN");
            speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
            speechRecognizer.setRecognitionListener(new SpeechRecognitionListener());

        } catch (Exception e) {
            e.printStackTrace();
        }


        return keyboardRootLayout;
    }



    private void updateAdVisibility() {

        // Hides the banner inside the listed apps and loads a fresh banner in any other app. An
        // empty package name leaves the container as it was. For example, a field in
        // com.android.chrome sets the container to GONE, while a field in an unlisted app reloads
        // the ad.
        EditorInfo editorInfo = getCurrentInputEditorInfo();
        String packageName = editorInfo.packageName;

        if (!packageName.isEmpty()) {
            switch (packageName) {
                case "com.google.android.youtube":
                case "com.google.android.gm":
                case "com.google.android.gms.maps":
                case "com.google.android.googlequicksearchbox":
                case "com.android.vending":
                case "com.android.chrome":
                case "com.google.android.talk":
                    adContainer.setVisibility(View.GONE);
                    break;
                default:
                    loadBannerAd();
                    break;

            }
        }
    }

    // analytics
    AnalyticsClass analytics;
    KeyboardDefaultBinding binding;
    boolean soundOnKeyPress, hapticOnKeyPress;



    /**
     * Each call replaces the AdView in adContainerView, destroying the earlier one.
     */
    private void loadBannerAd() {
        adContainer.setVisibility(View.VISIBLE);
        AdSizeProvider adSizeProvider = new AdSizeProvider(this);
        FrameLayout adContainerView = binding.layoutAdView;
        for (int i = 0; i < adContainerView.getChildCount(); i++) ((AdView) adContainerView.getChildAt(i)).destroy();
        adContainerView.removeAllViews();
        AdView adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_id));
        adContainerView.addView(adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();
        // An AdView needs its size before loadAd, and AdSizeProvider supplies it.
        adView.setAdSize(adSizeProvider.getAdSize());
        adView.loadAd(adRequest);
    }


    @Override
    public void onDestroy() {
        // The recognizer is released here because onCreateInputView only releases the previous one
        // when it builds a new one.
        if (speechRecognizer != null) speechRecognizer.destroy();
        super.onDestroy();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Every branch below that writes text uses this connection. It is fetched again on each
        // press, so it matches the field that is focused now.
        inputConnection = getCurrentInputConnection();

        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // deleteSurroundingText(1, 0) removes one character before the cursor and none
                // after it.
                inputConnection.deleteSurroundingText(1, 0);
                break;
            // A newline key and the done key both send Enter, so the editor handles either one as
            // its own Enter.
            case 10: // newline
                sendKeyPress(KeyEvent.KEYCODE_ENTER);
                break;
            case Keyboard.KEYCODE_DONE:
                sendKeyPress(KeyEvent.KEYCODE_ENTER);
                break;
            case -97: // toggle shifted symbols
                // From the shifted symbols this goes back to the plain symbols. From any other
                // layout, the plain symbols included, it goes to the shifted ones.
                if (!keyboardView.getKeyboard().equals(symbolsShiftKeyboard)) {
                    keyboardView.setKeyboard(symbolsShiftKeyboard);
                } else {
                    keyboardView.setKeyboard(symbolsKeyboard);
                }
                break;
            case Keyboard.KEYCODE_MODE_CHANGE:
                keyboardView.setKeyboard(symbolsKeyboard);
                break;

            case -212: // back to the main layout
                // resetMicIcon acts on the layout still shown, so the mic key being left gets the
                // red icon before the switch.
                resetMicIcon();
                keyboardView.setKeyboard(marathiKeyboard);
                break;

            case -543216:

                sessionManager.setMode(2);
                startActivityFromKeyboard(SpeechToTextActivity.class, "fromSpeechToTextKeyboard");
                break;

            // The top bar's speak-translate button also sends this code.
            case -543217:
                sessionManager.setMode(3);
                startActivityFromKeyboard(SpeakTranslateActivity.class, "fromSpeechToTextKeyboard");
                break;

            case -6: // english symbols
                keyboardView.setKeyboard(englishSymbolsKeyboard);
                break;

            case -98: // toggle shifted Marathi vowels
                // This toggles the same way as -97: from the shifted vowels it goes back to the
                // plain vowels, and from any other layout it goes to the shifted vowels.
                if (!keyboardView.getKeyboard().equals(shiftMarathiVowelsKeyboard)) {
                    keyboardView.setKeyboard(shiftMarathiVowelsKeyboard);
                } else {
                    keyboardView.setKeyboard(marathiVowelsKeyboard);
                }

                break;

            case -543218: // emoji
                showEmojiPopup();
                break;

            case -3: // Marathi vowels

                keyboardView.setKeyboard(marathiVowelsKeyboard);
                break;

            case -7: // shift on english symbols
                // isShifted is shared with the English letters' shift key, so a press of either
                // flips both. For example, shifting the ABC layout and then pressing -7 leaves
                // isShifted false and the symbols unshifted.
                isShifted = !isShifted;
                englishSymbolsKeyboard.setShifted(isShifted);
                keyboardView.invalidateAllKeys();
                break;

            case -557: // mic
                toggleMic();
                break;

            case -121: // switch to english
                keyboardView.setKeyboard(abcKeyboard);
                // The language change applies from the next startListening call, so a session that
                // is already running keeps its language.
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-GB");

                break;

            case -99: // switch back to marathi
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "mr-IN");
                keyboardView.setKeyboard(marathiKeyboard);
                break;

            case Keyboard.KEYCODE_SHIFT:
                // Shift stays on until it is pressed again, because the default branch never
                // clears it.
                isShifted = !isShifted;
                abcKeyboard.setShifted(isShifted);
                keyboardView.invalidateAllKeys();

                break;

            default:
                // Example: code 97 with isShifted true commits "A". Letters with no case, such as
                // Devanagari letters, pass through toUpperCase unchanged.
                char code = (char) primaryCode;

                if (Character.isLetter(code) && isShifted) {
                    code = Character.toUpperCase(code);
                }
                inputConnection.commitText(String.valueOf(code), 1);
                break;
        }
    }

    @Override
    public void onPress(int primaryCode) {
        // Both flags stay false until onStartInputView first reads the preferences.
        if (soundOnKeyPress) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD);
        }
        if (hapticOnKeyPress) {
            keyboardView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        }
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeUp() {

    }

    @Override
    public void onStartInputView(EditorInfo editorInfo, boolean restarting) {
        super.onStartInputView(editorInfo, restarting);
        analytics.sendEventAnalytics("onCreateInputView", "Keyboad_opened");
        // The settings and the theme are read again each time the input view starts.
        Preferences prefs = new Preferences(this);
        keyboardView.setPreviewEnabled(prefs.getKeyboard().getPopupVisible());
        soundOnKeyPress = prefs.getInputFeedback().getAudioFeatKeyPress();
        hapticOnKeyPress = prefs.getInputFeedback().getHapticEnabled();
        applyTheme(prefs.getTheme().getDayThemeRef());
        // createKeyboards also runs in onCreateInputView. Running it again here picks up a changed
        // number-row setting and replaces every layout object and the session manager.
        createKeyboards();
        // Every new input starts on the Marathi layout, so a layout chosen in one field does not
        // carry over to the next.
        keyboardView.setKeyboard(marathiKeyboard);
        // emojiPopup is null until the emoji button is first pressed, and the catch absorbs that
        // case.
        try {
            emojiPopup.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The host app may have changed, so the ad is shown or hidden again for it.
        updateAdVisibility();
    }

    /**
     * Draws the input view in the colours of the theme file that themeRef names
     * ("assets:ime/theme/<name>.json").
     */
    private void applyTheme(String themeRef) {
        // Example: "assets:ime/theme/day.json" becomes the asset path "ime/theme/day.json".
        try (InputStream in = getAssets().open(themeRef.replace("assets:", ""))) {
            // The \A delimiter makes next() return the whole stream as one token. An empty file
            // makes next() throw, which ends in the catch.
            JSONObject theme = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // parseColor accepts "#RRGGBB" or "#AARRGGBB". Any other string throws, and the theme
            // is left partly applied or not applied at all.
            int keyText = Color.parseColor(theme.getString("keyText"));
            // The background is set before the key colours, so if the cast or a later lookup
            // throws, the background has changed while the keys keep their old colours.
            keyboardRootLayout.setBackgroundColor(Color.parseColor(theme.getString("keyboardBackground")));
            ((ThemedKeyboardView) keyboardView).setKeyColors(Color.parseColor(theme.getString("keyBackground")), keyText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

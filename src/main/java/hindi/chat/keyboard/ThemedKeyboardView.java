/*
 * Draws every key of the attached keyboard in place of KeyboardView's own key drawing. Each key
 * becomes a filled rectangle in the key background colour, inset by a fixed gap, with either its
 * label centred in the text colour or, when it has no label, its icon. setKeyColors replaces both
 * colours and redraws the keys. Until it is called, the keys are dark grey with white text.
 */
package hindi.chat.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * A KeyboardView that draws its keys in the key colours of the applied theme (the view's own
 * background shows between the keys).
 */
public class ThemedKeyboardView extends KeyboardView {

    /**
     * One Paint serves both rectangles and text, so each draw call sets its colour just before it
     * runs.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int keyBackground = Color.DKGRAY;
    int keyText = Color.WHITE;

    public ThemedKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With centre alignment, the x given to drawText is the middle of the label, which is why
        // the label is drawn at left + width / 2.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setKeyColors(int keyBackground, int keyText) {
        this.keyBackground = keyBackground;
        this.keyText = keyText;
        // Keys that are already drawn keep their old colours until they are invalidated.
        invalidateAllKeys();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            return;
        }
        // The inset is in pixels on every side: a key 100 wide at x 0 fills 3 to 97, so
        // neighbouring keys show 6 px of background between them.
        int gap = 3;
        for (Keyboard.Key key : keyboard.getKeys()) {
            int left = getPaddingLeft() + key.x, top = getPaddingTop() + key.y;
            paint.setColor(keyBackground);
            canvas.drawRect(left + gap, top + gap, left + key.width - gap, top + key.height - gap, paint);
            if (key.label != null) {
                String label = key.label.toString();
                // As KeyboardView does: short labels are shown in capitals while shifted.
                if (keyboard.isShifted() && label.length() < 3) {
                    label = label.toUpperCase();
                }
                paint.setColor(keyText);
                // A key 100 high gets 40 px text with its baseline at top + 65, close to the
                // vertical centre.
                paint.setTextSize(key.height * 0.4f);
                canvas.drawText(label, left + key.width / 2f, top + key.height * 0.65f, paint);
            } else if (key.icon != null) {
                // The icon is a square half the key's shorter side, centred: a 120×80 key gets
                // size 40 at left + 40, top + 20.
                int size = Math.min(key.width, key.height) / 2;
                int iconLeft = left + (key.width - size) / 2, iconTop = top + (key.height - size) / 2;
                key.icon.setBounds(iconLeft, iconTop, iconLeft + size, iconTop + size);
                key.icon.draw(canvas);
            }
        }
    }
}

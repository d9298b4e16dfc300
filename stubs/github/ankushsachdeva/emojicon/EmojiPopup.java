package github.ankushsachdeva.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Stand-in for the emoji popup library, which can't be had: a popup window showing a grid of emoji
 * and a delete key beside it, inside the given root view (a horizontal LinearLayout). A tap on an
 * emoji reports that emoji, a tap on the delete key reports the delete.
 */
public class EmojiPopup extends PopupWindow {

    static final String[] EMOJI = ("😀 😁 😂 🤣 😃 😄 😅 😆 😉 😊 😋 😎 😍 😘 🙂 🤗 🤔 😐 😑 😶 "
            + "🙄 😏 😣 😥 😮 😯 😪 😫 😴 😌 😛 😜 😝 😒 😓 😔 😕 🙃 😲 🙁 "
            + "😢 😭 😨 😩 😬 😱 😳 😵 😡 😠 😇 🤠 🤡 🤥 🤓 😈 👍 👎 👏 🙏 "
            + "👋 💪 ❤ 💔 💯 🔥 ⭐ 🎉 🌹 🌸").split(" ");

    public interface OnEmojiClickedListener {
        void onEmojiClicked(String emoji);
    }

    public interface OnDeleteClickedListener {
        void onDeleteClicked(View view);
    }

    private OnEmojiClickedListener emojiClickedListener;
    private OnDeleteClickedListener deleteClickedListener;

    public EmojiPopup(View rootView, Context context) {
        super(rootView);
        ViewGroup root = (ViewGroup) rootView;
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, EMOJI));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (emojiClickedListener != null) {
                emojiClickedListener.onEmojiClicked(EMOJI[position]);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        Button delete = new Button(context);
        delete.setText("⌫");
        delete.setOnClickListener(view -> {
            if (deleteClickedListener != null) {
                deleteClickedListener.onDeleteClicked(view);
            }
        });
        root.addView(delete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap outside closes the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void setOnEmojiClickedListener(OnEmojiClickedListener listener) {
        emojiClickedListener = listener;
    }

    public void setOnDeleteClickedListener(OnDeleteClickedListener listener) {
        deleteClickedListener = listener;
    }
}

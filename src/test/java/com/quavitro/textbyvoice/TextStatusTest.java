package com.quavitro.textbyvoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quavitro.textbyvoice.activities.DetailStatusActivity;
import com.quavitro.textbyvoice.activities.MainActivity;
import com.quavitro.textbyvoice.activities.TextStatusActivity;
import com.quavitro.textbyvoice.database.StatusDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TextStatusTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @After
    public void dropAddedRows() {
        // The database instance outlives a test; drop the rows a test added to the shipped ones.
        StatusDatabase.getDatabase(context).getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM status WHERE id > ?", new Object[]{shipped().values().stream().mapToInt(Set::size).sum()});
    }

    @Test
    public void homeCardListsCategoriesAndTheirStatusesToCopyAndShare() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.imgAddStatus).performClick();
        Intent toList = shadowOf(home).getNextStartedActivity();
        ActivityController<TextStatusActivity> list = Robolectric.buildActivity(TextStatusActivity.class, toList).setup();
        RecyclerView categories = loaded(list.get(), list.get().getBinding().recyclerView);

        Map<String, LinkedHashSet<String>> shipped = shipped();
        assertEquals(new ArrayList<>(shipped.keySet()), rowTexts(categories));

        for (int row : new int[]{0, 3}) {
            categories.findViewHolderForAdapterPosition(row).itemView.performClick();
            Intent toDetail = shadowOf(list.get()).getNextStartedActivity();
            String category = new ArrayList<>(shipped.keySet()).get(row);
            assertEquals(category, toDetail.getStringExtra("category"));
            ActivityController<DetailStatusActivity> detail = Robolectric.buildActivity(DetailStatusActivity.class, toDetail).setup();
            RecyclerView statuses = loaded(detail.get(), detail.get().getBinding().recyclerView);
            List<String> texts = rowTexts(statuses);
            assertEquals(new ArrayList<>(shipped.get(category)), texts);

            RecyclerView.ViewHolder first = statuses.findViewHolderForAdapterPosition(0);
            first.itemView.findViewById(R.id.copy).performClick();
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals(texts.get(0), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals(context.getString(R.string.text_copied), ShadowToast.getTextOfLatestToast());

            first.itemView.findViewById(R.id.share).performClick();
            Intent chooser = shadowOf(detail.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(texts.get(0), send.getStringExtra(Intent.EXTRA_TEXT));

            detail.get().onBackPressed();
            assertTrue(detail.get().isFinishing());
        }
        list.get().findViewById(R.id.back).performClick();
        assertTrue(list.get().isFinishing());
    }

    @Test
    public void listKeepsFirstOfEachCategoryAndDetailDropsRepeats() throws Exception {
        Map<String, LinkedHashSet<String>> shipped = shipped();
        List<String> names = new ArrayList<>(shipped.keySet());
        String repeated = shipped.get(names.get(1)).iterator().next();
        // A later row of the first category and a repeat of a status of the second one.
        StatusDatabase.getDatabase(context).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO status (statusCatagory, statusDetail) VALUES (?, ?), (?, ?)",
                new Object[]{names.get(0), "Added later", names.get(1), repeated});

        TextStatusActivity list = Robolectric.buildActivity(TextStatusActivity.class).setup().get();
        assertEquals(names, rowTexts(loaded(list, list.getBinding().recyclerView)));
        assertEquals(shipped.get(names.get(0)).iterator().next(), list.getListCategory().get(0).statusDetail);

        Intent toDetail = new Intent(context, DetailStatusActivity.class).putExtra("category", names.get(1));
        DetailStatusActivity detail = Robolectric.buildActivity(DetailStatusActivity.class, toDetail).setup().get();
        assertEquals(new ArrayList<>(shipped.get(names.get(1))), rowTexts(loaded(detail, detail.getBinding().recyclerView)));
    }

    /** The shipped statuses, category by category in file order, each text once. */
    private Map<String, LinkedHashSet<String>> shipped() {
        Map<String, LinkedHashSet<String>> map = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("statuses.tsv"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] parts = line.split("\t", 2);
                map.computeIfAbsent(parts[0], k -> new LinkedHashSet<>()).add(parts[1]);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return map;
    }

    /** Waits for the screen's query and its two-second pause, then lays the list out. */
    static RecyclerView loaded(android.app.Activity activity, RecyclerView view) throws InterruptedException {
        for (int i = 0; i < 300 && view.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("list never loaded", view.getAdapter() != null);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    static List<String> rowTexts(RecyclerView view) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) view.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.statusName)).getText().toString());
        }
        return texts;
    }
}

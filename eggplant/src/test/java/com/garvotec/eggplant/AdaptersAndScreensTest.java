/*
 * Robolectric tests that lay out real views and check adapters and screens. Helpers write
 * solid-colour PNGs into the app cache so image loads have real files, host RecyclerViews at a
 * fixed 320 by 4000 pixels, and read a drawable's top-left pixel to tell which file was shown.
 * NATIVE graphics mode gives bitmaps real pixels for compress and getPixel.
 */
package com.garvotec.eggplant;

import static com.garvotec.eggplant.SetActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvotec.eggplant.activity.TopicDetailActivity;
import com.garvotec.eggplant.activity.UserHomeActivity;
import com.garvotec.eggplant.activity.UserListActivity;
import com.garvotec.eggplant.adapter.ChooseImageAdapter;
import com.garvotec.eggplant.adapter.ComicReadAdapter;
import com.garvotec.eggplant.adapter.FragmentTitlePagerAdapter;
import com.garvotec.eggplant.adapter.GridSpacingDecoration;
import com.garvotec.eggplant.adapter.ViewPagerArrayAdapter;
import com.garvotec.eggplant.adapter.ViewPairPagerAdapter;
import com.garvotec.eggplant.contract.UserListContract;
import com.garvotec.eggplant.model.entity.ComicContentEntity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdaptersAndScreensTest {

    /**
     * The image is always encoded as PNG whatever suffix the name has, so "b.gif" differs from the
     * others only in its name; the colours let a test tell the files apart.
     */
    static String png(String name, int width, int height, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static RecyclerView laidOut(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager manager) {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView view = new RecyclerView(activity);
        view.setLayoutManager(manager == null ? new LinearLayoutManager(activity) : manager);
        view.setAdapter(adapter);
        activity.setContentView(view);
        // The exact 320-pixel width fixes the width that column offsets and comic page sizes are
        // measured against, and the 4000-pixel height lets every test item be laid out at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 320, 4000);
        return view;
    }

    static int pixel(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Returns 0, transparent black, while no bitmap is set, so a colour check keeps failing
        // until the load has landed.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0) : 0;
    }

    @Test
    public void e17ChooseImageAdapterShowsPicksVideosAndTheAddSlot() throws Exception {
        // The adapter is built with 3, and two picks plus the add slot fill the three rows the
        // test expects.
        ChooseImageAdapter adapter = new ChooseImageAdapter(3);
        adapter.getData().addAll(Arrays.asList(
                new LocalMedia(png("a.jpg", 8, 8, Color.BLUE), png("a-small.jpg", 8, 8, Color.RED), true, "image/jpeg"),
                new LocalMedia(png("b.gif", 8, 8, Color.GREEN), png("b-small.jpg", 8, 8, Color.RED), true, "video/mp4")));
        RecyclerView list = laidOut(adapter, null);
        assertEquals(3, list.getChildCount());
        View picked = list.getChildAt(0), gif = list.getChildAt(1), add = list.getChildAt(2);
        assertEquals(View.VISIBLE, picked.findViewById(R.id.btnDel).getVisibility());
        assertEquals(View.GONE, picked.findViewById(R.id.imgPlayer).getVisibility());
        assertEquals(View.VISIBLE, gif.findViewById(R.id.imgPlayer).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.btnDel).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.imgPlayer).getVisibility());
        assertTrue(((ImageView) add.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
        // The test expects the ordinary pick to show its small red copy and the GIF-named pick its
        // full-size green file.
        await(() -> pixel(picked.findViewById(R.id.image)) == Color.RED && pixel(gif.findViewById(R.id.image)) == Color.GREEN);

        // With a third pick the count stays at 3 and position 2 becomes an image, so the add slot
        // is expected to disappear once the picks reach the limit given to the constructor.
        adapter.getData().add(adapter.getData().get(0));
        assertEquals(3, adapter.getItemCount());
        assertEquals(ChooseImageAdapter.TYPE_IMAGE, adapter.getItemViewType(2));
    }

    @Test
    public void e18ComicPagesKeepTheirAspectAtTheViewWidth() throws Exception {
        // A 100 by 250 page at the 320-pixel width should be 320 × 250 / 100 = 800 pixels tall,
        // keeping its aspect ratio of 2.5.
        ComicContentEntity.ContentsBean page = new ComicContentEntity.ContentsBean(png("page.png", 100, 250, Color.BLACK));
        RecyclerView list = laidOut(new ComicReadAdapter(RuntimeEnvironment.getApplication(), Collections.singletonList(page)), null);
        View view = list.getChildAt(0);
        await(() -> view.getLayoutParams().height == 800);
        assertEquals(320, view.getLayoutParams().width);
    }

    @Test
    public void e19GridSpacingGivesThreeAndTwoColumnOffsets() {
        String[] tags = {"title_framelayout", null, null, null, null, "title_framelayout", "column_2", "column_2"};
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setTag(tags[position]);
            }

            public int getItemCount() {
                return tags.length;
            }
        };
        GridLayoutManager manager = new GridLayoutManager(RuntimeEnvironment.getApplication(), 6);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public int getSpanSize(int position) {
                // The six spans are split by tag: null takes 2 spans (three columns), "column_2"
                // takes 3 (two columns), and a title takes all 6.
                return tags[position] == null ? 2 : tags[position].equals("column_2") ? 3 : 6;
            }
        });
        RecyclerView grid = laidOut(adapter, manager);
        GridSpacingDecoration decoration = new GridSpacingDecoration(grid.getContext());
        // Each pair is the expected left and right offset: titles get none, three-column items get
        // 4/1, 2/2 and 1/4 from left to right, and two-column items get 4/2 and 2/4.
        int[][] expected = {{0, 0}, {4, 1}, {2, 2}, {1, 4}, {4, 1}, {0, 0}, {4, 2}, {2, 4}};
        // From the last item back, as a list first laid out further down meets them.
        for (int i = tags.length - 1; i >= 0; i--) {
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, grid.getChildAt(i), grid, new RecyclerView.State());
            assertEquals("item " + i, expected[i][0] + "," + expected[i][1], rect.left + "," + rect.right);
        }
    }

    @Test
    public void e20PagerAdaptersPageTheirItems() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        Fragment first = new Fragment(), second = new Fragment();
        // Moving to page 1 and draining the main looper runs the pending fragment transactions;
        // both fragments are expected to be added, with page 0 kept as page 1's neighbour.
        pager.setAdapter(new FragmentTitlePagerAdapter(activity.getSupportFragmentManager(), Arrays.asList(first, second), Arrays.asList("A", "B")));
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isAdded() && second.isAdded());
        assertEquals("B", pager.getAdapter().getPageTitle(1));

        View one = new View(activity), two = new View(activity);
        assertPages(pager, new ViewPairPagerAdapter(one, two), one, two);
        ViewPager inner1 = new ViewPager(activity), inner2 = new ViewPager(activity);
        assertPages(pager, new ViewPagerArrayAdapter(new ViewPager[]{inner1, inner2}), inner1, inner2);
    }

    /**
     * Sets the adapter, moves to the second page and drains the looper, then expects every given
     * view to be a direct child of the pager.
     */
    static void assertPages(ViewPager pager, PagerAdapter adapter, View... pages) {
        pager.setAdapter(adapter);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        for (View page : pages) {
            assertTrue(page.getParent() == pager);
        }
    }

    @Test
    public void e21HeaderImagesShowBlurred() throws Exception {
        String image = png("header.png", 40, 40, Color.YELLOW);
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TopicDetailActivity.start(host, image);
        UserHomeActivity.start(host, image);
        // The started intents are taken in the same order as the two start calls, so the list
        // order must match them.
        for (Class<? extends Activity> type : Arrays.<Class<? extends Activity>>asList(TopicDetailActivity.class, UserHomeActivity.class)) {
            ImageView bur = Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get().findViewById(R.id.imgBur);
            // The blurred image arrives asynchronously, so the check waits for imgBur to get a
            // drawable rather than testing at once.
            await(() -> bur.getDrawable() != null);
        }
    }

    @Test
    public void e22UserListKeepsTypeAndUidAcrossRecreation() throws Exception {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserListActivity.start(host, UserListContract.Type.FANS, 42);
        ActivityController<UserListActivity> controller = Robolectric.buildActivity(UserListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        // The intent is replaced with an empty one, so after recreation type and uid can only come
        // from the saved state; a uid read from the empty intent would be 0.
        controller.get().setIntent(new android.content.Intent());
        controller.recreate();
        TextView title = controller.get().findViewById(R.id.tvTitle);
        // FANS with uid 42 gives "粉丝 · 42", which shows that both values survived recreation.
        assertEquals("粉丝 · 42", title.getText().toString());
    }
}

/*
 * Robolectric tests of the app's custom views, each built on a freshly set-up Activity. Each test
 * drives its view the way the system would, through measure and layout, touch events, clicks or
 * adapter changes. It then checks the resulting geometry, visibility, text and listener calls. The
 * helpers exactly and touch are shared by all of the tests.
 */
package com.melranix.queen.menu.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.camera.TypeButton;
import com.dalretec.live.DraggableView;
import com.melranix.queen.menu.R;
import com.melranix.queen.menu.model.bean.TabItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    /**
     * JUnit makes a new instance of the class for each test method, so every test gets its own
     * created and resumed Activity.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The view may ignore this spec: the TypeButton test passes exactly 300 and still expects 120.
     */
    static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /**
     * x and y are relative to the view, as dispatchTouchEvent expects, and the meta state is 0.
     */
    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void draggableViewHoldsTheLyricViewAndMovesWithTheFinger() {
        DraggableView view = new DraggableView(activity);
        assertSame(view.findViewById(0x7f09027f), view.lrcView);
        // The view is 100 wide and 50 tall at (10, 20). Moving the finger from (50, 50) to (80,
        // 90) gives dx 30 and dy 40, so left becomes 40, top 60 and right 140.
        view.layout(10, 20, 110, 70);

        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 80, 90);

        assertEquals(40, view.getLeft());
        assertEquals(60, view.getTop());
        assertEquals(140, view.getRight());
        // lastX and lastY are static, so their values carry over to every other DraggableView
        // instance.
        assertEquals(40, DraggableView.lastX);
        assertEquals(60, DraggableView.lastY);
    }

    @Test
    public void typeButtonMeasuresItsSizeAndDrawsItsIcon() {
        // Each row holds the type given to the constructor, the paint colour expected after
        // drawing, and the expected count of paths drawn.
        int[][] drawn = {{1, 0xff000000, 2}, {2, 0xff00cc00, 1}};
        for (int[] expected : drawn) {
            TypeButton button = new TypeButton(activity, expected[0], 120);
            // Measuring exactly 300 still yields 120, so the button takes its size from the
            // constructor's third argument.
            button.measure(exactly(300), exactly(300));
            assertEquals(120, button.getMeasuredWidth());
            assertEquals(120, button.getMeasuredHeight());

            Canvas canvas = new Canvas(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888));
            button.draw(canvas);
            ShadowCanvas shadow = shadowOf(canvas);
            // A radius of 60 is half of the 120-pixel side.
            assertEquals(60f, shadow.getDrawnCircle(0).radius, 0f);
            assertEquals(expected[1], button.paint.getColor());
            assertEquals(expected[2], shadow.getPathPaintHistoryCount());
        }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void seekPanelPassesProgressAndShowsItsLabelOverTheThumbWhileDragging() {
        BeautyMenuSeekPanel panel = (BeautyMenuSeekPanel) LayoutInflater.from(activity)
                .inflate(R.layout.beauty_menu_seek_panel, null);
        List<Integer> progress = new ArrayList<>();
        TabItemInfo item = new TabItemInfo();
        panel.tabItem = item;
        panel.setOnProgressChangeListener((tab, value) -> {
            assertSame(item, tab);
            progress.add(value);
        });
        // The height is left unspecified so that the panel picks its own.
        panel.measure(exactly(332), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        panel.layout(0, 0, 332, panel.getMeasuredHeight());

        // x 166 is the middle of the 332-pixel width. The label must show while the finger is down
        // and go away on release.
        touch(panel.seekBar, MotionEvent.ACTION_DOWN, 166, 5);
        assertEquals(View.VISIBLE, panel.valueText.getVisibility());
        touch(panel.seekBar, MotionEvent.ACTION_UP, 166, 5);
        assertEquals(View.GONE, panel.valueText.getVisibility());

        // A progress set from code must still reach the listener, which also checks that it
        // receives the same TabItemInfo assigned to the panel.
        panel.seekBar.setProgress(40);
        assertEquals(40, (int) progress.get(progress.size() - 1));
        assertEquals("40", panel.valueText.getText().toString());
        assertEquals(activity.getResources().getDimension(R.dimen.alivc_common_5), panel.valueText.getTextSize(), 0f);
        // The expected left margin puts the label's centre over the thumb's left edge. It adds the
        // seek bar's margin, its start padding and the thumb bounds' left, then subtracts half the
        // label width.
        int expectedLeft = ((RelativeLayout.LayoutParams) panel.seekBar.getLayoutParams()).leftMargin + panel.seekBar.getPaddingStart() + panel.seekBar.getThumb().getBounds().left
                - panel.valueText.getWidth() / 2;
        assertEquals(expectedLeft, ((RelativeLayout.LayoutParams) panel.valueText.getLayoutParams()).leftMargin);
    }

    @Test
    public void subPanelShowsTitleAndItemsAndPassesTheBackTap() {
        NewBeautyScrollMenuSubPanel panel = new NewBeautyScrollMenuSubPanel(activity);
        // A one-element array lets the lambda count taps despite Java's effectively-final rule.
        int[] backTaps = {0};
        panel.setOnSubPanelClickListener(() -> backTaps[0]++);
        // A minimal adapter of three bare TextViews. Only its identity and the layout manager set
        // up by setAdapter are checked.
        RecyclerView.Adapter<?> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };

        panel.setSubPanelTitle("Face shape");
        panel.setAdapter(adapter);
        panel.backView.performClick();

        assertEquals("Face shape", panel.titleView.getText().toString());
        assertSame(adapter, panel.getAdapter());
        assertEquals(RecyclerView.HORIZONTAL, ((LinearLayoutManager) panel.recyclerView.getLayoutManager()).getOrientation());
        assertEquals(1, backTaps[0]);
    }

    @Test
    public void horizontalScrollViewKeepsOneChildPerItem() {
        // The row added here is the scroll view's single child, and setAdapter fills it with one
        // view per adapter item.
        SimpleHorizontalScrollView scroll = new SimpleHorizontalScrollView(activity, null);
        LinearLayout row = new LinearLayout(activity);
        scroll.addView(row);
        // The list is copied into an ArrayList because List.of is immutable, and ArrayAdapter.add
        // would throw on it.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new ArrayList<>(List.of("a", "b")));

        scroll.setAdapter(adapter);
        assertEquals(2, row.getChildCount());
        // ArrayAdapter notifies observers on add by default, so the row rebuilds to three
        // children.
        adapter.add("c");
        assertEquals(3, row.getChildCount());
        assertEquals("c", ((TextView) row.getChildAt(2)).getText().toString());

        boolean[] clicked = {false};
        // The listener is set on the child built from the adapter; setClicked(1) must reach that
        // same child.
        row.getChildAt(1).setOnClickListener(v -> clicked[0] = true);
        scroll.setClicked(1);
        assertTrue(clicked[0]);

        // Invalidating the data must empty the row entirely, not leave stale views.
        adapter.notifyDataSetInvalidated();
        assertEquals(0, row.getChildCount());
    }

    @Test
    public void customLayoutsRelayoutAtOnceOnRequestLayout() {
        CustomLinearLayout linear = new CustomLinearLayout(activity, null);
        // The padding makes the inner area differ from the outer bounds. Bounds laid out to 100 by
        // 50 must hold after each of the two layout requests.
        linear.setPadding(0, 8, 0, 0);
        linear.measure(exactly(100), exactly(50));
        linear.layout(0, 0, 100, 50);
        linear.requestLayout();
        linear.requestLayout();
        assertEquals(0, linear.getTop());
        assertEquals(50, linear.getBottom());

        CustomRelativeLayout relative = new CustomRelativeLayout(activity, null);
        relative.setPadding(8, 0, 0, 0);
        relative.measure(exactly(100), exactly(50));
        relative.layout(0, 0, 100, 50);
        relative.requestLayout();
        relative.requestLayout();
        assertEquals(100, relative.getRight());
        assertEquals(50, relative.getBottom());
    }
}

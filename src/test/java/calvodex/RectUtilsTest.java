package calvodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RectUtilsTest {
    @Test
    public void scalesInPlaceAndHitTestsWithInclusiveEdges() {
        Rect rect = new Rect(10, 20, 30, 40);
        // applyScale changes the rect it is given and returns it. Every edge is multiplied by 1.5,
        // so 10 becomes 15 and 40 becomes 60.
        assertSame(rect, RectUtils.applyScale(rect, 1.5f));
        assertEquals(new Rect(15, 30, 45, 60), rect);

        List<Rect> rects = Arrays.asList(new Rect(0, 0, 10, 10), new Rect(20, 0, 30, 10));
        // (10, 10) is on rect 0's right and bottom edges and still counts, unlike Rect.contains.
        assertEquals(0, RectUtils.findContainingIndex(rects, 10, 10));
        assertEquals(1, RectUtils.findContainingIndex(rects, 20, 5));
        // x 15 falls in the gap between the rects.
        assertEquals(-1, RectUtils.findContainingIndex(rects, 15, 5));
    }

    @Test
    public void coalesceMergesLinesSortsThemAndClosesTheGaps() {
        // Two pieces of one line and the aligned line just below merge into one block.
        Rect right = new Rect(500, 100, 600, 200);
        // With 20 passed, the 10 px gaps join: the union spans 300 to 600 across and 100 to 300
        // down.
        List<Rect> block = RectUtils.coalesce(Arrays.asList(right, new Rect(300, 105, 490, 195), new Rect(310, 210, 600, 300)), 20);
        assertEquals(Arrays.asList(new Rect(300, 100, 600, 300)), block);
        // The input rect keeps its values.
        assertEquals(new Rect(500, 100, 600, 200), right);

        // Lines of different widths stay apart, sorted top to bottom; a gap is closed by the
        // narrower rect of each pair.
        List<Rect> lines = RectUtils.coalesce(Arrays.asList(new Rect(840, 482, 1080, 576), new Rect(180, 274, 380, 368), new Rect(260, 378, 1080, 472)), 35);
        // Between 368 and 378 the 200-wide first line grows down to 378. Between 472 and 482 the
        // 240-wide last line grows up to 472.
        assertEquals(Arrays.asList(new Rect(180, 274, 380, 378), new Rect(260, 378, 1080, 472), new Rect(840, 472, 1080, 576)), lines);

        // Nearby edges snap to the outermost one, and an overlap moves the lower top down.
        List<Rect> regulated = RectUtils.regulateEdges(Arrays.asList(new Rect(13, 0, 100, 50), new Rect(10, 40, 98, 100)), 5);
        // 13 snaps to 10 and 98 to 100. The second top, 40, is inside the first rect, so it moves
        // down to 50.
        assertEquals(Arrays.asList(new Rect(10, 0, 100, 50), new Rect(10, 50, 100, 100)), regulated);
    }
}

/*
 * Robolectric tests that drive the Main activity through its template pager, dot indicator, image
 * picking in CustomGalleryActivity, the Editor collage and the ad callbacks. The ad callbacks run
 * against the ad library stubs. The field initializer gives each test a freshly set-up Main.
 * addImage inserts a 4x4 PNG row into the media store so that the gallery query and getPath have
 * real data to read.
 */
package com.cyrinia.art.studio.collages;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.*;
import android.widget.*;
import com.customGallery.CustomGalleryActivity;
import com.viewpagerindicator.CirclePageIndicator;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    Main main = Robolectric.setupActivity(Main.class);

    Uri addImage() throws Exception {
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "image.png");
        Uri uri = main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        // The PNG bytes are written through the content resolver into the file backing the new
        // row.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", main.getContentResolver().openOutputStream(uri));
        return uri;
    }

    void assertFilledCircle(int page) {
        Canvas canvas = new Canvas();
        main.findViewById(R.id.circle).draw(canvas);
        // Three pages draw two circles each, the fill or page color first and then the stroke,
        // hence six. The chosen page's fill circle is therefore at index 2 * page.
        assertEquals(6, shadowOf(canvas).getCirclePaintHistoryCount());
        assertEquals(0xFF2196F3, shadowOf(canvas).getDrawnCircle(2 * page).paint.getColor());
    }

    @Test
    public void startShowsThreePagesAndBanner() {
        assertFilledCircle(0);
        assertTrue(main.findViewById(R.id.adsdkContent).isShown());
    }

    @Test
    public void swipeAndTapChoosesTemplate() {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        // Runs the queued page-change work so that the indicator and Main see page 2 before the
        // assertions.
        ShadowLooper.idleMainLooper();
        assertFilledCircle(2);
        // 24 is 2 * 12, the first template on page 2.
        assertEquals(24, Main.collageTemplate);
        ArrayList<View> cells = new ArrayList<>();
        main.findViewById(R.id.pager).findViewsWithText(cells, "29", View.FIND_VIEWS_WITH_TEXT);
        ((GridView) cells.get(0).getParent()).performItemClick(cells.get(0), 5, 5);
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("luminous.ACTION_MULTIPLE_PICK", pick.intent.getAction());
        assertEquals(200, pick.requestCode);
        assertEquals(29, Main.selectedTemplate);
    }

    @Test
    public void pickedImagesOpenInEditorAndCancelledPickDoesNothing() throws Exception {
        // A cancelled pick must start no activity.
        main.onActivityResult(200, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        for (int i = 0; i < 3; i++)
            addImage();
        Main.openGallery(main, 3);
        Activity gallery = Robolectric.buildActivity(CustomGalleryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = gallery.findViewById(R.id.gridGallery);
        ImageView thumbnail = (ImageView) grid.getChildAt(2);
        // Thumbnails load off the main thread, so this polls up to 200 times, 10 ms apart,
        // draining the main looper each time.
        for (int i = 0; i < 200 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(thumbnail.getDrawable());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(thumbnail, 2, 2);
        // Selection shows as the activated state of the cell view.
        assertTrue(thumbnail.isActivated());
        gallery.findViewById(R.id.btnGalleryOk).performClick();
        Intent picked = shadowOf(gallery).getResultIntent();
        assertArrayEquals(new Object[] { grid.getItemAtPosition(0), grid.getItemAtPosition(2) }, picked.getStringArrayExtra("all_path"));
        for (int i = 0; i < 2; i++)
            main.onActivityResult(200, shadowOf(gallery).getResultCode(), picked);
        Activity editor = Robolectric.buildActivity(Editor.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The template number comes from openGallery(main, 3).
        assertEquals("Template 3", editor.getTitle());
        ViewGroup collage = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        // Two ticked paths become two stacked images.
        assertEquals(2, collage.getChildCount());
        assertNotNull(((ImageView) collage.getChildAt(1)).getDrawable());
    }

    @Test
    public void getPathReadsMediaStore() throws Exception {
        assertTrue(new File(main.getPath(addImage())).isFile());
    }

    @Test
    public void backClosesApp() {
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void cmsCallbacksKeepBannerAndExitAdFinishes() {
        main.bannerAvaiableForActionID("banner");
        // The stubbed banner lookup returns null, so the banner container stays empty.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.adsdkContent)).getChildCount());
        main.fullScreenADclosedForActionID("other");
        assertFalse(main.isFinishing());
        // Only the "exit_app" action finishes the activity, while other action ids leave it
        // running.
        main.fullScreenADclosedForActionID("exit_app");
        assertTrue(main.isFinishing());
    }

    @Test(expected = IllegalStateException.class)
    public void indicatorRejectsPagerWithoutAdapter() {
        ((CirclePageIndicator) main.findViewById(R.id.circle)).setViewPager(new ViewPager(main));
    }
}

/*
 * Shows one Quran page image inside a frame and lays three sets of child views over it: aya number
 * badges and sura title frames, blocks in the background color that hide text outside the chosen
 * sura and aya range, and highlight blocks over the aya the player is reading. bindPage stores the
 * page, sura, range and highlight inputs. It then runs two database reads in parallel on io
 * threads, one for badge positions and one for text line rects, and both are scaled by the current
 * scale. When both finish, the main thread filters the badge positions and calls showPage to draw
 * every layer. setTouchPosition sets that scale, and taps reach handleTap through the image's
 * touch listener and gesture detector.
 */
package app.quran.pageview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.model.db.AyatPositionDatabase;
import com.renlatec.qurandeaf.model.db.AyatRectsDatabase;

import com.renlatec.qurandeaf.R;
import app.audio.AppUtilsKt;
import app.audio.LightColor;
import calvodex.RectUtils;
import app.model.PlayerHighlightStatus;
import app.model.ReadingPosition;
import quran.ayapos.AyaNumPositions;
import quran.ayarect.PageRectGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class QuranPageView extends RelativeLayout {
   /**
    * Badge and title frame positions for every sura on the page, replaced from an io thread in
    * getAyaNumPosObservable and already multiplied by scale.
    */
   private List<AyaNumPositions> ayaPositions = new ArrayList<>();
   /**
    * Only the current sura's positions on the current page, sorted by aya number, so the highlight
    * code can read the first entry as the lowest aya and the last as the highest.
    */
   private final List<AyaNumPositions> pageAyaPositions = new ArrayList<>();
   /**
    * Text line rects of the page, grouped by sura number and then by aya number; aya 0 holds a
    * sura title.
    */
   private HashMap<Integer, HashMap<Integer, PageRectGroup>> ayaRectsByPage = new HashMap<>();
   /**
    * The current sura's entry of ayaRectsByPage, or an empty map when the page has none, so a tap
    * lookup or a player highlight simply finds nothing.
    */
   private HashMap<Integer, PageRectGroup> pageRects = new HashMap<>();
   private int pageNumber = 1;
   private int suraNumber = 1;
   /**
    * Inclusive aya range of the current sura that stays visible and can be tapped.
    */
   private int ayaRangeStart;
   private int ayaRangeEnd;
   /**
    * Width and height of the frame border around the text, in unscaled page pixels; they are
    * subtracted from the scaled frame to size the text area.
    */
   private float insetLeft = 143.0F;
   private float insetTop = 138.0F;
   /**
    * Full unscaled page size including the insets: 1930 high and 1263 wide.
    */
   private final float pageHeight = 138.0F + 1792.0F;
   private final float pageWidth = 143.0F + 1120.0F;
   /**
    * Text area size after scaling, set by updateLayoutScale; it is 0 until that runs, and the
    * title overlays stretch to resizedWidth.
    */
   private int resizedWidth;
   private int resizedHeight;
   private int backgroundColor;
   /**
    * Converts 0 dp to pixels, so this is always 0 here.
    */
   private final int touchOffset;
   /**
    * Target size passed to setTouchPosition; -1 until then.
    */
   private int touchX;
   private int touchY;
   /**
    * Factor from unscaled page pixels to view pixels. It stays 1.0 until setTouchPosition runs,
    * and the io work reads it at the moment that work runs.
    */
   private float scale;
   private ReadingPosition highlightStatus;
   private PlayerHighlightStatus playerHighlightStatus;
   private AyaSelectionListener ayaGestureListener;
   private final GestureDetector gestureDetector;
   private final AyatPositionDatabase ayatPositionDatabase;
   private final AyatRectsDatabase ayatRectsDatabase;
   private CompositeDisposable disposables;
   private HashMap viewCache;

   /**
    * Inflates the page layout into this view, gets both database instances, and routes touches on
    * the page image through a GestureDetector into handleTap.
    */
   public QuranPageView(Context context) {
      super(context);
      LayoutInflater.from(this.getContext()).inflate(R.layout.quran_page_view, this);
      this.backgroundColor = AppUtilsKt.resolveBgColor(this.getContext(), LightColor.WHITE.getValue());
      this.disposables = new CompositeDisposable();
      Resources resources = this.getResources();
      this.touchOffset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0F, resources.getDisplayMetrics());
      this.touchX = -1;
      this.touchY = -1;
      this.scale = 1.0F;
      this.highlightStatus = new ReadingPosition();
      this.playerHighlightStatus = new PlayerHighlightStatus(0, 0, 0, 7, null);
      AyatPositionDatabase.Companion positionDatabases = AyatPositionDatabase.Companion;
      this.ayatPositionDatabase = positionDatabases.getInstance(this.getContext());
      AyatRectsDatabase.Companion rectsDatabases = AyatRectsDatabase.Companion;
      this.ayatRectsDatabase = rectsDatabases.getInstance(this.getContext());
      this.gestureDetector = new GestureDetector(this.getContext(), new GestureListener(this));
      ((ImageView)this.findCachedView(R.id.quran_image)).setOnTouchListener(new PageTouchListener(this));
   }

   /**
    * Same setup as the one-argument constructor, used for inflation from XML.
    */
   public QuranPageView(Context context, AttributeSet attrs) {
      super(context, attrs);
      LayoutInflater.from(this.getContext()).inflate(R.layout.quran_page_view, this);
      this.backgroundColor = AppUtilsKt.resolveBgColor(this.getContext(), LightColor.WHITE.getValue());
      this.disposables = new CompositeDisposable();
      Resources resources = this.getResources();
      this.touchOffset = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0F, resources.getDisplayMetrics());
      this.touchX = -1;
      this.touchY = -1;
      this.scale = 1.0F;
      this.highlightStatus = new ReadingPosition();
      this.playerHighlightStatus = new PlayerHighlightStatus(0, 0, 0, 7, null);
      AyatPositionDatabase.Companion positionDatabases = AyatPositionDatabase.Companion;
      this.ayatPositionDatabase = positionDatabases.getInstance(this.getContext());
      AyatRectsDatabase.Companion rectsDatabases = AyatRectsDatabase.Companion;
      this.ayatRectsDatabase = rectsDatabases.getInstance(this.getContext());
      this.gestureDetector = new GestureDetector(this.getContext(), new GestureListener(this));
      ((ImageView)this.findCachedView(R.id.quran_image)).setOnTouchListener(new PageTouchListener(this));
   }

   public final AyaSelectionListener getAyaGestureListener() {
      return this.ayaGestureListener;
   }

   public final void setAyaGestureListener(AyaSelectionListener ayaGestureListener) {
      this.ayaGestureListener = ayaGestureListener;
   }

   /**
    * Maps a tap in view pixels to an aya of the current sura. A result of 0 or less, or an aya
    * outside ayaRangeStart..ayaRangeEnd, is ignored, so covered text can't be selected. Example:
    * with range 3..9, a hit on aya 12 does nothing.
    */
   private final void handleTap(int x, int y) {
      int ayaNumber = PageRectGroup.Companion.findAyaAt(x, y, this.pageRects);
      if (ayaNumber > 0 && ayaNumber >= this.ayaRangeStart && ayaNumber <= this.ayaRangeEnd) {
         AyaSelectionListener listener = this.ayaGestureListener;
         if (listener != null) {
            listener.onAyaSelected(ayaNumber);
         }

         // The sound plays even when no listener is set.
         AppUtilsKt.playSoundIfEnabled(this.getContext(), R.raw.button_sound);
      }

   }

   /**
    * These static accessors let PageTouchListener and GestureListener reach the private detector
    * and the private tap handler.
    */
   public static final GestureDetector getGestureDetector(QuranPageView page) {
      return page.gestureDetector;
   }

   public static final void dispatchTap(QuranPageView page, int x, int y) {
      page.handleTap(x, y);
   }

   /**
    * Sets the size the page must fit into and rescales the frame and text area at once; a bindPage
    * after this uses the new scale for the database coordinates.
    */
   public final void setTouchPosition(int x, int y) {
      this.touchX = x - this.touchOffset;
      this.touchY = y - this.touchOffset;
      this.updateLayoutScale();
   }

   /**
    * Finds the badge by its tag, which loadAyaNumViews sets only on current-sura badges, so badges
    * of other suras or badges not yet loaded are skipped silently. Text is black for UNSELECTED
    * and white for the other three states.
    */
   private final void setAyaNumState(int ayaNumber, HighlightState state) {
      RelativeLayout ayaNumParent = (RelativeLayout)this.findCachedView(R.id.ayaNumParentView);
      ViewGroup ayaNumView = (ViewGroup)ayaNumParent.findViewWithTag(this.buildAyaNumTag(ayaNumber));
      if (ayaNumView != null) {
         ImageView ayaNumImage = (ImageView)ayaNumView.findViewById(R.id.aya_num_imageview);
         TextView ayaNumText = (TextView)ayaNumView.findViewById(R.id.aya_num_text);
         int textColor = ContextCompat.getColor(this.getContext(), android.R.color.black);
         switch(state) {
         case UNSELECTED:
            ayaNumImage.setImageResource(R.drawable.aya_num_unselected);
            break;
         case SELECTED:
            ayaNumImage.setImageResource(R.drawable.aya_num_selected);
            textColor = ContextCompat.getColor(this.getContext(), android.R.color.white);
            break;
         case BOOKMARKED:
            ayaNumImage.setImageResource(R.drawable.aya_num_bookmarked);
            textColor = ContextCompat.getColor(this.getContext(), android.R.color.white);
            break;
         case BOOKMARKED_SELECTED:
            ayaNumImage.setImageResource(R.drawable.aya_num_bookmarked_selected);
            textColor = ContextCompat.getColor(this.getContext(), android.R.color.white);
         }

         ayaNumText.setTextColor(textColor);
      }

   }

   /**
    * The page keeps its aspect ratio because scale is the smaller of the two fit ratios. Example:
    * a 1263 x 965 target gives min(1.0, 0.5) = 0.5, a 631 x 965 border and a text area of 631 - 71
    * = 560 by 965 - 69 = 896, since each part is truncated before the subtraction.
    */
   private final void updateLayoutScale() {
      scale = Math.min((float)this.touchX / this.pageWidth, (float)this.touchY / this.pageHeight);
      ImageView borderImage = (ImageView)this.findCachedView(R.id.border_image);
      ViewGroup.LayoutParams borderParams = borderImage.getLayoutParams();
      borderParams.width = (int)(this.pageWidth * scale);
      borderParams.height = (int)(scale * this.pageHeight);
      borderImage = (ImageView)this.findCachedView(R.id.border_image);
      borderImage.setLayoutParams(borderParams);
      RelativeLayout resizedView = (RelativeLayout)this.findCachedView(R.id.resized_view);
      ViewGroup.LayoutParams resizedParams = resizedView.getLayoutParams();
      resizedParams.width = (int)(this.pageWidth * scale) - (int)(this.insetLeft * scale);
      resizedParams.height = (int)(this.pageHeight * scale) - (int)(scale * this.insetTop);
      resizedView = (RelativeLayout)this.findCachedView(R.id.resized_view);
      resizedView.setLayoutParams(resizedParams);
      this.resizedWidth = resizedParams.width;
      this.resizedHeight = resizedParams.height;
   }

   /**
    * Covers everything on the page with backgroundColor except the current sura's ayas in range.
    * Each other sura becomes one union block that includes its widened title, while each
    * out-of-range aya of the current sura gets its own blocks; titles of the current sura (aya 0)
    * stay visible.
    */
   private final void buildDisabledOverlays() {
      List<Rect> overlayRects = new ArrayList<>();

      for (Map.Entry<Integer, HashMap<Integer, PageRectGroup>> suraEntry : this.ayaRectsByPage.entrySet()) {
         int soraNumber = ((Number)suraEntry.getKey()).intValue();
         HashMap<Integer, PageRectGroup> suraRects = suraEntry.getValue();
         if (soraNumber != this.suraNumber) {
            // Another sura on this page is covered as one block, its title stretched over the full width
            List<Rect> rects = new ArrayList<>();
            for (Map.Entry<Integer, PageRectGroup> ayaEntry : suraRects.entrySet()) {
               int ayaNumber = ((Number)ayaEntry.getKey()).intValue();
               PageRectGroup group = ayaEntry.getValue();
               if (ayaNumber == 0 && !group.getRects().isEmpty()) {
                  Rect titleRect = RectUtils.copyRect((Rect)group.getRects().get(0));
                  // The title block spans the full text width and grows by 10% of its height at
                  // each end. Example: top 100 and bottom 150 give top 95, then the new height 55
                  // gives bottom 155.
                  titleRect.left = 0;
                  titleRect.right = this.resizedWidth;
                  double titleHeight = (double)titleRect.height();
                  Double.isNaN(titleHeight);
                  titleRect.top -= (int)(titleHeight * 0.1D);
                  int bottom = titleRect.bottom;
                  double grownHeight = (double)titleRect.height();
                  Double.isNaN(grownHeight);
                  titleRect.bottom = bottom + (int)(grownHeight * 0.1D);
                  rects.add(titleRect);
               }

               // The group's own rects are added as well, the title group's included.
               rects.addAll(group.getRects());
            }

            // One union rect for the whole foreign sura; an empty rects list goes into unionAll as
            // it is.
            overlayRects.add(RectUtils.unionAll(rects));
            continue;
         }

         // In the current sura only the ayas outside the shown range are covered
         List<Rect> rects = new ArrayList<>();
         for (Map.Entry<Integer, PageRectGroup> ayaEntry : suraRects.entrySet()) {
            int ayaNumber = ((Number)ayaEntry.getKey()).intValue();
            PageRectGroup group = ayaEntry.getValue();
            // Rects in range and the sura title are left uncovered.
            if (ayaNumber >= this.ayaRangeStart && ayaNumber <= this.ayaRangeEnd || ayaNumber == 0) {
               continue;
            }

            rects.addAll(group.getRects());
         }

         overlayRects.addAll(rects);
      }

      ((RelativeLayout)this.findCachedView(R.id.ayaDisabledParentView)).removeAllViews();

      // The old overlays were removed just above, so building them again for a new range does not
      // stack blocks.
      for (Rect rect : overlayRects) {
         View overlay = new View(this.getContext());
         int width = rect.width();
         int height = rect.height();
         RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
         overlay.setX((float)rect.left);
         overlay.setY((float)rect.top);
         overlay.setLayoutParams(params);
         overlay.setBackgroundColor(this.backgroundColor);
         ((RelativeLayout)this.findCachedView(R.id.ayaDisabledParentView)).addView(overlay);
      }

   }

   /**
    * Keeps the positions of the current sura and page and sorts them ascending by aya number,
    * which updateAyaNumHighlight needs to read the first and last aya.
    */
   private final void filterPageAyas() {
      this.pageAyaPositions.clear();

      for (AyaNumPositions position : this.ayaPositions) {
         if (position.getSoraIdValue() == this.suraNumber && position.getPageNoValue() == this.pageNumber) {
            this.pageAyaPositions.add(position);
         }
      }

      CollectionsKt.sortWith(this.pageAyaPositions, new AyaPositionComparator<>());
   }

   private final void resetAyaNumStates() {
      for (AyaNumPositions position : this.pageAyaPositions) {
         this.setAyaNumState(position.getAyaNumValue(), HighlightState.UNSELECTED);
      }
   }

   /**
    * Resets every current-sura badge. It then marks the aya from getPartNum as BOOKMARKED and the
    * ayas from getPageNum to getAyaNum, clamped to this page, as SELECTED, and a selected bookmark
    * becomes BOOKMARKED_SELECTED. Only the reset happens when the highlight belongs to another
    * sura or the page holds no ayas of this sura.
    */
   private final void updateAyaNumHighlight() {
      this.resetAyaNumStates();
      if (this.suraNumber != this.highlightStatus.getSoraNum() || this.pageAyaPositions.size() <= 0) {
         return;
      }

      int firstAya = ((AyaNumPositions)this.pageAyaPositions.get(0)).getAyaNumValue();
      List<AyaNumPositions> positions = this.pageAyaPositions;
      int lastAya = ((AyaNumPositions)positions.get(positions.size() - 1)).getAyaNumValue();
      if (this.highlightStatus.getPartNum() >= firstAya && this.highlightStatus.getPartNum() <= lastAya) {
         this.setAyaNumState(this.highlightStatus.getPartNum(), HighlightState.BOOKMARKED);
      }

      // Example: with page ayas 5..12, getPageNum 3, getAyaNum 8 and getPartNum 7, ayas 5, 6 and 8
      // become SELECTED and aya 7 becomes BOOKMARKED_SELECTED.
      int selectionStart = Math.max(firstAya, this.highlightStatus.getPageNum());
      int selectionEnd = Math.min(lastAya, this.highlightStatus.getAyaNum());
      if (selectionStart >= firstAya && selectionEnd <= lastAya) {
         // A selection that lies wholly before or after this page clamps to start > end and marks
         // nothing.
         if (selectionStart > selectionEnd) {
            return;
         }

         while(true) {
            this.setAyaNumState(selectionStart, selectionStart == this.highlightStatus.getPartNum() ? HighlightState.BOOKMARKED_SELECTED : HighlightState.SELECTED);
            if (selectionStart == selectionEnd) {
               break;
            }

            ++selectionStart;
         }
      }

   }

   /**
    * Clears the previous player highlight. When the player's sura is this page's sura, it draws
    * one colored view per rect that RectUtils.coalesce returns for the player's aya; an aya with
    * no rects on the page draws nothing.
    */
   private final void updateAyaRectHighlight() {
      ((RelativeLayout)this.findCachedView(R.id.ayaRectParentView)).removeAllViews();
      if (this.playerHighlightStatus.readSoraNum() != this.suraNumber) {
         return;
      }

      PageRectGroup group = (PageRectGroup)this.pageRects.get(this.playerHighlightStatus.readAyaNum());
      List<Rect> rects;
      if (group != null) {
         rects = group.getRects();
      } else {
         rects = null;
      }

      if (rects != null) {
         // The threshold follows the page scale: at scale 0.5, 35 * 0.5 = 17.5 rounds to 18.
         for (Rect rect : RectUtils.coalesce(rects, MathKt.roundToInt(35 * this.scale))) {
            View highlight = new View(this.getContext());
            int width = rect.width();
            int height = rect.height();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            highlight.setX((float)rect.left);
            highlight.setY((float)rect.top);
            highlight.setLayoutParams(params);
            highlight.setBackgroundResource(R.color.player_selection_color);
            ((RelativeLayout)this.findCachedView(R.id.ayaRectParentView)).addView(highlight);
         }
      }

   }

   /**
    * Stores all display inputs and starts loading. The two Completables run in parallel on io
    * threads, and the page is drawn only after both finish, so filterPageAyas and showPage see the
    * new positions and rects together. An error in either load goes to StackTraceLogger and the
    * page is not drawn.
    */
   public final void bindPage(int pageNumber, int soraNumber, int ayaRangeStart, int ayaRangeEnd, ReadingPosition highlightStatus, PlayerHighlightStatus playerHighlightStatus, int backgroundColor) {
      this.pageNumber = pageNumber;
      this.suraNumber = soraNumber;
      this.ayaRangeStart = ayaRangeStart;
      this.ayaRangeEnd = ayaRangeEnd;
      this.highlightStatus = highlightStatus;
      this.playerHighlightStatus = playerHighlightStatus;
      this.backgroundColor = backgroundColor;
      ((RelativeLayout)this.findCachedView(R.id.resized_view)).setBackgroundColor(backgroundColor);
      Disposable disposable = this.getAyaNumPosObservable().mergeWith(this.getAyatRectObservable()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
         @Override
         public final void run() {
            QuranPageView page = QuranPageView.this;
            // Filtered here on the main thread, where setHighlightStatus also reads the list.
            page.filterPageAyas();
            page.showPage();
         }
      }, StackTraceLogger.INSTANCE);
      CompositeDisposable disposables = this.disposables;
      // Kept so that detaching disposes it; once the composite is disposed, anything added to it
      // later is disposed right away.
      disposables.add(disposable);
   }

   /**
    * Restyles only the badges; the rects and overlays stay as they are.
    */
   public final void setHighlightStatus(ReadingPosition highlightStatus) {
      this.highlightStatus = highlightStatus;
      this.updateAyaNumHighlight();
   }

   /**
    * Redraws only the player highlight layer, using the rects loaded by the last bindPage.
    */
   public final void setPlayerHighlightStatus(PlayerHighlightStatus playerHighlightStatus) {
      this.playerHighlightStatus = playerHighlightStatus;
      this.updateAyaRectHighlight();
   }

   public final AyatPositionDatabase getAyatPositionDatabase() {
      return this.ayatPositionDatabase;
   }

   public final AyatRectsDatabase getAyatRectsDatabase() {
      return this.ayatRectsDatabase;
   }

   /**
    * Reads the page's stored positions on an io thread and scales their four edges in place by the
    * current scale, truncating to int; for example, left 200 at scale 0.5 becomes 100. Nothing
    * runs if the subscriber is already disposed.
    */
   private final Completable getAyaNumPosObservable() {
      Completable completable = Completable.create(new CompletableOnSubscribe() {
         @Override
         public final void subscribe(CompletableEmitter it) {
            if (!it.isDisposed()) {
               List<AyaNumPositions> positions = QuranPageView.this.getAyatPositionDatabase().ayaPositionsDao().getPositionsByPage(QuranPageView.this.pageNumber);
               QuranPageView page = QuranPageView.this;
               Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(positions, 10));

               // Stored positions are scaled to the current page size
               for (AyaNumPositions position : positions) {
                  position.setLeft((int)((float)position.getLeftValue() * page.scale));
                  position.setTop((int)((float)position.getTopValue() * page.scale));
                  position.setRight((int)((float)position.getRightValue() * page.scale));
                  position.setBottom((int)((float)position.getBottomValue() * page.scale));
                  results.add(Unit.INSTANCE);
               }

               // The list is swapped in only after every entry is scaled.
               page.ayaPositions = positions;
               it.onComplete();
            }
         }
      }).subscribeOn(Schedulers.io());
      return completable;
   }

   /**
    * Groups the page's text lines by sura and aya, scaled by the current scale, and picks out the
    * current sura's map.
    */
   private final Completable getAyatRectObservable() {
      Completable completable = Completable.create(new CompletableOnSubscribe() {
         @Override
         public final void subscribe(CompletableEmitter it) {
            if (!it.isDisposed()) {
               QuranPageView.this.ayaRectsByPage = PageRectGroup.Companion.groupRects(QuranPageView.this.getAyatRectsDatabase().ayaRectDao().getExportLinesByPage(QuranPageView.this.pageNumber), QuranPageView.this.scale);
               QuranPageView page = QuranPageView.this;
               HashMap<Integer, PageRectGroup> suraRects = page.ayaRectsByPage.get(QuranPageView.this.suraNumber);
               page.pageRects = suraRects == null ? new HashMap<>() : suraRects;
               it.onComplete();
            }
         }
      }).subscribeOn(Schedulers.io());
      return completable;
   }

   /**
    * Builds badge and title frame views for every position on the page, all suras included, on an
    * io thread. The main thread then replaces the badge layer and applies the highlights again,
    * because new badges start in the unselected look.
    */
   public final void loadAyaNumViews() {
      Disposable disposable = Single.create(new SingleOnSubscribe() {
         @Override
         public final void subscribe(SingleEmitter it) throws InterruptedException, ExecutionException {
            if (!it.isDisposed()) {
               List<View> views = new ArrayList<>();

               for (AyaNumPositions position : QuranPageView.this.ayaPositions) {
                  float left = (float)position.getLeftValue();
                  float right = (float)position.getRightValue();
                  float top = (float)position.getTopValue();
                  float bottom = (float)position.getBottomValue();
                  int width = (int)(right - left);
                  int height = (int)(bottom - top);
                  if (position.getAyaNumValue() == 0) {
                     // Aya number 0 marks the frame of a sura title
                     ImageView titleFrame = new ImageView(QuranPageView.this.getContext());
                     titleFrame.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                     RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                     titleFrame.setX(left);
                     titleFrame.setY(top);
                     titleFrame.setLayoutParams(params);
                     // submit().get() blocks this io thread until Glide has decoded the frame
                     // bitmap; if the load fails, the exception reaches StackTracePrinter through
                     // the Single.
                     Future future = Glide.with(QuranPageView.this.getContext()).asBitmap().load(R.drawable.souraname_fram).submit();
                     titleFrame.setImageBitmap((Bitmap)future.get());
                     views.add(titleFrame);
                  } else {
                     View ayaNumView = LayoutInflater.from(QuranPageView.this.getContext()).inflate(R.layout.aya_num, null);
                     RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                     ayaNumView.setX(left);
                     ayaNumView.setY(top);
                     ayaNumView.setLayoutParams(params);
                     View ayaNumText = ayaNumView.findViewById(R.id.aya_num_text);
                     ((TextView)ayaNumText).setText(AppUtilsKt.toArabicNumber(position.getAyaNumValue()));
                     ayaNumText = ayaNumView.findViewById(R.id.aya_num_text);
                     ((TextView)ayaNumText).setTypeface(Typeface.DEFAULT_BOLD);
                     views.add(ayaNumView);
                     // Only current-sura badges get a tag, so setAyaNumState can address them; the
                     // badges of other suras keep the default look.
                     if (QuranPageView.this.suraNumber == position.getSoraIdValue()) {
                        ayaNumView.setTag(QuranPageView.this.buildAyaNumTag(position.getAyaNumValue()));
                     }
                  }
               }

               it.onSuccess(views);
            }
         }
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<? extends View>>() {
         @Override
         public final void accept(List<? extends View> views) {
            ((RelativeLayout)QuranPageView.this.findCachedView(R.id.ayaNumParentView)).removeAllViews();

            for (View view : views) {
               ((RelativeLayout)QuranPageView.this.findCachedView(R.id.ayaNumParentView)).addView(view);
            }

            QuranPageView.this.updateAyaNumHighlight();
         }
      }, StackTracePrinter.INSTANCE);
      CompositeDisposable disposables = this.disposables;
      disposables.add(disposable);
   }

   /**
    * Hides the page and loads the border and the page image from assets by page number, so page 5
    * reads page5.png. It then builds the badge, overlay and player layers at once, without waiting
    * for the image.
    */
   private final void showPage() {
      RelativeLayout parentView = (RelativeLayout)this.findCachedView(R.id.parent_view);
      // The page stays hidden until the image has loaded and then fades in.
      parentView.setVisibility(View.INVISIBLE);
      Glide.with(this).load(R.drawable.fram).into((ImageView)this.findCachedView(R.id.border_image));
      Glide.with(this).load(Uri.parse("file:///android_asset/quran_pages/page" + this.pageNumber + ".png")).listener(new RequestListener<Drawable>() {
         @Override
         public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            ((RelativeLayout)QuranPageView.this.findCachedView(R.id.ayaNumParentView)).postDelayed(new Runnable() {
               @Override
               public final void run() {
                  final RelativeLayout parentView = (RelativeLayout)QuranPageView.this.findCachedView(R.id.parent_view);
                  parentView.setAlpha(0.0F);
                  parentView.setVisibility(View.VISIBLE);
                  parentView.animate().alpha(1.0F).setDuration(400L).setListener(null);
               }
            }, 100L);
            return false;
         }

         @Override
         public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
         }
      }).into((ImageView)this.findCachedView(R.id.quran_image));
      this.loadAyaNumViews();
      // The title overlays use resizedWidth, which stays 0 until updateLayoutScale has run.
      this.buildDisabledOverlays();
      this.updateAyaRectHighlight();
   }

   /**
    * Example: aya 7 gives the tag "ayaNum7"; loadAyaNumViews and setAyaNumState both build the tag
    * here, so they match.
    */
   private final String buildAyaNumTag(int ayaNum) {
      return "ayaNum" + ayaNum;
   }

   /**
    * Looks each child up once and keeps it by id; a lookup that finds nothing is stored as null
    * and tried again next time.
    */
   public View findCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   /**
    * After this, every lookup searches the view tree again.
    */
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
   }

   /**
    * Disposes pending loads so that no callback touches the view after it leaves the window.
    */
   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      this.disposables.dispose();
   }

   public enum HighlightState {
      UNSELECTED,
      SELECTED,
      BOOKMARKED,
      BOOKMARKED_SELECTED;
   }
}

package com.quaveza.gcenter.base.utils.ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

/**
 * Builds a NinePatchDrawable from a raw .9.png bitmap, as a skin package ships it (not compiled by
 * aapt): the 1px border holds black marks, top/left for the stretchable areas, bottom/right for
 * the content padding. They are turned into the chunk Android's NinePatch reads and the border is
 * cut off.
 */
public class NinePatchChunk {

    /** Region colour meaning "draw this part from the bitmap". */
    private static final int NO_COLOR = 0x00000001;

    /**
     * @param srcName the name the drawable is known by
     * @return the nine-patch, or a plain bitmap drawable when the border carries no stretch marks
     */
    public static Drawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Needs the 1px border on both sides plus at least one content pixel each way.
        if (width < 3 || height < 3) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        int[] xDivs = marks(bitmap, true, 0);
        int[] yDivs = marks(bitmap, false, 0);
        // Stretch marks are needed on both the top row and the left column; otherwise the bitmap
        // is shown unstretched.
        if (xDivs.length == 0 || yDivs.length == 0) {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        int[] xPad = marks(bitmap, true, height - 1);
        int[] yPad = marks(bitmap, false, width - 1);
        int contentWidth = width - 2;
        int contentHeight = height - 2;
        // Without padding marks the first stretch area gives the padding, as aapt does.
        if (xPad.length == 0) {
            xPad = new int[]{xDivs[0], xDivs[1]};
        }
        if (yPad.length == 0) {
            yPad = new int[]{yDivs[0], yDivs[1]};
        }
        // Pad runs are in content coordinates, so right and bottom are measured from the run's end
        // to the edge: contentWidth 10 with run [2, 7] gives left 2, right 3.
        Rect padding = new Rect(xPad[0], yPad[0], contentWidth - xPad[xPad.length - 1], contentHeight - yPad[yPad.length - 1]);

        int numColors = (xDivs.length + 1) * (yDivs.length + 1);
        // 32 header bytes (four single bytes plus seven ints), then one int per div and per region
        // colour.
        ByteBuffer chunk = ByteBuffer.allocate(32 + (xDivs.length + yDivs.length + numColors) * 4).order(ByteOrder.nativeOrder());
        chunk.put((byte) 1);
        // Each count is stored in one byte, so values over 255 wrap.
        chunk.put((byte) xDivs.length);
        chunk.put((byte) yDivs.length);
        chunk.put((byte) numColors);
        // xDivs/yDivs offsets, filled in when Android reads the chunk
        chunk.putInt(0);
        chunk.putInt(0);
        // The chunk wants left, right, top, bottom, which is not the Rect constructor order.
        chunk.putInt(padding.left);
        chunk.putInt(padding.right);
        chunk.putInt(padding.top);
        chunk.putInt(padding.bottom);
        // colors offset, filled in the same way
        chunk.putInt(0);
        for (int x : xDivs) {
            chunk.putInt(x);
        }
        for (int y : yDivs) {
            chunk.putInt(y);
        }
        // Every region is NO_COLOR, so each is drawn from the bitmap; 2 x-divs and 2 y-divs give 3
        // × 3 = 9 regions.
        for (int i = 0; i < numColors; i++) {
            chunk.putInt(NO_COLOR);
        }
        // The divs are already in content coordinates, which match this border-less bitmap.
        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, contentWidth, contentHeight);
        return new NinePatchDrawable(context.getResources(), content, chunk.array(), padding, srcName);
    }

    /**
     * The black runs along one border line, as start/end pairs in content coordinates (the
     * border pixel excluded).
     *
     * @param horizontal true for a row (top or bottom), false for a column (left or right)
     * @param line       the row's y or the column's x
     */
    private static int[] marks(Bitmap bitmap, boolean horizontal, int line) {
        int length = horizontal ? bitmap.getWidth() : bitmap.getHeight();
        ArrayList<Integer> runs = new ArrayList<>();
        boolean inRun = false;
        // Both corner pixels are skipped; i - 1 turns a bitmap index into a content index.
        for (int i = 1; i < length - 1; i++) {
            int pixel = horizontal ? bitmap.getPixel(i, line) : bitmap.getPixel(line, i);
            // Only exact opaque black counts, so anti-aliased or translucent marks are ignored.
            boolean black = pixel == Color.BLACK;
            // Each colour change adds a boundary, so the result alternates start and exclusive end
            // and has even length: width 6 with black at x = 2 and 3 gives [1, 3].
            if (black != inRun) {
                runs.add(i - 1);
                inRun = black;
            }
        }
        if (inRun) {
            // A run that reaches the last border pixel ends at the content length.
            runs.add(length - 2);
        }
        int[] result = new int[runs.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = runs.get(i);
        }
        return result;
    }
}

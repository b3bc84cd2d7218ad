/*
 * Shrinks, saves, captures and stacks bitmaps. The path version of compressScale first subsamples
 * on decode, then hands the result to the Bitmap version for the exact cut and to saveBitmapFile
 * for the JPEG. shotRecyclerView and mergeBitmap_TB build new bitmaps from a list's rows or from
 * two pictures.
 */
package com.galrotia.cashou.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /** The longest side a compressed picture keeps. */
    private static final int MAX_SIDE = 800;

    /**
     * Scales the picture down so that its longest side is at most 800 pixels.
     */
    public static Bitmap compressScale(Bitmap image) {
        if (image == null) {
            return null;
        }
        int side = Math.max(image.getWidth(), image.getHeight());
        if (side <= MAX_SIDE) {
            // Small pictures come back as the same object, not a copy.
            return image;
        }
        // For 1600x1200 the scale is 0.5, giving 800x600.
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale),
                Math.round(image.getHeight() * scale), true);
    }

    /**
     * Decodes the picture at path, scales it as above and writes it as a JPEG into the cache
     * folder beside it, for upload.
     */
    public static File compressScale(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while the decoded side would stay at least 800. For 4000 pixels, 2000
        // and 1000 pass and 500 does not, so sample is 4 and the later scale takes 1000 down to
        // 800. An unreadable file reports -1, leaving sample at 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            // If decoding fails, the original path is handed back unchanged.
            return new File(path);
        }
        return saveBitmapFile(compressScale(bitmap), new File(path).getParent() + "/compressed/");
    }

    /**
     * Writes the bitmap as a JPEG named by the current time into dirPath.
     */
    public static File saveBitmapFile(Bitmap bitmap, String dirPath) {
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 85; try-with-resources closes the stream on any exit.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException e) {
            // Errors are logged, not thrown, and the File is returned either way.
            LogUtils.e("BitmapUtil", "saveBitmapFile " + e);
        }
        return file;
    }

    /**
     * Draws every item of the list, one under the other, into one bitmap.
     */
    public static Bitmap shotRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        // Before layout the view's width is 0, so the screen width is used instead.
        int width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        if (adapter == null || adapter.getItemCount() == 0) {
            // createBitmap rejects a zero height, so an empty list gives a 1-pixel strip.
            return Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888);
        }
        Bitmap[] items = new Bitmap[adapter.getItemCount()];
        int height = 0;
        for (int i = 0; i < items.length; i++) {
            // Each row gets a fresh holder bound off-screen, so rows scrolled out of view are
            // drawn too; all row bitmaps are held at once until the merge.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View item = holder.itemView;
            item.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
            // Heights are floored at 1 for the same reason; rows of 100, 50 and 0 pixels give a
            // 151-pixel shot.
            items[i] = Bitmap.createBitmap(width, Math.max(1, item.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
            item.draw(new Canvas(items[i]));
            height += items[i].getHeight();
        }
        Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap item : items) {
            canvas.drawBitmap(item, 0, top, null);
            top += item.getHeight();
            // Each row bitmap is freed once it is copied into the shot.
            item.recycle();
        }
        return shot;
    }

    /**
     * Puts bottom under top. With isBaseMax the narrower one is scaled to the wider one's width,
     * otherwise the wider one to the narrower's.
     */
    public static Bitmap mergeBitmap_TB(Bitmap top, Bitmap bottom, boolean isBaseMax) {
        if (top == null || bottom == null) {
            // With one side null, the other comes back as is; both null gives null.
            return top == null ? bottom : top;
        }
        int width = isBaseMax ? Math.max(top.getWidth(), bottom.getWidth())
                : Math.min(top.getWidth(), bottom.getWidth());
        Bitmap first = scaleToWidth(top, width);
        Bitmap second = scaleToWidth(bottom, width);
        Bitmap merged = Bitmap.createBitmap(width, first.getHeight() + second.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return merged;
    }

    private static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        if (bitmap.getWidth() == width) {
            return bitmap;
        }
        // Keeps the aspect ratio: 540x300 scaled to 1080 becomes 1080x600.
        int height = Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}

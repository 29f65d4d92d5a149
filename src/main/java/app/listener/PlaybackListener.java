/*
 * Callbacks a playback component uses to report progress and selection, show or save cover
 * bitmaps, and ask for range checks.
 */
package app.listener;

import android.graphics.Bitmap;

public interface PlaybackListener {

    void onProgress(int progress);

    void onSelected(int position);

    void showCover(Bitmap cover, boolean fromLeftToRight);

    boolean isInRange(float tripRate, float distanceRate);

    void saveImage(Bitmap cover, String path);

}

// Stand-in for the station diagram view com.ls.widgets.map.MapWidget (a tiled picture viewer), which Maven Central
// does not serve. It keeps the obfuscated names the app calls: b() = zoom in, c() = zoom out, d() = centre the
// picture, a() = show the current level. The picture is cut into 256 px tiles per zoom level, fetched from
// <url>/<level>/<column>_<row>.png; the highest level shows it at its full size (width x height), each level below
// at half the size of the one above.
package com.ls.widgets.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.OverScroller;

import com.ls.widgets.map.events.MapTouchedEvent;
import com.ls.widgets.map.events.ObjectTouchEvent;
import com.ls.widgets.map.interfaces.OnMapDoubleTapListener;
import com.ls.widgets.map.interfaces.OnMapTouchListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MapWidget extends View {

    private static final int TILE = 256;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    private final String url;
    private final int picWidth;
    private final int picHeight;
    private final MapConfig config = new MapConfig();
    private final LruCache<String, Bitmap> tiles = new LruCache<>(48);
    private final Set<String> loading = new HashSet<>();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private final OverScroller scroller;
    private final Rect dst = new Rect();

    private int zoomLevel;
    private int minZoomLevel;
    private int maxZoomLevel;
    /** Picture pixel (at the current level) shown at the view's top left corner. */
    private float offsetX;
    private float offsetY;
    private float pinchScale = 1f;
    private OnMapDoubleTapListener onDoubleTapListener;
    private OnMapTouchListener onMapTouchListener;

    public MapWidget(Bundle savedState, Context context, String url, int width, int height, int zoomLevel) {
        super(context);
        this.url = url;
        this.picWidth = width;
        this.picHeight = height;
        this.zoomLevel = zoomLevel;
        this.minZoomLevel = zoomLevel;
        this.maxZoomLevel = zoomLevel;
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                moveBy(dx, dy);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (!config.flingEnabled) {
                    return false;
                }
                scroller.fling((int) offsetX, (int) offsetY, (int) -vx, (int) -vy,
                        0, Math.max(0, levelWidth() - getWidth()), 0, Math.max(0, levelHeight() - getHeight()));
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (onMapTouchListener != null) {
                    onMapTouchListener.onTouch(MapWidget.this, touchEvent(event));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (onDoubleTapListener == null || !onDoubleTapListener.onDoubleTap(MapWidget.this, touchEvent(event))) {
                    b();
                }
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!config.pinchZoomEnabled) {
                    return false;
                }
                pinchScale *= detector.getScaleFactor();
                if (pinchScale > 1.6f) {
                    pinchScale = 1f;
                    b();
                } else if (pinchScale < 0.6f) {
                    pinchScale = 1f;
                    c();
                }
                return true;
            }
        });
    }

    public MapConfig getConfig() {
        return config;
    }

    public void setMinZoomLevel(int level) {
        minZoomLevel = level;
        setZoom(Math.max(zoomLevel, level));
    }

    public void setMaxZoomLevel(int level) {
        maxZoomLevel = level;
        setZoom(Math.min(zoomLevel, level));
    }

    public int getMinZoomLevelSet() {
        return minZoomLevel;
    }

    public int getMaxZoomLevelSet() {
        return maxZoomLevel;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    /** Above the highest tiled level the tiles of that level would be scaled up; levels stop there, so this does nothing. */
    public void setUseSoftwareZoom(boolean softwareZoom) {
    }

    /** The stand-in draws no zoom buttons of its own; the screens bring theirs. */
    public void setZoomButtonsVisible(boolean visible) {
    }

    public void setOnDoubleTapListener(OnMapDoubleTapListener listener) {
        onDoubleTapListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        onMapTouchListener = listener;
    }

    /** Zooms in one level, keeping the centre of the view in place. */
    public void b() {
        if (zoomLevel < maxZoomLevel) {
            setZoom(zoomLevel + 1);
        }
    }

    /** Zooms out one level, keeping the centre of the view in place. */
    public void c() {
        if (zoomLevel > minZoomLevel) {
            setZoom(zoomLevel - 1);
        }
    }

    /** Centres the picture in the view. */
    public void d() {
        offsetX = (levelWidth() - getWidth()) / 2f;
        offsetY = (levelHeight() - getHeight()) / 2f;
        clampOffset();
        invalidate();
    }

    /** Shows the current level: its tiles are fetched as they come into view. */
    public void a() {
        invalidate();
    }

    private void setZoom(int level) {
        if (level == zoomLevel) {
            return;
        }
        float factor = (float) Math.pow(2, level - zoomLevel);
        float cx = offsetX + getWidth() / 2f;
        float cy = offsetY + getHeight() / 2f;
        zoomLevel = level;
        offsetX = cx * factor - getWidth() / 2f;
        offsetY = cy * factor - getHeight() / 2f;
        clampOffset();
        invalidate();
    }

    private double scale() {
        return Math.pow(2, zoomLevel - maxZoomLevel);
    }

    private int levelWidth() {
        return (int) Math.ceil(picWidth * scale());
    }

    private int levelHeight() {
        return (int) Math.ceil(picHeight * scale());
    }

    private void moveBy(float dx, float dy) {
        offsetX += dx;
        offsetY += dy;
        clampOffset();
        invalidate();
    }

    private void clampOffset() {
        offsetX = Math.max(Math.min(offsetX, levelWidth() - getWidth()), Math.min(0, (levelWidth() - getWidth()) / 2f));
        offsetY = Math.max(Math.min(offsetY, levelHeight() - getHeight()), Math.min(0, (levelHeight() - getHeight()) / 2f));
    }

    private MapTouchedEvent touchEvent(MotionEvent event) {
        int mapX = (int) ((event.getX() + offsetX) / scale());
        int mapY = (int) ((event.getY() + offsetY) / scale());
        return new MapTouchedEvent(new ArrayList<ObjectTouchEvent>(), event.getX(), event.getY(), mapX, mapY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = scaleGestures.onTouchEvent(event);
        return gestures.onTouchEvent(event) || handled;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offsetX = scroller.getCurrX();
            offsetY = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clampOffset();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int columns = (levelWidth() + TILE - 1) / TILE;
        int rows = (levelHeight() + TILE - 1) / TILE;
        int firstColumn = Math.max(0, (int) (offsetX / TILE));
        int firstRow = Math.max(0, (int) (offsetY / TILE));
        for (int row = firstRow; row < rows && row * TILE - offsetY < getHeight(); row++) {
            for (int column = firstColumn; column < columns && column * TILE - offsetX < getWidth(); column++) {
                Bitmap tile = tile(zoomLevel, column, row);
                if (tile != null) {
                    int left = Math.round(column * TILE - offsetX);
                    int top = Math.round(row * TILE - offsetY);
                    dst.set(left, top, left + tile.getWidth(), top + tile.getHeight());
                    canvas.drawBitmap(tile, null, dst, null);
                }
            }
        }
    }

    private Bitmap tile(final int level, int column, int row) {
        final String key = level + "/" + column + "_" + row;
        Bitmap bitmap = tiles.get(key);
        if (bitmap == null && loading.add(key)) {
            final String tileUrl = url + "/" + key + ".png";
            LOADER.execute(() -> {
                Bitmap loaded = null;
                try (Response response = CLIENT.newCall(new Request.Builder().url(tileUrl).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        loaded = BitmapFactory.decodeStream(response.body().byteStream());
                    }
                } catch (Exception ignored) {
                    // a tile that cannot be fetched stays blank
                }
                final Bitmap result = loaded;
                post(() -> {
                    if (result != null) {
                        tiles.put(key, result);
                        invalidate();
                    }
                });
            });
        }
        return bitmap;
    }
}

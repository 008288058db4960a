package com.welritro.hqeastertopicclockwidget.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * One of the two colour pickers. The top one shows hue from left to right and saturation from top
 * to bottom, and hands the colour touched to the bottom one (setBrightnessGradientView). The
 * bottom one shows that colour from light to dark; its colour, set or changed by a touch on either
 * view, goes to its OnColorChangedListener.
 */
public class GradientView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(GradientView view, @ColorInt int color);
    }

    /**
     * Red at both ends, so hue 0 at the left edge and hue 360 at the right edge show the same
     * colour.
     */
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED};

    /** Hue, saturation and brightness of the colour shown by the pointer. */
    private final float[] hsv = {0f, 1f, 1f};
    /**
     * Set by setBrightnessGradientView on the bottom view. It picks which gradient is drawn and
     * which part of hsv a touch changes.
     */
    private boolean isBrightnessGradient;
    private GradientView brightnessGradientView;
    private OnColorChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The brightness view takes this view's current colour at once, and its own listener hears of
     * it.
     */
    public void setBrightnessGradientView(GradientView view) {
        brightnessGradientView = view;
        view.isBrightnessGradient = true;
        view.setColor(getColor());
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    private int getColor() {
        return Color.HSVToColor(hsv);
    }

    /**
     * Moves the pointers of this view and of its brightness view to the colour; the brightness
     * view reports it to its OnColorChangedListener.
     */
    public void setColor(@ColorInt int color) {
        Color.colorToHSV(color, hsv);
        // The brightness view takes the whole colour, brightness included, and reports it to its
        // own listener.
        if (brightnessGradientView != null) {
            brightnessGradientView.setColor(color);
        }
        colorChanged(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch position as a fraction of the view, held to 0..1 even when the finger leaves the
        // view. Math.max(1, ...) keeps a view not yet laid out from dividing by zero. Example: x =
        // 150 on a 600 px width gives 0.25.
        float x = Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
        float y = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
        if (isBrightnessGradient) {
            // The left edge is full brightness and the right edge is black.
            hsv[2] = 1f - x;
            colorChanged(getColor());
        } else {
            // Example: x = 0.25 gives hue 90. y = 0 (the top) gives full saturation, and the
            // bottom edge gives white.
            hsv[0] = x * 360f;
            hsv[1] = 1f - y;
            invalidate();
            // Only hue and saturation are copied, so the brightness already picked below is kept,
            // and the bottom view's listener reports the mix. This view's own listener is not told
            // of a touch.
            if (brightnessGradientView != null) {
                brightnessGradientView.hsv[0] = hsv[0];
                brightnessGradientView.hsv[1] = hsv[1];
                brightnessGradientView.colorChanged(brightnessGradientView.getColor());
            }
        }
        return true;
    }

    private void colorChanged(@ColorInt int color) {
        invalidate();
        if (listener != null) {
            listener.onColorChanged(this, color);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float pointerX;
        // The brightness view's pointer rides the middle line; only the top view moves its pointer
        // up and down.
        float pointerY = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        if (isBrightnessGradient) {
            // The light end is the picked hue and saturation at full brightness, matching hsv[2] =
            // 1 at the left edge.
            int light = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
            paint.setShader(new LinearGradient(0, 0, w, 0, light, Color.BLACK, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            pointerX = (1f - hsv[2]) * w;
        } else {
            paint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            // Fades to white towards the bottom, so saturation drops from 1 at the top to 0 at the
            // bottom, as onTouchEvent maps it.
            paint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            pointerX = hsv[0] / 360f * w;
            pointerY = (1f - hsv[1]) * h;
        }
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(pointerX, pointerY, 12f, paint);
    }
}

// Stand-in for the BJCA AnySign handwriting-signature SDK, which Maven Central does not serve:
// the pad of the signing dialog; it keeps the pen strokes and draws them into a bitmap.
package cn.org.bjca.anysign.android.api.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class SignPadView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final StringBuilder points = new StringBuilder();
    private long startTime = SystemClock.uptimeMillis();

    public SignPadView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isEmpty()) startTime = SystemClock.uptimeMillis();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
            default:
                return false;
        }
        points.append((int) x).append(',').append((int) y).append(',')
                .append(SystemClock.uptimeMillis() - startTime).append(';');
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    boolean isEmpty() {
        return points.length() == 0;
    }

    void clear() {
        path.reset();
        points.setLength(0);
        invalidate();
    }

    /** The pen points, "x,y,ms;" each. */
    String getPoints() {
        return points.toString();
    }

    /** The strokes on a transparent bitmap of the pad's size (or the given size before layout). */
    Bitmap toBitmap(int width, int height) {
        int w = getWidth() > 0 ? getWidth() : width;
        int h = getHeight() > 0 ? getHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }
}

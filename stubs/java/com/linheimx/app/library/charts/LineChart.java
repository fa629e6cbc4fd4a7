// Stand-in for LChart's LineChart: draws the axes (labels, units) and the lines it is given.
package com.linheimx.app.library.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.linheimx.app.library.c.a_2;
import com.linheimx.app.library.c.b_2;
import com.linheimx.app.library.c.c;
import com.linheimx.app.library.f.a;
import com.linheimx.app.library.f.d;
import com.linheimx.app.library.f.e;

public class LineChart extends View {

    private static final int TICKS = 5;

    private final d xAxis = new d();
    private final e yAxis = new e();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private c lines = new c();
    private double xMin = 0, xMax = 1, yMin = 0, yMax = 1;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public d get_XAxis() {
        return xAxis;
    }

    public e get_YAxis() {
        return yAxis;
    }

    public void setLines(c lines) {
        this.lines = lines;
        invalidate();
    }

    public void setYMax_Min(double v1, double v2) {
        yMin = Math.min(v1, v2);
        yMax = Math.max(v1, v2);
        invalidate();
    }

    public void setXAix_MaxMin(double v1, double v2) {
        xMin = Math.min(v1, v2);
        xMax = Math.max(v1, v2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = yAxis.labelTextSize * 3, top = yAxis.unitTextSize * 1.5f;
        float right = getWidth() - xAxis.unitTextSize * 2, bottom = getHeight() - xAxis.labelTextSize * 2;
        if (right <= left || bottom <= top) return;

        // axes
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(yAxis.labelColor);
        paint.setStrokeWidth(yAxis.axisWidth);
        canvas.drawLine(left, top, left, bottom, paint);
        paint.setColor(xAxis.labelColor);
        paint.setStrokeWidth(xAxis.axisWidth);
        canvas.drawLine(left, bottom, right, bottom, paint);

        // labels and units
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i <= TICKS; i++) {
            double xv = xMin + (xMax - xMin) * i / TICKS, yv = yMin + (yMax - yMin) * i / TICKS;
            label(canvas, xAxis, xAxis.valueAdapter.a(xv), px(xv, left, right), bottom + xAxis.labelTextSize * 1.2f, Paint.Align.CENTER);
            label(canvas, yAxis, yAxis.valueAdapter.a(yv), left - 8, py(yv, top, bottom), Paint.Align.RIGHT);
        }
        unit(canvas, xAxis, right + 4, bottom, Paint.Align.LEFT);
        unit(canvas, yAxis, left, top - 8, Paint.Align.CENTER);

        // lines, clipped to the plot area
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (b_2 line : lines.lines) {
            Path path = new Path();
            for (int i = 0; i < line.entries.size(); i++) {
                a_2 p = line.entries.get(i);
                float x = px(p.x, left, right), y = py(p.y, top, bottom);
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(line.lineColor);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(line.circleColor);
            for (a_2 p : line.entries) {
                canvas.drawCircle(px(p.x, left, right), py(p.y, top, bottom), 5, paint);
            }
        }
        canvas.restore();
    }

    private void label(Canvas canvas, a axis, String text, float x, float y, Paint.Align align) {
        paint.setColor(axis.labelColor);
        paint.setTextSize(axis.labelTextSize);
        paint.setTextAlign(align);
        canvas.drawText(text, x, y, paint);
    }

    private void unit(Canvas canvas, a axis, float x, float y, Paint.Align align) {
        paint.setColor(axis.unitColor);
        paint.setTextSize(axis.unitTextSize);
        paint.setTextAlign(align);
        canvas.drawText(axis.unit, x, y, paint);
    }

    private float px(double x, float left, float right) {
        return (float) (left + (x - xMin) / (xMax - xMin == 0 ? 1 : xMax - xMin) * (right - left));
    }

    private float py(double y, float top, float bottom) {
        return (float) (bottom - (y - yMin) / (yMax - yMin == 0 ? 1 : yMax - yMin) * (bottom - top));
    }
}

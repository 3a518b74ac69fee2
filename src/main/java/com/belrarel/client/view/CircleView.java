/*
 * Draws two side-by-side circles that show the same title and amount text. One is highlighted with
 * a yellow ring, a light fill and dark text; the other is a smaller gray disc with gray text; each
 * has a small dot beneath it. onMeasure derives every drawing coordinate from the measured width,
 * so drawing depends on measurement having run first. currentPosition picks which side onDraw
 * highlights. One shared Paint is reconfigured by each draw helper, so every helper sets the color
 * and style it needs before drawing.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.belrarel.client.AppData;
import com.belrarel.client.R;
import com.belrarel.client.manager.UserAssetsManager;
import com.gartario.libs.xutil.Util;

public class CircleView extends View implements OnClickListener {
    private OnItemClickListener listener;
    /**
     * Ring stroke width in pixels. The attrs constructor reads it from dimen_5_dip; the
     * one-argument constructor leaves it at 0.
     */
    private int circleWidth = 0;// 大圆的宽度
    private int circleColor = Color.rgb(255, 205, 64);// 大圆颜色
    private int innerCircleColor = Color.rgb(246, 245, 244);// 小圆颜色
    private int innerColor = Color.rgb(249, 249, 249);// 小圆填充的颜色
    private int backgroundColor = Color.rgb(255, 255, 255);// 背景色的颜色
    private Paint paint = new Paint();
    /**
     * Set in onMeasure to a third of the measured width. It is the y of every large circle and the
     * x unit, so the highlighted circle sits at x = center or 2 * center.
     */
    int center = 0;// 圆心x,y坐标
    int innerCencter = 0;// 小圆圆心的y坐标
    /**
     * Base radius from onMeasure. The ring uses innerRadius / 1.1, the fill uses innerRadius - 2 *
     * circleWidth, and the gray disc uses innerRadius / 1.4.
     */
    int innerRadius = 0;// 大圆的半径

    /**
     * Assigned from center / 8, which is integer division before widening, so a center of 100
     * gives 12.0, not 12.5.
     */
    private float innerCircleRadius = 0;// 小圆的半径

    /**
     * 1 draws the right circle highlighted; any other value draws the left one highlighted.
     */
    private int currentPosition = 1;// 当前视图

    private String title = "资产总额(元)";
    /**
     * The attrs constructor replaces this with the user's formatted total assets. Text x positions
     * are estimated from its length.
     */
    private String value = "=0.00";

    private int textGrayColor = Color.rgb(153, 153, 153);// 灰色
    private int textLightColor = Color.rgb(80, 80, 80);// 黑色
    private int oneSmallTextSize = 0;// 中间上方文字的尺寸
    private int oneBigTextSize = 0;// 中间下方文字的尺寸
    private int twoSmallTextSize = 0;// 右上方文字的尺寸
    private int twoBigTextSize = 0;// 右下方文字的尺寸

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Looks up the current user's record through UserAssetsManager, converts its total assets
        // with Double.valueOf, formats it with Util.formatNumb and prefixes "=".
        value = "=" + Util.formatNumb(Double.valueOf(new UserAssetsManager(context).getUserItem(AppData.getUserId())
                .getTotalAssets()));
        // Dimensions come back as pixel floats and are truncated to int. The one-argument
        // constructor skips all of this, leaving every text size and circleWidth at 0.
        oneSmallTextSize = (int) context.getResources().getDimension(R.dimen.dimen_15_dip);
        oneBigTextSize = (int) context.getResources().getDimension(R.dimen.dimen_17_dip);
        twoSmallTextSize = (int) context.getResources().getDimension(R.dimen.dimen_13_dip);
        twoBigTextSize = (int) context.getResources().getDimension(R.dimen.dimen_15_dip);

        circleWidth = (int) context.getResources().getDimension(R.dimen.dimen_5_dip);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        setMeasuredDimension(width, height);
        // Reads back the size just set. With a width of 900 and circleWidth 15: center = 300,
        // innerRadius = 300 - 7 - 10 = 283 (15 / 2 is integer division), and innerCircleRadius =
        // 37.
        center = getMeasuredWidth() / 3;
        innerRadius = center - circleWidth / 2 - 10;
        innerCircleRadius = center / 8;
    }

    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // AT_MOST takes the spec size, and UNSPECIFIED leaves the width at 0.
        if (mode == MeasureSpec.AT_MOST) {
            result = size;
        } else if (mode == MeasureSpec.EXACTLY) {
            result = size;
        }
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            result = size;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentPosition == 1) {
            drawTwoLayout(canvas);
        } else {
            drawOneLayout(canvas);
        }
    }

    /**
     * Highlights the left circle. The gray disc is drawn first on the right at 2.3 * center, so
     * the left ring and fill drawn afterwards cover the area where the two overlap.
     */
    private void drawOneLayout(Canvas canvas) {
        // Painting the whole canvas with backgroundColor removes the previous layout, since the
        // two layouts place their circles at different x positions.
        clearCanvas(canvas);
        // 绘制大圆
        drawBackTwoRightCircle(canvas);
        // 绘制大圆下的小圆
        drawInnerOneRightCircle(canvas);
        // 绘制大圆
        drawBackOneLeftCircle(canvas);
        // Runs after the ring and before the dot, so the fill and both text lines sit on top of
        // the ring's area.
        drawBackFillLeftCircle(canvas);
        // 绘制大圆下的小圆
        drawInnerTwoLeftCircle(canvas);
    }

    /**
     * Mirror of drawOneLayout: the gray disc goes on the left at 0.7 * center, and the highlighted
     * ring, fill and text go at 2 * center.
     */
    private void drawTwoLayout(Canvas canvas) {
        clearCanvas(canvas);
        // 绘制大圆
        drawBackTwoLeftCircle(canvas);
        // 绘制大圆下的小圆
        drawInnerOneLeftCircle(canvas);
        // 绘制大圆
        drawBackOneRightCircle(canvas);
        drawBackFillRightCircle(canvas);
        // 绘制大圆下的小圆
        drawInnerTwoRightCircle(canvas);

    }

    /**
     * 填充中间圆
     *
     * @param canvas
     */
    private void drawBackFillLeftCircle(Canvas canvas) {
        paint.setColor(innerColor);
        paint.setStyle(Paint.Style.FILL);// 设置填满
        // With innerRadius 283 and circleWidth 15, the fill radius is 253.
        float innerRadius2 = innerRadius - 2 * circleWidth;
        canvas.drawCircle(center, center, innerRadius2, paint);

        // 绘文字
        paint.setTextSize(oneSmallTextSize);
        paint.setColor(textLightColor);

        // Text is centred approximately: half its width is estimated as character count times text
        // size divided by 2.5. The baseline sits at 0.9 * center.
        canvas.drawText(title, center - title.length() * oneSmallTextSize / 2.5f,
                center * 0.9f, paint);

        paint.setTextSize(oneBigTextSize);
        // value.length() * oneBigTextSize / 4 is integer arithmetic, so "=0.00" at size 51 gives
        // an offset of 255 / 4 = 63. The baseline is at 1.24 * center, below the title.
        canvas.drawText(value, center
                - value.length() * oneBigTextSize / 4, center * 1.24f, paint);

        // Leaves the shared paint as a background-colored fill with stroke 4 for whatever draws
        // next.
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4);
    }

    /**
     * 填充中间圆
     *
     * @param canvas
     */
    private void drawBackFillRightCircle(Canvas canvas) {
        paint.setColor(innerColor);
        paint.setStyle(Paint.Style.FILL);// 设置填满
        float innerRadius2 = innerRadius - 2 * circleWidth;
        // Same as drawBackFillLeftCircle but centred at x = 2 * center.
        canvas.drawCircle(center * 2f, center, innerRadius2, paint);

        // 绘文字
        paint.setTextSize(oneSmallTextSize);
        paint.setColor(textLightColor);

        canvas.drawText(title, center * 2f - title.length() * oneSmallTextSize / 2.5f,
                center * 0.9f, paint);

        paint.setTextSize(oneBigTextSize);
        canvas.drawText(value, center * 2f
                - value.length() * oneBigTextSize / 4, center * 1.24f, paint);


        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4);
    }

    /**
     * 绘制大右边圆 灰色
     *
     * @param canvas
     */
    private void drawBackTwoRightCircle(Canvas canvas) {
        paint.setColor(innerCircleColor);
        paint.setStrokeWidth(circleWidth);

        // Anti-aliasing is never switched off again, so later fills and text in the same pass are
        // smoothed too.
        paint.setAntiAlias(true);// 去锯齿
        paint.setStyle(Paint.Style.FILL);// 设置填满
        canvas.drawCircle(center * 2.3f, center, innerRadius / 1.4f, paint);

        // 绘文字
        paint.setTextSize(twoSmallTextSize);
        paint.setColor(textGrayColor);

        // Gray side text uses the smaller twoSmall/twoBig sizes, a 2.4 divisor for the title
        // offset, and a baseline at 1.2 * center.
        canvas.drawText(title, center * 2.3f - title.length() * twoSmallTextSize / 2.4f,
                center * 0.9f, paint);

        paint.setTextSize(twoBigTextSize);
        canvas.drawText(value, center * 2.3f
                - value.length() * twoBigTextSize / 4, center * 1.2f, paint);

        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4);
    }

    /**
     * 绘制大左边圆 灰色
     *
     * @param canvas
     */
    private void drawBackTwoLeftCircle(Canvas canvas) {
        paint.setColor(innerCircleColor);
        paint.setStrokeWidth(circleWidth);

        paint.setAntiAlias(true);// 去锯齿
        paint.setStyle(Paint.Style.FILL);// 设置填满

        // With center 300, the gray disc centre is at x = 210 and the right highlighted ring's
        // centre at x = 600.
        canvas.drawCircle(center * 0.7f, center, innerRadius / 1.4f, paint);

        // 绘文字
        paint.setTextSize(twoSmallTextSize);
        paint.setColor(textGrayColor);

        canvas.drawText(title, center * 0.7f - title.length() * twoSmallTextSize / 2.4f,
                center * 0.9f, paint);

        paint.setTextSize(twoBigTextSize);
        canvas.drawText(value, center * 0.7f - value.length() * twoBigTextSize / 4, center * 1.2f, paint);

        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4);
    }

    /**
     * 绘制 大右边圆 黄色
     *
     * @param canvas
     */
    private void drawBackOneRightCircle(Canvas canvas) {
        paint.setColor(circleColor);
        paint.setStrokeWidth(circleWidth);

        paint.setAntiAlias(true);// 去锯齿
        // STROKE draws only an outline circleWidth thick, leaving the inside to the fill drawn
        // next.
        paint.setStyle(Paint.Style.STROKE);// 设置空心
        canvas.drawCircle(center * 2f, center, innerRadius / 1.1f, paint);

        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4);
    }

    /**
     * 绘制 大左边圆 黄色
     *
     * @param canvas
     */
    private void drawBackOneLeftCircle(Canvas canvas) {
        paint.setColor(circleColor);
        paint.setStrokeWidth(circleWidth);

        paint.setAntiAlias(true);// 去锯齿
        paint.setStyle(Paint.Style.STROKE);// 设置空心
        canvas.drawCircle(center, center, innerRadius / 1.1f, paint);

        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4);
    }

    /**
     * 绘制 左边小圆 灰色
     *
     * @param canvas
     */
    private void drawInnerTwoLeftCircle(Canvas canvas) {
        paint.setColor(innerCircleColor);
        paint.setStyle(Paint.Style.FILL);// 设置填满
        paint.setStrokeWidth(0.2f);
        // The gray dot sits under the highlighted circle at 1.6 * center; the yellow dot under the
        // gray disc sits higher, at 1.5 * center.
        canvas.drawCircle(center, (float) (center * 1.6), innerCircleRadius / (float) 2.5, paint);
    }

    /**
     * 绘制 右边小圆 灰色
     *
     * @param canvas
     */
    private void drawInnerTwoRightCircle(Canvas canvas) {
        paint.setColor(innerCircleColor);
        paint.setStyle(Paint.Style.FILL);// 设置填满
        paint.setStrokeWidth(0.2f);
        canvas.drawCircle(center * 2f, (float) (center * 1.6), innerCircleRadius / (float) 2.5, paint);
    }

    /**
     * 绘制 右边小圆 黄色
     *
     * @param canvas
     */
    private void drawInnerOneRightCircle(Canvas canvas) {
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.FILL);// 设置填满
        paint.setStrokeWidth(0.2f);
        // Marks the gray disc at 2.3 * center in drawOneLayout.
        canvas.drawCircle(center * 2.3f, (float) (center * 1.5), innerCircleRadius / (float) 2.4, paint);
    }

    /**
     * 绘制 左边小圆 黄色
     *
     * @param canvas
     */
    private void drawInnerOneLeftCircle(Canvas canvas) {
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.FILL);// 设置填满
        paint.setStrokeWidth(0.2f);
        canvas.drawCircle(center * 0.7f, (float) (center * 1.5), innerCircleRadius / (float) 2.5, paint);
    }

    /**
     * 清空画布
     *
     * @param canvas
     */
    private void clearCanvas(Canvas canvas) {
        canvas.drawColor(backgroundColor);
    }

    public OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Stores the choice without invalidate, so the new layout appears on the next redraw, such as
     * one from onClick or setValue.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public interface OnItemClickListener {
        public void onClick(int position);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        invalidate();
    }
}

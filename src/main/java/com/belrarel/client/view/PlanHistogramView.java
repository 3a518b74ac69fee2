/*
 * Draws a bar chart of rate points and lets the user pick a bar by touch. addList places each
 * bar's x and width and scales its height between the smallest and largest value; onDraw then
 * paints the bars, premium badges, labels and a base line from those Point fields. Touches update
 * selectPosition, which onDraw highlights; with setIsFlowingToMove(true), every bar left of the
 * selection is also flattened to the selected height and recolored. onMeasure has to run before
 * addList, because it records the padding that addList subtracts, and getWidth/getHeight are only
 * non-zero after layout. A prompt icon shows until the first touch, and onDesotry frees the
 * bitmaps and paints.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.belrarel.client.R;
import com.belrarel.client.utils.AppStatisticsUtil;
import com.belrarel.client.view.temp.Point;
import com.gartario.libs.xutil.XLog;

import java.util.List;

public class PlanHistogramView extends View {
    /**
     * Holds the caller's own list, not a copy: addList writes x, width and y into its Points,
     * onDraw writes each Point's rect, and onDesotry clears it.
     */
    private List<Point> lists;

    /** View的宽度 */
    int viewWidth;

    /** 利率文本画笔 */
    private Paint rateIntPaint;

    /** 直线的宽度 */
    int lineWidth;

    /** 地步补偿 40dp 40dp*/
    int viewPaddingButtom = 40;

    /** View的高度 */
    int viewHeight;

    /** 顶部补偿 */
    int viewPaddingTop = 15;

    /** 直线的画笔 */
    private Paint linearPaint;
    /** 利率整数的画笔 */
    private Paint premiumRectIntRatePaint;

    /** 利率矩形的画笔 */
    private Paint premiumRectRatePaint;

    /** 基本线 */
    private Paint baseLinePaint;
    /** 字体尺寸 */
    private int permiumRateSize = 12;

    /** 字体尺寸 */
    private int permiumSize = 12;

    /** 提醒 */
    private Paint alertPaint;

    /** 选择位置 */
    int selectPosition;

    /** 选择背景画笔 */
    private Paint selectBgPaint;

    /** 当前位置画笔 */
    private Paint selectPaint;

    /** 期限 */
    int period;
    /**
     * Text line height in pixels from the default-size paint's ascent and descent plus 2; onDraw
     * passes it through dp2px as the value text's baseline offset below a bar top.
     */
    int textHeight;

    /** 获取文本宽度 */
    float textLength;

    /** 提示 */
    Bitmap alertMap;

    /** 提示 */
    Bitmap alertMap2;

    /** 提示文本画笔 */
    private Paint touchAlertPain;
    /** 提示文本大小 */
    private int touchAlertSize = 16;

    /** 是否要滚动 */
    private boolean isFlowingToMove = false;

    /**
     * Caption drawn at the top-left corner in alertPaint; setAlertText replaces it.
     */
    private String alertTv = "预期年化收益率(%)";

    Context mContext;
    int center = 0;

    /**
     * Last touch x, read by updateUserSelectPosition to find the bar under the finger.
     */
    int eventX;
    int eventY;

    Paint bgPain;

    /**
     * onTouchEvent calls this on every down, move, up and cancel, so setScrllView must be called
     * before the view gets touches.
     */
    ScrollView scrollView;

    /** 显示类型，决定提示图标所在的柱 */
    private int showType = 1;

    /**
     * Filled in onMeasure and read by addList when it computes the chart height.
     */
    int paddingLeft;
    int paddingRight;
    int paddingButtom;
    int paddingTop;
    /**
     * The prompt icon is drawn only while this is true; the first ACTION_DOWN clears it, and
     * nothing sets it back.
     */
    private boolean isFristTouch = true;

    /** 支持的宽高比 */
    double AspectRatio = 0.65;

    public PlanHistogramView(Context context) {
        super(context);
        init();
        mContext = context;
    }

    public PlanHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Recycles both prompt bitmaps and drops the paints and the list. Because lists becomes null,
     * onDraw draws nothing afterwards. The paints are not rebuilt, so addList should not be used
     * again after this. clear() also empties the caller's list, since addList kept that reference.
     */
    public void onDesotry() {
        if (alertMap != null) {
            alertMap.recycle();
        }
        if (alertMap2 != null) {
            alertMap2.recycle();
        }
        baseLinePaint = null;
        alertPaint = null;
        linearPaint = null;
        selectBgPaint = null;
        rateIntPaint = null;
        premiumRectIntRatePaint = null;
        premiumRectRatePaint = null;
        if (lists != null) {
            lists.clear();
        }
        lists = null;
    }

    private void init() {
        bgPain = new Paint();
        bgPain.setColor(0x77f8f8f8);

        // Both prompt icons are decoded once here; onDraw picks one by the sign of the anchor
        // point's premium.
        alertMap = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_prompt);
        alertMap2 = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.icon_prompt1);

        // 初始化直线画笔
        linearPaint = new Paint();
        // 获取文本宽度
        textLength = linearPaint.measureText("+10");

        // The metrics are read before any text size is set on linearPaint, so textHeight reflects
        // the default text size, not the sp sizes used for drawing.
        Paint.FontMetrics fm = linearPaint.getFontMetrics();
        // 计算文字高度
        textHeight = (int) (Math.ceil(fm.descent - fm.ascent) + 2);

        selectBgPaint = new Paint();
        selectBgPaint.setColor(0x99fc7e63);

        alertPaint = new Paint();
        alertPaint.setColor(0xffadadad);

        alertPaint.setTextSize(sp2px(9));
        alertPaint.setAntiAlias(true);

        rateIntPaint = new Paint();
        rateIntPaint.setTextSize(sp2px(permiumSize));

        linearPaint.setColor(0xffe6e6e6);
        linearPaint.setAntiAlias(true);

        touchAlertPain = new Paint();
        touchAlertPain.setTextSize(sp2px(touchAlertSize));
        touchAlertPain.setColor(0xffffffff);
        touchAlertPain.setAntiAlias(true);

        // 利率的画笔
        premiumRectRatePaint = new Paint();
        premiumRectRatePaint.setColor(0xfff3b63f);
        premiumRectRatePaint.setAntiAlias(true);

        // 利息矩形的整数的画笔
        premiumRectIntRatePaint = new Paint();
        premiumRectIntRatePaint.setColor(0xffadadad);
        premiumRectIntRatePaint.setAntiAlias(true);
        premiumRectIntRatePaint.setTextSize(sp2px(permiumRateSize));

        selectPaint = new Paint();
        selectPaint.setColor(0xffff7d69);
        selectPaint.setAntiAlias(true);

        // 基本线
        baseLinePaint = new Paint();
        baseLinePaint.setColor(getResources().getColor(R.color.v4_fontColor_6));

        baseLinePaint.setAntiAlias(true);
    }

    public void setAlertText(String string) {
        alertTv = string;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * 设置显示类型
     *
     * @param viewType
     */
    public void setViewType(int viewType) {
        showType = viewType;
    }

    /**
     * 向View中添加列表数据
     *
     * @param lists
     */
    public void addList(List<Point> lists) {
        // Must run after layout: getWidth() and getHeight() are zero before it. viewHeight is the
        // height minus the padding recorded in onMeasure and a further 30dp, which leaves the
        // strip where the bottom labels are drawn.
        this.lists = lists;
        viewWidth = getWidth();
        viewHeight = getHeight() - paddingTop - paddingButtom - dp2px(30);
        viewPaddingButtom = dp2px(40);
        viewPaddingTop = dp2px(40);
        // Bars are spread so that the first starts at 0 and the last ends at viewWidth. For
        // example, width 1000 px, bar 105 px (35dp at density 3) and 6 points give gaps of (1000 -
        // 630) / 5 = 74 px.
        lineWidth = dp2px(35);
        // 行与行之间的距离
        int linePadding = (viewWidth - lineWidth * this.lists.size())
                / (this.lists.size() - 1);

        // 初始化x坐标
        for (int i = 0; i < lists.size(); i++) {
            Point point = lists.get(i);
            if (i == 0) {
                point.x = 0;
                point.width = lineWidth;
            } else {
                // With the numbers above, x = 179 * i, so the bars start at 0, 179, …, 895, and
                // the last one ends at 895 + 105 = 1000.
                point.x = (lineWidth + linePadding) * i + 0;
                point.width = lineWidth;
            }
        }

        // Heights are measured in 0.01 steps above the minimum. value counts the steps between min
        // and max (truncated), and valueHeight is pixels per step. Example: min 5.0, max 8.0 and
        // lineViewHeight 600 give 300 steps at 2 px each, so a point of 6.5 gets y of about 300.
        // The minimum gets 0, and the maximum reaches about lineViewHeight, putting its top near
        // viewPaddingTop.
        double min = getMinVale();
        double max = getMaxVale();
        int lineViewHeight = viewHeight - viewPaddingTop - viewPaddingButtom;
        double value = (int) ((max - min) * 100) / 1.0;
        double valueHeight = (lineViewHeight / value);
        for (int i = 0; i <= this.lists.size() - 1; i++) {
            Point temp = this.lists.get(i);
            int tempint = (int) (((temp.value - min) / 0.01) * valueHeight);
            this.lists.get(i).y = tempint;
        }

        // postInvalidate lets this be called from a non-UI thread, and it redraws with the new
        // layout.
        postInvalidate();

    }


    /**
     * 是否要更新选择位置
     *
     * @param isFlowingToMove
     */
    public void setIsFlowingToMove(boolean isFlowingToMove) {
        this.isFlowingToMove = isFlowingToMove;
    }

    /**
     * 获取最大值
     *
     * @return
     */
    private double getMaxVale() {
        // Starts from 0, so the result is never below 0; with only negative values it returns 0. A
        // null list also gives 0.
        double temp = 0;
        if (lists == null) {
            temp = 0;
        } else {
            for (int i = 0; i < lists.size(); i++) {
                if (temp < lists.get(i).value) {
                    temp = lists.get(i).value;
                }
            }
        }
        return temp;
    }

    /**
     * 获取最小值
     *
     * @return
     */
    private double getMinVale() {
        // Seeds with the first element's value, unlike getMaxVale, so negative minima are kept. A
        // null list gives 0.
        double temp = 0;
        if (lists == null) {
            temp = 0;
        } else {
            temp = lists.get(0).value;
            for (int i = 0; i < lists.size(); i++) {
                if (temp > lists.get(i).value) {
                    temp = lists.get(i).value;
                }
            }
        }
        return temp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until addList has stored a non-empty list. The first rectangle fills
        // the chart area above the base line at viewHeight.
        if (lists != null && lists.size() > 0) {
            canvas.drawRect(0, 0, 0 + getWidth(), viewHeight, bgPain);

            int selectY = 0;
            if (isFlowingToMove) {
                // In flowing mode, a band from x 0 to the selected bar's left edge is shaded at
                // the selected bar's height, behind the bars to its left.
                Point bgPoint = lists.get(selectPosition);
                selectY = (int) bgPoint.y;
                Rect rect = new Rect(0, (int) (viewHeight - bgPoint.y) - viewPaddingButtom, (int) (bgPoint.x), viewHeight);
                canvas.drawRect(rect, selectBgPaint);
            }

            RectF rectFeilv = null;

            // 当前触摸点
            Point pointSelect = lists.get(selectPosition);
            // Each pass rebuilds the bar's rect and stores it in point.rect. The prompt-icon code
            // after the loop reads that rect, so it depends on this loop running first in the same
            // draw.
            for (int i = 0; i < lists.size(); i++) {
                Rect rect = new Rect();
                Point point = lists.get(i);

                rect.left = (int) point.x;
                rect.right = (int) point.x + point.width;

                // 移动状态 且选择了背景色的位置 0 -selectPosition位置的矩形与选择位置同高
                if (i < selectPosition && isFlowingToMove) {
                    // Bars left of the selection take the selected bar's top (selectY), so in
                    // flowing mode they all appear as tall as the selected one and use the
                    // highlight color.
                    rect.top = viewHeight - selectY - viewPaddingButtom;
                    linearPaint.reset();
                    linearPaint.setColor(0xffff7d69);
                } else {
                    rect.top = (int) (viewHeight - point.y) - viewPaddingButtom;
                    linearPaint.reset();
                    linearPaint.setColor(0xffe6e6e6);
                }

                rect.bottom = viewHeight;
                point.rect = rect;
                // The selected bar is always filled with selectPaint, in either mode.
                if (i == selectPosition) {
                    canvas.drawRect(rect, selectPaint);
                } else {
                    canvas.drawRect(rect, linearPaint);
                }

                baseLinePaint.reset();
                baseLinePaint.setTextSize(sp2px(10));
                baseLinePaint.setColor(0xffe6e6e6);

                // 处理文本在左中右的位置
                if (i == 0) {
                    // Bottom labels are left-aligned on the first bar, right-aligned on the last
                    // and centered elsewhere, so the end labels stay inside the view.
                    canvas.drawText(point.math, (int) point.x, getHeight() - dp2px(10), alertPaint);
                } else if (i == lists.size() - 1) {
                    canvas.drawText(point.math, (int) point.x + point.width - textWidth(point.math, alertPaint), getHeight() - dp2px(10), alertPaint);
                } else {
                    canvas.drawText(point.math, (int) point.x + point.width / 2 - textWidth(point.math, alertPaint) / 2, getHeight() - dp2px(10), alertPaint);
                }

                int left = 0;
                int temTop = rect.top;
                int temRight = 0;
                int temleft = 0;

                // 绘制利率
                temleft = (int) point.x;
                temRight = temleft + point.width;
                // The badge sits above the bar top, from dp2px((int) 15.6) = 15dp above it to 2dp
                // above it, and spans the bar's width. left centers its "+premium" text.
                rectFeilv = new RectF(temleft, temTop - dp2px((int) (1.3 * permiumRateSize)), temRight, temTop - dp2px(2));
                left = temleft + point.width / 2 - textWidth("+" + point.premium, premiumRectIntRatePaint) / 2;

                // Sets the badge and value-text paint colors for this bar before either is drawn;
                // setPremiumRectRatePaint and the value text below depend on that.
                setFlowingToMovePaint(selectPosition, i);

                setPremiumRectRatePaint(canvas, rectFeilv, point, left);

                // 绘制当前高度
                if (isFlowingToMove) {
                    if (isFlowingToMove && i < selectPosition) {

                        int temPermuSize = 0;
                        // Bars left of the selection show the selected point's text rather than
                        // their own, matching their flattened height. Strings of 5 or more
                        // characters drop to 11sp so they fit the bar.
                        if (pointSelect.values.length() >= 5) {
                            temPermuSize = 11;
                        } else {
                            temPermuSize = 12;
                        }

                        // Overrides only the text size that setFlowingToMovePaint just set; the
                        // color chosen there is kept.
                        rateIntPaint.setTextSize(sp2px(temPermuSize));
                        if (pointSelect != null) {
                            float temLeftInt = temleft + ((rect.right - rect.left) / 2)
                                    - textWidth(pointSelect.values, rateIntPaint) / 2;
                            // The text is horizontally centered on the bar, with its baseline
                            // dp2px(textHeight) below the bar top, so it is drawn inside the bar.
                            canvas.drawText(pointSelect.values + "",
                                    temLeftInt, rect.top + dp2px(textHeight), rateIntPaint);

                        }
                    } else {
                        int temPermuSize = 0;
                        if (point.values.length() >= 5) {
                            temPermuSize = 11;
                        } else {
                            temPermuSize = 12;
                        }

                        rateIntPaint.setTextSize(sp2px(temPermuSize));
                        float temLeftInt = temleft + ((rect.right - rect.left) / 2)
                                - textWidth(point.values, rateIntPaint) / 2;
                        canvas.drawText(point.values + "",
                                temLeftInt, rect.top + dp2px(textHeight), rateIntPaint);
                    }
                } else {
                    // 正常状态
                    int temPermuSize = 0;
                    if (point.values.length() >= 5) {
                        temPermuSize = 11;
                    } else {
                        temPermuSize = 12;
                    }

                    rateIntPaint.setTextSize(sp2px(temPermuSize));
                    float temLeftInt = temleft + ((rect.right - rect.left) / 2)
                            - textWidth(point.values, rateIntPaint) / 2;
                    canvas.drawText(point.values + "",
                            temLeftInt, rect.top + dp2px(textHeight), rateIntPaint);
                }

                // Drawn on every pass of the loop, always at 10dp, 20dp.
                canvas.drawText(alertTv, dp2px(10), dp2px(20), alertPaint);
            }

            // 首次触摸前绘制提示图标
            if (rectFeilv != null && isFristTouch) {

                Point point = null;

                int centerPointY = 0;
                int centerPointX = 0;
                // showType 0 anchors the icon on index 4 and needs more than 5 points; showType 1
                // uses index 2 and needs more than 3. Any other type, or too few points, draws no
                // icon.
                if (showType == 0) {
                    if (lists.size() > 5) {
                        point = lists.get(4);
                        centerPointY = (int) point.y;
                        centerPointX = (int) point.x;
                    }
                } else if (showType == 1) {
                    if (lists.size() > 3) {
                        point = lists.get(2);
                        centerPointY = (int) point.y;
                        centerPointX = (int) point.x;
                    }
                }

                // Requires the anchor bar not to start at x 0 and to sit above the minimum value
                // (y > 0); otherwise no icon is drawn.
                if (centerPointX > 0 && centerPointY > 0) {

                    if (point != null) {
                        if (point.premium > 0) {
                            // Both branches put the icon's vertical center on the anchor bar's top
                            // (rect.top), but place it horizontally from the view's center. With a
                            // premium, the icon's right edge ends at viewWidth / 2 − lineWidth / 2
                            // + 2. Without one, alertMap2 is centered at the view's center plus
                            // 2dp.
                            canvas.drawBitmap(alertMap, viewWidth / 2 - alertMap.getWidth() - lineWidth / 2 + 2,
                                    viewHeight - (viewHeight - point.rect.top) - alertMap.getHeight() / 2, rateIntPaint);
                        } else {
                            canvas.drawBitmap(alertMap2, getWidth() / 2 - alertMap2.getWidth() / 2 + dp2px(2),
                                    viewHeight - (viewHeight - point.rect.top) - alertMap2.getHeight() / 2, rateIntPaint);
                        }
                    }
                }
            }

            // 画直线
            baseLinePaint.reset();
            // The base line runs along viewHeight, stopping 1dp short of the right edge, and is
            // drawn last so it lies over the bar bottoms.
            baseLinePaint.setColor(getResources().getColor(R.color.v4_AssistColor_6));
            canvas.drawLine(0, viewHeight, 0
                    + viewWidth - dp2px(1), viewHeight, baseLinePaint);
        }
    }

    /**
     * 计算文本宽度
     *
     * @param math
     * @param alertPaint2
     * @return
     */
    public int textWidth(String math, Paint alertPaint2) {
        // Returns 0 for null or empty text; otherwise returns the measured width truncated to
        // whole pixels.
        if (TextUtils.isEmpty(math)) {
            return 0;
        } else {
            return (int) alertPaint2.measureText(math);
        }
    }

    /**
     * 设置touch画笔
     *
     * @param selectPosition
     * @param i
     */
    private void setFlowingToMovePaint(int selectPosition, int i) {

        // Rebuilds three shared paints for bar i, keeping text sizes at permiumRateSize and
        // permiumSize. In flowing mode, every bar up to and including the selection gets white
        // text and the accent badge, and later bars get grey. In normal mode only the selected bar
        // gets white text and the accent badge.
        if (isFlowingToMove) {

            // 选择位置及之前的柱
            if (i <= selectPosition) {
                premiumRectIntRatePaint.reset();
                premiumRectIntRatePaint.setAntiAlias(true);
                premiumRectIntRatePaint.setTextSize(sp2px(permiumRateSize));
                premiumRectIntRatePaint.setStyle(Paint.Style.FILL);
                premiumRectIntRatePaint.setColor(0xffffffff);
                premiumRectRatePaint.reset();
                premiumRectRatePaint.setColor(0xfff3b63f);

                rateIntPaint.reset();
                rateIntPaint.setAntiAlias(true);
                rateIntPaint.setTextSize(sp2px(permiumSize));
                rateIntPaint.setColor(0xffffffff);
            } else {
                // 选择位置之后的柱
                premiumRectIntRatePaint.reset();
                premiumRectIntRatePaint.setAntiAlias(true);
                premiumRectIntRatePaint.setTextSize(sp2px(permiumRateSize));
                premiumRectIntRatePaint.setStyle(Paint.Style.FILL);
                premiumRectIntRatePaint.setColor(0xffadadad);
                premiumRectRatePaint.reset();
                premiumRectRatePaint.setColor(0xffe6e6e6);

                rateIntPaint.reset();
                rateIntPaint.setAntiAlias(true);
                rateIntPaint.setTextSize(sp2px(permiumSize));
                rateIntPaint.setColor(0xffadadad);
            }
        } else {
            //正常状态
            if (i == selectPosition) {
                rateIntPaint.reset();
                rateIntPaint.setAntiAlias(true);
                rateIntPaint.setTextSize(sp2px(permiumSize));
                rateIntPaint.setColor(0xffffffff);

                premiumRectIntRatePaint.reset();
                premiumRectIntRatePaint.setAntiAlias(true);
                premiumRectIntRatePaint.setTextSize(sp2px(permiumRateSize));
                premiumRectIntRatePaint.setStyle(Paint.Style.FILL);
                premiumRectIntRatePaint.setColor(0xffffffff);
                premiumRectRatePaint.reset();
                premiumRectRatePaint.setColor(0xfff3b63f);
            } else {
                rateIntPaint.reset();
                rateIntPaint.setAntiAlias(true);
                rateIntPaint.setTextSize(sp2px(permiumSize));
                rateIntPaint.setColor(0xffadadad);

                premiumRectIntRatePaint.reset();
                premiumRectIntRatePaint.setAntiAlias(true);
                premiumRectIntRatePaint.setTextSize(sp2px(permiumRateSize));
                premiumRectIntRatePaint.setStyle(Paint.Style.FILL);
                premiumRectIntRatePaint.setColor(0xffadadad);
                premiumRectRatePaint.reset();
                premiumRectRatePaint.setColor(0xffe6e6e6);
            }
        }
    }

    /**
     * 设置利率矩形
     *
     * @param canvas
     * @param rectFeilv
     * @param point
     * @param left
     */
    private void setPremiumRectRatePaint(Canvas canvas, RectF rectFeilv, Point point, int left) {
        //利息大于0绘制
        if (point.premium > 0) {
            // Only positive premiums get a badge. The text baseline is the badge's vertical middle
            // plus dp2px(12 / 2 − 1) = dp2px(5).
            canvas.drawRoundRect(rectFeilv, 5, 5, premiumRectRatePaint);
            int currentHeight = (int) (rectFeilv.bottom - rectFeilv.top);
            canvas.drawText("+" + point.premium,
                    left, rectFeilv.bottom - (currentHeight / 2) + dp2px((int) (permiumRateSize / 2 - 1)),
                    premiumRectIntRatePaint);
        }
    }

    /**
     * 更新用户位置
     */
    private void updateUserSelectPosition() {
        // Picks the first bar whose x lies within lineWidth of the touch on either side. With bars
        // at 0 and 179 and width 105, a touch at 90 matches bar 0 (first match wins), and a touch
        // at 150 matches bar 1. If no bar matches, the selection is left unchanged.
        if (lists != null) {
            for (int i = 0; i < lists.size(); i++) {
                Point pint = lists.get(i);
                if (eventX > pint.x - lineWidth
                        && eventX < pint.x + lineWidth) {
                    selectPosition = i;
                    return;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Logs each touch action, then passes it on unchanged.
        XLog.d("dispatchTouchEvent", event.getAction());
        return super.dispatchTouchEvent(event);
    }

    public void setScrllView(ScrollView scrollView) {
        this.scrollView = scrollView;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Selection follows the finger whether or not flowing mode is on; isFlowingToMove only
        // changes how the result is drawn.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                eventX = (int) event.getX();
                eventY = (int) event.getY();
                updateUserSelectPosition();
                invalidate();
                isFristTouch = false;
                // Stops the enclosing ScrollView from taking over the drag while the finger moves
                // across the bars; up and cancel give that back.
                scrollView.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                eventX = (int) event.getX();
                eventY = (int) event.getY();
                updateUserSelectPosition();
                invalidate();
                scrollView.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // A statistics event is recorded only when period is 6. The case then falls
                // through to the shared break.
                switch (period) {
                    case 6:
                        AppStatisticsUtil.onEvent(mContext, "20059");
                        break;
                }
                scrollView.requestDisallowInterceptTouchEvent(false);
            default:
                break;
        }
        // Always claims the event so that the move and up events keep arriving here.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the padding for addList. The measured size is the spec size minus padding, and a
        // missing dimension is derived from AspectRatio.
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingButtom = getPaddingBottom();
        paddingTop = getPaddingTop();
        int mWidth;
        int mHeight;

        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int newHeightSpec = 0;
        int newWidthSpec = 0;

        mWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        mHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        if (widthModel == MeasureSpec.EXACTLY
                && heightModel != MeasureSpec.EXACTLY) {
            // With an exact width of 1000 px and a free height, height = 1000 * 0.65 + 0.5 → 650.
            // The second branch reverses this: an exact 650 gives a width of 1000.
            mHeight = (int) (mWidth * AspectRatio + 0.5);
            newHeightSpec = MeasureSpec.makeMeasureSpec(mHeight,
                    MeasureSpec.EXACTLY);
        } else if (widthModel != MeasureSpec.EXACTLY
                && heightModel == MeasureSpec.EXACTLY) {
            mWidth = (int) (mHeight / AspectRatio + 0.5);
            newWidthSpec = MeasureSpec.makeMeasureSpec(mWidth,
                    MeasureSpec.EXACTLY);
        }

        // setMeasuredDimension afterwards overrides whatever the super call measured from these
        // specs; an unadjusted spec stays 0.
        super.onMeasure(newWidthSpec, newHeightSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Rounds to the nearest pixel. At density 3, 35dp becomes (int) (105.5) = 105.
     */
    private int dp2px(int dpValue) {
        final float scale = getContext().getResources()
                .getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses scaledDensity, so text sizes follow the user's font-size setting as well as the screen
     * density.
     */
    private int sp2px(int spValue) {
        final float scale = getContext().getResources()
                .getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * Inverse of dp2px, rounded to the nearest dp.
     */
    public int px2dip(int pxValue) {
        final float density = getContext().getResources()
                .getDisplayMetrics().density;
        return (int) (pxValue / density + 0.5f);
    }
}

package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 图形校验码: draws a random code of CODE_LENGTH letters and digits over noise lines. getCode
 * returns the code on screen, so the screen compares what the user typed with it (the screens
 * compare ignoring case). A tap, or changeCode, draws a new one.
 */
public class CodeImageView extends View {

    private static final int CODE_LENGTH = 4;
    private static final int LINE_COUNT = 4;
    /**
     * No 0/O, 1/l/I: they look alike in the picture.
     */
    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();

    private final Random mRandom = new Random();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mCode;
    /**
     * Per character colour, offset and tilt, chosen with the code so a redraw shows the same picture.
     */
    private int[] mColors;
    private float[] mOffsets;
    private float[] mSkews;
    private float[][] mLines;

    public CodeImageView(Context context) {
        super(context);
        init();
    }

    public CodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CodeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        createCode();
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        changeCode();
        return super.performClick();
    }

    /**
     * The code currently drawn.
     */
    public String getCode() {
        return mCode;
    }

    /**
     * Picks a new code and redraws.
     */
    public void changeCode() {
        createCode();
        invalidate();
    }

    private void createCode() {
        StringBuilder sb = new StringBuilder();
        mColors = new int[CODE_LENGTH];
        mOffsets = new float[CODE_LENGTH];
        mSkews = new float[CODE_LENGTH];
        for (int i = 0; i < CODE_LENGTH; i++) {
            sb.append(CHARS[mRandom.nextInt(CHARS.length)]);
            mColors[i] = randomDarkColor();
            mOffsets[i] = mRandom.nextFloat() - 0.5f;
            mSkews[i] = (mRandom.nextFloat() - 0.5f) * 0.6f;
        }
        mCode = sb.toString();
        // Line end points as fractions of the size, scaled at draw time.
        mLines = new float[LINE_COUNT][4];
        for (int i = 0; i < LINE_COUNT; i++) {
            for (int j = 0; j < 4; j++) {
                mLines[i][j] = mRandom.nextFloat();
            }
        }
    }

    private int randomDarkColor() {
        return Color.rgb(mRandom.nextInt(150), mRandom.nextInt(150), mRandom.nextInt(150));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gets 80dp by 36dp.
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (80 * density), widthMeasureSpec);
        int height = resolveSize((int) (36 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawColor(Color.rgb(238, 238, 238));

        float cellWidth = (float) width / CODE_LENGTH;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setFakeBoldText(true);
        mPaint.setTextSize(height * 0.7f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < CODE_LENGTH; i++) {
            mPaint.setColor(mColors[i]);
            mPaint.setTextSkewX(mSkews[i]);
            canvas.drawText(String.valueOf(mCode.charAt(i)), cellWidth * i + cellWidth / 2f,
                    baseline + mOffsets[i] * height * 0.2f, mPaint);
        }

        mPaint.setTextSkewX(0);
        mPaint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            mPaint.setColor(mColors[i % CODE_LENGTH]);
            canvas.drawLine(mLines[i][0] * width, mLines[i][1] * height,
                    mLines[i][2] * width, mLines[i][3] * height, mPaint);
        }
    }
}

package com.belrarel.client.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.Gallery;

import com.belrarel.client.R;

/**
 * Cover flow on Gallery: the centred card is shown as is; the further a card is from the centre
 * (up to the action distance), the more it is faded (unselectedAlpha), greyed
 * (unselectedSaturation), shrunk (unselectedScale, towards scaleDownGravity of its height) and
 * turned about its vertical axis (maxRotation degrees). The values come from the FancyCoverFlow
 * attributes or the setters.
 */
@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    /**
     * Action distance meaning: half the cover flow width plus half the card width.
     */
    public static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;

    private float mUnselectedAlpha = 0.3f;
    private float mUnselectedSaturation = 0.0f;
    private float mUnselectedScale = 0.75f;
    private int mMaxRotation = 75;
    private float mScaleDownGravity = 0.5f;
    private int mActionDistance = ACTION_DISTANCE_AUTO;

    private final Camera mCamera = new Camera();
    private final ColorMatrix mColorMatrix = new ColorMatrix();

    public FancyCoverFlow(Context context) {
        super(context);
        init();
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        applyXmlAttributes(context, attrs);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        applyXmlAttributes(context, attrs);
    }

    private void init() {
        setStaticTransformationsEnabled(true);
    }

    private void applyXmlAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FancyCoverFlow);
        mUnselectedAlpha = a.getFloat(R.styleable.FancyCoverFlow_unselectedAlpha, mUnselectedAlpha);
        mUnselectedSaturation = a.getFloat(R.styleable.FancyCoverFlow_unselectedSaturation, mUnselectedSaturation);
        mUnselectedScale = a.getFloat(R.styleable.FancyCoverFlow_unselectedScale, mUnselectedScale);
        mMaxRotation = a.getInteger(R.styleable.FancyCoverFlow_maxRotation, mMaxRotation);
        mScaleDownGravity = a.getFloat(R.styleable.FancyCoverFlow_scaleDownGravity, mScaleDownGravity);
        mActionDistance = a.getInteger(R.styleable.FancyCoverFlow_actionDistance, mActionDistance);
        a.recycle();
    }

    /**
     * Distance in pixels from the centre at which a card gets the full unselected effect, or
     * ACTION_DISTANCE_AUTO.
     */
    public void setActionDistance(int actionDistance) {
        mActionDistance = actionDistance;
        invalidate();
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        int coverFlowCenter = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        int childWidth = child.getWidth();
        int childHeight = child.getHeight();
        int childCenter = child.getLeft() + childWidth / 2;
        int actionDistance = mActionDistance == ACTION_DISTANCE_AUTO
                ? (int) ((getWidth() + childWidth) / 2f) : mActionDistance;
        if (actionDistance <= 0) {
            return false;
        }
        // -1 to 1: how far and on which side of the centre the card is.
        float effectsAmount = Math.min(1f, Math.max(-1f, (float) (coverFlowCenter - childCenter) / actionDistance));
        float amount = Math.abs(effectsAmount);

        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);

        if (mUnselectedAlpha != 1f) {
            t.setAlpha((mUnselectedAlpha - 1f) * amount + 1f);
        }

        if (mUnselectedSaturation != 1f) {
            float saturation = (mUnselectedSaturation - 1f) * amount + 1f;
            mColorMatrix.setSaturation(saturation);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(mColorMatrix));
            child.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }

        Matrix matrix = t.getMatrix();
        if (mMaxRotation != 0) {
            mCamera.save();
            mCamera.rotateY(mMaxRotation * effectsAmount);
            mCamera.getMatrix(matrix);
            mCamera.restore();
            // Turn about the card's vertical centre line.
            matrix.preTranslate(-childWidth / 2f, -childHeight / 2f);
            matrix.postTranslate(childWidth / 2f, childHeight / 2f);
        }

        if (mUnselectedScale != 1f) {
            float zoom = (mUnselectedScale - 1f) * amount + 1f;
            matrix.postScale(zoom, zoom, childWidth / 2f, childHeight * mScaleDownGravity);
        }
        return true;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Layout parameters of a cover flow card.
     */
    public static class LayoutParams extends Gallery.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}

/*
 * Draws a square grid of pattern points and lets the user trace a pattern across it by touch. It
 * then judges the trace either as a new pattern entered twice or against a stored value.
 * onSizeChanged builds the grid of PointDrawable cells, and onDraw paints the connecting line and
 * then each cell's bitmap. In practice mode, move events append cells to mPracticePattern, and
 * lifting the finger runs testPracticePattern. That method compares the trace with
 * mCurrentPattern1 and mCurrentPattern2, reports int codes through OnPatternListener, highlights
 * the cells and schedules a reset. Cell states are plain ints passed from the HighlightMode
 * strategies to PointDrawable.draw.
 */
package com.belrarel.client.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.belrarel.client.R;
import com.belrarel.client.utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LockPatternView extends View {
	/**
	 * Cells in the order they were touched, each Point holding the column in x and the row in y,
	 * matching the [column][row] indexing of mPointDrawables; it is null until
	 * setPracticeMode(true).
	 */
	private List<Point> mPracticePattern;
	/**
	 * Holds the same cells as mPracticePattern as a set, so a cell already in the trace is skipped
	 * quickly; Point compares by x and y.
	 */
	private Set<Point> mPracticePool;
	private boolean mPracticeMode;
	/**
	 * Set from finger lift until the delayed reset runs or a new touch starts; the delayed
	 * runnable only resets while it is still set.
	 */
	private boolean mDisplayingPracticeResult;
	private int mCellLength;
	private int DEFAULT_CELL_WIDTH = 100;// 视图宽高的最小值，除以每行个数得到每个cell的长宽
	/**
	 * Fixed at construction, so it stays 100 even after onSizeChanged overwrites
	 * DEFAULT_CELL_WIDTH.
	 */
	private final int mDefaultSize = DEFAULT_CELL_WIDTH;

	private int DEFAULT_COLUMN_NUM = 3;// 每行每列有多少个图标
	private float CELL_NODE_RATIO = 0.55f;// 图标(cell中圆点的大小) 和 cell的比率
	private float NODE_EDGE_RATIO = 0.025f; // 连线宽度和圆点直径的比率
	private int EDGE_COLOR = 0xffff461e;// 手势连线的颜色
	/**
	 * How long a judged trace stays on screen before resetPractice clears it.
	 */
	private int PRACTICE_RESULT_DISPLAY_MILLIS = 500;

	private PointDrawable[][] mPointDrawables;
	private Point mTouchPoint;
	private Point mTouchCell;
	private boolean mDrawTouchExtension;
	private OnPatternListener mOnPatternListener;
	private Paint mPaint;
	private Paint mEdgePaint;
	private Bitmap mBitmapDefault;
	private Bitmap mBitmapSelectLeft, mBitmapSelectCenter, mBitmapSelectRight,
			mBitmapError;
	private Matrix mCircleMatrix;
	private HighlightMode mHighlightMode;
	private HighlightMode mPracticeFailureMode, mPracticeSuccessMode;
	private boolean mTactileFeedback;

	private Handler mHandler;
	/**
	 * Largest distance in pixels from a cell center that still selects the cell: half the node
	 * diameter.
	 */
	private int mTouchThreshold;
	private Context mContext;

	/**
	 * Shortest trace accepted while no saved pattern exists; shorter traces report -3.
	 */
	private int MIN_LENGTH = 4;
	/**
	 * First and second entries of a pattern being set, stored as List.toString text; setPatterns
	 * puts the same stored value in both, and equal non-empty entries switch testPracticePattern
	 * into verification.
	 */
	private String mCurrentPattern1, mCurrentPattern2;

	public LockPatternView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public LockPatternView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	private void init() {
		mPaint = new Paint();
		mPaint.setFilterBitmap(true);
		mCircleMatrix = new Matrix();
		mBitmapDefault = getBitmapFro(R.drawable.gusture_icon_default);
		mBitmapSelectLeft = getBitmapFro(R.drawable.gusture_icon_left);
		mBitmapSelectCenter = getBitmapFro(R.drawable.gusture_icon_center);
		mBitmapSelectRight = getBitmapFro(R.drawable.gusture_icon_right);
		mBitmapError = getBitmapFro(R.drawable.circle_error);
		// Stays empty until onSizeChanged calls buildDrawables with the real view size.
		mPointDrawables = new PointDrawable[0][0];
		mHighlightMode = new NoHighlight();
		mTouchPoint = new Point(-1, -1);
		mTouchCell = new Point(-1, -1);
		mDrawTouchExtension = false;
		mDisplayingPracticeResult = false;
		mPracticeFailureMode = new FailureHighlight();
		mPracticeSuccessMode = new SuccessHighlight();

		mHandler = new Handler();
		mEdgePaint = new Paint();
		mEdgePaint.setAntiAlias(true);
		mEdgePaint.setDither(true);
		mEdgePaint.setColor(EDGE_COLOR);
		mEdgePaint.setStyle(Paint.Style.STROKE);
		mEdgePaint.setStrokeJoin(Paint.Join.ROUND);
		mEdgePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	private void buildDrawables() {
		mPointDrawables = new PointDrawable[DEFAULT_COLUMN_NUM][DEFAULT_COLUMN_NUM];
		// Example: a 600 px view with 3 columns gives 200 px cells, node diameter 110, stroke
		// width 2.75, touch threshold 55 and centers at 100, 300 and 500 on each axis.
		mCellLength = DEFAULT_CELL_WIDTH / DEFAULT_COLUMN_NUM; 
		float nodeDiameter = mCellLength * CELL_NODE_RATIO;
		mEdgePaint.setStrokeWidth(NODE_EDGE_RATIO * nodeDiameter);
		mTouchThreshold = (int) (nodeDiameter / 2);
		int offset = mCellLength / 2;
		for (int row = 0; row < DEFAULT_COLUMN_NUM; row++) {
			for (int column = 0; column < DEFAULT_COLUMN_NUM; column++) {
				Point cellCenter = new Point(mCellLength * column + offset,
						mCellLength * row + offset);
				mPointDrawables[column][row] = new PointDrawable(getContext(),
						nodeDiameter, cellCenter);
			}
		}
	}

	/**
	 * Cells are still drawn while the line is transparent, and PointDrawable.draw then shows the
	 * plain or error bitmap instead of the selected ones.
	 */
	public void setPathTransparent(boolean hide) {
		mIsHideTrack = hide;
		if (mIsHideTrack)
			mEdgePaint.setColor(Color.TRANSPARENT);
		else
			mEdgePaint.setColor(EDGE_COLOR);
	}

	private Path mCurrentPath = new Path();
	private boolean drawPath = false;
	private boolean mIsHideTrack = false; // 是否隐藏手势路径

	/**
	 * Returns each listed cell to state 0 (unselected) and leaves the list itself unchanged.
	 */
	private void clearPattern(List<Point> pattern) {
		for (Point point : pattern)
			mPointDrawables[point.x][point.y].setPointState(0);
	}

	/**
	 * Sets each cell's state from the given HighlightMode, passing its index in the trace, the
	 * trace length, its column, its row and the grid size.
	 */
	private void loadPattern(List<Point> pattern, HighlightMode mode) {
		for (int index = 0; index < pattern.size(); index++) {
			Point point = pattern.get(index);
			PointDrawable cell = mPointDrawables[point.x][point.y];
			int mState = mode.select(cell, index, pattern.size(), point.x,
					point.y, DEFAULT_COLUMN_NUM);
			cell.setPointState(mState);

			if (index < pattern.size() - 1) {
				Point nextPoint = pattern.get(index + 1);
				Point cellEndPoint = mPointDrawables[point.x][point.y]
						.getCenter();
				Point nextCellStartPoint = mPointDrawables[nextPoint.x][nextPoint.y]
						.getCenter();
				float angle = (float) Math.atan2(cellEndPoint.y
						- nextCellStartPoint.y, cellEndPoint.x
						- nextCellStartPoint.x);
				mPointDrawables[point.x][point.y].setExitAngle(angle);
			}
		}
	}

	/**
	 * Marks the new cell selected (state 1) before it joins the list.
	 */
	private void appendPattern(List<Point> pattern, Point point) {
		PointDrawable cell = mPointDrawables[point.x][point.y];
		cell.setPointState(1);

		if (pattern.size() > 0) {
			Point lastPoint = pattern.get(pattern.size() - 1);
			Point cellEndPoint = mPointDrawables[lastPoint.x][lastPoint.y]
					.getCenter();
			Point nextCellStartPoint = cell.getCenter();
			float angle = (float) Math.atan2(cellEndPoint.y
					- nextCellStartPoint.y, cellEndPoint.x
					- nextCellStartPoint.x);
			mPointDrawables[lastPoint.x][lastPoint.y].setExitAngle(angle);
		}

		pattern.add(point);
	}

	/**
	 * The checks run in this order: too short, then a match with the stored value, then a plain
	 * verification failure, and only otherwise is the trace recorded as a setup entry through
	 * setPattern.
	 */
	private void testPracticePattern() {
		mDisplayingPracticeResult = true;
		HighlightMode mode = mPracticeFailureMode;
		// An empty trace returns before any reset is posted, leaving mDisplayingPracticeResult set
		// until the next ACTION_DOWN resets.
		if (mPracticePattern.size() == 0)
			return;
		else if (mPracticePattern.size() < MIN_LENGTH
				&& !LockPatternUtils.getInstanceLockPattern(mContext)
						.savedPatternExists()) {
			// Too short only counts while no pattern is saved, so verification of a saved pattern
			// accepts any length.
			notifyPatternResult(-3);
		} else if (Util.md5(mPracticePattern.toString()).equals(
				mCurrentPattern2)
				&& mCurrentPattern1.equals(mCurrentPattern2)) {
			// Verification success: both entries hold the same stored value and Util.md5 of the
			// trace text equals it.
			mode = mPracticeSuccessMode;
			notifyPatternResult(1);
		} else if (!TextUtils.isEmpty(mCurrentPattern2)
				&& mCurrentPattern1.equals(mCurrentPattern2)) {
			// Equal, non-empty entries without a hash match mean verification failed.
			notifyPatternResult(-1);
		} else {
			// Setup: the first trace fills mCurrentPattern1, and the next fills mCurrentPattern2
			// and reports state 2 or result -2.
			setPattern(mPracticePattern);
		}
		// Highlights only when a stored second entry differs from the raw trace text, as in
		// verification where it holds the stored value, or when the two setup entries differ; a
		// first setup entry meets neither condition and keeps its plain selected state.
		if ((!mPracticePattern.toString().equals(mCurrentPattern2) && !TextUtils.isEmpty(mCurrentPattern2))
				|| (!TextUtils.isEmpty(mCurrentPattern1)
						&& !TextUtils.isEmpty(mCurrentPattern2) && !mCurrentPattern1
						.equals(mCurrentPattern2))// 两次手势都设置了但不一样
		) {
			// On failure the connecting line is hidden; on success it keeps the edge color unless
			// the track is hidden.
			if (mode == mPracticeFailureMode || mIsHideTrack)
				mEdgePaint.setColor(Color.TRANSPARENT);
			else
				mEdgePaint.setColor(EDGE_COLOR);
			loadPattern(mPracticePattern, mode);
		}
		// Drops any earlier pending reset so only the newest result times out.
		mHandler.removeCallbacksAndMessages(null);
		mHandler.postDelayed(new Runnable() {
			public void run() {
				// A touch that started during the delay has already reset and cleared the flag, so
				// nothing happens then.
				if (mDisplayingPracticeResult) {
					drawPath = false;
					resetPractice();
					invalidate();
				}
			}
		}, PRACTICE_RESULT_DISPLAY_MILLIS);
	}

	// 获取手势密码设置结果
	public List<Point> getChoosePattern() {
		// Returns the live list, which resetPractice clears in place after the display delay, so
		// callers should copy it before then.
		return mPracticePattern;
	}

	private void resetPractice() {
		clearPattern(mPracticePattern);
		// Restores the edge color, because testPracticePattern may have made it transparent on
		// failure.
		setPathTransparent(mIsHideTrack);
		mPracticePattern.clear();
		mPracticePool.clear();
		mDisplayingPracticeResult = false;
	}

	/**
	 * 监听画图结果
	 * 
	 * @param result
	 *            -3表示手势过短，-2表示两次手势不一样，-1表示验证失败，1表示成功
	 */
	public void notifyPatternResult(int result) {
		if (mOnPatternListener != null) {
			mOnPatternListener.onPatternResult(result);
		}
	}

	/**
	 * 监听画图状态，0为已清除，1为第一次手势，2为第二次手势创建
	 */
	public void notifyPatternState(int state) {
		if (mOnPatternListener != null) {
			mOnPatternListener.onPatternState(state);
		}
	}

	private float getCenterXForColumn(int column) {
		// Float center of a column; with 200 px cells, column 2 gives 500.
		return column * mCellLength + mCellLength / 2f;
	}

	private float getCenterYForRow(int row) {
		return row * mCellLength + mCellLength / 2f;
	}

	@SuppressWarnings("unchecked")
	protected void onDraw(Canvas canvas) {
		// Stays empty if practice mode was never enabled, since mPracticePattern is still null
		// then.
		List<Point> pattern = Collections.EMPTY_LIST;
		if (mPracticePattern != null)
			pattern = mPracticePattern;
		// The line is drawn only after a move event and until the delayed reset clears drawPath.
		if (drawPath) {
			Path currentPath = mCurrentPath;
			currentPath.rewind();
			for (int i = 0; i < pattern.size(); i++) {
				Point point = pattern.get(i);
				float centerX = getCenterXForColumn(point.x);
				float centerY = getCenterYForRow(point.y);
				if (i == 0)
					currentPath.moveTo(centerX, centerY);
				else
					currentPath.lineTo(centerX, centerY);
			}
			// While the finger is down, the line runs on from the last cell to the current touch
			// point.
			if (pattern.size() != 0 && mDrawTouchExtension)
				currentPath.lineTo(mTouchPoint.x, mTouchPoint.y);
			canvas.drawPath(currentPath, mEdgePaint);
		}
		for (int row = 0; row < DEFAULT_COLUMN_NUM; row++) {
			for (int column = 0; column < DEFAULT_COLUMN_NUM; column++) {
				// Passes the column so draw can pick the left, center or right selected bitmap.
				mPointDrawables[column][row].setPointList(column, row);
				mPointDrawables[column][row].draw(canvas);
			}
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		// Outside practice mode, touches get plain View handling.
		if (!mPracticeMode) {
			result = super.onTouchEvent(event);
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (mDisplayingPracticeResult) // was displaying a result
					resetPractice();
				// ACTION_DOWN only prepares; the cell under the finger is picked up by the first
				// move event.
				mDrawTouchExtension = true;
				break;
			case MotionEvent.ACTION_MOVE:
				drawPath = true;
				float x = event.getX();
				float y = event.getY();
				mTouchPoint.x = (int) x;
				mTouchPoint.y = (int) y;
				// Integer division maps pixels to cells, e.g. x 250 with 200 px cells gives column
				// 1; small negative coordinates also truncate to 0 but then fail the distance
				// check.
				mTouchCell.x = ((int) x) / mCellLength;
				mTouchCell.y = ((int) y) / mCellLength;
				if (mTouchCell.x >= 0 && mTouchCell.x < DEFAULT_COLUMN_NUM
						&& mTouchCell.y >= 0 && mTouchCell.y < DEFAULT_COLUMN_NUM) {
					Point cellCenter = mPointDrawables[mTouchCell.x][mTouchCell.y]
							.getCenter();
					// Example: touch (250, 90) against center (300, 100) gives about 51, under the
					// threshold of 55, so the cell joins the trace.
					int distance = (int) Math.sqrt(Math.pow(x
							- cellCenter.x, 2)
							+ Math.pow(y - cellCenter.y, 2));
					if (distance < mTouchThreshold
							&& !mPracticePool.contains(mTouchCell)) {
						// Copies the point because mTouchCell is reused on every move.
						Point newPoint = new Point(mTouchCell);
						appendPattern(mPracticePattern, newPoint);
						mPracticePool.add(newPoint);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				mDrawTouchExtension = false;
				testPracticePattern();
				break;
			default:
				// Other actions return here and skip invalidate.
				return super.onTouchEvent(event);
			}
			invalidate();
		}
		return result;
	}

	/**
	 * Always square, at 6/7 of the available side. Example: 700 x 1000 gives 600 x 600. With both
	 * sides unspecified, the final size is the initial DEFAULT_CELL_WIDTH * 6 / 7, so 85.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measuredWidthMode = MeasureSpec.getMode(widthMeasureSpec);
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		int measuredHeightMode = MeasureSpec.getMode(heightMeasureSpec);

		int size;
		if (measuredWidthMode == MeasureSpec.UNSPECIFIED
				&& measuredHeightMode == MeasureSpec.UNSPECIFIED) {
			size = mDefaultSize;
			setMeasuredDimension(size, size);
		} else if (measuredWidthMode == MeasureSpec.UNSPECIFIED) {
			size = measuredHeight;
		} else if (measuredHeightMode == MeasureSpec.UNSPECIFIED) {
			size = measuredWidth;
		} else {
			size = Math.min(measuredWidth, measuredHeight);
		}
		size = size * 6 / 7;
		setMeasuredDimension(size, size);
	}

	protected void onSizeChanged(int width, int height, int oldWidth,
			int oldHeight) {
		// The view's smaller side becomes the grid width, and the cells are rebuilt to fit it.
		DEFAULT_CELL_WIDTH = Math.min(width, height);
		buildDrawables();
	}

	/**
	 * Colors the trace with mHighlightMode, then stores its List.toString text as the first entry,
	 * or as the second if a first exists, comparing the two.
	 */
	public void setPattern(List<Point> pattern) {
		loadPattern(pattern, mHighlightMode);
		if (TextUtils.isEmpty(mCurrentPattern1)) {
			mCurrentPattern1 = pattern.toString();
			notifyPatternState(1);
		} else {
			mCurrentPattern2 = pattern.toString();
			if (mCurrentPattern1.equals(pattern.toString())) {
				notifyPatternState(2);
			} else {
				notifyPatternResult(-2);
			}
		}
	}

	/**
	 * Rebuilds with the last known view side; before layout that is 100, so 4 columns give 25 px
	 * cells.
	 */
	public void setGridLength(int gridLength) {
		DEFAULT_COLUMN_NUM = gridLength;
		buildDrawables();
	}

	/**
	 * Emptying both entries starts a new setup, so the next trace becomes the first entry.
	 */
	public void clearPatterns() {
		mCurrentPattern1 = "";
		mCurrentPattern2 = "";
		notifyPatternState(0);
	}

	public void setPatterns(String source) {
		// Both entries get the same value from Util.getLockPatternFromBase64, which puts
		// testPracticePattern into verification.
		mCurrentPattern2 = mCurrentPattern1 = Util.getLockPatternFromBase64(source);
	}

	public String getPatterns() {
		// After a setup this holds the second trace text; after setPatterns it holds the stored
		// value.
		return mCurrentPattern2;
	}

	public int getGridLength() {
		return DEFAULT_COLUMN_NUM;
	}

	public void setHighlightMode(HighlightMode mode) {
		setHighlightMode(mode, mPracticeMode);
	}

	public void setHighlightMode(HighlightMode mode, boolean fromPracticeCall) {
		mHighlightMode = mode;
	}

	public HighlightMode getHighlightMode() {
		return mHighlightMode;
	}

	/**
	 * Enabling starts a fresh empty trace; disabling only resets cell states and keeps the list.
	 */
	public void setPracticeMode(boolean practiceMode) {
		mDisplayingPracticeResult = false;
		mPracticeMode = practiceMode;
		if (mPracticeMode) {
			mPracticePattern = new ArrayList<Point>();
			mPracticePool = new HashSet<Point>();
		} else if (mPracticePattern != null) {
			clearPattern(mPracticePattern);
		}
	}

	public boolean getPracticeMode() {
		return mPracticeMode;
	}

	public void setTactileFeedbackEnabled(boolean on) {
		this.mTactileFeedback = on;
	}

	public boolean getTactileFeedbackEnabled() {
		return mTactileFeedback;
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		mOnPatternListener = onPatternListener;
	}

	/**
	 * Gives the first cell of a trace state 2 and every other cell state 1.
	 */
	public static class FirstHighlight implements HighlightMode {
		public int select(PointDrawable cell, int index, int totalNumber,
				int row, int col, int width) {
			return (index == 0) ? 2 : 1;
		}
	}

	public static class NoHighlight implements HighlightMode {
		@Override
		public int select(PointDrawable cell, int index, int totalNumber,
				int row, int col, int width) {
			return 1;
		}
	}

	public static class FailureHighlight implements HighlightMode {
		@Override
		public int select(PointDrawable cell, int index, int totalNumber,
				int row, int col, int width) {
			return 4;
		}
	}

	public static class SuccessHighlight implements HighlightMode {
		@Override
		public int select(PointDrawable cell, int index, int totalNumber,
				int row, int col, int width) {
			return 3;
		}
	}

	/**
	 * Returns the PointDrawable state for one cell of a loaded pattern; loadPattern passes the
	 * column as nodeX and the row as nodeY.
	 */
	public interface HighlightMode {
		int select(PointDrawable node, int patternIndex, int patternLength,
				int nodeX, int nodeY, int gridLength);
	}

	private Bitmap getBitmapFro(int resId) {
		return BitmapFactoryInstrumentation
				.decodeResource(mContext.getResources(), resId);
	}

	/**
	 * One grid cell with a center, a state int and the column it was last drawn at; drawing picks
	 * one of the view's shared bitmaps and positions it with the shared mCircleMatrix.
	 */
	class PointDrawable extends Drawable {
		public static final int STATE_UNSELECTED = 0;
		public static final int STATE_SELECTED = 1;
		public static final int STATE_HIGHLIGHTED = 2;
		public static final int STATE_CORRECT = 3;
		public static final int STATE_INCORRECT = 4;
		public static final int STATE_CUSTOM = 5;
		public final int CIRCLE_OUTER = 0;
		public final int CIRCLE_MIDDLE = 1;
		public final int CIRCLE_INNER = 2;

		protected Point mCenter;
		protected int mState;
		private int posX = 0;
		protected float mDiameter;

		public PointDrawable(Context context, float diameter, Point center) {
			mCenter = center;
			mDiameter = diameter;
			mState = STATE_UNSELECTED;
		}

		public void draw(Canvas canvas) {
			mCircleMatrix.preTranslate(mDiameter, mDiameter);
			// Centers the bitmap on the cell using the default bitmap's height for both axes; the
			// matrix is shared, so it is set anew for each cell.
			mCircleMatrix.setTranslate(mCenter.x - mBitmapDefault.getHeight()
					/ 2, mCenter.y - mBitmapDefault.getHeight() / 2);

			// Unselected and incorrect cells, and all cells while the track is hidden, draw the
			// default bitmap, except incorrect cells with the track hidden, which draw the error
			// bitmap.
			if (mState == STATE_UNSELECTED || mState == STATE_INCORRECT
					|| mIsHideTrack) {
				if (mIsHideTrack && mState == STATE_INCORRECT) // 隐藏轨迹时，错误状态显示错误图标
					canvas.drawBitmap(mBitmapError, mCircleMatrix, mPaint);
				else
					canvas.drawBitmap(mBitmapDefault, mCircleMatrix, mPaint);
			} else {
				// Selected states pick a bitmap by column 0, 1 or 2; in wider grids, column 3 and
				// beyond draw the default bitmap.
				if (posX == 0)
					canvas.drawBitmap(mBitmapSelectLeft, mCircleMatrix, mPaint);
				else if (posX == 1)
					canvas.drawBitmap(mBitmapSelectCenter, mCircleMatrix, mPaint);
				else if (posX == 2) {
					canvas.drawBitmap(mBitmapSelectRight, mCircleMatrix, mPaint);
				} else {
					canvas.drawBitmap(mBitmapDefault, mCircleMatrix, mPaint);
				}
			}

		}

		public void setExitAngle(float angle) {
		}

		public void setPointState(int state) {
			mState = state;
		}

		public int getPointState() {
			return mState;
		}

		public Point getCenter() {
			return mCenter;
		}

		@Override
		public void setAlpha(int i) {

		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {

		}

		@Override
		public int getOpacity() {
			return PixelFormat.UNKNOWN;
		}

		public void setPointList(int x1, int y1) {
			// Only the column is kept; the row argument is ignored.
			posX = x1;
		}
	}


	/**
	 * 监听画图结果
	 */
	public interface OnPatternListener {
		/**
		 * @param result
		 *            -3表示手势过短，-2表示两次手势不一样，-1表示验证失败，1表示成功
		 */
		public void onPatternResult(int result);

		/**
		 * 监听画图状态，0为已清除，1为第一次手势，2为第二次手势创建
		 */
		public void onPatternState(int state);
	}
}

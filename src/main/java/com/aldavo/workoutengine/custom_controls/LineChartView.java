/*
 * Custom view that draws a repetitions line chart on a canvas: two axes, five labelled ticks, a
 * dashed grid, and points joined by line segments. On the first onDraw, initChart fills a fixed
 * list of sample items, reads the view size, works out the paddings and grid step, and builds the
 * paints; every later draw reuses this state. Items flagged as planned are drawn with a dashed
 * paint. The two-argument constructor can set the line and label colour from the linesColor XML
 * attribute.
 */
package com.aldavo.workoutengine.custom_controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldavo.workoutengine.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@Deprecated
public class LineChartView extends View {

	/**
	 * These are zero until initChart sets them to one tenth of the view height (top and bottom) or
	 * width (left).
	 */
	float bottomPadding;
	float leftPadding;
	float topPadding;

	/**
	 * Pixel spacing of the grid, also set in initChart.
	 */
	float gridStep;

	Paint linePaint;
	Paint plannedPaint;
	Paint gridPaint;
	Paint labelPaint;
	int linesColorRes = R.color.textWhite;

	/**
	 * Items are ordered by repetitions only, which lets Collections.max and min pick the highest
	 * and lowest counts. equals also compares the planned flag and the date, so items that compare
	 * as 0 may still be unequal.
	 */
	class Item implements Comparable<Item> {

		@Override
		public int compareTo(@NonNull Item o) {
			if (this.repetitions > o.repetitions) {
				return 1;
			} else if (this.repetitions == o.repetitions) {
				return 0;
			}
			return -1;
		}

		boolean planed;
		int repetitions;
		Date date;

		public Item(boolean planed, int repetitions, Date date) {
			this.planed = planed;
			this.repetitions = repetitions;
			this.date = date;
		}

		public boolean isPlaned() {
			return planed;
		}

		public int getRepetitions() {
			return repetitions;
		}

		public Date getDate() {
			return date;
		}

		@Override
		public String toString() {
			return "LineChartView.Item(planed=" + this.isPlaned()
					+ ", repetitions=" + this.getRepetitions() + ", date="
					+ this.getDate() + ")";
		}
		
		@Override
		public boolean equals(final Object o) {
			if (o == this)
				return true;
			if (!(o instanceof LineChartView.Item))
				return false;
			final LineChartView.Item other = (LineChartView.Item) o;
			if (!other.canEqual(this))
				return false;
			if (this.isPlaned() != other.isPlaned())
				return false;
			if (this.getRepetitions() != other.getRepetitions())
				return false;
			final Object this$date = this.getDate();
			final Object other$date = other.getDate();
			if (this$date == null ? other$date != null
					: !this$date.equals(other$date))
				return false;
			return true;
		}

		/**
		 * equals checks other.canEqual(this), so a subclass that overrides canEqual can refuse
		 * equality in both directions.
		 */
		protected boolean canEqual(final Object other) {
			return other instanceof LineChartView.Item;
		}
		
		/**
		 * Hashes the same three fields that equals compares. For example, planned true, 22
		 * repetitions and a null date give ((59+79)*59+22)*59+43 = 481719.
		 */
		@Override
		public int hashCode() {
			final int PRIME = 59;
			int result = 1;
			result = result * PRIME + (this.isPlaned() ? 79 : 97);
			result = result * PRIME + this.getRepetitions();
			final Object $date = this.getDate();
			result = result * PRIME + ($date == null ? 43 : $date.hashCode());
			return result;
		}
		
		public void setPlaned(boolean planed) {
			this.planed = planed;
		}
		
		public void setRepetitions(int repetitions) {
			this.repetitions = repetitions;
		}
		
		public void setDate(Date date) {
			this.date = date;
		}
	}

	/**
	 * Setup waits for the first draw because getWidth and getHeight are still zero before layout.
	 * The isInit flag means the sample items are added only once.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (!isInit)
			initChart();

		canvas.drawColor(Color.TRANSPARENT);

		drawAxes(canvas);
		drawGrid(canvas);
		drawChart(canvas, items);
	}

	private void drawGrid(Canvas canvas) {

		// For a 1000 by 800 view, gridStep is 56, so this loop draws 14 vertical lines at x = 100
		// + 56i.
		for (int i = 1; i <= (width - (2 * leftPadding)) / gridStep; i++) {
			canvas.drawLine(leftPadding + i * (gridStep), topPadding,
					leftPadding + i * (gridStep), height - topPadding - bottomPadding, gridPaint);
		}

		// With the same size this draws 11 horizontal lines, starting at y = 640 and moving up in
		// steps of 56.
		for (int i = 0; i <= (height - (3 * topPadding)) / gridStep; i++) {
			canvas.drawLine(leftPadding,
					height - topPadding - bottomPadding - i * (gridStep),
					width - leftPadding,
					height - topPadding - bottomPadding - i * (gridStep),
					gridPaint);
		}

	}

	private void drawAxes(Canvas canvas) {

		int max = Collections.max(items).getRepetitions();
		int min = Collections.min(items).getRepetitions();

		// step is the number of pixels per repetition. With the sample data (max 25, min 18) on an
		// 800-pixel height it is (800 - 400 - 80) / 7, about 45.7.
		float step = (height - 5 * topPadding - bottomPadding) / (max - min);
		int gridDepth = items.size();

		canvas.drawLine(leftPadding, topPadding, leftPadding, height
				- topPadding - bottomPadding, linePaint);
		canvas.drawLine(leftPadding, height - topPadding - bottomPadding, width
				- leftPadding, height - topPadding - bottomPadding, linePaint);

		// Each tick is one repetition above the last, so the labels read min to min+4 (18 to 22
		// with the sample data), starting at y = height - 3*top - bottom, which is 480 for that
		// size.
		int segments = 5;
		for (int i = 0; i < segments; i++) {

			canvas.drawLine(
					leftPadding,
					height - 3 * topPadding - bottomPadding - i * (step),
					leftPadding - dpToPx(5),
					height - 3 * topPadding - bottomPadding - i * (step),
					linePaint);
			canvas.drawText(
					String.valueOf((min + i)),
					leftPadding - dpToPx(20),
					height - 3 * topPadding - bottomPadding - i
							* (step), labelPaint);
		}

	}

	/**
	 * Points sit wStep apart horizontally: (1000 - 200) / 8 = 100 for eight items. Each point is
	 * raised by (repetitions - min) * step above the same baseline the axis ticks use.
	 */
	private void drawChart(Canvas canvas, List<Item> chartItems) {

		int max = Collections.max(chartItems).getRepetitions();
		int min = Collections.min(chartItems).getRepetitions();
		float step = (height - 5 * topPadding - bottomPadding) / (max - min);
		float wStep = (width - 2 * leftPadding) / chartItems.size();

		float oldX = leftPadding + pointRadius;
		float oldY = height - 3 * topPadding - bottomPadding
				- (chartItems.get(0).getRepetitions() - min) * step;

		for (int i = 1; i < chartItems.size(); i++) {

			// The paint comes from the item at the end of the segment, so the segment leading into
			// the first planned item is already dashed, and so is the small circle drawn at that
			// segment's start.
			Paint p = chartItems.get(i).isPlaned() ? plannedPaint : linePaint;

			canvas.drawCircle(oldX, oldY, pointRadius / 2, p);

			float newX = leftPadding + pointRadius + i * (wStep);
			float newY = height - 3 * topPadding - bottomPadding
					- (chartItems.get(i).getRepetitions() - min) * step;

			canvas.drawLine(oldX, oldY, newX, newY, p);

			oldX = newX;
			oldY = newY;
		}
		// for last point
		canvas.drawCircle(oldX, oldY, pointRadius, plannedPaint);
	}

	/**
	 * Stays false until initChart finishes and is never reset.
	 */
	private boolean isInit;
	private int width = 0;
	private int height;

	/**
	 * Set to 5 dp in initChart.
	 */
	int pointRadius;
	List<Item> items = new ArrayList<Item>();

	void initChart() {
		// Fixed sample data: five completed counts followed by three planned ones. A
		// ParseException is only printed, and any items added before it stay in the list.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		try {
			items.add(new Item(false, 18, format.parse("2019-01-10")));
			items.add(new Item(false, 19, format.parse("2019-01-12")));
			items.add(new Item(false, 20, format.parse("2019-01-14")));
			items.add(new Item(false, 20, format.parse("2019-01-16")));
			items.add(new Item(false, 21, format.parse("2019-01-19")));
			items.add(new Item(true, 22, format.parse("2019-01-22")));
			items.add(new Item(true, 24, format.parse("2019-01-25")));
			items.add(new Item(true, 25, format.parse("2019-01-27")));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		height = getHeight();
		width = getWidth();

		// height / 10 is integer division done before the value is widened, so a height of 805
		// gives 80.
		topPadding = height / 10;
		leftPadding = width / 10;
		bottomPadding = height / 10;

		// The step is a tenth of the padded height when the view is wider than it is tall, and a
		// tenth of the padded width otherwise. For example, 1000 by 800 gives (800 - 240) / 10 =
		// 56.
		gridStep = ((width > height) ? height - (3 * topPadding) : width
				- (2 * leftPadding)) / 10;

		pointRadius = dpToPx(5);

		linePaint = new Paint();
		// linesColorRes keeps textWhite when the one-argument constructor was used.
		linePaint.setColor(getContext().getResources().getColor(linesColorRes));
		linePaint.setStrokeWidth(dpToPx(3));
		linePaint.setStyle(Paint.Style.STROKE);

		plannedPaint = new Paint();
		// Planned segments always use textWhite with a 4 dp dash, whatever the linesColor
		// attribute says.
		plannedPaint.setColor(getContext().getResources().getColor(
				R.color.textWhite));
		plannedPaint.setStrokeWidth(dpToPx(1));
		plannedPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		plannedPaint.setPathEffect(new DashPathEffect(new float[] { dpToPx(4),
				dpToPx(4) }, 0));

		gridPaint = new Paint();
		gridPaint
				.setColor(getContext().getResources().getColor(R.color.textGrey));
		// Unlike the other paints, the grid stroke width is one raw pixel, not a dp value.
		gridPaint.setStrokeWidth(1);
		gridPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		gridPaint.setPathEffect(new DashPathEffect(new float[] { dpToPx(3),
				dpToPx(3) }, 0));

		labelPaint = new Paint();
		labelPaint.setColor(getContext().getResources()
				.getColor(linesColorRes));
		labelPaint.setTextSize(dpToPx(16));

		isInit = true;
	}

	public LineChartView(Context context) {
		super(context);

	}

	public LineChartView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		// The attribute values are read inside try so the TypedArray is recycled even if a read
		// throws.
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.LineChartView, 0, 0);

		try {
			int axisColorRes = typedArray.getResourceId(R.styleable.LineChartView_axisColor,
					R.color.textWhite);
			linesColorRes = typedArray.getResourceId(R.styleable.LineChartView_linesColor,
					R.color.textWhite);
		} finally {
			typedArray.recycle();
		}
	}

	/**
	 * Uses the system display density and truncates the result: at density 2.75, 5 dp gives 13.75,
	 * which becomes 13 px. pxToDp truncates in the same way going the other way.
	 */
	public int dpToPx(int dp) {
		return (int) (dp * getContext().getResources().getSystem()
				.getDisplayMetrics().density);
	}

	public int pxToDp(final int px) {
		return (int) (px / getContext().getResources().getSystem()
				.getDisplayMetrics().density);
	}

}

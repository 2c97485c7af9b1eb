/*
 * Draws a row of numbered circles with a label under each and lines joining neighbours, one
 * equal-width cell per step. A step counts as reached when its 1-based number is at most
 * currentStep. A reached step's circle and the line leading into it are green, later ones grey,
 * and only the current step's label is green and bold. All sizes follow from a 12sp text size.
 */
package com.talvaria.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 认证流程的步骤条：每步一个带序号的圆点，下面是步骤名，圆点间连线。
 * 当前步及之前的步骤为绿色，之后的为灰色。步骤从1开始数。
 */
public class StepView extends View {

	private String[] steps = new String[0];
	private int currentStep = 1;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float gap;
	private static final int DONE_COLOR = Color.rgb(0x2E, 0xA8, 0x4A);
	private static final int TODO_COLOR = Color.rgb(0xCC, 0xCC, 0xCC);

	public StepView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics());
		// The circle radius equals the text size and the gap is half of it; 24px text gives a 24px
		// radius and a 12px gap.
		radius = textSize;
		gap = textSize / 2;
		linePaint.setStrokeWidth(textSize / 6);
		numberPaint.setColor(Color.WHITE);
		numberPaint.setTextSize(textSize);
		numberPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setSteps(String[] steps) {
		// null becomes an empty array, so onDraw's length check is enough to draw nothing.
		this.steps = steps == null ? new String[0] : steps;
		requestLayout();
		invalidate();
	}

	public void setCurrentStep(int step) {
		// There is no range check: 0 or less leaves every step grey, and a value past the last
		// step makes all of them green with no bold label.
		currentStep = step;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height covers a gap, the circle, a gap, one line of label text and a last gap; with
		// 24px text that is 36 + 48 plus the font spacing, plus padding.
		float height = getPaddingTop() + getPaddingBottom() + gap * 3 + radius * 2
				+ textPaint.getFontSpacing();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) Math.ceil(height), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = steps.length;
		if (count == 0) {
			return;
		}
		// Example: 300px of inner width and 3 steps give 100px cells, centred at 50, 150 and 250
		// past the left padding.
		float cellWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / count;
		float centerY = getPaddingTop() + gap + radius;
		for (int i = 0; i < count; i++) {
			float centerX = getPaddingLeft() + cellWidth * i + cellWidth / 2;
			boolean reached = i + 1 <= currentStep;
			if (i > 0) {
				linePaint.setColor(reached ? DONE_COLOR : TODO_COLOR);
				// The line runs from the previous circle's right edge to this circle's left edge
				// and takes this step's colour.
				canvas.drawLine(centerX - cellWidth + radius, centerY, centerX - radius, centerY, linePaint);
			}
			circlePaint.setColor(reached ? DONE_COLOR : TODO_COLOR);
			canvas.drawCircle(centerX, centerY, radius, circlePaint);
			canvas.drawText(String.valueOf(i + 1), centerX,
					centerY - (numberPaint.descent() + numberPaint.ascent()) / 2, numberPaint);
			textPaint.setColor(i + 1 == currentStep ? DONE_COLOR : Color.rgb(0x99, 0x99, 0x99));
			textPaint.setFakeBoldText(i + 1 == currentStep);
			// Subtracting ascent puts the top of the label text, not its baseline, one gap below
			// the circle.
			canvas.drawText(steps[i], centerX, centerY + radius + gap - textPaint.ascent(), textPaint);
		}
	}
}

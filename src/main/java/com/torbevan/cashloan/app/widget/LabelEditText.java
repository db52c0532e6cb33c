/*
 * Draws a fixed label before the editable text of an EditText, so the label reads as a prefix that
 * cannot be typed over. The label is measured and painted with its own Paint.
 * getCompoundPaddingLeft widens the left inset by the label width plus spacing, which moves the
 * cursor and typed text past the label. The label itself is drawn at the plain left padding in
 * onDraw.
 */
package com.torbevan.cashloan.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import com.tuanshang.cjsd.app.R;

/**
 * 固定前缀不可编辑Label的EditText
 */
public class LabelEditText extends AppCompatEditText {

    private Paint labelPaint;
    //label
    private String fixedText;
    private int labelColor;
    private float labelTextSize;

    //间隔
    private float labelSpacing;


    public LabelEditText(Context context) {
        this(context, null);
    }

    public LabelEditText(Context context, AttributeSet attrs) {
        // Passes the platform editTextStyle attribute so the default EditText look still applies.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public LabelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Defaults are 8dp of spacing, a fresh TextView's text colour and 14sp, each converted to
        // pixels for this display.
        float defaultLabelSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics);
        int defaultLabelColor = new TextView(context).getCurrentTextColor();
        float defaultTxtSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, displayMetrics);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelEditText);
        fixedText = a.getString(R.styleable.LabelEditText_fixedText);
        labelSpacing = a.getDimension(R.styleable.LabelEditText_labelSpacing, defaultLabelSpacing);
        labelColor = a.getColor(R.styleable.LabelEditText_labelColor, defaultLabelColor);

        labelTextSize = a.getDimension(R.styleable.LabelEditText_labelTextSize, defaultTxtSize);

        a.recycle();

        // The label draws and measures with a copy of the edit text's Paint at the label size, so
        // the typed text keeps its own size.
        labelPaint = new Paint(getPaint());
        labelPaint.setTextSize(labelTextSize);
    }

    public void setFixedText(String fixedText) {
        this.fixedText = fixedText;
        invalidate();
    }

    /**
     * 默认编辑框样式 + Label
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(fixedText)) {
            //Text的垂直居中
            Paint.FontMetrics fm = labelPaint.getFontMetrics();
            // Centres the label vertically on the measured height; the ascent is negative, so
            // subtracting it adds to the height.
            float baseY = (getMeasuredHeight() - fm.ascent - fm.descent) / 2;

            labelPaint.setColor(labelColor);
            labelPaint.setTextSize(labelTextSize);
            canvas.drawText(fixedText, getPaddingLeft(), baseY, labelPaint);
        }
    }

    /**
     * Returns zero when there is no label, in which case getCompoundPaddingLeft adds only the
     * spacing.
     */
    private int getLabelTextWidth() {
        return !TextUtils.isEmpty(fixedText) ? (int) labelPaint.measureText(fixedText) : 0;
    }

    @Override
    public int getCompoundPaddingLeft() {
        // Example: with 12px of left padding, a label 40px wide and 24px of spacing, typed text
        // starts at x 76 while the label is drawn at 12.
        return super.getCompoundPaddingLeft() + getLabelTextWidth() + (int) labelSpacing;
    }

    /**
     * 左内边距原样保留，Label宽度与间隔由getCompoundPaddingLeft加上
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // getCompoundPaddingLeft adds the label width and spacing, so the padding passes through
        // unchanged and the label is drawn at it.
        super.setPadding(left, top, right, bottom);
    }


}

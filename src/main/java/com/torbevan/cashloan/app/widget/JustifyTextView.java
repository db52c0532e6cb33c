/*
 * Draws an optional icon and a single line of text on each side of a plain View: the left pair
 * hugs the left padding, the right pair hugs the right padding, and both are centred vertically.
 * Style values come from XML attributes in the constructor. Setters change them and call
 * invalidate so onDraw repaints. onSaveInstanceState and onRestoreInstanceState carry the same
 * fields through a Bundle. Icons are resolved from their resource ids on every draw, and one
 * shared Paint is reconfigured for each side before its text is drawn.
 */
package com.torbevan.cashloan.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;
import com.tuanshang.cjsd.app.R;

public class JustifyTextView extends View {
    //FIXME 没有考虑到图片资源的Tint

    private Paint paint;
    /**
     * Held between draws once resolved from leftIcon in onDraw; rightDrawable plays the same role
     * for the right icon.
     */
    private Drawable leftDrawable;
    private Drawable rightDrawable;

    private CharSequence leftText;
    private int leftTextColor;
    private float leftTextSize;
    /**
     * Drawable resource id; 0 means no icon is looked up in onDraw.
     */
    private int leftIcon;
    /**
     * Gap in pixels between the left icon and the left text; it is added to the text's x even when
     * there is no icon.
     */
    private int leftIconPadding;
    private CharSequence rightText;
    private int rightTextColor;
    private float rightTextSize;
    private int rightIcon;
    private int rightIconPadding;

    /**
     * Set in loadAttributes and used by the string-resource setters to resolve ids.
     */
    private Resources resources;

    public JustifyTextView(Context context) {
        this(context, null);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the JustifyTextView styleable is read, with no default style, so any attribute
        // absent from XML falls back to the defaults chosen in loadAttributes.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JustifyTextView);
        loadAttributes(typedArray);
        paint = new Paint();
        paint.setAntiAlias(true);
        // Clickable from the start, so touches on the row are handled by this view.
        setClickable(true);
    }

    /**
     * Copies each attribute into its field, then recycles the TypedArray in finally so it is
     * released even if a lookup throws. Text colours default to a fresh TextView's current text
     * colour. Sizes default to 14sp turned into pixels for this display, e.g. 42px at a density
     * scale of 3.
     */
    private void loadAttributes(TypedArray array) {
        try {
            leftText = array.getText(R.styleable.JustifyTextView_leftText);
            rightText = array.getText(R.styleable.JustifyTextView_rightText);
            leftIcon = array.getResourceId(R.styleable.JustifyTextView_leftIcon, 0);
            rightIcon = array.getResourceId(R.styleable.JustifyTextView_rightIcon, 0);
            int defaultColor = new TextView(getContext()).getCurrentTextColor();
            leftTextColor = array.getColor(R.styleable.JustifyTextView_leftTextColor, defaultColor);
            rightTextColor = array.getColor(R.styleable.JustifyTextView_rightTextColor, defaultColor);
            resources = getResources();
            float defaultTxtSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, resources.getDisplayMetrics());
            leftTextSize = array.getDimension(R.styleable.JustifyTextView_leftTextSize, defaultTxtSize);
            rightTextSize = array.getDimension(R.styleable.JustifyTextView_rightTextSize, defaultTxtSize);
            leftIconPadding = array.getDimensionPixelSize(R.styleable.JustifyTextView_leftIconPadding, 0);
            rightIconPadding = array.getDimensionPixelSize(R.styleable.JustifyTextView_rightIconPadding, 0);
        } finally {
            array.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // These start as the paddings and later grow by icon width and icon padding, giving each
        // text's distance from its edge.
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int leftIconWidth = 0;
        int rightIconWidth = 0;

        if (leftIcon != 0) {
            leftDrawable = ContextCompat.getDrawable(getContext(), leftIcon);
        }
        if (leftDrawable != null) {
            leftIconWidth = leftDrawable.getIntrinsicWidth();
            int leftIconHeight = leftDrawable.getIntrinsicHeight();
            // Centres the icon vertically: with a view height of 100 and an icon 24 tall, the
            // bounds run from y 38 to 62.
            leftDrawable.setBounds(left, getHeight() / 2 - leftIconHeight / 2, leftIconWidth + left, getHeight() / 2 + leftIconHeight / 2);
            leftDrawable.draw(canvas);
        }
        if (rightIcon != 0) {
            rightDrawable = ContextCompat.getDrawable(getContext(), rightIcon);
        }
        if (rightDrawable != null) {
            rightIconWidth = rightDrawable.getIntrinsicWidth();
            int rightIconHeight = rightDrawable.getIntrinsicHeight();
            // Anchors the icon to the right padding: with width 300, padding 16 and icon width 24,
            // it spans x 260 to 284.
            rightDrawable.setBounds(getWidth() - rightIconWidth - right, getHeight() / 2 - rightIconHeight / 2, getWidth() - right, getHeight() / 2 + rightIconHeight / 2);
            rightDrawable.draw(canvas);
        }

        if (!TextUtils.isEmpty(leftText)) {
            left += leftIconPadding;
            left += leftIconWidth;
            paint.setColor(leftTextColor);
            paint.setTextSize(leftTextSize);
            paint.setTextAlign(Paint.Align.LEFT);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Baseline that centres the glyph box. Ascent is negative, so with height 100, ascent
            // -28 and descent 8 the baseline is (100 + 28 - 8) / 2 = 60.
            float textBaseY = (getHeight() - fm.ascent - fm.descent) / 2f;
            canvas.drawText(leftText, 0, leftText.length(), left, textBaseY, paint);
        }
        if (!TextUtils.isEmpty(rightText)) {
            right += rightIconPadding;
            right += rightIconWidth;
            paint.setColor(rightTextColor);
            paint.setTextSize(rightTextSize);
            // With RIGHT alignment the x passed to drawText is where the text ends, so the text
            // finishes the icon width plus icon padding inside the right padding.
            paint.setTextAlign(Paint.Align.RIGHT);
            Paint.FontMetrics fm = paint.getFontMetrics();
            float textBaseY = (getHeight() - fm.ascent - fm.descent) / 2f;
            canvas.drawText(rightText, 0, rightText.length(), getWidth() - right, textBaseY, paint);
        }

    }

    public void setLeftText(CharSequence leftText) {
        this.leftText = leftText;
        invalidate();
    }

    /**
     * Resolves the string id through the resources captured in loadAttributes, then goes through
     * the CharSequence setter so the view repaints.
     */
    public void setLeftText(@StringRes int id) {
        setLeftText(resources.getString(id));
    }

    public void setRightText(CharSequence rightText) {
        this.rightText = rightText;
        invalidate();
    }

    public void setRightText(@StringRes int id) {
        setRightText(resources.getString(id));
    }

    public void setLeftIcon(@DrawableRes int leftIcon) {
        this.leftIcon = leftIcon;
        invalidate();
    }

    public void setRightIcon(@DrawableRes int rightIcon) {
        this.rightIcon = rightIcon;
        invalidate();
    }

    /**
     * Takes a colour resource id and resolves it; setRightTextColorValue below takes an already
     * resolved ARGB value.
     */
    public void setRightTextColor(@ColorRes int _rightTextColor) {
        this.rightTextColor = ContextCompat.getColor(getContext(), _rightTextColor);
        invalidate();
    }

    public void setRightTextColorValue(int _rightTextColor) {
        this.rightTextColor = _rightTextColor;
        invalidate();
    }

    /**
     * Packs the superclass state and every style field into one Bundle; the keys must match those
     * read in onRestoreInstanceState.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", superState);
        bundle.putCharSequence("leftText", leftText);
        bundle.putInt("left_textColor", leftTextColor);
        bundle.putFloat("leftTextSize", leftTextSize);
        bundle.putInt("leftIcon", leftIcon);
        bundle.putInt("leftIconPadding", leftIconPadding);
        bundle.putCharSequence("rightText", rightText);
        bundle.putInt("right_textColor", rightTextColor);
        bundle.putFloat("rightTextSize", rightTextSize);
        bundle.putInt("rightIcon", rightIcon);
        bundle.putInt("rightIconPadding", rightIconPadding);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked, and its nested superState is then handed to View so View's
        // own state is restored. Any other Parcelable goes to View unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            leftText = bundle.getCharSequence("leftText");
            leftIcon = bundle.getInt("leftIcon");
            leftIconPadding = bundle.getInt("leftIconPadding");
            leftTextSize = bundle.getFloat("leftTextSize");
            leftTextColor = bundle.getInt("left_textColor");
            rightText = bundle.getCharSequence("rightText");
            rightIcon = bundle.getInt("rightIcon");
            rightIconPadding = bundle.getInt("rightIconPadding");
            rightTextSize = bundle.getFloat("rightTextSize");
            rightTextColor = bundle.getInt("right_textColor");
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }
}

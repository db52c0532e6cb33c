/*
 * Shows a TextView's text wrapped in four optional styled labels: left and right text on the same
 * line, a top line above and a bottom line below, each with its own TextAppearance. setText keeps
 * the caller's text in fullText, builds the decorated string and shows it. getText returns only
 * fullText, so the label setters can rebuild the display from the plain text. Labels come from XML
 * attributes or the string setters. The appearance setters only store a style, which is applied
 * the next time the text is rebuilt.
 */
package com.torbevan.cashloan.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StyleRes;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;

import com.tuanshang.cjsd.app.R;


public class LabelView extends AppCompatTextView {
    private int leftTextAppearance;
    private int topTextAppearance;
    private int rightTextAppearance;
    private int bottomTextAppearance;

    private CharSequence leftText;
    private CharSequence topText;
    private CharSequence rightText;
    private CharSequence bottomText;

    /**
     * Undecorated text last passed to setText; this is what getText returns.
     */
    private CharSequence fullText;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelView);
        leftText = a.getText(R.styleable.LabelView_leftText);
        topText = a.getText(R.styleable.LabelView_topText);
        rightText = a.getText(R.styleable.LabelView_rightText);
        bottomText = a.getText(R.styleable.LabelView_bottomText);

        // Each label falls back to the same text appearance when no style is given in XML.
        leftTextAppearance = a.getResourceId(R.styleable.LabelView_leftTextAppearance, R.style.LabelView_14dp_gray19);
        topTextAppearance = a.getResourceId(R.styleable.LabelView_topTextAppearance, R.style.LabelView_14dp_gray19);
        rightTextAppearance = a.getResourceId(R.styleable.LabelView_rightTextAppearance, R.style.LabelView_14dp_gray19);
        bottomTextAppearance = a.getResourceId(R.styleable.LabelView_bottomTextAppearance, R.style.LabelView_14dp_gray19);

        a.recycle();

        // The superclass constructor already called setText before the labels were read, so this
        // reapplies the XML text now that the labels are known.
        setText(super.getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        fullText = text;

        if (!TextUtils.isEmpty(leftText)) {
            text = prependStyled(leftText.toString(), text, leftTextAppearance);
        }
        if (!TextUtils.isEmpty(rightText)) {
            text = appendStyled(text, rightText.toString(), rightTextAppearance);
        }
        if (!TextUtils.isEmpty(topText)) {
            text = new SpannableStringBuilder("\n").append(text);
            text = prependStyled(topText.toString(), text, topTextAppearance);
        }
        if (!TextUtils.isEmpty(bottomText)) {
            text = new SpannableStringBuilder(text).append("\n");
            text = appendStyled(text, bottomText.toString(), bottomTextAppearance);
        }
        // When the built result is empty, the plain call at the top of this method stays as the
        // displayed text.
        if (!TextUtils.isEmpty(text)) {
            super.setText(text, type);
        }
    }

    /**
     * Styles only the prepended part, while the appended text keeps any spans it already has;
     * appendStyled below does the same for the end.
     */
    private CharSequence prependStyled(CharSequence prepend, CharSequence append, @StyleRes int textAppearanceRes) {
        SpannableString span = createStyledText(getContext(), prepend, textAppearanceRes);
        SpannableStringBuilder builder = new SpannableStringBuilder(span).append(append);
        return builder.subSequence(0, builder.length());
    }

    private CharSequence appendStyled(CharSequence prepend, CharSequence append, @StyleRes int textAppearanceRes) {
        SpannableString span = createStyledText(getContext(), append, textAppearanceRes);
        SpannableStringBuilder builder = new SpannableStringBuilder(prepend).append(span);
        return builder.subSequence(0, builder.length());
    }

    /**
     * Covers the whole string with one TextAppearanceSpan, using flags 0.
     */
    public SpannableString createStyledText(Context context, CharSequence text, @StyleRes int textAppearanceId) {
        SpannableString spanString = new SpannableString(text);
        TextAppearanceSpan labelStyle = new TextAppearanceSpan(context, textAppearanceId);
        spanString.setSpan(labelStyle, 0, text.length(), 0);
        return spanString;
    }

    @Override
    public CharSequence getText() {
        return fullText;
    }

    /**
     * Stores the style without redrawing; it takes effect when setText or a label setter next
     * rebuilds the text.
     */
    public void setLeftTextAppearance(@StyleRes int leftTextAppearance) {
        this.leftTextAppearance = leftTextAppearance;
    }

    /**
     * Rebuilds the shown text from fullText, so the new label replaces the old one instead of
     * stacking on the previous decoration.
     */
    public void setLeftText(String leftText) {
        this.leftText = leftText;
        setText(getText());
    }

    public void setTopTextAppearance(@StyleRes int topTextAppearance) {
        this.topTextAppearance = topTextAppearance;
    }

    public void setTopText(String topText) {
        this.topText = topText;
        setText(getText());
    }

    public void setBottomTextAppearance(@StyleRes int bottomTextAppearance) {
        this.bottomTextAppearance = bottomTextAppearance;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        setText(getText());
    }

    public void setRightTextAppearance(@StyleRes int rightTextAppearance) {
        this.rightTextAppearance = rightTextAppearance;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        setText(getText());
    }
}

/*
 * TextView that shortens one marked stretch of its text so the whole fits the layout width. After
 * each measure it looks for an EllipsisPosition constant attached as a span, preferring the start
 * marker. It measures the text outside that stretch, ellipsizes the stretch into the width left
 * over, and when that shortens it, replaces the shown text and keeps the untrimmed text. getText
 * returns the kept original once a trim has happened.
 */
package com.mitezo.news.ui.view;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.TextView;

public class TrimmedTextView extends TextView {
    /**
     * One watcher per view, registered by the three-argument constructor that the other two
     * delegate to.
     */
    private final TextWatcher watcher = new TrimmedTextWatcher(this);

    public TrimmedTextView(final Context context) {
        this(context, null, 0);
    }

    public TrimmedTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrimmedTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        this.addTextChangedListener(this.watcher);
    }

    @Override
    public CharSequence getText() {

        // After a trim, callers get the untrimmed text rather than the shortened text on screen.
        return this.ellipsizedText == null ? super.getText() : this.ellipsizedText;
    }

    /**
     * Trim the text.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // super.onMeasure must run first so that getLayout returns the layout built for this
        // measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final Layout layout = this.getLayout();
        final CharSequence text = layout.getText();
        if (text instanceof Spanned) {
            final Spanned span = (Spanned) text;

            // The enum constants serve as the span objects; getSpanStart returns -1 when the
            // constant is not attached, which is how each marker is detected.
            int start = span.getSpanStart(EllipsisPosition.ELLIPSIS_AT_START);
            int end;
            final TextUtils.TruncateAt truncateAt;

            if (start >= 0) {
                truncateAt = TextUtils.TruncateAt.START;
                end = span.getSpanEnd(EllipsisPosition.ELLIPSIS_AT_START);
            } else {
                start = span.getSpanStart(EllipsisPosition.ELLIPSIS_AT_END);
                if (start < 0) {
                    // Neither marker is attached, so there is nothing to trim.
                    return;
                }
                truncateAt = TextUtils.TruncateAt.END;
                end = span.getSpanEnd(EllipsisPosition.ELLIPSIS_AT_END);
            }

            this.builder.clear();
            this.builder.append(text, 0, start).append(text, end, text.length());
            // Width of everything outside the marked stretch; with a 300-pixel layout and 120
            // pixels of outside text, the stretch gets 180 pixels.
            final float width = Layout.getDesiredWidth(this.builder, layout.getPaint());

            final CharSequence ellipsized = text.subSequence(start, end);
            final CharSequence ellipsizedText = TextUtils.ellipsize(ellipsized, layout.getPaint(), layout.getWidth() - width,
                truncateAt);
            // TextUtils.ellipsize returns a shorter sequence only when the stretch did not fit, so
            // a stretch that already fits leaves the text alone.
            if (ellipsizedText.length() < ellipsized.length()) {
                this.builder.clear();
                this.builder.append(text, 0, start).append(ellipsizedText).append(text, end, text.length());

                this.setText(this.builder);
                // The pre-trim text is stored after setText so getText can report it.
                this.ellipsizedText = text;

                // The text changed during measuring, so another layout pass is requested for the
                // new content.
                this.requestLayout();
                this.invalidate();
            }
        }
    }

    /**
     * Reused across measures; it is cleared before each of its two uses.
     */
    private SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * Null until the first trim, so getText falls back to the normal text.
     */
    CharSequence ellipsizedText;

    /**
     * Callers attach one of these constants as a span over the stretch to trim; START cuts from
     * the front of the stretch, END from its back.
     */
    public enum EllipsisPosition {
        ELLIPSIS_AT_START, ELLIPSIS_AT_END
    }


}

/*
 * Turns a trailing slice of a string into an underlined, colored link inside a TextView and passes
 * taps on it to the given listener.
 */
package com.mivirel.device.utils.span;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class LinkTextHelper {

    public static void applyClickableSpan(TextView textView, String src, final int startFromEnd, final int endFromEnd, final int color, final OnLinkClickListener linkClickListener) {
        SpannableString spannableString  =  new SpannableString(src);
        ClickableSpan span  =  new ClickableSpan()  {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget)  {
                linkClickListener.onLinkClick(widget);
            }
        };
        // Offsets count back from the end: for a 20-character src with startFromEnd 5 and
        // endFromEnd 0, the span covers indices 15 to 20, the last five characters.
        spannableString.setSpan(span, spannableString.length() - startFromEnd, spannableString.length() - endFromEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight stops a tap from flashing a background behind the link.
        textView.setHighlightColor(0);
        textView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would never receive clicks.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

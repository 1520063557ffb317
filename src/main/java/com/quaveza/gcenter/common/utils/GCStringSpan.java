/*
 * Builds multi-styled text by appending segments to one SpannableStringBuilder, giving each
 * segment its own foreground-color span or click span. A static create factory fixes the default
 * color, add and addClickableStr calls chain, and build returns the builder itself. Because build
 * does not copy, any add made after build changes the text that was already handed out. Colors
 * given as resource ids go through replaceColor, which prefers the color that GCSkinHelper returns
 * for the resource's name.
 */
package com.quaveza.gcenter.common.utils;

import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.jifen.framework.core.common.App;
import com.quaveza.gcenter.base.helper.GCSkinHelper;

/**
 * desc   : 多样式文案显示
 */
public class GCStringSpan {
    
    /**
     * Default color applied by add(String); each such call gets its own span of this color.
     */
    private final ForegroundColorSpan baseColorSpan;
    /**
     * Holds all segments and their spans; build returns this same instance.
     */
    private final SpannableStringBuilder spannableStrBuilder;
    
    private GCStringSpan(@ColorRes int defaultColor) {
        spannableStrBuilder = new SpannableStringBuilder();
        // The resource color is resolved once, here, through the application's Resources.
        baseColorSpan = new ForegroundColorSpan(App.get().getResources().getColor(defaultColor));
    }
    
    private GCStringSpan(String defaultColor) {
        spannableStrBuilder = new SpannableStringBuilder();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so create
        // fails at once on a bad default.
        baseColorSpan = new ForegroundColorSpan(Color.parseColor(defaultColor));
    }
    
    public GCStringSpan add(String str) {
        // A new span copying the base color is needed because a span object covers only one range
        // in a Spannable; setting baseColorSpan again would move it to the last segment.
        return this.add(str, new ForegroundColorSpan(baseColorSpan.getForegroundColor()));
    }
    
    public GCStringSpan add(String str, String color) {
        return this.add(str, new ForegroundColorSpan(Color.parseColor(color)));
    }
    
    public GCStringSpan add(String str, @ColorRes int color) {
        return this.add(str, new ForegroundColorSpan(replaceColor(color)));
    }
    
    public GCStringSpan add(String str, ForegroundColorSpan span) {
        // begin is taken before the append so the span covers exactly the new text: with "ab" in
        // the builder, add("cd") spans 2..4. EXCLUSIVE_EXCLUSIVE keeps text later inserted at
        // either edge out of the span.
        int begin = spannableStrBuilder.length();
        spannableStrBuilder.append(str);
        spannableStrBuilder.setSpan(span, begin, spannableStrBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
    
    public GCStringSpan addClickableStr(String str, String color, final Callback callback) {
        // The click span is set on its own SpannableString, and appending that string copies the
        // span into the builder at the shifted offsets.
        SpannableString spannableString = new SpannableString(str);
        ClickSpan clickSpan = new ClickSpan(Color.parseColor(color), callback);
        spannableString.setSpan(clickSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStrBuilder.append(spannableString);
        return this;
    }
    
    public SpannableStringBuilder build() {
        return spannableStrBuilder;
    }
    
    public static GCStringSpan create(String defaultColor) {
        return new GCStringSpan(defaultColor);
    }
    
    public static GCStringSpan create() {
        // Uses "#434343" as the default text color.
        return create("#434343");
    }
    
    public static GCStringSpan create(@ColorRes int id) {
        return new GCStringSpan(id);
    }
    
    /**
     * For a color resource, replaceColor looks up the skin color string by the resource's entry
     * name and parses it; any exception, including a parse failure, falls back to the app's own
     * color value. Resources of other types go straight to getColor.
     */
    private int replaceColor(@ColorRes int color) {
        String colorName = App.get().getResources().getResourceEntryName(color);
        String colorType = App.get().getResources().getResourceTypeName(color);
        if ("color".equalsIgnoreCase(colorType)) {
            try {
                return Color.parseColor(GCSkinHelper.get().loadColor(colorName));
            } catch (Exception e) {
                return App.get().getResources().getColor(color);
            }
        }
        return App.get().getResources().getColor(color);
    }
    
    /**
     * Click span that draws its text in a fixed color and forwards clicks to an optional Callback.
     */
    private static class ClickSpan extends ClickableSpan {
        
        private final int color;
        private final Callback callback;
        
        public ClickSpan(int color, Callback callback) {
            this.color = color;
            this.callback = callback;
        }
        
        @Override
        public void onClick(@NonNull View widget) {
            // A null callback makes the click a no-op.
            if (callback != null) {
                callback.onClick();
            }
        }
        
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super.updateDrawState is not called, so no link color or underline is applied. A
            // color of 0 (which is also Color.TRANSPARENT) leaves the paint's current color
            // unchanged.
            if (color != 0) {
                ds.setColor(color);
            }
        }
    }
    
    /**
     * Receives clicks on text added with addClickableStr.
     */
    public interface Callback {
        void onClick();
    }
    
}

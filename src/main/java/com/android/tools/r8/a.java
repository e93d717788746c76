package com.android.tools.r8;

/**
 * Helpers that R8 outlined from several call sites.
 */
public class a {
    /** Sets the text colour of the view to the saved text colour. */
    public static void V(androidx.annotation.MyApplication app, android.content.res.Resources resources, android.widget.TextView textView) {
        textView.setTextColor(resources.getColor(Integer.parseInt(app.e())));
    }

    public static int I(String text, int add, int multiply) {
        return (text.hashCode() + add) * multiply;
    }

    public static String E(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder J(String text) {
        return new StringBuilder(text);
    }

    public static String z(String first, String second, String third) {
        return first + second + third;
    }
}

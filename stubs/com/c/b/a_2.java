/* Stand-in for a snackbar library that is not used here: it shows the content as a short toast. Theme, fonts, icon
 * and the other options are taken and not drawn. */
package com.c.b;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

public final class a_2 {

    private final Context context;
    private String content = "";

    private a_2(Context context) {
        this.context = context;
    }

    /** A builder for a message in the context. */
    public static a_2 a(Context context) {
        return new a_2(context);
    }

    /** Theme: not drawn. */
    public a_2 a(d theme) {
        return this;
    }

    /** An option the toast has no use for. */
    public a_2 a() {
        return this;
    }

    /** An option the toast has no use for. */
    public a_2 a(boolean value) {
        return this;
    }

    /** Regular and bold fonts: not drawn. */
    public a_2 a(Typeface regular, Typeface bold) {
        return this;
    }

    /** The content. */
    public a_2 a(String content) {
        this.content = content;
        return this;
    }

    /** Icon: not drawn. */
    public a_2 c(int icon) {
        return this;
    }

    /** Shows the content as a short message. */
    public void c() {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}

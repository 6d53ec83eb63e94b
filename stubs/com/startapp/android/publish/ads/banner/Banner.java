// Stand-in for StartApp's banner: a bar with its name.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.TextView;

public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        setText("StartApp banner");
        setBackgroundColor(0xFFFFD54F);
        setTextColor(0xFF000000);
    }
}

/* Stand-in for SmartRefreshLayout 1.x (not served): a text footer. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在加载...");
        setPadding(0, 24, 0, 24);
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        // Stored only; the library's layout moves the footer by it.
        spinnerStyle = style;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}

/*
 * A title bar with a back button and a title, inflated from view_navigation. ButterKnife binds its
 * two view fields through NavigationView_ViewBinding. Optional XML attributes set the title and
 * choose dark or white styling. Clicks on the back button are forwarded to a NavigationListener if
 * one has been set. The title can be changed later from a string or from a string resource id.
 */
package com.jalrivio.power.clean.cache.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrivio.power.clean.cache.R;

public class NavigationView extends RelativeLayout {
// ------------------------------ FIELDS ------------------------------

    @BindView(R.id.navigation_back)
    public ImageButton buttonBack;
    @BindView(R.id.navigation_title)
    public TextView tvTitle;

    private NavigationListener listener;
// --------------------------- CONSTRUCTORS ---------------------------

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Makes the bar take the system window insets into account, such as the status bar.
        setFitsSystemWindows(true);

        // 用inflate 实例化布局
        View view = LayoutInflater.from(context).inflate(R.layout.view_navigation, this, true);
        // Must run before the attribute block, which calls methods on buttonBack and tvTitle.
        ButterKnife.bind(this, view);

        if (attrs != null) {
            // 获取自定义属性
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.navigation_view);
            if (ta != null) {
            	// 获取到设置的黑色或者白色图标
                int type = ta.getInt(0, 0);
                // 设置图标上的title属性，是一个string类型
            	String title = ta.getString(1);

                // If the title attribute is absent, getString returns null and the title shows as
                // empty.
                tvTitle.setText(title);

                // 判断是使用原本的黑色还是白色，默认是白色的图标
                // 并且这里用的是color里面的赋值或者Android的
                if (type == 1) {
                    // Type 1 selects the black icon and dark text.
                    buttonBack.setImageResource(R.drawable.ic_nav_back_black);
                    tvTitle.setTextColor(context.getResources().getColor(R.color.colorDark));
                } else {
                    // Any type other than 1, including the default 0, selects the white icon and
                    // white text.
                    buttonBack.setImageResource(R.drawable.ic_nav_back_white);
                    tvTitle.setTextColor(context.getResources().getColor(R.color.colorWhite));
                }

                // The TypedArray goes back to its pool, so it must not be read after this.
                ta.recycle();
            }
        }

    }

    @OnClick(R.id.navigation_back)
    public void onClickBack() {
        // Clicks before a listener is set do nothing.
        if (listener != null) {
            listener.onBack();
        }
    }

// -------------------------- PUBLIC METHODS --------------------------

	// 设置title
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

	// 设置title
    public void setTitle(int title) {
        // The int is a string resource id, not a number to display.
        tvTitle.setText(title);
    }

	// 设置监听器
    public void setNavigationListener(NavigationListener callback) {
        listener = callback;
    }

// -------------------------- INNER CLASSES --------------------------

	// 关于Navigation的监听器
    public interface NavigationListener {
    	// 跳回去
        void onBack();
    }
}

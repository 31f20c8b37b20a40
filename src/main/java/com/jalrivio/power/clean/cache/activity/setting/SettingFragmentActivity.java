/*
 * Hosts MeFragment in fragment_container below a navigation bar. The fragment is added only on
 * first creation. The bar's back action is routed through onBackPressed.
 */
package com.jalrivio.power.clean.cache.activity.setting;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrivio.power.clean.cache.R;
import com.jalrivio.power.clean.cache.activity.base.BaseActivity;
import com.jalrivio.power.clean.cache.activity.main.MeFragment;
import com.jalrivio.power.clean.cache.view.NavigationView;

public class SettingFragmentActivity extends BaseActivity {
	@BindView(R.id.navigation_view)
	NavigationView mNavigationView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_fragment);
		ButterKnife.bind(this);
		// Added only on first creation, so a recreated activity keeps just its restored
		// fragment.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new MeFragment()).commit();
		}
		// onBackPressed, unlike finish, goes through the normal back handling, so the fragment
		// manager's back stack is popped before the activity closes.
		mNavigationView.setNavigationListener(() -> onBackPressed());
	}
}

/*
 * Hosts three tab fragments in R.id.content and switches between them as the radio group's checked
 * button changes. showTab hides the fragment on screen, creates and adds the chosen one only on
 * first use, shows it and records it as current. Each tab fragment therefore survives switches
 * instead of being rebuilt. Any checked id other than the discover and mine tabs falls through to
 * the home tab.
 */
package com.torlarel.torlarel.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.torlarel.torlarel.R;
import com.torlarel.torlarel.activity.base.BaseFragmentActivity;
import com.torlarel.torlarel.fragment.DiscoverFragment;
import com.torlarel.torlarel.fragment.HomeFragment;
import com.torlarel.torlarel.fragment.MineFragment;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * The tabs screen: home, discover and mine. Each fragment is made once, then shown or hidden.
 */
public class MainTabActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {

    @ViewInject(id = R.id.tabs_rg)
    private RadioGroup tabs;

    private HomeFragment homeFragment;
    private DiscoverFragment discoverFragment;
    private MineFragment mineFragment;
    /**
     * The fragment shown last; it is null until the first showTab, which is why that first call
     * hides nothing.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        // The home button is checked before the listener is set, so this check does not fire
        // onCheckedChanged; the explicit showTab below then shows home exactly once.
        tabs.check(R.id.tab_home);
        tabs.setOnCheckedChangeListener(this);
        showTab(R.id.tab_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        showTab(checkedId);
    }

    private void showTab(int checkedId) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        Fragment fragment;
        switch (checkedId) {
            case R.id.tab_discover:
                if (discoverFragment == null) {
                    discoverFragment = new DiscoverFragment();
                    transaction.add(R.id.content, discoverFragment);
                }
                fragment = discoverFragment;
                break;
            case R.id.tab_mine:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment);
                }
                fragment = mineFragment;
                break;
            // The default branch covers tab_home and any unexpected id, so an unknown id shows
            // home rather than leaving the content area empty.
            default:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.content, homeFragment);
                }
                fragment = homeFragment;
                break;
        }
        // The hide and the show sit in the same transaction, so the switch is committed as a
        // single step.
        transaction.show(fragment);
        transaction.commit();
        currentFragment = fragment;
    }
}

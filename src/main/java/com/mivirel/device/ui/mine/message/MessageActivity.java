/*
 * Hosts four MessageFragment pages in a MyViewPager linked to a TabLayout. Each page gets its
 * message type code through a "type" argument. initView sets up the toolbar and then the tabs, and
 * initData sets the title. The options menu's delete action reads the current page index; on page
 * 1 it asks the all-messages fragment to clear by that index.
 */
package com.mivirel.device.ui.mine.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.widget.MyViewPager;
import com.mivirel.device.widget.adapter.FragmentMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：MessageActivity
 * 描述：消息页面
 */
public class MessageActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Must equal the key MessageFragment reads its type from. Both use "type".
     */
    private static final String TYPE_KEY = "type";
    @Bind(R.id.view_pager)
    MyViewPager viewPager;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;


    private FragmentMessageAdapter pagerAdapter;

    private List<Fragment> fragments;
    private MessageFragment safeFragment;
    private MessageFragment allFragment;
    private MessageFragment projectFragment;
    private MessageFragment serviceFragment;

    /**
     * set teh tabLayout
     */
    private void setupTabs() {
        //init fragments
        fragments = new ArrayList<>();
        // Type codes given out: 5 for all, 1 for safe, 2 for project and 3 for service.
        // MessageFragment treats 5 as every type.
        allFragment = new MessageFragment();
        Bundle allBd = new Bundle();
        allBd.putInt(TYPE_KEY, 5);
        allFragment.setArguments(allBd);

        safeFragment = new MessageFragment();
        Bundle safeBd = new Bundle();
        safeBd.putInt(TYPE_KEY, 1);
        safeFragment.setArguments(safeBd);

        projectFragment = new MessageFragment();
        Bundle projectBd = new Bundle();
        projectBd.putInt(TYPE_KEY, 2);
        projectFragment.setArguments(projectBd);

        serviceFragment = new MessageFragment();
        Bundle serviceBd = new Bundle();
        serviceBd.putInt(TYPE_KEY, 3);
        serviceFragment.setArguments(serviceBd);

        // The order of this list sets the page order: safe at 0, all at 1, project at 2, service
        // at 3. That order matches tabTitles and the index cases in MessageFragment.clearByType.
        fragments.add(safeFragment);
        fragments.add(allFragment);
        fragments.add(projectFragment);
        fragments.add(serviceFragment);

        String[] tabTitles = {getResources().getString(R.string.message_safe), getResources().getString(R.string.message_all),
                getResources().getString(R.string.message_project), getResources().getString(R.string.message_service)};

        pagerAdapter = new FragmentMessageAdapter(getSupportFragmentManager(), this, fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates the tabs from the adapter, so custom tab views can only be
        // set after it. getTabAt must return a tab for each of the four titles.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
        setupTabs();
    }

    @Override
    protected void initData() {
        setActionTitle(R.string.notice);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);

        // Assumes the delete item has an action view. The click listener is set on that view, not
        // handled through onOptionsItemSelected.
        menu.findItem(R.id.action_delete).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = viewPager.getCurrentItem();
                switch (index) {
                    case 1:
                        // Index 1 is the all page, which clearByType maps to code 5. Other page
                        // indices match no case and do nothing.
                        allFragment.getSelf().clearByType(index);
                        break;
                }
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


}

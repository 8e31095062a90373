/*
 * Full-screen room screen with a right-side drawer whose header content is inflated at start-up.
 * initEventAndData wires the click handlers, sizes the drawer and keeps it drawn on top while it
 * slides. Back closes an open drawer first, otherwise it restores portrait orientation and leaves;
 * showContent only switches the screen to its main state.
 */
package com.easemob.education.ui.activity;

import android.content.pm.ActivityInfo;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.easemob.education.R;
import com.easemob.education.TApplication;
import com.easemob.education.presenter.im.RoomContract;
import com.easemob.education.presenter.main.RoomPresenter;
import com.easemob.education.ui.RootActivity;
import com.easemob.education.utils.ScreenUtils;
import com.google.gson.JsonElement;

public class RoomFullScreenActivity extends RootActivity<RoomPresenter>
        implements RoomContract.View, View.OnClickListener {

    @BindView(R.id.view_main)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView nav_view;
    LinearLayout rightParent ;
    View rightView ;
    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        LinearLayout linearLayout = new LinearLayout(this) ;
        findViewById(R.id.fullscreen_back).setOnClickListener(this);
        findViewById(R.id.switchOpen).setOnClickListener(this);
        findViewById(R.id.tv_AllMessage).setOnClickListener(this);
        nav_view.inflateHeaderView(R.layout.layout_room_draw_right_);

        // Takes the first header of the navigation view; rightParent is then looked up inside it.
        rightView = nav_view.getHeaderView(0) ;
        rightParent = (LinearLayout) rightView.findViewById(R.id.rightParent) ;

        // drawer width: a third of the screen height, minus 20dp
        ViewGroup.LayoutParams layoutParams = nav_view.getLayoutParams() ;
        // Integer arithmetic in pixels: with ScreenHeigh 1080 and 20dp being 60px at density 3,
        // the width is 1080 / 3 - 60 = 300px.
        layoutParams.width = TApplication.getInstance().ScreenHeigh / 3 - ScreenUtils.dip2px(TApplication.getInstance(),20);
        nav_view.setLayoutParams(layoutParams) ;
        drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener(){
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Raises the drawer above the content on every slide step, and requestLayout
                // applies the new child order.
                drawerLayout.bringChildToFront(drawerView);
                drawerLayout.requestLayout();
            }
        });
    }

    @Override
    public void showContent(JsonElement data, int pageFlag) {
        stateMain();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_room_fullscreen_;
    }

    @Override
    public void onBackPressed() {
        // A first back press only closes an open end-side drawer; the activity exits only once it
        // is closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)){
            drawerLayout.closeDrawers();
        }else{
            // Portrait is requested before finishing, so the screen does not stay landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fullscreen_back:
                // Finishes directly, without the portrait request that onBackPressed makes.
                finish();
                break;
            case R.id.switchOpen:
                drawerLayout.openDrawer(GravityCompat.END);
                break;
            default:
                break;
        }
    }
}
